// Stand-in for Huawei Analytics Kit (com.huawei.hms.analytics.HiAnalyticsTools; not served).
package com.huawei.hms.analytics;

public class HiAnalyticsTools {
    private static boolean logEnabled;

    public static void enableLog() {
        logEnabled = true;
    }
}
