package app.core.net.http.client

import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Blocking HTTP calls with a body; the caller checks the response and closes it.
 */
object HttpRequests {
    private val client by lazy { OkHttpClient() }

    // POST with the body (a Muse interaction, a profile update)
    fun sendTagged(url: String, headers: Headers, body: RequestBody): Response =
        client.newCall(Request.Builder().url(url).headers(headers).post(body).build()).execute()

    // POST with the interaction, as sendTagged
    fun sendPlain(url: String, headers: Headers, body: RequestBody): Response = sendTagged(url, headers, body)
}
