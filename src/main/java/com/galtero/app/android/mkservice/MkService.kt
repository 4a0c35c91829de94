/*
 * Builds HTTP request headers and decodes JSON response bodies for services that extend MkService,
 * and finds the user's location for those headers. A subclass calls buildHeader or buildHeaderMap,
 * which fill one mutable map with auth, voice, time, location and advertising-id entries in that
 * order; buildHeader then converts the map to OkHttp Headers. Location comes from getUserLocation,
 * which may itself make an HTTP lookup. Responses go through parseResponse, which closes them on
 * every path. adId is cached across calls on the same instance.
 */
package com.galtero.app.android.mkservice

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.galtero.app.android.application.MkApplication
import com.galtero.app.android.muse.MuseService
import com.galtero.app.android.oscar.OscarService
import com.galtero.app.android.utilities.AnalyticsFacade
import com.galtero.app.android.utilities.AppPreferences
import com.galtero.app.android.utilities.DeviceUtils
import com.galtero.app.android.utilities.LocationAndroidUtil
import com.galtero.app.android.utilities.PlatformServices
import com.galtero.app.android.utilities.UserDataKey
import com.galtero.app.android.utilities.awaitLocation
import com.galtero.app.android.utilities.currentTimestamp
import com.galtero.app.android.utilities.hasPermission
import com.galtero.app.android.utilities.tagFor
import com.galtero.app.preview.R

import java.nio.charset.Charset

import net.http.client.sync.helper.HttpHelper
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response

import okio.Buffer

/**
 * Base for services that build request headers and parse JSON responses; handler is non-null only
 * between onStart and onStop.
 */
open class MkService : DefaultLifecycleObserver {
    /**
     * Companion members can be called without an instance, so getUserLocation uses its own
     * getAuthToken, which does the same lookup as getUserToken.
     */
    companion object {
        // Cached last location first; without fine location permission, falls back to an IP-based lookup
        suspend fun getUserLocation(context: Context): Location? {
            // With coarse permission, a location request runs first. When Google services are
            // present, awaitLocation is awaited; otherwise a listener stores whatever location
            // arrives in LocationAndroidUtil.lastLocation.
            if (hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                if (PlatformServices.isGmsAvailable(context)) {
                    awaitLocation(context)
                } else {
                    val locationHelper = LocationHelper.getInstance(context)
                    locationHelper.requestLastLocation(object : com.huawei.hmf.tasks.OnSuccessListener<Location> {
                        override fun onSuccess(result: Location?) {
                            Log.d(tagFor(locationHelper), "location success")
                            LocationAndroidUtil.lastLocation = result
                        }
                    })
                }
            }
            // The value in the shared cache at this point is the result, unless it is null.
            var location = LocationAndroidUtil.lastLocation
            if (location == null) {
                // If fine permission is granted and nothing is cached, the IP lookup is skipped
                // and null is returned.
                if (!hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    val headers = hashMapOf<String, String>().apply {
                        put("authorization", "bearer ${getAuthToken(context)}")
                    }
                    // Up to three attempts while the lookup answers 500
                    var retryCnt = 0
                    var response : Response
                    // The condition short-circuits, so retryCnt grows only on a 500; three 500s
                    // give three requests and the third response is parsed. Each retried 500 is
                    // closed.
                    do {
                        // Only the bearer token header is sent with this request.
                        response = HttpHelper.request("https://service.example/fission/geoip", headers.toHeaders())
                    } while((response.code == 500) && (++retryCnt < 3).also { if (it) response.close() })
                    // parseResponse closes the final response. A null body, from a failed read or
                    // parse, ends with a toast and a null result.
                    val body = MuseService.parseResponse(context, response)

                    if (body == null) {
                        DeviceUtils.showToast(context, "Location Services off and could not retrieve Location ")
                        return null
                    }
                    val geoIp = body.asJsonObject

                    val latitude = geoIp.get("latitude").asString
                    val longitude = geoIp.get("longitude").asString

                    location = Location("").also {
                        it.latitude = latitude.toDouble()
                        it.longitude = longitude.toDouble()
                    }
                    // The cache is filled only if it is still empty, so a location stored in the
                    // meantime is kept; the IP result is returned either way.
                    if (LocationAndroidUtil.lastLocation  == null) {
                        LocationAndroidUtil.lastLocation = location
                    }
                }

            }
            return location
        }

        /**
         * Returns the jwt of the platform user stored under PLATFORM_ACCOUNT, or an empty string
         * when there is no such user.
         */
        fun getAuthToken(context: Context): String {
            val platformUser = PlatformServices.getPlatformUser(context, AppPreferences.getStringPref(context, UserDataKey.PLATFORM_ACCOUNT))
            val authToken = platformUser?.jwt ?: ""
            return authToken
        }
    }
    protected val jsonMediaType by lazy { "application/json".toMediaType() }
    /**
     * Used by parseResponse to decode each chunk of the body.
     */
    protected val charset by lazy { Charset.forName("UTF-8") }
    protected var handler: Handler? = null

