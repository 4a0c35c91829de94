/*
 * Runs OscarCommands.handleCommand on JSON command messages and checks the effect each one has:
 * the activity it starts, the toast it shows, or the events it posts on the default EventBus.
 * Recorder collects ActivityEvent and ClearFeedEvent posts into posted. It is registered before
 * each test and unregistered after, because the default bus is process-wide and a leftover
 * subscriber would go on collecting. In some tests the package manager is set up so that the
 * started intent has an app that can handle it.
 */
package com.galtero.app.android.oscar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.net.Uri;

import com.galtero.app.android.activities.ActivityEvent;
import com.galtero.app.android.fragments.ClearFeedEvent;
import com.galtero.app.android.utilities.AnalyticsFacade;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OscarCommandsTest {
    private final List<Object> posted = new ArrayList<>();
    private Application app;

    /**
     * Inner rather than static, so its handlers can add to the test's posted list.
     */
    public class Recorder {
        @Subscribe
        public void on(ActivityEvent event) {
            posted.add(event);
        }

        @Subscribe
        public void on(ClearFeedEvent event) {
            posted.add(event);
        }
    }

    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AnalyticsFacade.init(app);
        EventBus.getDefault().register(recorder);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(recorder);
    }

    /**
     * The text is parsed into a JSONObject first, so malformed JSON fails the test with a
     * JSONException before the handler runs.
     */
    private void run(String json) throws Exception {
        OscarCommands.INSTANCE.handleCommand(new JSONObject(json), app);
    }

    @Test
    public void openWebsiteOpensTheUrl() throws Exception {
        // Registers a browser activity whose filter accepts a default-category VIEW intent with an
        // https URI, so such an intent has an activity to resolve to.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("org.browser", "org.browser.Main"));
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("org.browser", "org.browser.Main"), filter);

        // custom_data may also come as a JSON string
        run("{\"command\":\"open_website\",\"custom_data\":\"{\\\"url\\\":\\\"https://example.org/page\\\"}\"}");

        // getNextStartedActivity returns null if nothing was started, and the following lines
        // would then fail with a NullPointerException.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.org/page"), intent.getData());
    }

    @Test
    public void directionsOpenAMapIntent() throws Exception {
        // Installs a map app package by name; the helper at the bottom fills in its
        // ApplicationInfo.
        shadowOf(app.getPackageManager()).installPackage(packageInfo("com.here.app.maps"));

        run("{\"command\":\"directions\",\"custom_data\":{\"lat\":\"40.7\",\"lon\":\"-74.0\",\"street_address\":\"1 Main St\"}}");

        Intent intent = shadowOf(app).getNextStartedActivity();
        // The latest toast text serves as the failure message, so if no map intent was started the
        // report shows what was toasted instead.
        assertNotNull(ShadowToast.getTextOfLatestToast(), intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The expected form is latitude and longitude, followed by the street address as the
        // query, with its spaces encoded as %20 and the label Destination in parentheses.
        assertEquals("geo:40.7,-74.0?q=1%20Main%20St(Destination)", intent.getDataString());
    }

    @Test
    public void callPhoneKeepsAnInternationalNumbersPlus() throws Exception {
        run("{\"command\":\"call_phone\",\"custom_data\":{\"phone_number\":\"+44 20-7946 0958\"}}");

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        // The dialed number keeps its leading plus, while its spaces and dash are removed.
        assertEquals("tel:+442079460958", intent.getDataString());
    }

    @Test
    public void expandCardOnlyToasts() throws Exception {
        run("{\"command\":\"expand_card\"}");
        assertEquals("Got expand_card command which should not be given", ShadowToast.getTextOfLatestToast());
        // An empty posted list means that neither an ActivityEvent nor a ClearFeedEvent was
        // posted.
        assertTrue(posted.isEmpty());
    }

    /**
     * Builds a PackageInfo in which both its own package name and its ApplicationInfo's package
     * name are the given name.
     */
    private static android.content.pm.PackageInfo packageInfo(String name) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }
}
