/*
 * Hosts a Weex-rendered feed inside a Fragment. The script URL, title and parameter map are kept
 * in the fragment arguments. Each renderWeexPage call builds a fresh WXSDKInstance, adds location,
 * token, platform and language entries to the shared params map, and renders. The rendered view
 * then replaces a layout placeholder in the Weex onViewCreated callback. Between onStart and
 * onStop, messages from OscarService.messageSubject are routed by msg_type: some are forwarded to
 * the JS side as global events, some are handled locally (audio queue, commands, muse-card hiding,
 * error toasts), and some go both ways. Between onResume and onPause, EventBus ClearFeedEvents and
 * phone shakes clear the audio queue, the server context and the JS feed, but only once a render
 * has succeeded.
 */
package com.galtero.app.android.fragments

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.Flags
import com.squareup.seismic.ShakeDetector.Listener as ShakeListener
import com.galtero.app.android.activities.ActivityEvent
import com.galtero.app.android.activities.MainContainer
import com.galtero.app.android.application.MkApplication
import com.galtero.app.android.media.MkSpeechRecognizer
import com.galtero.app.android.media.QueueAudioPlayer
import com.galtero.app.android.muse.MuseService
import com.galtero.app.android.oscar.OscarCommands
import com.galtero.app.android.oscar.OscarService
import com.galtero.app.android.utilities.AnalyticsFacade
import com.galtero.app.android.utilities.DeviceUtils
import com.galtero.app.android.utilities.LocationAndroidUtil
import com.galtero.app.android.utilities.MkShakeDetector
import com.galtero.app.android.utilities.PlatformServices
import com.galtero.app.android.utilities.UserDataKey
import com.galtero.app.android.utilities.getStringOrNull
import com.galtero.app.android.utilities.tagFor
import com.galtero.app.android.weex.OscarReadyEvent
import com.galtero.app.preview.R
import com.taobao.weex.IWXRenderListener
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.common.WXRenderStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Renders the Oscar feed in a [WXSDKInstance] view.
 */
class OscarFragment(urlString: String? = null, name: String? = null, injectionsMap: HashMap<String, Any>? = null, private val hideFeedIcons: Boolean = true) : BaseFragment(), IWXRenderListener {
    /**
     * The init block always fills "url" and "title", so these non-null assertions hold as long as
     * the arguments are not replaced.
     */
    private val url: String by lazy { requireArguments().getString("url")!! }
    private val title: String by lazy { requireArguments().getString("title")!! }
    @Suppress("UNCHECKED_CAST")
    private val params: HashMap<String, Any> by lazy { requireArguments().getSerializable("params") as HashMap<String, Any> }
    /**
     * Replaced on every renderWeexPage call. It stays null if the fragment had no context when
     * rendering was first tried.
     */
    private var weexInstance: WXSDKInstance? = null

    private lateinit var mView : View
    // Subscription for cleanup
    private val subscriptions = CompositeDisposable()

    /**
     * Created in onAttach and nulled in onDestroy. processRawJson enqueues either decoded byte
     * arrays or URL strings into it.
     */
    private var audioPlayer : QueueAudioPlayer? = null

    // set when weex is rendered
    private var rendered = false

    // set once a render error has reloaded the feed; a feed that keeps failing is not reloaded again
    private var reloaded = false

    // shake to clear listener
    private val shakeListener = ShakeListener { clearFeedContext(ClearFeedEvent()) }

    /**
     * Runs for ClearFeedEvents posted while registered (onResume to onPause) and for shakes. Until
     * onRenderSuccess sets rendered, it does nothing, so the JS "clear" event is never sent to an
     * unrendered feed. The cast assumes the host activity is a MainContainer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Synchronized
    fun clearFeedContext(clearEvent: ClearFeedEvent) {
        if(rendered) {
            context?.let {
                DeviceUtils.showToast(it, "Clearing Context")
                audioPlayer?.clearQueue()
                OscarService.sendClearRequest(it)
                weexInstance?.fireGlobalEventCallback("clear", null)
                (activity as MainContainer).popupWindow?.dismiss()
            }
        }
    }

    /**
     * The host activity opens the settings screen on an OPEN_FRAGMENT event; the fragment type is
     * passed as a Parcelable under the key "FT".
     */
    private fun openSettings() {
        val data = Bundle()
        data.putParcelable("FT", MainContainer.FragmentType.SETTINGS)
        ActivityEvent.post(ActivityEvent.EventType.OPEN_FRAGMENT, data)
    }

