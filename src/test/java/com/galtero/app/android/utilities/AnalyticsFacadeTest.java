package com.galtero.app.android.utilities;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.analytics.ingestion.models.EventLog;
import com.microsoft.appcenter.channel.Channel;
import com.microsoft.appcenter.ingestion.models.Log;
import com.microsoft.appcenter.ingestion.models.properties.StringTypedProperty;
import com.microsoft.appcenter.utils.storage.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J21: an event goes to App Center and to the platform tracker (Analytics Kit on this device). */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsFacadeTest {

    @Test
    public void eventReachesAppCenterAndThePlatformTracker() {
        // MkApplication.onCreate has run AnalyticsFacade.init.
        Application app = RuntimeEnvironment.getApplication();
        // App Center's Analytics module, started on a channel that keeps what it is given instead
        // of uploading it (the app itself never starts App Center).
        List<Log> appCenter = new ArrayList<>();
        Channel channel = (Channel) Proxy.newProxyInstance(Channel.class.getClassLoader(), new Class<?>[]{Channel.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("enqueue")) {
                        appCenter.add((Log) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        SharedPreferencesManager.initialize(app);
        Analytics.getInstance().onStarting((runnable, disabledRunnable) -> runnable.run());
        Analytics.getInstance().onStarted(app, channel, "00000000-0000-0000-0000-000000000000", null, true);

        AnalyticsFacade.trackEvent("Item Shared", Collections.singletonMap("url", "https://dev.app.example/x"));

        EventLog event = (EventLog) appCenter.get(appCenter.size() - 1);
        assertEquals("Item Shared", event.getName());
        StringTypedProperty url = (StringTypedProperty) event.getTypedProperties().get(0);
        assertEquals("url", url.getName());
        assertEquals("https://dev.app.example/x", url.getValue());
        List<HiAnalyticsInstance.Event> platform = HiAnalytics.getInstance(app).getReportedEvents();
        HiAnalyticsInstance.Event last = platform.get(platform.size() - 1);
        assertEquals("Item Shared", last.name);
        assertEquals("https://dev.app.example/x", last.params.getString("url"));
    }
}
