// Stand-in for Weex (com.taobao.weex.WXSDKEngine; the Weex SDK is not served). It keeps the
// registered modules so that the stand-in bridge (bridge.WXModuleManager) can call them.
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> modules = new LinkedHashMap<>();
    private static boolean initialized;
    private static InitConfig config;

    public static void initialize(Application application, InitConfig config) {
        WXSDKEngine.config = config;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) throws WXException {
        if (moduleName == null || moduleClass == null) {
            return false;
        }
        modules.put(moduleName, moduleClass);
        return true;
    }

    /** The modules registered so far, by name (what the engine's module table holds). */
    public static Map<String, Class<? extends WXModule>> getRegisteredModules() {
        return Collections.unmodifiableMap(modules);
    }
}
