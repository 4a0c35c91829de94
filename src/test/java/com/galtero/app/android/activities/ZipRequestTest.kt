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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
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

    private fun submit(zip: String): ZipRequestFragment {
        val container = Robolectric.buildActivity(OnboardContainer::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = container.supportFragmentManager
            .findFragmentById(R.id.activity_onboarding_container_frame) as ZipRequestFragment
        fragment.requireView().findViewById<EditText>(R.id.zipRequestEditText).setText(zip)
        fragment.requireView().findViewById<Button>(R.id.zipRequestSubmitButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun aFourDigitZipGetsTheToastAndSendsNothing() {
        val fragment = submit("9410")
        assertEquals("Zip code format incorrect", ShadowToast.getTextOfLatestToast())
        assertTrue(fragment.requireView().findViewById<Button>(R.id.zipRequestSubmitButton).isEnabled)
        assertNull(AppPreferences.getStringPref(app, UserDataKey.ZIP_CODE))
    }

    @Test
    fun offlineShowsTheErrorModal() {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val fragment = submit("94103")
        val modal = fragment.childFragmentManager.fragments.single() as ErrorModalFragment
        assertEquals(app.getString(R.string.zip_code_internet_error), modal.requireArguments().getString("ed"))
    }
}
