/*
 * Robolectric tests for the onboarding sign-in step and for logout. setUp clears static state,
 * signs out of HuaweiIdAuthManager and FirebaseAuth, then grants permissions and marks the earlier
 * onboarding steps seen, so OnboardContainer opens on CheckAuthFragment. Each test builds
 * OnboardContainer and drains the main looper, so fragment transactions and delayed posts run. It
 * then checks which fragment holds the onboarding frame, the MkApplication statics and the stored
 * preferences. tearDown repeats the sign-outs and the reset, because those statics outlive the
 * test.
 */
package com.galtero.app.android.activities

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.fragment.app.Fragment
import com.galtero.app.android.application.MkApplication
import com.galtero.app.android.fragments.CheckAuthFragment
import com.galtero.app.android.fragments.PrivacyFragment
import com.galtero.app.android.utilities.AppPreferences
import com.galtero.app.android.utilities.PlatformServices
import com.galtero.app.android.utilities.UserDataKey
import com.galtero.app.android.utilities.UserFlag
import com.galtero.app.preview.R
import com.google.firebase.auth.FirebaseAuth
import com.huawei.hms.support.hwid.HuaweiIdAuthManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * The current test's Application, set in setUp; lateinit, so reading it before setUp throws.
     */
    private lateinit var app: Application

    @Before
    fun setUp() {
        // Runs before the preference writes below, so the caches it empties cannot wipe them.
        ScreenTestState.reset()
        // The sign-in stand-ins keep their account in statics: nobody is signed in at the start.
        HuaweiIdAuthManager.setAuthResult(null)
        FirebaseAuth.getInstance().signOut()
        // Fetched after the reset, so the view-model factory is no longer holding an earlier
        // test's Application.
        app = RuntimeEnvironment.getApplication()
        // Every step before the sign-in is done.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION)
        AppPreferences.setStringPref(app, UserDataKey.DISPLAY_LANGUAGE, "en")
        for (flag in listOf(UserFlag.CHOSE_LANGUAGE, UserFlag.HAS_SEEN_MIC_DISCLAIMER, UserFlag.HAS_SEEN_PUSH,
                UserFlag.HAS_SEEN_LOC_DISCLAIMER, UserFlag.HAS_SEEN_GUIDE)) {
            AppPreferences.setBooleanPref(app, flag, true)
        }
    }

    @After
    fun tearDown() {
        HuaweiIdAuthManager.setAuthResult(null)
        FirebaseAuth.getInstance().signOut()
        ScreenTestState.reset()
    }

    /**
     * Idling first commits any pending fragment transaction before the lookup; the result is
     * whatever sits in the onboarding frame, or null if nothing does.
     */
    private fun shown(container: OnboardContainer): Fragment? {
        shadowOf(Looper.getMainLooper()).idle()
        return container.supportFragmentManager.findFragmentById(R.id.activity_onboarding_container_frame)
    }

    /** The Huawei ID screen's result, as the platform hands it back under request 1002. */
    private fun huaweiSignInResult(container: OnboardContainer, json: String) {
        // The silent sign-in starts 500 ms after CHECK_AUTH shows; with nobody authorized it fails
        // and the interactive sign-in screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Pops the oldest recorded start-for-result; the request-code check fails if the container
        // started something else first.
        val started = shadowOf(container).nextStartedActivityForResult
        assertEquals(1002, started.requestCode)
        // The JSON travels as the sign-in-result extra in a RESULT_OK reply, which Robolectric
        // hands to the container as its activity result.
        shadowOf(container).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra(HuaweiIdAuthManager.EXTRA_SIGN_IN_RESULT, json))
    }

    @Test
    fun anInteractiveHuaweiSignInSignsTheUserInAndRoutesToPrivacy() {
        // setup() drives the activity through create, start, resume and visible before the first
        // look at the frame.
        val container = Robolectric.buildActivity(OnboardContainer::class.java).setup().get()
        assertTrue(shown(container) is CheckAuthFragment)

        // Traced through the asserts below: unionId "u-1" becomes huaweiUser.unionId, and the
        // platform user for an empty account name is expected to carry the jwt "HMS:u-1".
        huaweiSignInResult(container, """{"statusCode":0,"unionId":"u-1","openId":"o-1",
            "displayName":"Ada","email":"ada@example.com","idToken":"id-1","accessToken":"at-1"}""")
        assertTrue(shown(container) is PrivacyFragment)
        assertEquals("u-1", MkApplication.huaweiUser!!.unionId)
        assertEquals("HMS:u-1", PlatformServices.getPlatformUser(app, "")!!.jwt)
        assertTrue(AppPreferences.getBooleanPref(app, UserFlag.HAS_LOGGED_IN_HMS))
        // The display name lands in its own shared-preferences file, not in the one AppPreferences
        // writes.
        assertEquals("Ada", app.getSharedPreferences("PREF_UNIQUE_ID_V4", Context.MODE_PRIVATE)
            .getString("PREF_DISPLAY_NAME", null))
    }

    @Test
    fun aFailedHuaweiSignInShowsTheToastAndStays() {
        val container = Robolectric.buildActivity(OnboardContainer::class.java).setup().get()
        // A result with statusCode 2001 and no account fields must fail: no user is set and the
        // frame keeps CheckAuthFragment.
        huaweiSignInResult(container, """{"statusCode":2001}""")
        assertTrue(shown(container) is CheckAuthFragment)
        // The comparison is exact, so the trailing space in the toast text matters.
        assertEquals("Login Failed ", ShadowToast.getTextOfLatestToast())
        assertNull(MkApplication.huaweiUser)
        assertFalse(AppPreferences.getBooleanPref(app, UserFlag.HAS_LOGGED_IN_HMS))
    }

    @Test
    fun aStoredGoogleAccountWithATokenRoutesOn() {
        // Google services present and chosen; the account was signed in on an earlier run.
        app.getSharedPreferences("User_Data", Context.MODE_PRIVATE).edit().putBoolean("gms", true).commit()
        // The account choice and the "gms" flag are stored before the activity starts, so startup
        // sees a previous Google sign-in.
        PlatformServices.setPlatformAccount(app, "gms")
        // This token is what the test expects back both as MkApplication.loginToken and as the
        // platform user's jwt; no sign-in screen is driven.
        FirebaseAuth.getInstance().signInWithCustomToken("google-token")

        val container = Robolectric.buildActivity(OnboardContainer::class.java).setup().get()
        assertTrue(shown(container) is PrivacyFragment)
        assertEquals("google-token", MkApplication.loginToken)
        assertEquals("google-token", PlatformServices.getPlatformUser(app, "gms")!!.jwt)
    }

    class Events {
        val types = mutableListOf<ActivityEvent.EventType>()
        @Subscribe
        fun on(event: ActivityEvent) {
            types.add(event.type)
        }
    }

    @Test
    fun logoutClearsTheAccountAndPostsOnboard() {
        val container = Robolectric.buildActivity(OnboardContainer::class.java).setup().get()
        // Signs in through the Huawei result first, so a user and an account exist for logout to
        // clear.
        huaweiSignInResult(container, """{"statusCode":0,"unionId":"u-1","idToken":"id-1"}""")
        PlatformServices.setPlatformAccount(app, "hms")
        app.getSharedPreferences("User_Data", Context.MODE_PRIVATE).edit()
            .putBoolean(UserFlag.HAS_SEEN_TUTORIAL_VIDEO.name, true).putBoolean("gms", true).commit()
        // Google services are on the phone too, so each provider's sign-out posts ONBOARD.
        assertTrue(PlatformServices.isGmsAvailable(app))
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val main = Robolectric.buildActivity(MainContainer::class.java).setup()
        // Drains every start recorded so far, so the checks at the end see only starts made during
        // logout.
        while (shadowOf(app).nextStartedActivity != null) continue
        val events = Events()
        EventBus.getDefault().register(events)
        // The finally block unregisters and destroys even if logout throws, so no subscriber stays
        // on the default EventBus for later tests.
        try {
            PlatformServices.logout(main.get())
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            EventBus.getDefault().unregister(events)
            main.pause().stop().destroy()
        }
        assertNull(MkApplication.huaweiUser)
        assertEquals("", PlatformServices.getPlatformAccount(app))
        assertFalse(app.getSharedPreferences("User_Data", Context.MODE_PRIVATE)
            .getBoolean(UserFlag.HAS_SEEN_TUTORIAL_VIDEO.name, true))
        assertEquals(listOf(ActivityEvent.EventType.ONBOARD, ActivityEvent.EventType.ONBOARD), events.types)
        // The main screen starts onboarding once.
        assertEquals(OnboardContainer::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Nothing beyond that single onboarding start was recorded.
        assertNull(shadowOf(app).nextStartedActivity)
        // Signed out of Huawei ID too: a silent sign-in no longer finds the account.
        assertNull(HuaweiIdAuthManager.getAuthResult())
    }
}
