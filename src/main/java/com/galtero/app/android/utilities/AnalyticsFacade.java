/*
 * Sends each analytics event to two places: App Center Analytics and one platform tracker chosen
 * once by init. The tracker is HMS-based when PlatformServices reports HMS available, otherwise
 * Firebase-based. init must run before any trackEvent call, because both overloads use the tracker
 * without a null check.
 */
package com.galtero.app.android.utilities;

import android.content.Context;
import android.util.Log;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.Map;

/**
 * Forwards analytics events to App Center and to the platform tracker (HMS or Firebase).
 */
public class AnalyticsFacade {

    private static AnalyticsTracker tracker;
    private static AnalyticsTracker createTracker(Context ctx) {
        if (PlatformServices.isHmsAvailable(ctx)) {
            Log.i(logTag, "HMS Analytics in use");
            return new HmsAnalyticsTracker(ctx);
        } else {
            Log.i(logTag, "Firebase Analytics in use");
            return new FirebaseAnalyticsTracker(ctx);
        }
    }
    public static void init(Context ctx) {
        // Later calls keep the first tracker, so the context and platform choice from the first
        // call stay in effect.
        if (tracker == null) {
            tracker = createTracker(ctx);
        }
    }

    public static void trackEvent(String name) {
        Analytics.trackEvent(name);
        tracker.logEvent(name);
    }

    public static void trackEvent(String name, Map<String, String> properties) {
        Analytics.trackEvent(name, toAppCenterProperties(properties));
        tracker.logEvent(name, properties);
    }

    static com.microsoft.appcenter.analytics.EventProperties toAppCenterProperties(Map<String, String> map) {
        // A null map yields null rather than an empty property set.
        com.microsoft.appcenter.analytics.EventProperties properties = null;
        if (map != null) {
            properties = new com.microsoft.appcenter.analytics.EventProperties();
            // Each key and its value are copied over as a string property.
            for(String key : map.keySet()) {
               properties.set(key,map.get(key));
            }
        }
        return properties;
    }

    public static String logTag = "MKAnalytics";
}