    /**
     * Called from onStart. The disposable goes into subscriptions, which onStop clears, so one
     * subscription is live per start/stop cycle. Results are observed on the main thread because
     * Weex event callbacks, toasts and snackbars touch the UI.
     */
    private fun subscribeToOscar() {
        val disp = OscarService
                .messageSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // messages that are not valid json are only handled locally
                            val messageType = try {
                                // A valid JSON message without msg_type also yields null and is
                                // only handled locally.
                                JSONObject(it).getStringOrNull("msg_type")
                            } catch (ex: Exception) {
                                null
                            }
                            // For example, {"msg_type":"kai_text",...} is forwarded to JS as
                            // handleMessage and later triggers a scroll. {"msg_type":"audio",...}
                            // never reaches JS and only feeds the local audio queue.
                            when (messageType) {
                                null -> processRawJson(it)
                                "kai_text" -> {
                                    // The handler is posted to the main looper, so scrollToEnd
                                    // fires 50 ms after the handleMessage event dispatched on the
                                    // next line.
                                    Handler().postDelayed({
                                        weexInstance?.fireGlobalEventCallback("scrollToEnd", HashMap<String, Any>())
                                    }, 50)
                                    sendMessage(it)
                                }
                                "command" -> sendCommand(it)
                                "error" -> sendMessage(it)
                                "audio" -> processRawJson(it)
                                else -> sendMessage(it)
                            }
                        },
                        {
                            // An error terminates this subscription, and nothing here resubscribes
                            // until the next onStart.
                            showError(it)
                        })

        subscriptions.add(disp)
    }

    private fun dismissContainer() {
        (activity as MainContainer).closeFragment()
    }

    /**
     * Without a context nothing is rendered, and weexInstance keeps its previous value.
     */
    private fun renderWeexPage() {
        val context = this.context ?: return
        // The old instance is torn down before replacement. onException calls this again, so the
        // first render error rebuilds the feed from scratch.
        if (weexInstance != null) {
            weexInstance?.onActivityDestroy()
            weexInstance = null
        }
        weexInstance = WXSDKInstance(context)
        weexInstance?.let { weexInstance ->

            weexInstance.registerRenderListener(this)
            weexInstance.onActivityCreate()
            weexInstance.onActivityResume()

            // Oscar options
            val app = context.applicationContext as Application
            // The user's jwt from this account becomes the "bearer" userToken passed to the
            // script.
            val account = PlatformServices.getPlatformAccount(app)
            val token = PlatformServices.getPlatformUser(context, account)
            // The platform name depends only on whether MkApplication.firebaseUser is set: null
            // gives "HuaweiAG", anything else gives "GooglePlay".
            val clientPlatformService = when (MkApplication.firebaseUser) {
                null -> "HuaweiAG"
                else -> "GooglePlay"
            }

            // add location param(s)
            try {
                // A missing location is turned into an exception so the catch below handles it.
                // The render then proceeds, and any userLocation stored by an earlier render stays
                // in params.
                val location = LocationAndroidUtil.lastLocation ?: throw IllegalStateException("Unable to retrieve user location")
                params["userLocation"] = location.latitude.toString() + "," + location.longitude.toString()
            } catch (ex: IllegalStateException) {
                Log.w(tagFor(), "Could not retrieve location")
            }

            params["Client-Platform-Service"] = clientPlatformService
            params["no_load_example"] = true
            params["userToken"] = "bearer " + token.jwt
            params["last_seen_whats_new"] = PlatformServices.getIntPref(app, "last_seen_whats_new")

            val userLanguage = PlatformServices.getStringPref(app, UserDataKey.DISPLAY_LANGUAGE.name)
            // Added only when a language preference exists, so an earlier value is not removed if
            // the preference disappears.
            if (userLanguage != null) {
                params[UserDataKey.DISPLAY_LANGUAGE.name] = userLanguage
            }

            // The outcome arrives through this fragment's IWXRenderListener callbacks:
            // onViewCreated, onRenderSuccess or onException.
            weexInstance.renderByUrl(title, url, params, null, WXRenderStrategy.APPEND_ONCE)
            AnalyticsFacade.trackEvent("WEEXSRC", hashMapOf("url" to url))
        }
    }

    /**
     * The audio player and shake detector are attached as lifecycle observers, so each one follows
     * the fragment lifecycle on its own. The detector is reachable only through the lifecycle.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        audioPlayer = QueueAudioPlayer(context, lifecycle)

        lifecycle.addObserver(audioPlayer!!)
        lifecycle.addObserver(MkShakeDetector(context, shakeListener))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Kept in a field because the Weex onViewCreated callback, which runs after this method
        // returns, needs it to show the icons.
        mView = inflater.inflate(R.layout.weex_fragment, container, false)

        // render the feed
        renderWeexPage()

        // setup keyboard button(s)
        val btnKeyboard = mView.findViewById<ImageView>(R.id.feedKeyboardIcon)
        val btnProfile = mView.findViewById<ImageView>(R.id.feedProfileIcon)
        // The icons start hidden in both branches. With hideFeedIcons, their click handlers are
        // wired here and onViewCreated shows them after the render. A clear request is also sent
        // so the server context starts empty.
        if(hideFeedIcons) {
            btnKeyboard?.visibility = View.GONE
            btnProfile?.visibility = View.GONE
            btnKeyboard?.setOnClickListener { dismissContainer() }
            btnProfile?.setOnClickListener { openSettings() }
            context?.let {OscarService.sendClearRequest(it)}
        }
        else {
            btnKeyboard?.visibility = View.GONE
            btnProfile?.visibility = View.GONE
        }
        // The debug panel is hidden whenever Flags.DISABLED is false.
        if (!Flags.DISABLED) {
            val e: LinearLayout? = mView.findViewById(R.id.debugui)
            e?.visibility = View.GONE
        }
        return mView
    }

    /**
     * Releases the current Weex instance. Earlier instances were already destroyed by
     * renderWeexPage.
     */
    override fun onDestroy() {
        weexInstance?.onActivityDestroy()
        audioPlayer = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Removes the click listeners, which capture this fragment, before the view is torn down.
        requireView().findViewById<ImageView>(R.id.feedKeyboardIcon).setOnClickListener(null)
        requireView().findViewById<ImageView>(R.id.feedProfileIcon).setOnClickListener(null)
        super.onDestroyView()
    }

    /**
     * The reloaded flag is never reset here, so each fragment instance rebuilds the feed at most
     * once. Later errors are only logged and tracked.
     */
    override fun onException(instance: WXSDKInstance?, errCode: String?, msg: String?) {
        Log.e(tagFor(), "Weex Exception: $errCode .. $msg")
        AnalyticsFacade.trackEvent(errCode ?: "WeexException")
        // reload the weex instance, once
        if (!reloaded) {
            reloaded = true
            renderWeexPage()
        }
    }

    override fun onPause() {
        super.onPause()
        MkSpeechRecognizer.stopListening()

        // Paired with the register call in onResume, so ClearFeedEvents are received only while
        // the fragment is resumed.
        EventBus.getDefault().unregister(this)
    }

    override fun onRefreshSuccess(instance: WXSDKInstance?, width: Int, height: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Enables clearFeedContext. The flag stays true for this fragment, including across a later
     * rebuild.
     */
    override fun onRenderSuccess(instance: WXSDKInstance?, width: Int, height: Int) {
        rendered = true
    }

    override fun onResume() {
        super.onResume()
        ActivityEvent.post(ActivityEvent.EventType.BOTTOM_BAR_TRANSITION_WHITE)
        EventBus.getDefault().register(this)
    }

    override fun onStart() {
        super.onStart()
        // Paired with subscriptions.clear() in onStop, so each start adds exactly one
        // subscription.
        subscribeToOscar()
    }

    override fun onStop() {
        super.onStop()
        // unsubscribe
        subscriptions.clear()
    }

    /**
     * This is the Weex render callback, not the Fragment lifecycle method. It fires for every
     * render, including the rebuild after an error.
     */
    override fun onViewCreated(instance: WXSDKInstance?, view: View?) {
        Log.w(tagFor(), "onViewCreated")
        if(view != null) {
            // replace the weex placeholder with the rendered view
            val fragmentView = getView() as ConstraintLayout
            // On the first render this finds the layout placeholder. After that it finds the
            // previously rendered view, which took the placeholder's id.
            val placeholderView = fragmentView.findViewById<View>(R.id.weexView)
            val parent = placeholderView.parent as ViewGroup ?: return
            val index = parent.indexOfChild(placeholderView)
            parent.removeViewAt(index)
            // The rendered view takes the placeholder's id, so a later render replaces it in turn.
            view.id = R.id.weexView
            parent.addView(view, index)
        }
        // signal listeners that weex is ready
        EventBus.getDefault().post(OscarReadyEvent())

        // Reveals the icons that onCreateView hid and wired.
        if(hideFeedIcons) {
            val btnKeyboard = mView.findViewById<ImageView>(R.id.feedKeyboardIcon)
            val btnProfile = mView.findViewById<ImageView>(R.id.feedProfileIcon)
            btnKeyboard?.visibility = View.VISIBLE
            btnProfile?.visibility = View.VISIBLE
        }

    }

    /**
     * JS receives the raw command as a handleCommand event. processRawJson then runs
     * OscarCommands.handleCommand on the same JSON locally.
     */
    private fun sendCommand(commandJson: String) {
        val arguments = HashMap<String, Any>()
        arguments["rawJson"] = commandJson
        weexInstance?.fireGlobalEventCallback("handleCommand", arguments)
        // handle locally
        processRawJson(commandJson)
    }

    /**
     * Every msg_type except command and audio ends up here. After the JS event, processRawJson
     * still applies local handling such as error toasts.
     */
    private fun sendMessage(messageJson: String) {
        // send message to JS for display
        val arguments = HashMap<String, Any>()
        arguments["rawJson"] = messageJson
        weexInstance?.fireGlobalEventCallback("handleMessage", arguments)
        // handle locally
        processRawJson(messageJson)
    }

    /**
     * Throwables without a message are dropped without any log. The snackbar is anchored to the
     * weexRoot layout.
     */
    private fun showError(t: Throwable) {
        val m = t.message ?: return
        t.printStackTrace()
        Log.d(tagFor(), "On Oscar Error: $m")
        DeviceUtils.showSnackbar(requireView().findViewById<ConstraintLayout>(R.id.weexRoot), m)
    }

    /**
     * Any exception from parsing or from the handlers below is caught and logged, so one bad
     * message never breaks the subscription.
     */
    private fun processRawJson(json: String) {
        // handle decoding / processing for local handling
        try {
            val j = JSONObject(json)
            val messageType = j.getStringOrNull("msg_type")
            // muse_card is checked on its own because the when below has no branch for it.
            if(messageType == "muse_card") {
                handleMuseCard(j)
            }
            when (messageType) {
                "command" -> OscarCommands.handleCommand(j, context)
                "audio" -> {
                    val bytes = j.getStringOrNull("audio_bytes")
                    val url = j.getStringOrNull("audio_url")
                    // Bytes take precedence. With both fields present, the Base64-decoded bytes
                    // are enqueued; with neither, the method returns without enqueueing.
                    val loader = when {
                        bytes != null -> Base64.decode(bytes, Base64.DEFAULT)
                        url != null -> url
                        else -> return
                    }
                    audioPlayer?.enqueue(loader)
                }
                "error" -> {
                    j.getString("error_text")?.let { DeviceUtils.showToast(context, it) }
                }
            }
        } catch (ex: Exception) {
            Log.e(tagFor(), "could not parse json")
        }
    }

    private fun handleMuseCard(json: JSONObject) {
        try {
            // item_id is read from the nested "item" object, but item_type is read from the top
            // level. A failed cast is not a JSONException, so it escapes here and is caught in
            // processRawJson.
            val item = json.get("item") as JSONObject
            val itemId = item.get("item_id") as String
            val itemType = json.get("item_type") as String
            MuseService.sendHideRequest(itemId, itemType, requireContext())
        } catch (ex: JSONException) {
            Log.e(tagFor(), "Could not hide cause json exception")
        }
    }

    init {
        // Kept in the arguments, which the system hands back to the instance it restores after a
        // rotation or process death (through the no-argument constructor).
        arguments = Bundle().apply {
            // A null constructor argument falls back to the default feed URL, a default title or
            // an empty parameter map.
            putString("url", urlString ?: "https://m.app.example/ui/master/oscar/Oscar.js")
            putString("title", name ?: "Oscar Feed")
            putSerializable("params", injectionsMap ?: HashMap<String, Any>())
        }
    }
}
