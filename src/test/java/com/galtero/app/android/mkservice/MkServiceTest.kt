/*
 * Tests MkService's request headers and its user-location lookup on a device set up with Huawei
 * services and without Google Play services. setUp clears PlatformServices.prefs and writes the
 * gms and hms flags. It also empties the shared LocationAndroidUtil.lastLocation and
 * LocationHelper's static instance, so no location from an earlier test can answer first.
 * getUserLocation uses the device location when permission is granted and otherwise a geoip
 * request to StandInServers, and it stores the result in lastLocation.
 */
package com.galtero.app.android.mkservice

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.galtero.app.android.utilities.LocationAndroidUtil
import com.galtero.app.android.utilities.PlatformServices
import com.galtero.standin.StandInServers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MkServiceTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        PlatformServices.prefs = null
        // this device: Huawei services, no Google Play services
        PlatformServices.putBooleanPref(app, "gms", false)
        PlatformServices.putBooleanPref(app, "hms", true)
        LocationAndroidUtil.lastLocation = null
        // The static field is private, so reflection resets it. set(null, null) targets the static
        // field itself, not an instance.
        LocationHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        LocationAndroidUtil.lastLocation = null
    }

    @Test
    fun oaidHeaderCarriesTheStoredAdvertisingId() {
        // where AdvertisingIdFetcher stores it
        app.getSharedPreferences("PREF_UNIQUE_ID_V4", Context.MODE_PRIVATE).edit().putString("PREF_AD_ID", "oaid-42").commit()
        // runBlocking lets this plain JUnit method call buildHeaderMap and wait for its result.
        val headers = runBlocking { MkService().buildHeaderMap(hashMapOf(), app, addAuthHeaders = false) }
        assertEquals("oaid-42", headers["OAID"])
    }

    @Test
    fun coarsePermissionUsesTheDeviceLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 48.85; longitude = 2.35; time = System.currentTimeMillis() }
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(manager).simulateLocation(fix)

        // the platform answers on the main thread, into the shared cache the next call reads
        runBlocking { MkService.getUserLocation(app) }
        shadowOf(Looper.getMainLooper()).idle()
        val location = runBlocking { MkService.getUserLocation(app) }

        // The latitude matches the fix given to the network provider, to within 1e-9.
        assertEquals(48.85, location!!.latitude, 1e-9)
        // assertSame shows that the returned object is the one held in the shared cache.
        assertSame(location, LocationAndroidUtil.lastLocation)
    }

    @Test
    fun withoutPermissionsTheGeoIpLocationIsRetriedUsedAndCached() {
        StandInServers.start()
        StandInServers.reset()
        StandInServers.setLocation(34.05, -118.24)
        // two server faults: the lookup is retried, three requests at most
        StandInServers.failNext("/fission/geoip", 2)

        val location = runBlocking { MkService.getUserLocation(app) }

        assertEquals(34.05, location!!.latitude, 1e-9)
        assertEquals(-118.24, location.longitude, 1e-9)
        assertSame(location, LocationAndroidUtil.lastLocation)
        // Only the method, host and path prefix are matched, so any query string the lookup adds
        // does not matter.
        assertTrue(StandInServers.requests().any { it.startsWith("GET service.example/fission/geoip") })
        // the cached location answers the next call without another lookup
        runBlocking { MkService.getUserLocation(app) }
        // Three requests: the two failures plus one success. The second getUserLocation call adds
        // none.
        assertEquals(3, StandInServers.requests().count { it.contains("/fission/geoip") })
    }
}
