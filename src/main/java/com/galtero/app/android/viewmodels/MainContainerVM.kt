/*
 * Connects the speech recognizer, audio focus, cache and two services to the host's lifecycle, and
 * sends spoken or typed text to OscarService. onCreate initializes the singletons and registers
 * them as observers. onStart subscribes to the recognizer's text stream and onStop clears it, so
 * each started period owns one subscription. The companion computes layout sizes from the screen
 * diagonal once, on first use of the class.
 */
package com.galtero.app.android.viewmodels

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.galtero.app.android.managers.CacheManager
import com.galtero.app.android.media.AudioFocusManager
import com.galtero.app.android.media.MkSpeechRecognizer
import com.galtero.app.android.muse.MuseService
import com.galtero.app.android.oscar.OscarService
import com.galtero.app.android.utilities.DeviceUtils
import com.galtero.app.preview.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * Main container ViewModel. Handles main initialization of other services/singletons.
 */
class MainContainerVM(application: Application) : ObservableViewModel(application) {
    companion object {
        /**
         * Shared by all instances; it is read only when recognizer output arrives.
         */
        private var speechDisabled: Boolean = false

        /**
         * Companion initializers run in the order written, so these calls precede the field values
         * below.
         */
        init {
            DeviceUtils.getScreenDiagonal()
        }

        @JvmField
        var scale: Float = 1f

        /**
         * With a diagonal of 6 this gives 0.4374.
         */
        @JvmField
        val topInset = DeviceUtils.getScreenDiagonal() * 0.0729f

        init {
            DeviceUtils.dpToPx(scale)
        }

        /**
         * With a diagonal of 6 this gives 1.8, which contentHeight then converts to pixels.
         */
        @JvmField
        val bottomInset = DeviceUtils.getScreenDiagonal() * 0.3f

        /**
         * This is the screen height in pixels minus the bottom inset converted from dp, so
         * bottomInset must be set above it.
         */
        @JvmField
        val contentHeight =
            DeviceUtils.screenHeightPx -
                DeviceUtils.dpToPx(bottomInset)

        @JvmField
        val footerHeight = DeviceUtils.getScreenDiagonal() * 0.01944f

        // Measurements whose results are not kept
        init {
            DeviceUtils.getScreenDiagonal()
            DeviceUtils.dpToPx(footerHeight)
            DeviceUtils.screenHeightPx
            DeviceUtils.dpToPx(scale)
        }

        fun setSpeechDisabled(disabled: Boolean) {
            speechDisabled = disabled
        }
    }

    private val disposables = CompositeDisposable()

    var kaiListener: KaiButtonListener? = null

    // Sets up the handler and registers the singletons with the owner's lifecycle
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val context = getApplication<Application>()
        // Posts to the main thread; onDestroy clears it.
        mainHandler = Handler(Looper.getMainLooper())
        // Initialize singleton object with owner's lifecycle
        MkSpeechRecognizer.initialize(context, owner.lifecycle)
        MkSpeechRecognizer.interimEnabled = true
        owner.lifecycle.addObserver(MkSpeechRecognizer)

        AudioFocusManager.initAudioManager(context)
        owner.lifecycle.addObserver(AudioFocusManager)

        CacheManager.instance.initialize(context)
        owner.lifecycle.addObserver(CacheManager.instance)

        owner.lifecycle.addObserver(OscarService)
        owner.lifecycle.addObserver(MuseService)
    }

    // Drops the speech subscriptions
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // clear disposes the subscriptions but keeps the container reusable, so the next onStart
        // can add one.
        disposables.clear()
    }

    // Releases the handler
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mainHandler = null
    }

    // Subscribes to the recognizer's text output
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        subscribeSpeechText()
    }

    /**
     * Throws IllegalStateException when textSubject is null; the disposable goes into disposables
     * so onStop drops it.
     */
    private fun subscribeSpeechText() {
        // The subscription runs on the io scheduler and results arrive on the main thread, so the
        // handlers may touch UI state.
        MkSpeechRecognizer.textSubject?.let { subject ->
            subject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onSpeechToTextOutput, ::onSpeechToTextError, ::onSpeechToTextComplete)
        }?.let { disposable ->
            disposables.add(disposable)
        }
            ?: throw IllegalStateException("textSubject from MkSpeechRecognizer cannot be null")
    }

    private fun onSpeechToTextComplete() {

    }

    private fun onSpeechToTextError(error: Throwable) {
        // An error ends the stream, so resubscribing restores output; the ended disposable stays
        // in disposables until onStop.
        subscribeSpeechText()
    }

    fun onKaiButtonClick(view: View) {
        // The event and the listener fire only when toggle returns true.
        if (MkSpeechRecognizer.toggle()) {
            EventBus.getDefault().post(AssistantButtonClickedEvent())
            kaiListener?.onKaiButtonClicked(view)
        }
    }

    fun sendText(text: String) {
        if (text.isBlank())
            return
        val context: Context = getApplication()
        // Without a connection the text is dropped, and the user sees only a toast.
        if (DeviceUtils.isNetworkConnected(context)) {
            OscarService.sendMessage(getApplication(), text)
        } else {
            DeviceUtils.showToast(context, context.getString(R.string.network_not_available_error))
        }
    }

    private fun onSpeechToTextOutput(command: String) {
        // Only "<C>" has an action; the other tags match and do nothing, and every command still
        // reaches the "<SR>" check.
        when (command) {
            "<C>" -> onSpeechToTextComplete()
            "<T>" -> {
            }
            "<U>" -> {
            }
            "<IP>" -> {
            }
            "<SE>" -> {
            }
            "<RFS>" -> {
            }
        }

        if (!speechDisabled) {
            // The four-character tag is stripped, so "<SR>hello" sends "hello".
            if (command.startsWith("<SR>")) {
                OscarService.sendMessage(getApplication(), command.substring(4))
            }
        }
    }
}
