/*
 * Wraps callback-based location tasks as suspend functions and builds getSingleLocationAsync from
 * them: it returns the cached last fix if there is one, otherwise checks location settings and
 * requests one update on a looper thread of its own. Failures return null after posting a toast to
 * the main thread, or after posting an ActivityEvent that carries a resolvable settings exception.
 * Zip-code lookup runs Geocoder on the Default dispatcher and hands back a Deferred whose await
 * yields the first match or rethrows.
 */
package com.galtero.app.android.utilities

import android.Manifest
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.galtero.app.android.activities.ActivityEvent
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine

val TAG = "LocationUtilKt"

/**
 * Resumes with the Task itself whether it succeeded or failed, so the caller must inspect its
 * result.
 */
suspend fun <T> awaitTask(block: (OnCompleteListener<T>) -> Unit) = suspendCancellableCoroutine<Task<T>> { cont ->
    block(OnCompleteListener { task: Task<T> ->
        cont.resume(task)
    })
}


/**
 * Resumes on the first result, or with null when location becomes unavailable. Either quits the
 * looper the callback runs on.
 */
suspend fun awaitLocationResult(block: (LocationCallback) -> Unit) =
    suspendCancellableCoroutine<LocationResult?> { cont ->
        block(object : LocationCallback() {
        override fun onLocationResult(result: LocationResult?) {
            // The callback runs on the looper passed to requestLocationUpdates, so quitting it
            // ends that HandlerThread once a result arrives.
            Looper.myLooper()?.quit()
            cont.resume(result)
        }

        override fun onLocationAvailability(loc: LocationAvailability?) {
            super.onLocationAvailability(loc)
            // A null availability counts as unavailable and resumes with null.
            if(loc?.isLocationAvailable != true){
                Looper.myLooper()?.quit()
                cont.resume(null)
            }
        }
    })}

/**
 * lastLocation may be null when no fix is cached, and a failed task has none; null is then
 * returned.
 */
suspend fun awaitLocation(block: (OnCompleteListener<Location>) -> Unit) = suspendCancellableCoroutine<Location?> { cont ->
    block(OnCompleteListener { task: Task<Location> ->
        cont.resume(if (task.isSuccessful) task.result else null)
    })
}

/**
 * The fused last location, stored in LocationAndroidUtil.lastLocation when there is one.
 */
suspend fun awaitLocation(context: Context) =
    awaitLocation { LocationServices.getFusedLocationProviderClient(context).lastLocation.addOnCompleteListener(it) }
        ?.also { LocationAndroidUtil.lastLocation = it }

/**
 * Geocoder lookups block, so they run off the main thread; the scope is new and is not cancelled
 * with the caller.
 */
fun getLocationByZipCodeAsync(context: Context, zipCode: String) =
    CoroutineScope(Dispatchers.Default).async {
        val coder = Geocoder(context)
        val addresses = coder.getFromLocationName(zipCode, 1)
        if (addresses != null && addresses.isNotEmpty()) {
            addresses[0]
        } else {
            throw RuntimeException("Unable to retrieve user location through zip code")
        }
    }

/**
 * Without a distinct JVM name, this extension and the function above would both compile to the
 * same static method taking a Context and a String.
 */
@JvmName("getLocationByZipCodeAsyncReceiver")
fun Context.getLocationByZipCodeAsync(zipCode: String) = getLocationByZipCodeAsync(this, zipCode)

suspend fun getSingleLocationAsync(context: Context): Location? {
    // A missing permission throws instead of returning null.
    if(!hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)){
        throw RuntimeException("Application does not have permissions to access user location")
    }
    val mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

    // get last location
    awaitLocation { mFusedLocationClient.lastLocation.addOnCompleteListener(it) }?.let {
        // A cached fix returns at once, skipping the settings check and the update request.
        return it
    }

    // else return current location
    val mLocationRequest = LocationRequest.create().apply{
        // The callback resumes on the first result, so the intervals only bound how soon that
        // first update may come.
        setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
        setInterval(1000L)
        setFastestInterval(500L)
    }

    val builder = LocationSettingsRequest.Builder()
    builder.addLocationRequest(mLocationRequest)

    // Toasts are posted to the main looper, because this function may resume on any thread.
    val main = Handler(Looper.getMainLooper())
    try {
        val settingsTask: Task<LocationSettingsResponse> = awaitTask {
            LocationServices.getSettingsClient(context).checkLocationSettings(builder.build()).addOnCompleteListener(it)
        }
        // getResult rethrows a failure of type ApiException so the catch below can branch on its
        // status code; other failure types surface as RuntimeExecutionException.
        settingsTask.getResult(ApiException::class.java)

        // requestLocationUpdates needs a looper for its callback. Each call gets a fresh one on a
        // thread of its own, which the callback quits.
        val looperThread = HandlerThread("location").apply { start() }

        // The callback is captured so its updates can be removed once the first result or the
        // unavailability signal has resumed the coroutine.
        var locationCallback: LocationCallback? = null
        val locationRes =  awaitLocationResult {
            locationCallback = it
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, it, looperThread.looper)
        }
        mFusedLocationClient.removeLocationUpdates(locationCallback)

        // A null result, or a result with no lastLocation, both lead to the toast and then to
        // returning null.
        locationRes?.let { locResult ->
            locResult.lastLocation?.let {
                return it
            }
        }?:run {
            main.post {
                DeviceUtils.showToast(
                    context,
                    "Unable to retrieve user location"
                )
            }
        }
    } catch (exception: ApiException) {
        // Status codes other than these two fall through silently to returning null.
        when (exception.statusCode) {
            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                exception as ResolvableApiException
                val args = Bundle().apply {
                    putString("type", "resolveLocationException")
                    putSerializable("resolvable", exception)
                }
                // The event hands the resolvable exception onward for a settings dialog; this call
                // does not wait for the outcome and returns null.
                ActivityEvent.post(
                    ActivityEvent.EventType.ACTIVITY_FOR_RESULT,
                    args
                )
            }
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                main.post {
                    DeviceUtils.showToast(
                        context,
                        "Unable to access device location."
                    )
                }
            }
        }
    }
    return null
}
