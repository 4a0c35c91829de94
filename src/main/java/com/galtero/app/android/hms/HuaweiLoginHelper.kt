/*
 * Reads a Huawei ID sign-in result from an intent and returns whether the sign-in succeeded. On
 * success it stores the account in a field shared across the app and writes the ID token, display
 * name and email to private preferences. On failure it removes those same four keys so that no
 * earlier identity is left behind. Both paths send an analytics event, and the preference writes
 * are committed asynchronously with apply.
 */
package com.galtero.app.android.hms

import android.content.Context
import android.content.Intent
import android.util.Log
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.hwid.HuaweiIdAuthManager
import com.galtero.app.android.application.MkApplication
import com.galtero.app.android.utilities.AnalyticsFacade
import com.galtero.app.android.utilities.DeviceUtils

fun handleSignInResult(intent: Intent?, context: Context): Boolean {
    val eventProperties = HashMap<String, String>()
    val authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(intent)
    val sharedPrefs = context.getSharedPreferences("PREF_UNIQUE_ID_V4", Context.MODE_PRIVATE)
    val editor = sharedPrefs.edit()
    if (authHuaweiIdTask.isSuccessful) {
        val authHuaweiId = authHuaweiIdTask.result
        Log.i("HMSLOGIN", "${authHuaweiId.displayName} signIn success ")
        Log.i(
            "HMSLOGIN", "AccessToken received"
        )
        // On this path the event properties are still empty.
        AnalyticsFacade.trackEvent("HMS LoginSuccess", eventProperties)
        MkApplication.huaweiUser = authHuaweiId
        editor.apply {
            // The ID token is written under two keys, PREF_UNIQUE_ID_V4 and PREF_UNIQUE_UID.
            putString("PREF_UNIQUE_ID_V4", authHuaweiId.idToken)
            putString("PREF_DISPLAY_NAME", authHuaweiId.displayName)
            putString("PREF_DISPLAY_EMAIL", authHuaweiId.email)
            putString("PREF_UNIQUE_UID", authHuaweiId.idToken)
        }.apply()
        return true
    } else {
        // The failure exception is cast to ApiException so its status code can be read. That code
        // goes into the event, the log and the toast.
        eventProperties["HMS Status"] = (authHuaweiIdTask.exception as ApiException).statusCode.toString()
        Log.i(
            "HMSLOGIN", "signIn failed: ${(authHuaweiIdTask.exception as ApiException).statusCode}"
        )
        DeviceUtils.showToast(context,"signIn failed: ${(authHuaweiIdTask.exception as ApiException).statusCode}" )
        // Removes the same four keys the success path writes.
        editor.remove("PREF_UNIQUE_ID_V4")
        editor.remove("PREF_DISPLAY_NAME")
        editor.remove("PREF_DISPLAY_EMAIL")
        editor.remove("PREF_UNIQUE_UID")
        editor.apply()
        AnalyticsFacade.trackEvent("HMS Login Fail", eventProperties)
        return false
    }

}
