/*
 * Singleton client for a remote assistant server. Over HTTP it clears the conversation and updates
 * the user profile. For chat, sendMessage opens a new websocket for each call on an IO coroutine
 * and sends a JSON body, or a raw string, once the socket opens. Each reply text is published on
 * messageSubject, and connection progress goes out on stateSubject. The shared fields webSocket,
 * responseStart and responseTimes are rewritten by every send, and the lifecycle callbacks clear
 * the Rx subscriptions and cancel the current socket.
 */
package com.galtero.app.android.oscar

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.galtero.app.android.mkservice.MkService
import com.galtero.app.android.utilities.AnalyticsFacade
import com.galtero.app.android.utilities.AppPreferences
import com.galtero.app.android.utilities.DeviceUtils
import com.galtero.app.android.utilities.UserDataKey
import com.galtero.app.android.utilities.tagFor
import com.galtero.app.preview.R
import app.core.net.http.client.HttpRequests
import net.http.client.sync.helper.HttpHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.OkHttpClient
import org.json.JSONObject
import java.time.Instant
import java.time.temporal.ChronoUnit

object OscarService : MkService() {

    /**
     * sendMessage emits STARTED. SUCCESS is emitted when the server starts closing the socket.
     * FAILURE is emitted when headers cannot be built or the socket fails.
     */
    enum class ConnectionState { STARTED, SUCCESS, FAILURE }
    private val baseUrl: String by lazy { "https://dev.assistant.example/oscar" }
    private val userPath: String by lazy { "user/" }
    private val authPath: String by lazy { "auth" }
    private val webSocketUrl: String by lazy { "wss://dev.assistant.example/oscar/ws" }
    private val textWsPath: String by lazy { "text_ws" }
    private val registerPath: String by lazy { "user/register" }
    private val streamingProvidersPath: String by lazy { "user/streaming_providers" }
    private val profilePath: String by lazy { "user/profile" }

    /**
     * Replaced by each sendMessage call, so onDestroy cancels only the most recently opened
     * socket.
     */
    private var webSocket: WebSocket? = null

