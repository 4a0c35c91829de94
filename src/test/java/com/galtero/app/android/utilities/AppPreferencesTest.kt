/*
 * Checks that AppPreferences agrees with writes made through PlatformServices and with
 * PlatformServices.resetUserData, and how isAssistantCheckRecent judges a stored check time. Where
 * the stored value itself matters, the test reads it back from UserDataPrefs under the enum
 * constant's name, and so relies on both classes using that name as the key.
 */
package com.galtero.app.android.utilities

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppPreferencesTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // PlatformServices.prefs is static, so it is nulled to keep one test's value from reaching
        // the next.
        PlatformServices.prefs = null
    }

    @Test
    fun readsAfterPlatformWritesSeeTheNewValue() {
        AppPreferences.setStringPref(app, UserDataKey.DISPLAY_LANGUAGE, "en")
        // LanguageFragment stores the spinner's choice through PlatformServices
        PlatformServices.putStringPref(app, UserDataKey.DISPLAY_LANGUAGE.name, "es")
        assertEquals("es", AppPreferences.getStringPref(app, UserDataKey.DISPLAY_LANGUAGE))
        // and the button stores the earlier choice again: the write must not be skipped
        AppPreferences.setStringPref(app, UserDataKey.DISPLAY_LANGUAGE, "en")
        // Read straight from UserDataPrefs, so the check is on what was stored and not on what
        // AppPreferences hands back.
        assertEquals("en", UserDataPrefs.getUserPrefs(app).getString(UserDataKey.DISPLAY_LANGUAGE.name, null))
    }

    @Test
    fun logoutResetShowsTheTutorialAgain() {
        AppPreferences.setBooleanPref(app, UserFlag.HAS_SEEN_TUTORIAL_VIDEO, true)
        PlatformServices.resetUserData(app)
        assertFalse(AppPreferences.getBooleanPref(app, UserFlag.HAS_SEEN_TUTORIAL_VIDEO))
        AppPreferences.setBooleanPref(app, UserFlag.HAS_SEEN_TUTORIAL_VIDEO, true)
        // false is the default here, so a missing entry fails the check just as a stored false
        // does.
        assertTrue(UserDataPrefs.getUserPrefs(app).getBoolean(UserFlag.HAS_SEEN_TUTORIAL_VIDEO.name, false))
    }

    private fun storeAssistantCheck(at: Instant) {
        // Stored the way DefaultAssistantFragment stores it
        val checks = com.alibaba.fastjson.JSONObject()
        // The check time is kept as epochSecond inside an object under the KAI_IS_ASSISTANT name,
        // and the whole object is stored as one string.
        checks.put(UserDataKey.KAI_IS_ASSISTANT.name, com.alibaba.fastjson.JSONObject().fluentPut("epochSecond", at.epochSecond))
        AppPreferences.setStringPref(app, UserDataKey.KAI_RECURRING_CHECKS, checks.toJSONString())
    }

    @Test
    fun assistantCheckIsRecentForThirtyDays() {
        // With no check stored, the answer is false.
        assertFalse(AppPreferences.isAssistantCheckRecent(app))
        storeAssistantCheck(Instant.now())
        assertTrue(AppPreferences.isAssistantCheckRecent(app))
        // A check 31 days old is no longer recent; the test does not pin the exact cut-off between
        // zero and 31 days.
        storeAssistantCheck(Instant.now().minus(Duration.ofDays(31)))
        assertFalse(AppPreferences.isAssistantCheckRecent(app))
    }
}
