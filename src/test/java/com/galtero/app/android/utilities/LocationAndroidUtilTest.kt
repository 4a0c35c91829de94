/*
 * Starts LocationAndroidUtil as a service with fine location granted and a simulated GPS fix. It
 * checks that the service stores that fix in the static lastLocation and stops itself. It then
 * waits until the service's separate lookup request has reached StandInServers, and checks that
 * the GPS fix is still the stored one.
 */
package com.galtero.app.android.utilities

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.galtero.standin.StandInServers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationAndroidUtilTest {
    @After
    fun tearDown() {
        // lastLocation is static, so it is cleared to keep this fix out of other tests.
        LocationAndroidUtil.lastLocation = null
    }

    @Test
    fun theServiceStoresTheDeviceFixAndStops() {
        StandInServers.start()
        LocationAndroidUtil.lastLocation = null
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // The fix is stamped with the current time and has an accuracy of 5 metres.
            latitude = 51.5; longitude = -0.12; accuracy = 5f; time = System.currentTimeMillis()
        })

        // create then startCommand runs onCreate and then onStartCommand, with flags 0 and start
        // id 1.
        val controller = Robolectric.buildService(LocationAndroidUtil::class.java).create().startCommand(0, 1)

        assertEquals(51.5, LocationAndroidUtil.lastLocation.latitude, 1e-9)
        assertEquals(-0.12, LocationAndroidUtil.lastLocation.longitude, 1e-9)
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        // the IP lookup started beside it lands later and must not replace the device fix
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms, for up to ten seconds, until a request to a location path is seen,
        // then allows half a second for its reply to be handled.
        while (StandInServers.requests().none { it.contains("/location") } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        Thread.sleep(500)
        assertEquals(LocationManager.GPS_PROVIDER, LocationAndroidUtil.lastLocation.provider)
    }
}
