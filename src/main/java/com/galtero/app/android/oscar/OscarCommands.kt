/*
 * Routes a JSON command object to an app or device action chosen by its "command" string.
 * handleCommand records an analytics event on every call and then dispatches. Handlers that need
 * details read them from a JSON string stored under "custom_data" and pass them to DeviceUtils
 * helpers that need a non-null context. Profile and clear commands instead post events through
 * ActivityEvent and the default EventBus. Handlers wrapped in try report failures as an "OSCAR
 * COMMAND ERROR" analytics event plus a log line instead of throwing.
 */
package com.galtero.app.android.oscar

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.galtero.app.android.activities.ActivityEvent
import com.galtero.app.android.activities.MainContainer
import com.galtero.app.android.fragments.ClearFeedEvent
import com.galtero.app.android.utilities.AnalyticsFacade
import com.galtero.app.android.utilities.DeviceUtils
import com.galtero.app.android.utilities.getStringOrNull
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

object OscarCommands {
    /**
     * The event is tracked before dispatch, so unknown or missing commands are counted too; they
     * match no branch and do nothing.
     */
    fun handleCommand(json: JSONObject, context: Context?) {
        val command = json.getStringOrNull("command")
        AnalyticsFacade.trackEvent("OscarCommand")
        when (command) {
            "expand_card" -> handleExpandCard(json, context)
            "open_profile" -> openProfile()
            "open_website" -> openWebsite(json, context)
            "call_phone" -> callPhone(json, context)
            "directions" -> openDirections(json, context)
            "clear" -> EventBus.getDefault().post(ClearFeedEvent())
        }
    }

    private fun handleExpandCard(json: JSONObject, context: Context?) {
        try {
            DeviceUtils.showToast(context, "Got expand_card command which should not be given")
        }
        catch (e: Exception) {
            AnalyticsFacade.trackEvent("OSCAR COMMAND ERROR")
            Log.e("OscarCommands", e.message);
        }
    }

    private fun callPhone(json: JSONObject, context: Context?) {
        try {
            // custom_data holds JSON encoded as a string, so it is parsed a second time here, and
            // parse errors land in the catch below.
            val customData = JSONObject(json.getStringOrNull("custom_data"))
            val phoneNumber = customData.getStringOrNull("phone_number")
            if (phoneNumber != null) {
                // format phone number
                val cleanedPhoneWhiteSpace = phoneNumber.trim().replace(" ", "").replace("-", "")
                // For example, " 555-123 4567 " becomes "5551234567"; a null context throws at !!
                // and is handled by the catch.
                DeviceUtils.dialPhone(context!!, cleanedPhoneWhiteSpace)
            }
        } catch (e: Exception) {
            AnalyticsFacade.trackEvent("OSCAR COMMAND ERROR")
            Log.e("OscarCommands", e.message);
        }
    }

    private fun openDirections(json: JSONObject, context: Context?) {
        try {
            val customData = JSONObject(json.getStringOrNull("custom_data"))
            // Missing coordinates and a missing address fall back to empty strings, and a missing
            // name falls back to "Destination", before the map call.
            val latitude = customData.getStringOrNull("lat") ?: ""
            val longitude = customData.getStringOrNull("lon") ?: ""
            val destinationName = customData.getStringOrNull("name")
            val destinationAddress = customData.getStringOrNull("street_address") ?: ""
            DeviceUtils.openMapDirections(context!!.applicationContext as Application, latitude, longitude, destinationName ?: "Destination", destinationAddress)
        } catch (e: Exception) {
            AnalyticsFacade.trackEvent("OSCAR COMMAND ERROR")
            Log.e("OscarCommands", e.message);
            // Unlike the other handlers, this one also shows the failure to the user as a toast.
            DeviceUtils.showToast(context, e.localizedMessage)
        }
    }

    private fun openWebsite(json: JSONObject, context: Context?) {
        try {
            val customData = JSONObject(json.getStringOrNull("custom_data"))
            val uri = Uri.parse(customData.getStringOrNull("url"))
            DeviceUtils.openUri(context!!, uri)
            val analyticsCategory: MutableMap<String, String> = HashMap()
            analyticsCategory["url"] = uri.toString()
            // The URL event is tracked only after openUri returns without throwing.
            AnalyticsFacade.trackEvent("URL ACTION", analyticsCategory)
        } catch (e: Exception) {
            AnalyticsFacade.trackEvent("OSCAR COMMAND ERROR")
            Log.e("OscarCommands", e.message);
        }
    }

    private fun openProfile() {
        val activityEventPayload = Bundle()
        // The listener reads the fragment to open from the "FT" key, which is set to SETTINGS
        // here.
        activityEventPayload.putParcelable("FT", MainContainer.FragmentType.SETTINGS)
        ActivityEvent.post(ActivityEvent.EventType.OPEN_FRAGMENT, activityEventPayload)
    }
}
