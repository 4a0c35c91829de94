/*
 * Sends like, dislike and hide interactions for an item to the muse endpoint. Each call launches
 * its own coroutine on the IO dispatcher and returns the Job at once. Both methods build headers
 * with buildHeader and put the URL-encoded id in the query plus a JSON body holding the same id.
 * Rating picks the HttpRequests call by isRanking and shows failures as toasts, while hiding
 * retries on 500 and only tracks events.
 */
package com.galtero.app.android.muse

import android.content.Context
import android.util.Log
import app.core.net.http.client.HttpRequests
import com.galtero.app.android.mkservice.MkService
import com.galtero.app.android.utilities.TAG
import com.galtero.app.android.utilities.isNetworkConnected
import com.galtero.app.android.utilities.showToast
import com.galtero.app.android.utilities.trackEvent
import com.galtero.app.preview.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.net.URLEncoder

object MuseService : MkService() {
    private val baseUrl by lazy {
        "https://dev.service.example/muse"
    }

    fun sendRecRankRequest(
        context: Context,
        itemType: String,
        itemId: String,
        isLike: Boolean,
        isRanking: Boolean,
    ) = CoroutineScope(Dispatchers.IO).launch {
        // A blank id throws inside the launched coroutine, after the caller has already returned.
        require(itemId.isNotBlank()) { "itemId argument cannot be blank or empty" }
        trackEvent("MUSE RATE")
        val headers = buildHeader(context = context)

        val actionString = if (isLike) "like" else "dislike"
        val url = "$baseUrl/${itemType}/interactions/$actionString?target_id=${URLEncoder.encode(itemId, "UTF-8")}"
        // JSONObject.quote adds the surrounding quotes and escapes the id, so an id like a"b still
        // gives valid JSON.
        val jsonString = """{"target_id": ${JSONObject.quote(itemId)}}"""
        val body = jsonString.toRequestBody(jsonMediaType)

        val response = if (isRanking) {
            HttpRequests.sendTagged(url, headers, body)
        } else {
            HttpRequests.sendPlain(url, headers, body)
        }

        // Only exactly 200 counts as success, so any other code, other 2xx codes included, takes
        // the error branch.
        if (response.code != 200) {
            // The toast is posted through handler instead of being shown from this IO thread, and
            // with handler null nothing is shown.
            handler?.post {
                if (!isNetworkConnected(context)) {
                    showToast(context, context.getString(R.string.network_not_available_error))
                } else {
                    Log.d(TAG, "Muse Error Code: ${response.code}")
                    showToast(context, "There was an error sending your interaction")
                }
            }
        } else {
            val state = if (isRanking) "ranked" else "deleted"
            Log.d(TAG, "Video has been $state successfully")
        }
        response.close()
    }

    fun sendHideRequest(
        itemId: String,
        msgType: String,
        context: Context,
    ) = CoroutineScope(Dispatchers.IO).launch {
        if (itemId.isBlank()) {
            trackEvent("HIDE FAILED")
            throw IllegalArgumentException("itemId argument cannot be blank or empty")
        }
        val headers = buildHeader(context = context)
        val url = "$baseUrl/$msgType/interactions/hide?target_id=${URLEncoder.encode(itemId, "UTF-8")}"
        val jsonString = """{"target_id": ${JSONObject.quote(itemId)}}"""
        val body = jsonString.toRequestBody(jsonMediaType)

        // Retry up to 5 attempts while the server answers 500
        var response: Response
        // If all five attempts answer 500, the loop ends with triedTimes at 5 and response holding
        // the last reply, which is already closed.
        var triedTimes = 0
        do {
            response = HttpRequests.sendTagged(url, headers, body)
            if (response.code == 500) {
                response.close()
                triedTimes += 1
            } else break
        } while (triedTimes < 5)

        // A final unsuccessful reply is tracked as HIDE FAILED, but MUSE HIDE is still tracked
        // afterwards in every case.
        if (!response.isSuccessful) {
            trackEvent("HIDE FAILED")
        }
        response.close()
        trackEvent("MUSE HIDE")
    }
}
