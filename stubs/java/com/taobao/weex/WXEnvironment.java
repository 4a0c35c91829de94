// Stand-in for Weex (com.taobao.weex.WXEnvironment; the Weex SDK is not served).
package com.taobao.weex;

public class WXEnvironment {
    private static boolean openDebugLog;
    private static boolean apkDebugable;

    public static void setOpenDebugLog(boolean open) {
        openDebugLog = open;
    }

    public static void setApkDebugable(boolean debugable) {
        apkDebugable = debugable;
    }

    public static boolean isApkDebugable() {
        return apkDebugable;
    }
}
