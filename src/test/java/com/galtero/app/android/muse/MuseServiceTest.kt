/*
 * Checks that MuseService's rating and hide requests reach the back end that StandInServers
 * records, and how a hide request is retried on server faults. Each test waits on the returned Job
 * with join inside runBlocking, so every request has finished before the recorded interactions and
 * requests are compared.
 */
package com.galtero.app.android.muse

import android.app.Application
import com.galtero.app.android.utilities.AnalyticsFacade
import com.galtero.app.android.utilities.PlatformServices
import com.galtero.standin.StandInServers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MuseServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // PlatformServices.prefs is static and outlives a test, so it is nulled here; together
        // with start then reset of StandInServers, this gives each test the same starting state.
        PlatformServices.prefs = null
        AnalyticsFacade.init(app)
        StandInServers.start()
        StandInServers.reset()
    }

    @Test
    fun ratingsAndHidesReachTheBackEnd() {

        runBlocking {
            MuseService.sendRecRankRequest(app, "movies", "tt 1", isLike = true, isRanking = true).join()
            MuseService.sendHideRequest("tt2", "news", app).join()
        }

        assertEquals(listOf("movies like tt 1", "news hide tt2"), StandInServers.interactions())
    }

    @Test
    fun aHideIsRetriedOnServerFaultsFiveTimesAtMost() {
        // Counts every hide request StandInServers has seen, failed ones included, so it measures
        // attempts rather than successes.
        val hides = { StandInServers.requests().count { it.contains("/news/interactions/hide") } }

        StandInServers.failNext("/muse/news/interactions/hide", 2)
        runBlocking { MuseService.sendHideRequest("tt2", "news", app).join() }
        // Two faults and then a success make three attempts, and the hide is recorded once.
        assertEquals(3, hides())
        assertEquals(listOf("news hide tt2"), StandInServers.interactions())

        StandInServers.reset()
        StandInServers.failNext("/muse/news/interactions/hide", 6)
        runBlocking { MuseService.sendHideRequest("tt3", "news", app).join() }
        // Six faults are planned but attempts stop at five, so nothing is recorded; the count of
        // five relies on reset having emptied the request log of the first case.
        assertEquals(5, hides())
        assertEquals(emptyList<String>(), StandInServers.interactions())
    }
}