    /**
     * A null value means the id has not been resolved yet. addOaidHeader sets it on the first call
     * that has a context.
     */
    private var adId: String? = null

    /**
     * Returns the body parsed as a JsonElement, or null if any Exception is thrown while reading
     * or parsing. The finally block closes resp on every path, so callers must not read it
     * afterwards.
     */
    protected fun parseResponse(context: Context, resp: Response): JsonElement? {
        val source: okio.BufferedSource
        val sb = StringBuilder()
        try {
            // A 504 is rejected before the body is touched.
            if (resp.code == 504) {
                throw ServerErrorException()
            }
            source = resp.body?.source() ?: throw RuntimeException("Invalid source")
            val buffer = Buffer()
            // Each read moves the available bytes into buffer, and readString drains it. The
            // buffer is therefore empty at the start of every pass, and sb collects the whole
            // body.
            while (!source.exhausted()) {
                source.read(buffer, Long.MAX_VALUE)
                val respBody = buffer.readString(charset)
                Log.d(tagFor(this), "MkResponse : " + respBody)
                sb.append(respBody)
            }
            source.close()
            return Gson().fromJson(sb.toString(), JsonElement::class.java)
        } catch (e: Exception) {
            if (sb.isNotBlank()) {
                Log.d(tagFor(this), sb.toString())
            }
            // The toast appears only when the device reports no network and OscarService.handler
            // is set. It is posted to that handler instead of being shown directly.
            if (!DeviceUtils.isNetworkConnected(context)) {
                OscarService.handler?.post {
                    DeviceUtils.showToast(context, context.getString(R.string.network_not_available_error))
                }
            }
            e.printStackTrace()
        } finally {
            resp.close()
        }
        return null
    }

    /**
     * A null headers argument is replaced with a new map. Otherwise the caller's map is filled in
     * place and its contents become the returned Headers.
     */
    suspend fun buildHeader(headers : HashMap<String,String>? = hashMapOf(), context: Context? = null, addAuthHeaders: Boolean = true,
                    addVoiceOptions : Boolean = false, addTimeOptions : Boolean = false, addLocationHeader : Boolean = false) : Headers {
      return buildHeaderMap(headers ?: hashMapOf(), context, addAuthHeaders, addVoiceOptions, addTimeOptions, addLocationHeader).toHeaders()
    }

    // The forms the conversation and speech callers use.
    suspend fun buildHeader(headers: HashMap<String,String>?, context: Context?, authReq: Boolean, kaiUserIdReq: Boolean, kaiIdentityReq: Boolean) =
        buildHeader(headers, context, addAuthHeaders = authReq, addVoiceOptions = kaiIdentityReq, addTimeOptions = kaiUserIdReq)

    /**
     * Auth headers are always added here. isMicTrackingOn maps to voice options,
     * isLocationTrackingOn to the location header and isDeviceDataTrackingOn to the time header.
     */
    suspend fun buildHeaderMap(headers: HashMap<String,String>, context: Context?, isMicTrackingOn: Boolean, isLocationTrackingOn: Boolean, isDeviceDataTrackingOn: Boolean) =
        buildHeaderMap(headers, context, addAuthHeaders = true, addVoiceOptions = isMicTrackingOn, addTimeOptions = isDeviceDataTrackingOn, addLocationHeader = isLocationTrackingOn)

