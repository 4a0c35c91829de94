// Stand-in for Weex (com.taobao.weex.bridge.WXModuleManager; the Weex SDK is not served). Calls a
// registered module's @JSMethod the way the JS bridge would: a module object of the registered
// class bound to the instance (mWXSDKInstance), the method found by name, the JSON arguments
// converted to the parameter types.
package com.taobao.weex.bridge;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXModuleManager {
    private static final Map<String, WXSDKInstance> instances = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, WXModule>> instanceModules = new ConcurrentHashMap<>();

    public static void registerInstance(WXSDKInstance instance) {
        instances.put(instance.getInstanceId(), instance);
    }

    public static void unregisterInstance(WXSDKInstance instance) {
        instances.remove(instance.getInstanceId());
        instanceModules.remove(instance.getInstanceId());
    }

    public static Object callModuleMethod(String instanceId, String moduleStr, String methodStr, JSONArray args) {
        WXSDKInstance instance = instances.get(instanceId);
        Class<? extends WXModule> moduleClass = WXSDKEngine.getRegisteredModules().get(moduleStr);
        if (instance == null || moduleClass == null) {
            return null;
        }
        try {
            Map<String, WXModule> modules = instanceModules.computeIfAbsent(instanceId, k -> new HashMap<>());
            WXModule module = modules.get(moduleStr);
            if (module == null) {
                module = moduleClass.getDeclaredConstructor().newInstance();
                module.mWXSDKInstance = instance;
                modules.put(moduleStr, module);
            }
            int argCount = args == null ? 0 : args.size();
            for (Method method : moduleClass.getMethods()) {
                JSMethod annotation = method.getAnnotation(JSMethod.class);
                if (annotation == null) {
                    continue;
                }
                String name = "_".equals(annotation.alias()) ? method.getName() : annotation.alias();
                if (!name.equals(methodStr) || method.getParameterCount() != argCount) {
                    continue;
                }
                Type[] types = method.getGenericParameterTypes();
                Object[] params = new Object[argCount];
                for (int i = 0; i < argCount; i++) {
                    params[i] = TypeUtils.cast(args.get(i), types[i], ParserConfig.getGlobalInstance());
                }
                // The annotation's uiThread flag is ignored, so the method runs on the calling
                // thread, whereas Weex posts uiThread methods to the main thread.
                return method.invoke(module, params);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
        return null;
    }
}
