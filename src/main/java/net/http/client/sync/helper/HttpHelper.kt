package net.http.client.sync.helper

import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Blocking HTTP calls; the caller checks the response and closes it.
 */
object HttpHelper {
    private val client by lazy { OkHttpClient() }

    // GET with the given headers
    fun request(url: String, headers: Headers): Response =
        client.newCall(Request.Builder().url(url).headers(headers).build()).execute()
}
