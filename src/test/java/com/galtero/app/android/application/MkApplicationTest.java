package com.galtero.app.android.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.galtero.app.android.activities.ScreenTestState;
import com.galtero.app.android.weex.UserActionWXModule;
import com.galtero.app.android.weex.WXNavigationModule;
import com.galtero.app.android.weex.WXVideoModule;
import com.google.firebase.FirebaseApp;
import com.huawei.hms.push.HmsMessaging;
import com.taobao.weex.WXSDKEngine;
import com.yariksoffice.lingver.Lingver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/** The Application the manifest names runs every start step on this (Huawei) device. */
@RunWith(RobolectricTestRunner.class)
public class MkApplicationTest {
    private static final List<String> TOPICS = Arrays.asList("ALL", "UPDATE_UI", "UPDATE_DOMAIN", "ADD_DOMAIN", "ADD_FEATURE");

    @Test
    public void startRunsEveryStepInOrder() throws Exception {
        MkApplication app = (MkApplication) RuntimeEnvironment.getApplication();

        // Fresco did not throw, so all three Weex modules are registered after it.
        assertEquals(WXVideoModule.class, WXSDKEngine.getRegisteredModules().get("WXVideoModule"));
        assertEquals(UserActionWXModule.class, WXSDKEngine.getRegisteredModules().get("UserAction"));
        assertEquals(WXNavigationModule.class, WXSDKEngine.getRegisteredModules().get("MKNavigation"));
        assertEquals("com.galtero.app.preview", MkApplication.packageName);
        assertEquals("1.0", MkApplication.versionName);
        assertNotNull(Lingver.getInstance().getLocale());

        // HMS: the token is fetched off the main thread, then every topic is subscribed.
        Set<String> topics = HmsMessaging.getInstance(app).getSubscribedTopics();
        for (int i = 0; i < 100 && !topics.contains("ADD_FEATURE"); i++) {
            Thread.sleep(50);
            topics = HmsMessaging.getInstance(app).getSubscribedTopics();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(topics.toString(), topics.containsAll(TOPICS));
        // not in dev mode: DEV would follow at once on the same thread
        for (int i = 0; i < 10 && !topics.contains("DEV"); i++) {
            Thread.sleep(50);
            topics = HmsMessaging.getInstance(app).getSubscribedTopics();
        }
        assertFalse(topics.toString(), topics.contains("DEV"));
    }

    /**
     * A device whose earlier launch found Google Play services (the stored "gms" flag). The
     * manifest's content providers are created before the Application's onCreate, as the platform
     * does (Robolectric does not), in a process without an earlier test's FirebaseApp.
     */
    public static class GmsDevice extends MkApplication {
        @Override
        @SuppressWarnings("unchecked")
        public void onCreate() {
            ScreenTestState.INSTANCE.reset();
            FirebaseApp.clearInstancesForTest();
            getSharedPreferences("User_Data", Context.MODE_PRIVATE).edit().putBoolean("gms", true).commit();
            try {
                for (ProviderInfo provider : getPackageManager()
                        .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                    Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
                }
            } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    @After
    public void tearDown() {
        ScreenTestState.INSTANCE.reset();
    }

    @Test
    @Config(application = GmsDevice.class)
    public void startWithGooglePlayServicesSubscribesTheFcmTopics() {
        // The default FirebaseApp is there (the manifest's init provider), so FCM queues each topic.
        String queue = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).getString("topic_operation_queue", "");
        for (String topic : TOPICS) {
            assertTrue(queue, queue.contains("S!" + topic));
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PushService")) {
            assertFalse(item.msg, item.msg.contains("not initialized"));
        }
    }
}
