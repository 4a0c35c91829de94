// Stand-in for Huawei Push Kit (com.huawei.hms.push.HmsMessaging; not served). Nothing is sent:
// it keeps the subscribed topics and the auto-init flag.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class HmsMessaging {
    private static HmsMessaging instance;
    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());
    private volatile boolean autoInitEnabled;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public Task<Void> subscribe(String topic) {
        topics.add(topic);
        return Task.forResult(null);
    }

    public Task<Void> unsubscribe(String topic) {
        topics.remove(topic);
        return Task.forResult(null);
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    /** The topics subscribed so far (what Push Kit's server would hold for this device). */
    public Set<String> getSubscribedTopics() {
        synchronized (topics) {
            return new LinkedHashSet<>(topics);
        }
    }
}
