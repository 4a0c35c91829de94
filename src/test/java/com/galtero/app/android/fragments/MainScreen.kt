package com.galtero.app.android.fragments

import android.os.Looper
import android.widget.TextView
import com.galtero.app.android.activities.MainContainer
import com.galtero.app.android.activities.ScreenTestState
import com.galtero.app.android.application.MkApplication
import com.galtero.standin.StandInServers
import com.huawei.hms.support.hwid.result.AuthHuaweiId
import com.taobao.weex.WXSDKInstance
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The main screen of a signed-in user, with its feed rendered by the Weex stand-in, talking to the stand-in back end. */
class MainScreen {
    private val controller: ActivityController<MainContainer>

    init {
        ScreenTestState.reset()
        MkApplication.huaweiUser = AuthHuaweiId("union", "open", "Name", "a@b.example", "id", "access")
        StandInServers.start()
        StandInServers.reset()
        controller = Robolectric.buildActivity(MainContainer::class.java).setup()
        // the feed renders, and its first clear request is answered
        await { feedText().startsWith("Oscar Feed") && StandInServers.clears().size == 1 }
    }

    val activity: MainContainer get() = controller.get()

    fun feed(): OscarFragment = activity.supportFragmentManager
        .findFragmentByTag(HomePagerFragment.stateTag)!!.childFragmentManager.fragments
        .filterIsInstance<OscarFragment>().first()

    /** The feed's Weex instance, the one its modules are bound to. */
    fun feedInstance(): WXSDKInstance =
        OscarFragment::class.java.getDeclaredField("weexInstance").apply { isAccessible = true }.get(feed()) as WXSDKInstance

    /** What the Weex stand-in's view shows: the page name, then each global event fired at it. */
    fun feedText(): String =
        feed().view?.let { ScreenTestState.find(it, TextView::class.java) }?.text?.toString() ?: ""

    /** Runs the main looper (and lets the network threads run) until done, for up to 20 s. */
    fun await(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        assertTrue("timed out; feed: ${feedText()}", done())
    }

    fun close() {
        controller.pause().stop().destroy()
    }
}
