package com.galtero.app.android.activities

import android.app.Application
import android.os.Looper
import android.widget.Button
import com.galtero.app.preview.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntroductionTest {
    @Before
    fun setUp() = ScreenTestState.reset()

    @Test
    fun theButtonStartsOnboardingAndClosingTheScreenDoesNotThrow() {
        val controller = Robolectric.buildActivity(PreLaunchContainer::class.java).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val button = activity.findViewById<Button>(R.id.introductionButton)
        button.performClick()
        assertFalse(button.isEnabled)
        assertEquals(OnboardContainer::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        controller.pause().stop().destroy()
    }
}
