/*
 * Checks that DeviceUtils.openMapDirections falls back to a web route opened in the browser when
 * no map app is installed, and that the route's start comes from LocationAndroidUtil.lastLocation.
 */
package com.galtero.app.android.utilities

import android.app.Application
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.location.Location
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceUtilsTest {
    @Test
    fun directionsWithoutAMapAppOpenTheWebRouteFromTheLastLocation() {
        val app = RuntimeEnvironment.getApplication()
        PlatformServices.prefs = null
        PlatformServices.putBooleanPref(app, "gms", false)
        LocationAndroidUtil.lastLocation = Location("test").apply { latitude = 40.5; longitude = -74.25 }
        // The expected route runs from the last location, 40.5,-74.25, to the destination
        // 40.7,-74.0, which is labelled Cafe.
        val web = "https://wego.here.com/directions/drive/start:40.5,-74.25/Cafe:40.7,-74.0"
        val browser = ComponentName("browser", "Browser")
        // The browser is the only activity registered for https VIEW intents, and no map package
        // is installed.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })

        DeviceUtils.openMapDirections(app, "40.7", "-74.0", "Cafe", null)

        assertEquals(web, shadowOf(app).nextStartedActivity.dataString)
        // lastLocation is static, so it is cleared to keep this value from reaching other tests.
        LocationAndroidUtil.lastLocation = null
    }
}
