/*
 * Checks that MkShakeDetector, acting as a lifecycle observer, registers itself with SensorManager
 * when its owner reaches STARTED and unregisters when the owner falls back to CREATED.
 */
package com.galtero.app.android.utilities

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MkShakeDetectorTest {
    @Test
    fun listensOnlyWhileTheOwnerIsStarted() {
        val context = RuntimeEnvironment.getApplication()
        val sensors = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // An accelerometer is added so that there is a sensor for the detector to listen on.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val detector = MkShakeDetector(context) {}
        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread check that LifecycleRegistry otherwise makes on
            // each state change.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.addObserver(detector)

        owner.registry.currentState = Lifecycle.State.STARTED
        assertTrue(shadowOf(sensors).hasListener(detector))
        // Moving back from STARTED to CREATED dispatches ON_STOP, after which the listener must be
        // gone.
        owner.registry.currentState = Lifecycle.State.CREATED
        assertFalse(shadowOf(sensors).hasListener(detector))
    }
}
