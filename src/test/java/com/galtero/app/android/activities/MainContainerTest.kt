package com.galtero.app.android.activities

import android.app.Application
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ViewIds
import com.galtero.app.android.application.MkApplication
import com.huawei.hms.support.hwid.result.AuthHuaweiId
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainContainerTest {
    @Before
    fun setUp() {
        ScreenTestState.reset()
        MkApplication.huaweiUser = AuthHuaweiId("union", "open", "Name", "a@b.example", "id", "access")
        // Offline: the feed's clear request stays on this machine.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
    }

    private var controller: ActivityController<MainContainer>? = null

    // MainContainerVM's singletons (the recognizer) are set up once per live main screen.
    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
    }

    private fun launch(): MainContainer {
        controller = Robolectric.buildActivity(MainContainer::class.java)
        controller!!.setup()
        idle()
        return controller!!.get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun settingsOpensOverTheFeedAndBackReturns() {
        val activity = launch()
        val pager = activity.findViewById<ViewPager2>(ViewIds.homePagerRoot)
        assertEquals(0, pager.currentItem)

        ActivityEvent.post(ActivityEvent.EventType.OPEN_FRAGMENT,
            Bundle().apply { putParcelable("FT", MainContainer.FragmentType.SETTINGS) })
        idle()
        assertEquals(1, pager.currentItem)

        activity.onBackPressed()
        idle()
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun aPushMessageShowsItsDialog() {
        launch()
        EventBus.getDefault().post(KeyValue("Title", "Body"))
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
    }

    @Test
    fun onboardReturnsToOnboarding() {
        val activity = launch()
        ActivityEvent.post(ActivityEvent.EventType.ONBOARD)
        idle()
        assertEquals(OnboardContainer::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
