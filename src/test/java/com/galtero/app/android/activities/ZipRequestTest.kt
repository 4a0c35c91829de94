/*
 * Robolectric tests for the zip-code onboarding step. setUp grants only RECORD_AUDIO and marks the
 * steps through the location disclaimer seen, which submit() expects to leave OnboardContainer on
 * ZipRequestFragment. submit() types a zip, taps submit and drains the main looper. The tests
 * cover a malformed zip, no network, a refused profile call whose failure animation must still
 * hand the button back, and a valid zip. The valid zip is sent to StandInServers, geocoded through
 * the ZipGeocoder shadow and stored before GuideFragment shows. The last two tests poll in real
 * time because part of the work runs off the main thread.
 */
package com.galtero.app.android.activities

import android.Manifest
import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.galtero.app.android.fragments.ErrorModalFragment
import com.galtero.app.android.fragments.ZipRequestFragment
import com.galtero.app.android.utilities.AppPreferences
import com.galtero.app.android.utilities.UserDataKey
import com.galtero.app.android.utilities.UserFlag
import com.galtero.app.preview.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import android.location.Address
import android.location.Geocoder
import com.galtero.app.android.fragments.GuideFragment
import com.airbnb.lottie.LottieAnimationView
import com.galtero.standin.StandInServers
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ZipRequestTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        ScreenTestState.reset()
        app = RuntimeEnvironment.getApplication()
        // Every step before the zip step is done; no location permission, no zip yet.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        AppPreferences.setStringPref(app, UserDataKey.DISPLAY_LANGUAGE, "en")
        for (flag in listOf(UserFlag.CHOSE_LANGUAGE, UserFlag.HAS_SEEN_MIC_DISCLAIMER, UserFlag.HAS_SEEN_PUSH,
                UserFlag.HAS_SEEN_LOC_DISCLAIMER)) {
            AppPreferences.setBooleanPref(app, flag, true)
        }
    }

    /**
     * Building and casting here is a precondition check: any other fragment in the frame throws
     * ClassCastException.
     */
    private fun submit(zip: String): ZipRequestFragment {
        val container = Robolectric.buildActivity(OnboardContainer::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = container.supportFragmentManager
            .findFragmentById(R.id.activity_onboarding_container_frame) as ZipRequestFragment
        fragment.requireView().findViewById<EditText>(R.id.zipRequestEditText).setText(zip)
        fragment.requireView().findViewById<Button>(R.id.zipRequestSubmitButton).performClick()
        // Runs the work the click posted; anything done off the main thread afterwards is not
        // waited for.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun aFourDigitZipGetsTheToastAndSendsNothing() {
        // Four digits are rejected on the device: the button stays usable and no zip is stored.
        val fragment = submit("9410")
        assertEquals("Zip code format incorrect", ShadowToast.getTextOfLatestToast())
        assertTrue(fragment.requireView().findViewById<Button>(R.id.zipRequestSubmitButton).isEnabled)
        assertNull(AppPreferences.getStringPref(app, UserDataKey.ZIP_CODE))
    }

    @Test
    fun offlineShowsTheErrorModal() {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val fragment = submit("94103")
        // single() requires exactly one child fragment, and it must be the error modal.
        val modal = fragment.childFragmentManager.fragments.single() as ErrorModalFragment
        // The modal's "ed" argument must hold the app's zip-code internet error string.
        assertEquals(app.getString(R.string.zip_code_internet_error), modal.requireArguments().getString("ed"))
    }

    /**
     * The device's geocoder: Robolectric's own Geocoder shadow answers only the listener form and
     * keeps its addresses per instance, while the app asks a new Geocoder synchronously.
     */
    @Implements(Geocoder::class)
    class ZipGeocoder {
        @Implementation
        fun getFromLocationName(name: String, maxResults: Int): List<Address> =
            known.filter { it.postalCode == name }.take(maxResults)

        companion object {
            // Held in the companion, so a Geocoder created anew for each call still sees it; it
            // also outlives the test, hence the clear before use.
            val known = mutableListOf<Address>()
        }
    }

    @Test
    fun aRefusedZipGivesTheButtonBackWhenTheAnimationStepsOverTheFrameItWaitsFor() {
        StandInServers.start()
        StandInServers.reset()
        // Makes the profile call fail, so the submit ends on the FAIL animation.
        StandInServers.failNext("/oscar/user/profile", 1)
        val fragment = submit("94103")
        val button = fragment.requireView().findViewById<Button>(R.id.zipRequestSubmitButton)
        val circle = fragment.requireActivity().findViewById<LottieAnimationView>(R.id.onboardingLottieProcessCircle)
        // FAIL waits for frame 39; a slow phone's updates can go from 38 straight to the last, 40.
        val until = System.currentTimeMillis() + 10_000
        while (!button.isEnabled && System.currentTimeMillis() < until) {
            // Jumping 38 and then 40 each round means the animation never reports frame 39 itself.
            circle.frame = 38
            circle.frame = 40
            Thread.sleep(5)
            // Lets main-thread work posted by the animation's updates run.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(button.isEnabled)
    }

    @Test
    @Config(shadows = [ZipGeocoder::class])
    fun aValidZipIsSentStoredWithItsCoordinatesAndTheNextStepShows() {
        StandInServers.start()
        StandInServers.reset()
        // Cleared first because the list is static and outlives earlier tests.
        ZipGeocoder.known.clear()
        // These coordinates are expected back in preferences as the strings "37.77" and "-122.41".
        ZipGeocoder.known.add(Address(Locale.US).apply { latitude = 37.77; longitude = -122.41; postalCode = "94103" })

        // Frames come with the clock the test advances: the LOADING loop is endless.
        ShadowChoreographer.setPaused(true)
        val fragment = submit("94103")
        val container = fragment.requireActivity() as OnboardContainer
        // Robolectric's window never reports the app visible, so the drawable behind the
        // progress animation stays hidden and never animates; a phone shows the window.
        ReflectionHelpers.callInstanceMethod<Any>(container.window.decorView.parent, "dispatchAppVisibility",
            ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        // The request, the geocoding and the SUCCESS animation run off the main thread; routing
        // comes back to it once the animation has played.
        val until = System.currentTimeMillis() + 20_000
        // Up to 20 s; each round advances the looper clock by 16 ms, and with the choreographer
        // paused that advance is the only source of animation frames.
        while (container.supportFragmentManager.findFragmentById(R.id.activity_onboarding_container_frame) !is GuideFragment
                && System.currentTimeMillis() < until) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        assertTrue(container.supportFragmentManager.findFragmentById(R.id.activity_onboarding_container_frame) is GuideFragment)
        // The body sent to the profile path must carry the zip under "zipcode".
        assertTrue(StandInServers.lastBody("/oscar/user/profile")!!.contains("\"zipcode\":\"94103\""))
        assertEquals("94103", AppPreferences.getStringPref(app, UserDataKey.ZIP_CODE))
        assertEquals("37.77", AppPreferences.getStringPref(app, UserDataKey.ZIP_CODE_LATITUDE))
        assertEquals("-122.41", AppPreferences.getStringPref(app, UserDataKey.ZIP_CODE_LONGITUDE))
    }
}
