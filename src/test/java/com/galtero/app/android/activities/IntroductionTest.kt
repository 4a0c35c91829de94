/*
 * Robolectric test of the PreLaunchContainer intro screen. It checks that the pager holds seven
 * slides with the first title shown and that the button disables itself and starts
 * OnboardContainer. It also checks that the activity can then be paused, stopped and destroyed.
 * ScreenTestState is reset before each test.
 */
package com.galtero.app.android.activities

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.galtero.app.preview.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntroductionTest {
    @Before
    fun setUp() = ScreenTestState.reset()

    /**
     * Collects the text of every TextView under the view, depth first. Button extends TextView, so
     * button labels are included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theButtonStartsOnboardingAndClosingTheScreenDoesNotThrow() {
        val controller = Robolectric.buildActivity(PreLaunchContainer::class.java).setup()
        val activity = controller.get()
        // Pending main-looper work runs before the pager and its pages are read.
        shadowOf(Looper.getMainLooper()).idle()
        val pager = activity.findViewById<ViewPager>(R.id.introductionViewPager)
        assertEquals(7, pager.adapter!!.count)
        val title = activity.resources.getStringArray(R.array.pre_launch_slide_titles)[0]
        assertTrue(texts(pager).contains(title))

        val button = activity.findViewById<Button>(R.id.introductionButton)
        button.performClick()
        assertFalse(button.isEnabled)
        assertEquals(OnboardContainer::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Runs the rest of the lifecycle; any step that throws fails the test.
        controller.pause().stop().destroy()
    }
}
