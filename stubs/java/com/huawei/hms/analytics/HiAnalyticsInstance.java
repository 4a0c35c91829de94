// Stand-in for Huawei Analytics Kit (com.huawei.hms.analytics.HiAnalyticsInstance; not served).
// Nothing is uploaded: it keeps the events reported while collection is enabled.
package com.huawei.hms.analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HiAnalyticsInstance {
    /** An event as reported to Analytics Kit. */
    public static class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean enabled;

    HiAnalyticsInstance() {
    }

    public void setAnalyticsEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void regHmsSvcEvent() {
    }

    public void onEvent(String eventId, Bundle params) {
        if (enabled) {
            events.add(new Event(eventId, params));
        }
    }

    /** The events reported so far, oldest first. */
    public List<Event> getReportedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