    /**
     * Entries are written into headers, replacing any same-named keys the caller supplied, and
     * that same map is returned. locationHeader runs on every call and throws on a null context,
     * so context must be non-null whatever the flags are.
     */
    suspend fun buildHeaderMap(headers : HashMap<String,String> = hashMapOf(), context: Context? = null, addAuthHeaders: Boolean = true,
                               addVoiceOptions : Boolean = false, addTimeOptions : Boolean = false, addLocationHeader : Boolean = false ) : HashMap<String, String> {
        if(addAuthHeaders) {
            val authToken = if(context != null) getUserToken(context) else ""
            // The platform name depends only on whether MkApplication.firebaseUser is null.
            val platformProviderName = if (MkApplication.firebaseUser == null) "HuaweiAG" else "GooglePlay"

            // With an empty token, authorization becomes "bearer " and AUTH-HWID is empty.
            // APP-VERSION joins the version name, "Android", the package name and the build id
            // with colons, for example 1.2:Android:pkg:ABC1.
            headers.putAll(mapOf(
                "authorization" to "bearer $authToken",
                "Content-Type" to "application/json",
                "APP-VERSION" to MkApplication.versionName + ":Android:" + MkApplication.packageName + ":" + android.os.Build.ID,
                "User-Device" to android.os.Build.MODEL,
                "User-System" to "android",
                "AUTH-HWID" to authToken,
                "Client-Platform-Service" to platformProviderName
            ))
        }
        if(addVoiceOptions) {
            if(context != null) {
                // Each missing preference falls back to the default shown, so all three keys are
                // always sent when voice options are on.
                val kaiVoice = AppPreferences.getStringPref(context, UserDataKey.KAI_VOICE)
                headers.put("Kai-Voice", kaiVoice ?: "English")

                val userLang = AppPreferences.getStringPref(context, UserDataKey.USER_LANGUAGE)
                headers.put("User-Language", userLang ?: "en")

                val displayLang = AppPreferences.getStringPref(context, UserDataKey.DISPLAY_LANGUAGE)
                headers.put("Display-Language", displayLang ?: "en")
            } else {
                throw IllegalArgumentException("For voice options, context must be non-null")
            }
        }
        if(addTimeOptions) {
            headers.put("user-time", currentTimestamp())
        }
        // Both helpers write into the same map; the location entries go in before the advertising
        // id.
        locationHeader(addLocationHeader, context, headers)
        addOaidHeader(context, headers)
        return headers
    }

    /**
     * Does the same lookup as the companion's getAuthToken, for use from an instance.
     */
    fun getUserToken(context: Context): String {
        val platformUser = PlatformServices.getPlatformUser(context, AppPreferences.getStringPref(context, UserDataKey.PLATFORM_ACCOUNT))
        val authToken = platformUser?.jwt ?: ""
        return authToken
    }

    internal suspend fun locationHeader(addLocationHeader: Boolean, context: Context?, headers: HashMap<String, String>) {
        if (context != null) {
            // The stored user-defined location is sent whenever it exists, even when
            // addLocationHeader is false.
            val locationString = PlatformServices.getStringPref(context.applicationContext as Application, UserDataKey.USER_LOCATIONS.name)
            if (locationString != null) {
                headers.put("User-Defined-Location", locationString)
            }
            if (addLocationHeader) {

                // This may suspend on a location request or on an IP lookup with retries.
                val defaultLocation = getUserLocation(context)
                if(defaultLocation != null) {
                    // The value is latitude, a comma and a space, then longitude, for example
                    // 48.1, 11.5.
                    headers.put("user-location", "${defaultLocation.latitude}, ${defaultLocation.longitude}")
                } else {
                    // A missing location only records an analytics event, and the header is left
                    // out.
                    AnalyticsFacade.trackEvent("NULL LOCATION")
                }
                Log.d(tagFor(this), defaultLocation?.latitude.toString())
            }
        } else {
            throw IllegalArgumentException("To retrieve location, context must be non-null")
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Created here and cleared in onStop, so handler is null outside that span.
        handler = Handler(Looper.getMainLooper())
    }

    // The advertising id is read once; "EMPTY" marks that none is available
    private fun addOaidHeader(context: Context?, headers: HashMap<String, String>) {
        // Trace: on a first call with HMS present and a stored id "abc", the id is cached and
        // sent, and later calls take the else branch and send "abc" again. Without HMS, adId
        // becomes "EMPTY" and this instance never sends the header. A null context on the first
        // call leaves adId null, so nothing is sent until a later call resolves it.
        if (adId == null && context != null) {
            if (PlatformServices.isHmsAvailable(context)) {

                // "EMPTY" is the default when the preference is unset, and is not sent.
                adId = context.getSharedPreferences("PREF_UNIQUE_ID_V4", Context.MODE_PRIVATE)
                    .getString("PREF_AD_ID", "EMPTY")
                if (adId != "EMPTY") headers.put("OAID", adId ?: "")
            } else {
                adId = "EMPTY"
            }
        } else if (adId != "EMPTY") {
            adId?.let { id ->
                headers.put("OAID", id)
            }
        }
    }
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Since handler is cleared here, subclasses must check it for null before posting.
        handler = null
    }
}
