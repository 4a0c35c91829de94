/*
 * Robolectric tests of how SplashActivity and OnboardContainer pick the next screen from stored
 * preferences, granted permissions and permission or activity results. Each test resets
 * ScreenTestState, then seeds UserFlag values, a display language or permissions, and checks which
 * fragment fills the onboarding frame. shown() drains the main looper before reading that frame,
 * so each call sees the step after any pending transaction. tapButton presses the Button that
 * ScreenTestState.find returns in a step's view.
 */
package com.galtero.app.android.activities

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.ImageView
import android.widget.Button
import android.widget.Spinner
import androidx.fragment.app.Fragment
import com.galtero.app.android.fragments.AlphaFragment
import com.galtero.app.android.fragments.DefaultAssistantFragment
import com.galtero.app.android.fragments.GuideFragment
import com.galtero.app.android.fragments.LocationRequestFragment
import com.galtero.app.android.fragments.PrivacyFragment
import com.galtero.app.android.fragments.LanguageFragment
import com.galtero.app.android.fragments.MicRejectionFragment
import com.galtero.app.android.fragments.MicRequestFragment
import com.galtero.app.android.fragments.PushPermissionFragment
import com.galtero.app.android.fragments.ZipRequestFragment
import com.galtero.app.android.utilities.AppPreferences
import com.galtero.app.android.utilities.UserDataKey
import com.galtero.app.android.utilities.UserFlag
import com.galtero.app.preview.R
import com.huawei.hms.support.hwid.result.AuthHuaweiId
import com.galtero.app.android.application.MkApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingRoutingTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        ScreenTestState.reset()
        app = RuntimeEnvironment.getApplication()
    }

    /**
     * Returns null when no fragment occupies the frame. The is checks then fail, and the callers
     * that dereference the result fail with an exception.
     */
    private fun shown(container: OnboardContainer): Fragment? {
        shadowOf(Looper.getMainLooper()).idle()
        return container.supportFragmentManager
            .findFragmentById(com.galtero.app.preview.R.id.activity_onboarding_container_frame)
    }

    private fun tapButton(fragment: Fragment?) {
        // The !! operators fail the test at once if the step has no view or no button.
        ScreenTestState.find(fragment!!.requireView(), Button::class.java)!!.performClick()
    }

    @Test
    fun freshInstallRoutesSplashToTheLanguageStep() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(OnboardContainer::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val container = Robolectric.buildActivity(OnboardContainer::class.java, next).setup().get()
        assertTrue(shown(container) is LanguageFragment)
    }

    @Test
    fun finishedOnboardingRoutesSplashToMainWithTheLaunchExtras() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Both permissions plus these four flags are enough for splash to skip onboarding, even
        // though CHOSE_LANGUAGE and the remaining flags stay unset.
        for (flag in listOf(UserFlag.HAS_SEEN_MIC_DISCLAIMER, UserFlag.HAS_SEEN_LOC_DISCLAIMER,
                UserFlag.HAS_SEEN_GUIDE, UserFlag.HAS_SEEN_TUTORIAL_VIDEO)) {
            AppPreferences.setBooleanPref(app, flag, true)
        }
        val launch = Intent(app, SplashActivity::class.java).putExtra("push", "open")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainContainer::class.java.name, next.component!!.className)
        // The launch intent's push extra is passed on to MainContainer unchanged.
        assertEquals("open", next.getStringExtra("push"))
    }

    @Test
    fun eachTapStoresItsFlagAndShowsTheNextStep() {
        val container = Robolectric.buildActivity(OnboardContainer::class.java).setup().get()
        // Language: picking one applies its locale; the button stores the choice.
        ScreenTestState.find(shown(container)!!.requireView(), Spinner::class.java)!!.setSelection(2)
        // The selection takes effect through the looper, so the looper is drained before the
        // locale is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("fr", app.resources.configuration.locales[0].language)
        tapButton(shown(container))
        assertEquals("fr", AppPreferences.getStringPref(app, UserDataKey.DISPLAY_LANGUAGE))
        assertTrue(AppPreferences.getBooleanPref(app, UserFlag.CHOSE_LANGUAGE))
        assertTrue(shown(container) is MicRequestFragment)

        // Microphone: the disclaimer is marked seen and the permission is requested (1001).
        tapButton(shown(container))
        assertTrue(AppPreferences.getBooleanPref(app, UserFlag.HAS_SEEN_MIC_DISCLAIMER))
        val request = shadowOf(container).lastRequestedPermission
        // The microphone request uses code 1001, and the test answers with that code below.
        assertEquals(1001, request.requestCode)

        // Denied → the rejection screen; granted → on to the push step.
        container.onRequestPermissionsResult(1001, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(-1))
        assertTrue(shown(container) is MicRejectionFragment)
        // The rejection screen's button opens the app's settings (3001); routing runs again on return.
        tapButton(shown(container))
        // The return from settings arrives under request code 3001, and receiving it makes the
        // container route again.
        val settings = shadowOf(container).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        assertEquals(3001, settings.requestCode)
        // The permission is granted before the result arrives, so the repeated routing finds the
        // microphone allowed and skips past the rejection step to push.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Result code 0 is Activity.RESULT_CANCELED, and routing still moves on with it.
        shadowOf(container).receiveResult(settings.intent, 0, null)
        assertTrue(shown(container) is PushPermissionFragment)

        tapButton(shown(container))
        assertTrue(AppPreferences.getBooleanPref(app, UserFlag.HAS_SEEN_PUSH))
        // After push comes location; no location permission has been granted in this test.
        assertTrue(shown(container) is LocationRequestFragment)
    }

    @Test
    fun guidePrivacyAndAlphaStoreTheirFlags() {
        // Every step before the guide, plus the tutorial video, is marked done and a user is set
        // on MkApplication, so routing opens on the guide.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION)
        AppPreferences.setStringPref(app, UserDataKey.DISPLAY_LANGUAGE, "en")
        for (flag in listOf(UserFlag.CHOSE_LANGUAGE, UserFlag.HAS_SEEN_MIC_DISCLAIMER, UserFlag.HAS_SEEN_PUSH,
                UserFlag.HAS_SEEN_LOC_DISCLAIMER, UserFlag.HAS_SEEN_TUTORIAL_VIDEO)) {
            AppPreferences.setBooleanPref(app, flag, true)
        }
        MkApplication.huaweiUser = AuthHuaweiId("union", "open", "Name", "a@b.example", "id", "access")
        val container = Robolectric.buildActivity(OnboardContainer::class.java).setup().get()

        assertTrue(shown(container) is GuideFragment)
        tapButton(shown(container))
        assertTrue(AppPreferences.getBooleanPref(app, UserFlag.HAS_SEEN_GUIDE))
        assertTrue(shown(container) is PrivacyFragment)
        tapButton(shown(container))
        assertTrue(AppPreferences.getBooleanPref(app, UserFlag.HAS_SEEN_PRIVACY))

        // Alpha: the first tap only swaps the picture, the second stores the flag and moves on.
        val alpha = shown(container)!!
        assertTrue(alpha is AlphaFragment)
        val image = ScreenTestState.find(alpha.requireView(), ImageView::class.java)!!
        image.performClick()
        // createdFromResId shows the drawable now comes from alpha2.
        assertEquals(R.drawable.alpha2, shadowOf(image.drawable).createdFromResId)
        assertTrue(shown(container) is AlphaFragment)
        image.performClick()
        assertTrue(AppPreferences.getBooleanPref(app, UserFlag.HAS_SEEN_ALPHA))
        assertTrue(shown(container) is DefaultAssistantFragment)
    }

    @Test
    fun deniedLocationShowsTheZipStep() {
        val container = Robolectric.buildActivity(OnboardContainer::class.java).setup().get()
        // 1002 is the location request code. A denial of fine location sends onboarding to the zip
        // step even with no flags stored.
        container.onRequestPermissionsResult(1002, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(-1))
        assertTrue(shown(container) is ZipRequestFragment)
    }

    @Test
    fun theLastStepStartsMainContainer() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION)
        AppPreferences.setStringPref(app, UserDataKey.DISPLAY_LANGUAGE, "en")
        for (flag in listOf(UserFlag.CHOSE_LANGUAGE, UserFlag.HAS_SEEN_MIC_DISCLAIMER, UserFlag.HAS_SEEN_PUSH,
                UserFlag.HAS_SEEN_LOC_DISCLAIMER, UserFlag.HAS_SEEN_GUIDE, UserFlag.HAS_SEEN_PRIVACY,
                UserFlag.HAS_SEEN_TUTORIAL_VIDEO, UserFlag.HAS_SEEN_ALPHA)) {
            AppPreferences.setBooleanPref(app, flag, true)
        }
        MkApplication.huaweiUser = AuthHuaweiId("union", "open", "Name", "a@b.example", "id", "access")

        val controller = Robolectric.buildActivity(OnboardContainer::class.java).setup()
        val container = controller.get()
        val step = shown(container)
        assertTrue(step is DefaultAssistantFragment)

        // Tapping the default-assistant step records the check; routing must now end in MainContainer.
        tapButton(step)
        // Drains the looper so that any activity start posted by the tap is recorded.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(container).nextStartedActivity
        assertEquals(MainContainer::class.java.name, next.component!!.className)
        // Onboarding finishes itself once it hands off to the main screen.
        assertTrue(container.isFinishing)
    }
}