    /**
     * Set when a socket opens and used as the base for the elapsed time recorded for each reply.
     */
    var responseStart: Instant? = null
    /**
     * Maps reply index to milliseconds since open, both as strings. It is declared as Map but
     * always assigned a HashMap, which lets onMessage cast it and write to it.
     */
    var responseTimes: Map<String, String> = HashMap()

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        webSocket?.cancel()
        webSocket = null
    }

    override fun onStop(owner: LifecycleOwner) {
        // Disposes every subscription held here, including the one added when stateSubject is
        // first created.
        disposables.clear()
        super.onStop(owner)
    }

    fun setStreaming(streaming: Boolean) {
    }

    /**
     * Carries each raw reply string unparsed, except user_text replies that are skipped after a
     * user action.
     */
    val messageSubject: PublishSubject<String> by lazy { PublishSubject.create<String>() }

    /** Subject publishing the websocket connection state of [OscarService]
     * Each state is passed on to [setStreaming]
     * @see setStreaming */
    val stateSubject: PublishSubject<ConnectionState> by lazy {
        val subject = PublishSubject.create<ConnectionState>()
        // doOnNext turns STARTED into true and SUCCESS or FAILURE into false. The subscription is
        // kept in disposables so it lives until they are cleared.
        val stream = subject.doOnNext { setStreaming(it == ConnectionState.STARTED) }.subscribe()
        OscarService.disposables.add(stream)
        return@lazy subject
    }
    /** Holds the Rx subscriptions made by this service */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Checks connectivity on an IO coroutine, then requests the clear path with the built header.
     * On success it stores the current instant under LAST_CLEAR as an ISO-8601 string. An
     * unsuccessful status is ignored, while a thrown exception is tracked with its message, or an
     * empty string if the message is null.
     */
    fun sendClearRequest(appContext: Context){
        CoroutineScope(Dispatchers.IO).launch {
            if (!DeviceUtils.isNetworkConnected(appContext)) {
                // The toast is posted through handler because this code runs on an IO thread. If
                // handler is null, no toast is shown.
                handler?.post {
                    DeviceUtils.showToast(
                        appContext,
                        appContext.getString(R.string.network_not_available_error)
                    )
                }
                return@launch
            }
            var header = OscarService.buildHeader(
                null,
                appContext
            )
            try {
                val response = HttpHelper.request("$baseUrl/clear", header)
                if (response.isSuccessful) {
                    // The response is closed on both branches so its connection is released.
                    response.close()
                    AnalyticsFacade.trackEvent("NEW SEARCH")
                    AppPreferences.setStringPref(
                        appContext,
                        UserDataKey.LAST_CLEAR,
                        Instant.now().toString()
                    )
                } else response.close()
            } catch (e: Exception) {
                AnalyticsFacade.trackEvent("ERROR", hashMapOf(Pair("exception", e.message?:"")))

            }
        }
    }


    /** Sends a message to the oscar server over a websocket
     * Replies are published on [messageSubject]
     *
     * @param context the app's context
     * @param text (optional) the text to to send, or null to only send [userAction]
     * @param userAction (optional) the user action to send
     * @param altContext (optional) a raw message sent instead of the built request body
     * @param imageLabels (optional) passed on in the request body
     */
    fun sendMessage(
        context: Context,
        text: String?=null,
        userAction: UserAction?=null,
        altContext: String?=null,
        imageLabels:List<Any?>?=null
    ) {
        Log.i(tagFor(this), "Sending oscar message $text")
        stateSubject.onNext(ConnectionState.STARTED)
        CoroutineScope(Dispatchers.IO).launch {
        val containsUserAction = userAction != null

            val header = HashMap<String,String>()
            // Audio is skipped when the cache is ready or the media volume is zero.
            if (DeviceUtils.isCacheReady()|| DeviceUtils.getMediaVolume(context)==0){
                header["Kai-Skip-Audio"]="1"

            }
            // Reset before connecting so that only this exchange's timings are collected.
            responseTimes = HashMap()
            // A null result is turned into an exception so that a single catch emits FAILURE and
            // stops before any socket is opened.
            val authHeaders = try {
                OscarService.buildHeader(header, context, authReq = true, kaiUserIdReq = true, kaiIdentityReq = true)
                    ?: throw IllegalStateException()
            } catch (e: IllegalStateException) {
                stateSubject.onNext(ConnectionState.FAILURE)
                return@launch
            }
            // A new OkHttpClient is created for every message.
            val client = OkHttpClient()
            val request: Request = Request.Builder().apply {
                url("$webSocketUrl/$textWsPath")
                headers(authHeaders)
            }.build()
            // These callbacks run on OkHttp's threads, not inside the coroutine.
            webSocket = client.newWebSocket(request, object : WebSocketListener() {

                override fun onOpen(webSocket: WebSocket, response: Response) {
                    Log.d(tagFor(this), "Web Socket POST: onOpen")
                    responseStart = Instant.now()
                    // A non-null altContext is sent as it is, and text, userAction and
                    // imageLabels are then ignored.
                    if(altContext==null) {
                        // Blank or null text sends no alternatives, so the body carries only
                        // userAction and imageLabels.
                        val body = OscarTextReqBody(if(!text.isNullOrBlank()) { arrayOf(Alternatives(text)) } else { null }, null, null, userAction, imageLabels)
                        AnalyticsFacade.trackEvent("OSCAR SEND")
                        val gson = Gson()
                        val bodyString = gson.toJson(body)
                        webSocket.send(bodyString)
                    }else{
                        Log.d(tagFor(this), altContext)
                        webSocket.send(altContext)
                    }

                }

                // Called when the server begins closing. The socket answers with the
                // normal-closure code 1000, then flushes and resets the collected timings.
                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    Log.d(tagFor(this), "Web Socket: onClosing")
                    stateSubject.onNext(ConnectionState.SUCCESS)
                    webSocket.close(1000, null)
                    if(responseTimes.size > 0) {
                        AnalyticsFacade.trackEvent("TEXT_RESPONSE_TIMES", responseTimes)
                        responseTimes = HashMap()
                    }
                }

                // response can be null here, for example when the connection was never
                // established.
                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    stateSubject.onNext(ConnectionState.FAILURE)
                    response?.close()
                    AnalyticsFacade.trackEvent("OSCAR FAIL")
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    Log.d(tagFor(this), "sendTextMessage::onMessage -> $text")
                    // Example: with the socket opened at t0 and replies arriving at 120 ms and 450
                    // ms, the map becomes {"0":"120","1":"450"}.
                    responseStart?.let {
                        (responseTimes as HashMap<String, String>)[responseTimes.size.toString()] =
                            ChronoUnit.MILLIS.between(it, Instant.now()).toString()
                    }
                    // Every reply is parsed as a JSON object. msg_type is read only when a user
                    // action was sent, because && short-circuits.
                    val json = JSONObject(text)
                    // user_text replies are not published when a user action was sent
                    val skip = containsUserAction && json.getString("msg_type") == "user_text"
                    if (!skip) {
                        try {
                            // An exception thrown while publishing is tracked as bad JSON along
                            // with the raw reply text.
                            messageSubject.onNext(text)
                            AnalyticsFacade.trackEvent("OSCAR RECEIVE")
                        } catch (e: Exception) {
                            AnalyticsFacade.trackEvent("OSCAR BAD JSON", hashMapOf(Pair("json", text)))
                        }
                    }
                }
            })
        }
    }

    /**
     * Sends only the non-blank fields, under the server's key names, and returns the HTTP status
     * code. For example, name "A" with email " " sends {"full_name":"A"}.
     */
    suspend fun updateProfile(name: String? = null, email: String? = null, zipCode: String? = null, context: Context? = null):Int{
        val map = HashMap<String,String>()
        if(!name.isNullOrBlank()){
            map. put("full_name", name)
        }
        if(!email.isNullOrBlank()){
            map. put("email", email)
        }
        if(!zipCode.isNullOrBlank()){
            map. put("zipcode", zipCode)
        }
        // With nothing to update no request is built, and 200 is returned. Otherwise the body is
        // sent to the profile path with the built headers and the server's status is returned.
        if(map.isEmpty()){
            return 200
        }
        val body = Gson().toJson(map).toRequestBody(jsonMediaType)
        // use closes the response after its code is read. context may be null and is passed to
        // buildHeader unchanged.
        return HttpRequests.sendTagged("$baseUrl/$profilePath", buildHeader(context = context), body).use { it.code }
    }

}
