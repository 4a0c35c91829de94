/*
 * Robolectric tests of the main screen. They cover reaching it from onboarding, opening settings
 * through ActivityEvent and going back, surviving recreation, reloading the feed once after a
 * render error, showing a push dialog, and returning to onboarding. Before each test,
 * ScreenTestState is reset, a user is set on MkApplication and the network is turned off. Most
 * tests start the screen through launch(), which keeps the controller so tearDown can destroy it.
 * idle() drains the main looper after each step, so posted events and fragment transactions take
 * effect before the assertions.
 */
package com.galtero.app.android.activities

import android.Manifest
import android.app.Application
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ViewIds
import com.galtero.app.android.application.MkApplication
import com.galtero.app.android.firebase.PushConsumerService
import com.galtero.app.android.fragments.OscarFragment
import com.galtero.app.android.utilities.AppPreferences
import com.galtero.app.android.utilities.LocationAndroidUtil
import com.galtero.app.android.utilities.UserDataKey
import com.galtero.app.android.utilities.UserFlag
import com.galtero.app.preview.R
import com.google.firebase.messaging.RemoteMessage
import com.huawei.hms.support.hwid.result.AuthHuaweiId
import com.taobao.weex.WXSDKInstance
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainContainerTest {
    @Before
    fun setUp() {
        ScreenTestState.reset()
        // MkApplication.huaweiUser is set before any screen is built.
        MkApplication.huaweiUser = AuthHuaweiId("union", "open", "Name", "a@b.example", "id", "access")
        // Offline: the feed's clear request stays on this machine.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
    }

    private var controller: ActivityController<MainContainer>? = null

    // MainContainerVM's singletons (the recognizer) are set up once per live main screen.
    @After
    fun tearDown() {
        // With ?., a test that never built the main screen leaves controller null and nothing is
        // torn down.
        controller?.pause()?.stop()?.destroy()
    }

    private fun launch(): MainContainer {
        // The controller is stored in the field so tearDown destroys this activity even when an
        // assertion fails.
        controller = Robolectric.buildActivity(MainContainer::class.java)
        controller!!.setup()
        idle()
        return controller!!.get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun finishingOnboardingOpensTheFeed() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION)
        AppPreferences.setStringPref(app, UserDataKey.DISPLAY_LANGUAGE, "en")
        // Every UserFlag, both permissions and a display language are set before onboarding is
        // built, so its routing starts from a fully completed state.
        for (flag in UserFlag.values()) AppPreferences.setBooleanPref(app, flag, true)
        val onboarding = Robolectric.buildActivity(OnboardContainer::class.java).setup().get()
        idle()
        val lastStep = onboarding.supportFragmentManager.findFragmentById(R.id.activity_onboarding_container_frame)!!
        ScreenTestState.find(lastStep.requireView(), Button::class.java)!!.performClick()
        idle()

        // The main screen is built from the intent that onboarding started, so any extras it
        // carries reach MainContainer.
        controller = Robolectric.buildActivity(MainContainer::class.java, shadowOf(onboarding).nextStartedActivity).setup()
        idle()
        val homePager = controller!!.get().supportFragmentManager.findFragmentById(R.id.mainContainerFragmentFrame)!!
        // single needs exactly one visible child page; zero or two visible pages fail the test.
        val page = homePager.childFragmentManager.fragments.single { it.isVisible }
        assertTrue(page is OscarFragment)
        assertTrue(ScreenTestState.find(page.requireView(), TextView::class.java)!!.text.startsWith("Oscar Feed"))
        // the main screen starts the location service
        assertEquals(LocationAndroidUtil::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun settingsOpensOverTheFeedAndBackReturns() {
        val activity = launch()
        val pager = activity.findViewById<ViewPager2>(ViewIds.homePagerRoot)
        // Page 0 is the feed. OPEN_FRAGMENT with SETTINGS moves the pager to page 1, and back
        // returns it to 0.
        assertEquals(0, pager.currentItem)

        // The FragmentType goes in as a parcelable under the key "FT".
        ActivityEvent.post(ActivityEvent.EventType.OPEN_FRAGMENT,
            Bundle().apply { putParcelable("FT", MainContainer.FragmentType.SETTINGS) })
        idle()
        assertEquals(1, pager.currentItem)

        activity.onBackPressed()
        idle()
        assertEquals(0, pager.currentItem)
    }

    /**
     * Reads the private weexInstance field by reflection, so renaming that field breaks these
     * tests.
     */
    private fun weexInstance(page: OscarFragment) =
        OscarFragment::class.java.getDeclaredField("weexInstance").apply { isAccessible = true }.get(page) as WXSDKInstance

    private fun visiblePage(activity: MainContainer) = activity.supportFragmentManager
        .findFragmentById(R.id.mainContainerFragmentFrame)!!.childFragmentManager.fragments.single { it.isVisible } as OscarFragment

    @Test
    fun afterARotationTheSettingsPageComesBackAsItWas() {
        val activity = launch()
        val feedInstance = weexInstance(visiblePage(activity))
        ActivityEvent.post(ActivityEvent.EventType.OPEN_FRAGMENT,
            Bundle().apply { putParcelable("FT", MainContainer.FragmentType.SETTINGS) })
        idle()

        // recreate destroys and rebuilds the activity as a configuration change does. The pager
        // must come back with two pages and settings still current.
        controller!!.recreate()
        idle()
        val pager = controller!!.get().findViewById<ViewPager2>(ViewIds.homePagerRoot)
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        assertTrue(ScreenTestState.find(visiblePage(controller!!.get()).requireView(), TextView::class.java)!!.text.startsWith("Settings"))
        // the feed shown before the rotation let go of its renderer
        assertTrue(feedInstance.isDestroy())
    }

    @Test
    fun aRenderErrorReloadsTheFeedOnce() {
        val feed = visiblePage(launch())
        val first = weexInstance(feed)
        // as the renderer reports a page that failed to load
        feed.onException(first, "wx_network_error", "unreachable")
        idle()
        val reloaded = weexInstance(feed)
        // The failed instance is destroyed and its root view detached, and the new instance's root
        // view sits directly under the fragment's view.
        assertTrue(first.isDestroy())
        assertSame(feed.requireView(), reloaded.rootView!!.parent)
        assertEquals(null, first.rootView!!.parent)

        // it fails again: the feed is not reloaded once more
        feed.onException(reloaded, "wx_network_error", "unreachable")
        idle()
        assertSame(reloaded, weexInstance(feed))
    }

    @Test
    fun aPushMessageShowsItsDialog() {
        launch()
        // delivered to the push service as FCM would
        val push = Bundle().apply {
            putString("google.message_id", "m1")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New feature")
            putString("gcm.n.body", "Kai can now set timers")
        }
        // The service is built by Robolectric and called directly. launch() ran first, so a main
        // screen is there to show the dialog.
        Robolectric.buildService(PushConsumerService::class.java).create().get().onMessageReceived(RemoteMessage(push))
        idle()
        // ShadowDialog keeps the most recently shown dialog. It must be an AppCompat AlertDialog
        // for both the cast and the appcompat alertTitle lookup to work.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("New feature", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("Kai can now set timers", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun onboardReturnsToOnboarding() {
        val activity = launch()
        // ONBOARD is posted without a bundle. The main screen must start OnboardContainer and
        // finish itself.
        ActivityEvent.post(ActivityEvent.EventType.ONBOARD)
        idle()
        assertEquals(OnboardContainer::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
