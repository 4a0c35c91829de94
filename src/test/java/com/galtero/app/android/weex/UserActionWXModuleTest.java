/*
 * Drives the "UserAction" Weex module the way the feed's script would, through WXModuleManager
 * with the feed instance's id, and checks what each method leaves behind. Depending on the method,
 * that is an interaction recorded by StandInServers, a message echoed into the feed's text, a
 * shown popup with its options, or Intents started on the screen's activity. setUp builds a fresh
 * MainScreen before every test and tearDown closes it, so no state carries from one test to the
 * next.
 */
package com.galtero.app.android.weex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.galtero.app.android.activities.WeexPopupWindow;
import com.galtero.app.android.fragments.MainScreen;
import com.galtero.standin.StandInServers;
import com.taobao.weex.bridge.WXModuleManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The feed's JS calls the "UserAction" module MkApplication registered, on the feed's instance. */
@RunWith(RobolectricTestRunner.class)
public class UserActionWXModuleTest {
    /**
     * The screen under test, replaced in setUp for each test.
     */
    private MainScreen screen;

    @Before
    public void setUp() {
        screen = new MainScreen();
    }

    @After
    public void tearDown() {
        screen.close();
    }

    /** Calls the method as the engine would for the feed's JS. */
    private void call(String method, String jsonArgs) {
        // jsonArgs must be a JSON array literal with one element per JS argument, in order; for
        // example "[\"movies\", \"card-42\"]" gives two string arguments.
        WXModuleManager.callModuleMethod(screen.feedInstance().getInstanceId(), "UserAction", method,
                JSONArray.parseArray(jsonArgs));
    }

    @Test
    public void rateItemReachesTheBackEndAsALike() {
        // The arguments are domain "movies", item "tt1" and two booleans; the expected record
        // "movies like tt1" shows that true followed by false counts as a like.
        call("rateItem", "[\"movies\", \"tt1\", true, false]");
        // The check goes through screen.await rather than an immediate assert, because the effect
        // is expected to arrive after the call returns.
        screen.await(() -> StandInServers.interactions().contains("movies like tt1"));
    }

    @Test
    public void sendOscarJsonComesBackToTheFeed() {
        // The only argument is a string that itself holds escaped JSON, and the feed should
        // receive it unchanged as rawJson.
        call("sendOscarJson", "[\"{\\\"msg_type\\\":\\\"kai_text\\\",\\\"kai_text\\\":\\\"from the card\\\"}\"]");
        screen.await(() -> screen.feedText().contains("handleMessage {rawJson={\"msg_type\":\"kai_text\",\"kai_text\":\"from the card\"}}"));
        // After the message, the feed is also expected to be told to scroll to the end.
        screen.await(() -> screen.feedText().contains("scrollToEnd"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void musePivotWxOpensThePopupWithPivotKeyAndDomainInTheirPlaces() throws Exception {
        // JS: musePivotWx(domain, originatingComponentId)
        call("musePivotWx", "[\"movies\", \"card-42\"]");
        screen.await(() -> screen.getActivity().getPopupWindow() != null);

        WeexPopupWindow popup = screen.getActivity().getPopupWindow();
        assertTrue(popup.isShowing());
        // options is private on WeexPopupWindow, so it is read by reflection; the second JS
        // argument must land as pivotKey and the first as domain.
        java.lang.reflect.Field field = WeexPopupWindow.class.getDeclaredField("options");
        field.setAccessible(true);
        Map<String, Object> options = (Map<String, Object>) field.get(popup);
        assertEquals("card-42", options.get("pivotKey"));
        assertEquals("movies", options.get("domain"));
    }

    @Test
    public void makeCallAndSendSupportMessageStartTheirIntents() {
        // The number is padded and punctuated: " +1 555-0100 " must become tel:15550100, with the
        // spaces, the plus and the dash dropped and only the digits kept.
        call("makeCall", "[\" +1 555-0100 \"]");
        Intent dial = shadowOf(screen.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:15550100"), dial.getData());

        // The arguments are name, e-mail, null and message. The body must be the message, a blank
        // line, then the name and the e-mail, each ending in a newline, so the null never shows.
        // The recipient is the fixed support address, not the given e-mail.
        call("sendSupportMessage", "[\"Ann\", \"ann@example.org\", null, \"It hums.\"]");
        Intent chooser = shadowOf(screen.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(email);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // The SEND intent carries a mailto: selector, which limits resolution to apps that handle
        // mailto, while the chooser wraps it.
        assertEquals(Uri.parse("mailto:"), email.getSelector().getData());
        assertArrayEquals(new String[]{"hello@support.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("It hums.\n\nAnn\nann@example.org\n", email.getStringExtra(Intent.EXTRA_TEXT));
    }
}
