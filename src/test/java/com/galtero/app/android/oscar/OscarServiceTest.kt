/*
 * Drives OscarService against StandInServers in three ways: a profile update over HTTP, a typed
 * message sent as a frame whose replies come back on messageSubject, and a clear request that ends
 * by storing LAST_CLEAR. The last two finish on other threads, so their tests wait on a latch or
 * poll a preference up to a deadline instead of joining a job.
 */
package com.galtero.app.android.oscar

import android.app.Application
import com.galtero.app.android.utilities.AnalyticsFacade
import com.galtero.app.android.utilities.AppPreferences
import com.galtero.app.android.utilities.PlatformServices
import com.galtero.app.android.utilities.UserDataKey
import com.galtero.standin.StandInServers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OscarServiceTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        PlatformServices.prefs = null
        AnalyticsFacade.init(app)
        StandInServers.start()
        StandInServers.reset()
    }

    @Test
    fun updateProfileSendsTheZipAndReturnsTheStatus() {
        assertEquals(200, runBlocking { OscarService.updateProfile(zipCode = "94103", context = app) })
        // The request body is read back from StandInServers and must carry the zip under the key
        // zipcode.
        assertEquals("94103", JSONObject(StandInServers.lastBody("/oscar/user/profile")).getString("zipcode"))

        // the server's refusal comes back as its status
        assertEquals(400, runBlocking { OscarService.updateProfile(zipCode = "9410", context = app) })
    }

    @Test
    fun typedTextReachesTheBackEndAndItsRepliesArePublished() {
        // Synchronized because the subscriber may add replies from a thread other than the test's.
        val replies = Collections.synchronizedList(ArrayList<String>())
        val done = CountDownLatch(1)
        val messages = OscarService.messageSubject.subscribe { replies.add(it) }
        // The latch opens on the first SUCCESS state; await gives up after 20 seconds and returns
        // false, which fails the assertTrue.
        val states = OscarService.stateSubject.subscribe { if (it == OscarService.ConnectionState.SUCCESS) done.countDown() }
        try {
            OscarService.sendMessage(app, "play jazz")
            assertTrue(done.await(20, TimeUnit.SECONDS))
        } finally {
            // Disposed in finally so that these subscriptions on the shared subjects do not
            // outlive the test.
            messages.dispose()
            states.dispose()
        }

        // single fails unless exactly one frame was sent.
        val sent = JSONObject(StandInServers.wsFrames().single())
        assertEquals("play jazz", sent.getJSONArray("alternatives").getJSONObject(0).getString("transcript"))
        assertTrue(replies.toString(), replies.any { JSONObject(it).optString("msg_type") == "kai_text" })
    }

    @Test
    fun clearRequestReachesTheBackEndAndStoresLastClear() {
        OscarService.sendClearRequest(app)

        val deadline = System.currentTimeMillis() + 20_000
        // Polls every 50 ms, for up to 20 seconds, until LAST_CLEAR is stored.
        while (AppPreferences.getStringPref(app, UserDataKey.LAST_CLEAR) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertNotNull(AppPreferences.getStringPref(app, UserDataKey.LAST_CLEAR))
        assertEquals(1, StandInServers.clears().size)
    }
}
