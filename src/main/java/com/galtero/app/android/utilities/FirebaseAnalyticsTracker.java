/*
 * Sends events to Firebase Analytics with collection turned on, and tags them with a user ID when
 * a Firebase user exists at construction. Map-based events are converted into a Bundle and passed
 * through the Bundle overload.
 */
package com.galtero.app.android.utilities;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseUser;
import com.galtero.app.android.application.MkApplication;

import java.util.Map;

public class FirebaseAnalyticsTracker implements AnalyticsTracker {
    FirebaseAnalytics analytics;

    public FirebaseAnalyticsTracker(Context ctx) {
        com.huawei.hms.analytics.HiAnalyticsTools.enableLog();

        this.analytics = FirebaseAnalytics.getInstance(ctx);
        this.analytics.setAnalyticsCollectionEnabled(true);

        FirebaseUser user = MkApplication.firebaseUser;
        if (user != null) {
            // The user ID is read only here, so a sign-in after construction is not attached.
            this.analytics.setUserId(user.getUid());
        }
    }

    @Override
    public void logEvent(String name) {
        // A null bundle logs the event with no parameters.
        this.analytics.logEvent(name, null);
    }

    public void logEvent(String name, Bundle bundle) {
        this.analytics.logEvent(name, bundle);
    }

    @Override
    public void logEvent(String name, Map<String, String> params) {
        final Bundle bundle = new Bundle();
        // Every value goes in as a string under its own key.
        params.forEach((k, v) -> {
            bundle.putString(k, v);
        });

        logEvent(name, bundle);
    }
}
