/*
 * Sets up process-wide services when the application starts. App Center analytics starts before
 * AnalyticsFacade is initialized. Weex is then set up, and its setup ends by subscribing to push
 * topics through PushService. After that the package and version names are read, Lingver applies
 * the locale, and Glide is given a tag key. The static user and version fields are shared state
 * that any class can read.
 */
package com.galtero.app.android.application;

import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.firebase.auth.FirebaseUser;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.galtero.app.android.utilities.AnalyticsFacade;
import com.galtero.app.android.weex.UserActionWXModule;
import com.galtero.app.android.weex.WXNavigationModule;
import com.galtero.app.android.weex.WXVideoModule;
import com.galtero.app.preview.R;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXEnvironment;

import com.yariksoffice.lingver.Lingver;

import org.apache.weex.commons.adapter.ImageAdapter;
import org.apache.weex.commons.adapter.JSExceptionAdapter;

public class MkApplication extends Application {

    public static String appName = "Lumora";

    /**
     * versionName and packageName are set in onCreate; a failed version lookup leaves versionName
     * null.
     */
    public static String versionName;
    public static String packageName;

    /* User info */
    public static AuthHuaweiId huaweiUser;
    public static FirebaseUser firebaseUser;
    public static String loginToken;

    // subscribe to push topics
    private void subscribePushTopics() {
        PushService.subscribeAll(getApplicationContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // App Center's Analytics receives every AnalyticsFacade event; the secret is a string resource.
        AppCenter.start(this, getString(R.string.appcenter_secret), Analytics.class);
        AnalyticsFacade.init(getApplicationContext());

        initWeex();

        try {
            packageName = getPackageName();
            // The package manager lookup is the only call here that can throw
            // NameNotFoundException; packageName is assigned before it, so it is set even when the
            // lookup fails.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // "en" is Lingver's fallback language, and setFollowSystemLocale makes the app track the
        // device locale.
        Lingver.init(this, "en");
        Lingver.getInstance().setFollowSystemLocale(this);

        // Glide stores its request under this id rather than through View.setTag, so views that
        // Glide loads into stay free for the app's own setTag calls.
        com.bumptech.glide.request.target.ViewTarget.setTagId(R.id.glide_tag);
    }

    private void initWeex() {
        // Debug logging and debuggable mode are switched on in every build, not only in dev mode.
        WXEnvironment.setOpenDebugLog(true);
        WXEnvironment.setApkDebugable(true);
        // Initialize WXSDK
        InitConfig.Builder builder = new InitConfig.Builder();
        builder.setImgAdapter(new ImageAdapter());
        builder.setJSExceptionAdapter(new JSExceptionAdapter());
        // Weex is initialized before any module is registered, with its image loader and JS
        // exception handler set through the builder.
        WXSDKEngine.initialize(this, builder.build());

        try {
            // Fresco and the three registrations share one try block, so one failure skips the
            // steps after it, logs the error and sends a "WXENGINE EXCEPTION" analytics event.
            com.facebook.drawee.backends.pipeline.Fresco.initialize(this);

            // Weex JavaScript calls each module by the name given here.
            WXSDKEngine.registerModule("WXVideoModule", WXVideoModule.class);
            WXSDKEngine.registerModule("UserAction", UserActionWXModule.class);
            WXSDKEngine.registerModule("MKNavigation", WXNavigationModule.class);

        } catch (Exception e) {
            Log.e("MKApplication", "could not register module", e);
            AnalyticsFacade.trackEvent("WXENGINE EXCEPTION");
            e.printStackTrace();
        }

        // subscribe for push notification
        subscribePushTopics();
    }
}
