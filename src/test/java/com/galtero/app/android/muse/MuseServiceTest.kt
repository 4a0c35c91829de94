package com.galtero.app.android.muse

import android.app.Application
import com.galtero.app.android.utilities.AnalyticsFacade
import com.galtero.app.android.utilities.PlatformServices
import com.galtero.standin.StandInServers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MuseServiceTest {
    @Test
    fun ratingsAndHidesReachTheBackEnd() {
        val app = RuntimeEnvironment.getApplication()
        PlatformServices.prefs = null
        AnalyticsFacade.init(app)
        StandInServers.start()
        StandInServers.reset()

        runBlocking {
            MuseService.sendRecRankRequest(app, "movies", "tt 1", isLike = true, isRanking = true).join()
            MuseService.sendHideRequest("tt2", "news", app).join()
        }

        assertEquals(listOf("movies like tt 1", "news hide tt2"), StandInServers.interactions())
    }
}
