package com.galtero.app.android.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.firebase.auth.FirebaseUser;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.galtero.app.android.utilities.AnalyticsFacade;
import com.galtero.app.android.weex.UserActionWXModule;
import com.galtero.app.android.weex.WXNavigationModule;
import com.galtero.app.android.weex.WXVideoModule;
import com.galtero.app.preview.R;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.j_2;

import f.n.a.b_2;

import org.apache.weex.commons.adapter.ImageAdapter;
import org.apache.weex.commons.adapter.JSExceptionAdapter;

public class MkApplication extends Application {

    public static String appName = "Lumora";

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

        // Must run before initWeex, whose failure path reports through AnalyticsFacade.trackEvent.
        AnalyticsFacade.init(getApplicationContext());

        initWeex();

        // packageName is assigned first, so it is still set when the package lookup throws;
        // versionName then stays null.
        try {
            packageName = getPackageName();
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        b_2.a(this, "en");
        b_2.d().a((Context) this);

        f.c.a.b.a.b_2.a(R.id.glide_tag);
    }

    private void initWeex() {
        j_2.b(true);
        j_2.a(true);
        // Initialize WXSDK
        InitConfig.Builder builder = new InitConfig.Builder();
        builder.setImgAdapter(new ImageAdapter());
        builder.setJSExceptionAdapter(new JSExceptionAdapter());
        // The engine is initialized before any module is registered below.
        WXSDKEngine.initialize(this, builder.build());

        // Any exception here skips the remaining module registrations. It is only logged and
        // tracked, and push subscription below still runs.
        try {
            f.f.f.b.a.a.a(this);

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
