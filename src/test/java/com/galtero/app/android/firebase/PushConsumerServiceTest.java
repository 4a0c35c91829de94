/*
 * Drives PushConsumerService directly and checks two outcomes. A message that carries only data
 * posts no KeyValue on the default EventBus. A new token goes out as a broadcast limited to the
 * app's own package. Before each test the class registers itself on the EventBus and collects
 * every KeyValue into posted, so an empty list means nothing was posted while the call ran.
 */
package com.galtero.app.android.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.galtero.app.android.activities.KeyValue;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** What the push service does with the messages and tokens FCM hands it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushConsumerServiceTest {
    private final List<KeyValue> posted = new ArrayList<>();
    private PushConsumerService service;

    @Subscribe
    public void onKeyValue(KeyValue keyValue) {
        posted.add(keyValue);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        // create() runs the service's onCreate, so whatever it sets up there is in place before a
        // message or token is handed in.
        service = Robolectric.buildService(PushConsumerService.class).create().get();
    }

    @After
    public void tearDown() {
        // The default bus is a process-wide singleton, so unregistering keeps it from delivering
        // to this test instance in later tests.
        EventBus.getDefault().unregister(this);
    }

    private static RemoteMessage dataOnlyMessage() {
        Bundle data = new Bundle();
        // Only data keys are set, so the message has no notification part.
        data.putString("google.message_id", "m1");
        data.putString("from", "/topics/ALL");
        data.putString("kind", "update");
        return new RemoteMessage(data);
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        service.onMessageReceived(dataOnlyMessage());

        assertTrue(posted.isEmpty());
    }

    @Test
    public void newTokenIsBroadcast() {
        service.onNewToken("tok-1");

        // get(0) takes the first broadcast sent since the service was built, which is the one
        // onNewToken sent.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.galtero.app.android.action", sent.getAction());
        assertEquals("onNewToken", sent.getStringExtra("method"));
        assertEquals("onNewToken called, token: tok-1", sent.getStringExtra("msg"));
        // only the app itself may receive the token
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), sent.getPackage());
    }
}
