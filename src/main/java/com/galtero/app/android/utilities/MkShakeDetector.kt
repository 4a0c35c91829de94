package com.galtero.app.android.utilities

import android.content.Context
import android.hardware.SensorManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.squareup.seismic.ShakeDetector
import java.lang.ref.WeakReference

/**
 * Shake detector that listens to the device sensors while its lifecycle owner is started
 * and stops listening when it is stopped.
 */
class MkShakeDetector(context: Context, shakeListener: ShakeDetector.Listener) : ShakeDetector(shakeListener), DefaultLifecycleObserver {
    /**
     * Held weakly so the detector does not keep the context alive. If the context is gone, onStart
     * starts nothing.
     */
    private val contextRef = WeakReference(context)

    init {
        setSensitivity(ShakeDetector.SENSITIVITY_MEDIUM)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        contextRef.get()?.let {
            val sensorManager = it.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            start(sensorManager)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        // Called on every stop to pair with the start in onStart, so the sensors are released
        // while the owner is stopped.
        stop()
    }
}
