/*
 * Robolectric tests for the tutorial-video onboarding step and for VideoPlayerActivity. setUp only
 * resets statics, so each test prepares its own preferences or CacheManager before building an
 * activity. The tutorial test marks every earlier step seen and sets a Huawei user, so
 * OnboardContainer opens on TutorialVideoFragment; it then taps skip and checks the stored flag
 * and the next fragment. The player tests pass media through the intent extras "lk", "mst" and
 * "sp". They reach the player through the activity's PlayerView and check it across lifecycle
 * steps.
 */
package com.galtero.app.android.activities

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import com.galtero.app.android.application.MkApplication
import com.galtero.app.android.fragments.AlphaFragment
import com.galtero.app.android.fragments.TutorialVideoFragment
import com.galtero.app.android.managers.CacheManager
import com.galtero.app.android.media.MediaSourceType
import com.galtero.app.android.utilities.AppPreferences
import com.galtero.app.android.utilities.UserDataKey
import com.galtero.app.android.utilities.UserFlag
import com.galtero.app.preview.R
import com.google.android.exoplayer2.ui.PlayerView
import com.huawei.hms.support.hwid.result.AuthHuaweiId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoScreensTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        ScreenTestState.reset()
        app = RuntimeEnvironment.getApplication()
    }

    /**
     * Runs the main-looper tasks that are already due; it does not move the clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun skippingTheTutorialStoresItsFlagAndRoutesOn() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION)
        AppPreferences.setStringPref(app, UserDataKey.DISPLAY_LANGUAGE, "en")
        for (flag in listOf(UserFlag.CHOSE_LANGUAGE, UserFlag.HAS_SEEN_MIC_DISCLAIMER, UserFlag.HAS_SEEN_PUSH,
                UserFlag.HAS_SEEN_LOC_DISCLAIMER, UserFlag.HAS_SEEN_GUIDE, UserFlag.HAS_SEEN_PRIVACY)) {
            AppPreferences.setBooleanPref(app, flag, true)
        }
        MkApplication.huaweiUser = AuthHuaweiId("union", "open", "Name", "a@b.example", "id", "access")

        val container = Robolectric.buildActivity(OnboardContainer::class.java).setup().get()
        idle()
        val frame = R.id.activity_onboarding_container_frame
        val tutorial: Fragment? = container.supportFragmentManager.findFragmentById(frame)
        assertTrue(tutorial is TutorialVideoFragment)

        // The click runs synchronously; the idle after it lets the resulting fragment transaction
        // commit.
        tutorial!!.requireView().findViewById<android.view.View>(R.id.tutorialVideoSkip).performClick()
        idle()
        // The flag is read straight from the "User_Data" file under the enum's name; mode 0 is
        // MODE_PRIVATE.
        assertTrue(app.getSharedPreferences("User_Data", 0).getBoolean(UserFlag.HAS_SEEN_TUTORIAL_VIDEO.name, false))
        assertTrue(container.supportFragmentManager.findFragmentById(frame) is AlphaFragment)
    }

    @Test
    fun thePlayerStartsAtTheGivenPositionAndSurvivesStopAndStart() {
        // The player tests call this themselves, since setUp does not, and do so before building
        // the activity.
        CacheManager.instance.initialize(app)
        val intent = Intent(app, VideoPlayerActivity::class.java)
            .putExtra("lk", Uri.parse("asset:///onboarding.mp4"))
            .putExtra("mst", MediaSourceType.STANDARD as android.os.Parcelable)
            .putExtra("sp", 500L)
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        val playerView = controller.get().findViewById<PlayerView>(R.id.videoPlayerPV)
        val player = playerView.player!!
        // Playback goes on from the start position at once.
        assertTrue(player.currentPosition in 500L..1500L)
        assertTrue(player.playWhenReady)

        // Home and back: the same player plays on.
        controller.pause().stop()
        // Stopping and restarting mimics leaving with Home and coming back.
        controller.restart().resume()
        // Same instance: the player is kept across stop and start, not rebuilt.
        assertSame(player, playerView.player)
        assertTrue(player.playWhenReady)
        // The player must not have fallen back to idle after the restart.
        assertTrue(player.playbackState != com.google.android.exoplayer2.Player.STATE_IDLE)
        controller.pause().stop().destroy()
    }

    @Test
    fun aSecondPlayerPlaysItsOwnMediaOnceTheFirstStops() {
        CacheManager.instance.initialize(app)
        fun video(uri: String) = Intent(app, VideoPlayerActivity::class.java)
            .putExtra("lk", Uri.parse(uri))
            .putExtra("mst", MediaSourceType.STANDARD as android.os.Parcelable)
        val first = Robolectric.buildActivity(VideoPlayerActivity::class.java, video("asset:///onboarding.mp4")).setup()
        // The second is started over the first, which stops once the second shows.
        first.pause()
        // The "?second" query makes this URI differ from the first, so the check below can tell
        // the two players' media apart.
        val second = Robolectric.buildActivity(VideoPlayerActivity::class.java, video("asset:///onboarding.mp4?second")).setup()
        first.stop()
        val player = second.get().findViewById<PlayerView>(R.id.videoPlayerPV).player!!
        assertEquals(Uri.parse("asset:///onboarding.mp4?second"), player.currentMediaItem!!.playbackProperties!!.uri)
        assertTrue(player.playWhenReady)
        second.pause().stop().destroy()
        // The first activity is destroyed last, after the second has shut down.
        first.destroy()
    }
}
