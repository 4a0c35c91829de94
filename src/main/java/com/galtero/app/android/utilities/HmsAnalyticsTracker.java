/*
 * Sends events to HMS Analytics, with collection turned on in the constructor; the Map overload
 * copies every entry into a Bundle and reuses the Bundle overload.
 */
package com.galtero.app.android.utilities;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;

import java.util.Map;

public class HmsAnalyticsTracker implements AnalyticsTracker {
    HiAnalyticsInstance hmsAnalytics;

    public HmsAnalyticsTracker(Context ctx) {
        com.huawei.hms.analytics.HiAnalyticsTools.enableLog();

        this.hmsAnalytics = HiAnalytics.getInstance(ctx);
        this.hmsAnalytics.setAnalyticsEnabled(true);
        this.hmsAnalytics.regHmsSvcEvent();
    }

    @Override
    public void logEvent(String name) {
        // Passing null sends the event with no parameters.
        this.hmsAnalytics.onEvent(name, null);
    }

    public void logEvent(String name, Bundle bundle) {
        this.hmsAnalytics.onEvent(name, bundle);
    }

    @Override
    public void logEvent(String name, Map<String, String> params) {
        final Bundle bundle = new Bundle();
        // Each value is put as a string, so a receiver sees no numeric types.
        params.forEach((k, v) -> {
            bundle.putString(k, v);
        });

        logEvent(name, bundle);
    }
}
