package com.galtero.app.android.oscar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.galtero.standin.StandInServers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J14's server side, until OscarService compiles: the clear request it sends (GET
 * https://dev.assistant.example/oscar/clear with the user's authorization) reaches the back-end
 * stand-in through the hosts file and the trusted certificate, and forgets that user's conversation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClearStandInTest {

    @Test
    public void clearReachesTheBackEndAndForgetsTheUsersConversation() throws Exception {
        StandInServers.start();
        StandInServers.reset();
        OkHttpClient client = new OkHttpClient();
        Request clear = new Request.Builder().url("https://dev.assistant.example/oscar/clear")
                .header("authorization", "bearer user-1").build();
        try (Response response = client.newCall(clear).execute()) {
            assertEquals(200, response.code());
        }
        assertEquals("bearer user-1", StandInServers.clears().get(0));
        assertTrue(StandInServers.conversation("bearer user-1").isEmpty());
    }
}
