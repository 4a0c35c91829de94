package com.galtero.app.android.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.galtero.app.android.weex.UserActionWXModule;
import com.galtero.app.android.weex.WXNavigationModule;
import com.galtero.app.android.weex.WXVideoModule;
import com.huawei.hms.push.HmsMessaging;
import com.taobao.weex.WXSDKEngine;
import com.yariksoffice.lingver.Lingver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/** J1: the Application the manifest names runs every start step on this (Huawei) device. */
@RunWith(RobolectricTestRunner.class)
public class MkApplicationTest {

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
        assertTrue(topics.toString(), topics.containsAll(Arrays.asList("ALL", "UPDATE_UI", "UPDATE_DOMAIN", "ADD_DOMAIN", "ADD_FEATURE")));
    }
}
