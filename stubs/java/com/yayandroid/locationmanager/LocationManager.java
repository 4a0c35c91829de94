// Small working replacement for yayandroid LocationManager 2.x
// (com.yayandroid.locationmanager.LocationManager; Central serves only 1.0.4, another API).
package com.yayandroid.locationmanager;

public class LocationManager {
    private static boolean logEnabled;

    public static void enableLog(boolean enable) {
        logEnabled = enable;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }
}
