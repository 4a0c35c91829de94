// Small working replacement for Lingver (com.yariksoffice.lingver.Lingver, YarikSOffice; not
// served): stores the app locale in SharedPreferences and applies it to the application and to
// each activity created.
package com.yariksoffice.lingver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

public class Lingver {
    private static final String PREFS = "lingver_preference";
    private static final String KEY_LANGUAGE = "language_key";
    private static final String KEY_FOLLOW_SYSTEM = "follow_system_locale_key";

    private static Lingver instance;

    private final SharedPreferences prefs;

    private Lingver(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static Lingver getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Lingver should be initialized first");
        }
        return instance;
    }

    public static Lingver init(Application application, String defaultLanguage) {
        // Unlike the library, a second init replaces the first: one JVM hosts many application
        // instances under Robolectric.
        SharedPreferences prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_LANGUAGE)) {
            prefs.edit().putString(KEY_LANGUAGE, new Locale(defaultLanguage).toLanguageTag()).apply();
        }
        Lingver lingver = new Lingver(prefs);
        // Only activity creation reapplies the stored locale here, whereas Lingver also listens
        // for configuration changes and reapplies it then.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                lingver.applyLocale(activity);
            }

            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        lingver.applyLocale(application);
        instance = lingver;
        return lingver;
    }

    public Locale getLocale() {
        return Locale.forLanguageTag(prefs.getString(KEY_LANGUAGE, Locale.getDefault().toLanguageTag()));
    }

    public String getLanguage() {
        return getLocale().getLanguage();
    }

    public void setLocale(Context context, String language, String country) {
        setLocale(context, new Locale(language, country == null ? "" : country));
    }

    public void setLocale(Context context, Locale locale) {
        prefs.edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).putBoolean(KEY_FOLLOW_SYSTEM, false).apply();
        applyLocale(context);
    }

    public void setFollowSystemLocale(Context context) {
        Locale system = Resources.getSystem().getConfiguration().getLocales().get(0);
        prefs.edit().putString(KEY_LANGUAGE, system.toLanguageTag()).putBoolean(KEY_FOLLOW_SYSTEM, true).apply();
        applyLocale(context);
    }

    public boolean isFollowingSystemLocale() {
        return prefs.getBoolean(KEY_FOLLOW_SYSTEM, false);
    }

    private void applyLocale(Context context) {
        Locale locale = getLocale();
        Locale.setDefault(locale);
        update(context.getResources(), locale);
        Context app = context.getApplicationContext();
        if (app != null && app != context) {
            update(app.getResources(), locale);
        }
    }

    @SuppressWarnings("deprecation")
    private static void update(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
