/*
 * Follows a trailer from WXVideoModule.playTrailer to a running VideoPlayerActivity. The first
 * half waits for the module to start the player activity and checks its extras: the Uri under lk
 * and the source type under mst. The second half builds that activity from the same intent, adds a
 * start position under sp, and checks that its player has been prepared near that position.
 */
package com.galtero.app.android.weex

import android.app.Application
import android.net.Uri
import android.os.Looper
import com.galtero.app.android.activities.ScreenTestState
import com.galtero.app.android.activities.VideoPlayerActivity
import com.galtero.app.android.media.MediaSourceType
import com.taobao.weex.WXSDKInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.galtero.app.android.managers.CacheManager
import com.galtero.app.preview.R
import com.galtero.standin.StandInServers
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import org.robolectric.Robolectric
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrailerTest {
    @Test
    fun playTrailerStartsThePlayerWithTheExtractedUri() {
        ScreenTestState.reset()
        val app = RuntimeEnvironment.getApplication()
        // The module is given a WXSDKInstance on the application context before it is used.
        val module = WXVideoModule().apply { mWXSDKInstance = WXSDKInstance(app) }

        module.playTrailer("tr-42")
        // The extraction starts on an IO thread and completes on the main thread.
        var started: android.content.Intent? = null
        val until = System.currentTimeMillis() + 10_000
        // Every 5 ms the main looper is run until idle, so work posted to it can finish, and then
        // the next started activity is checked; the loop gives up after ten seconds.
        while (started == null && System.currentTimeMillis() < until) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).nextStartedActivity
        }
        assertNotNull(started)
        assertEquals(VideoPlayerActivity::class.java.name, started!!.component!!.className)
        // The id passed to playTrailer appears in the path of the expected video Uri.
        assertEquals(Uri.parse("https://dev.assistant.example/media/video/tr-42.mp4"), started.getParcelableExtra<Uri>("lk"))
        assertEquals(MediaSourceType.STANDARD, started.getParcelableExtra<MediaSourceType>("mst"))

        // The player prepares that stand-in-served Uri at the given position.
        StandInServers.start()
        CacheManager.instance.initialize(app)
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, started.putExtra("sp", 500L)).setup()
        val player = controller.get().findViewById<PlayerView>(R.id.videoPlayerPV).player!!
        // The window of 500 to 1500 ms allows for playback to move past the requested 500 ms
        // before the check.
        assertTrue(player.currentPosition in 500L..1500L)
        // A state other than idle means the player was prepared with a media source.
        assertTrue(player.playbackState != Player.STATE_IDLE)
        // Runs the activity through pause, stop and destroy before the test ends.
        controller.pause().stop().destroy()
    }
}
