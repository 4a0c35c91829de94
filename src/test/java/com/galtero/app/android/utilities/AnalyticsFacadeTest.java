/*
 * Checks that a single AnalyticsFacade.trackEvent call reaches both App Center and HiAnalytics
 * with its name and its url property. No application class is set in Config, so the app's own one
 * runs at startup. The App Center side is watched through a listener added to the Analytics
 * service's channel field, which is read by reflection. The HiAnalytics side is read from the
 * instance's list of reported events after the call.
 */
package com.galtero.app.android.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.microsoft.appcenter.AbstractAppCenterService;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.analytics.ingestion.models.EventLog;
import com.microsoft.appcenter.channel.AbstractChannelListener;
import com.microsoft.appcenter.channel.Channel;
import com.microsoft.appcenter.ingestion.models.Log;
import com.microsoft.appcenter.ingestion.models.properties.StringTypedProperty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** An event goes to App Center, as the app started it, and to the platform tracker (Analytics Kit on this device). */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsFacadeTest {

    @Test
    public void eventReachesAppCenterAndThePlatformTracker() throws Exception {
        // MkApplication.onCreate has started App Center's Analytics and run AnalyticsFacade.init.
        Application app = RuntimeEnvironment.getApplication();
        // App Center finishes starting on its own thread: wait for it, then listen on the channel
        // it started Analytics with, for each event Analytics hands it.
        assertTrue(Analytics.isEnabled().get());
        // mChannel is declared on AbstractAppCenterService, so the field is looked up there rather
        // than on Analytics, and then made accessible so it can be read from this class.
        Field field = AbstractAppCenterService.class.getDeclaredField("mChannel");
        field.setAccessible(true);
        Channel channel = (Channel) field.get(Analytics.getInstance());
        // Holds up to 16 logs; once it is full, offer drops a log instead of blocking the
        // channel's thread.
        BlockingQueue<Log> appCenter = new ArrayBlockingQueue<>(16);
        Channel.Listener listener = new AbstractChannelListener() {
            @Override
            public void onPreparedLog(Log log, String groupName, int flags) {
                appCenter.offer(log);
            }
        };
        channel.addListener(listener);
        try {
            AnalyticsFacade.trackEvent("Item Shared", Collections.singletonMap("url", "https://dev.app.example/x"));

            // Waits up to ten seconds. A null result means no log arrived and fails the next
            // assertion, and a log of another kind fails the cast.
            EventLog event = (EventLog) appCenter.poll(10, TimeUnit.SECONDS);
            assertNotNull(event);
            assertEquals("Item Shared", event.getName());
            // url is the only property passed, so it is the first typed property.
            StringTypedProperty url = (StringTypedProperty) event.getTypedProperties().get(0);
            assertEquals("url", url.getName());
            assertEquals("https://dev.app.example/x", url.getValue());
        } finally {
            // The listener is removed even on failure, so the channel does not keep feeding a
            // queue that nothing reads.
            channel.removeListener(listener);
        }
        List<HiAnalyticsInstance.Event> platform = HiAnalytics.getInstance(app).getReportedEvents();
        // The event is expected to be the last one in the list; an empty list makes get(-1) throw
        // IndexOutOfBoundsException.
        HiAnalyticsInstance.Event last = platform.get(platform.size() - 1);
        assertEquals("Item Shared", last.name);
        assertEquals("https://dev.app.example/x", last.params.getString("url"));
    }
}
