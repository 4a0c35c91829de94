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
import org.greenrobot.eventbus.EventBus

/**
 * Main container ViewModel. Handles main initialization of other services/singletons.
 */
class MainContainerVM(application: Application) : ObservableViewModel(application) {
    companion object {
        /**
         * Shared by every instance through the companion; changed only via setSpeechDisabled.
         */
        private var speechDisabled: Boolean = false

        init {
            DeviceUtils.getScreenDiagonal()
        }

        @JvmField
        var scale: Float = 1f

        @JvmField
        val topInset = DeviceUtils.getScreenDiagonal() * 0.0729f

        init {
            DeviceUtils.dpToPx(scale)
        }

        @JvmField
        val bottomInset = DeviceUtils.getScreenDiagonal() * 0.3f

        @JvmField
        val contentHeight =
            DeviceUtils.getScreenHeightPx() -
                DeviceUtils.dpToPx(bottomInset)

        @JvmField
        val footerHeight = DeviceUtils.getScreenDiagonal() * 0.01944f

        // Measurements whose results are not kept
        init {
            DeviceUtils.getScreenDiagonal()
            DeviceUtils.dpToPx(footerHeight)
            DeviceUtils.getScreenHeightPx()
            DeviceUtils.dpToPx(scale)
        }

        fun setSpeechDisabled(disabled: Boolean) {
            speechDisabled = disabled
        }
    }

    private val disposables = h.b.j.a()

    var kaiListener: KaiButtonListener? = null

    // Sets up the handler and registers the singletons with the owner's lifecycle
    override fun b(owner: LifecycleOwner) {
        super.b(owner)
        val context = getApplication<Application>()
        // Posts to the main thread; e() clears it.
        mainHandler = Handler(Looper.getMainLooper())
        // Initialize singleton object with owner's lifecycle
        MkSpeechRecognizer.instance.initialize(context, owner.lifecycle)
        MkSpeechRecognizer.instance.setInterimEnabled(true)
        owner.lifecycle.a(MkSpeechRecognizer.instance)

        AudioFocusManager.instance.initAudioManager(context)
        owner.lifecycle.a(AudioFocusManager.instance)

        CacheManager.instance.initialize(context)
        owner.lifecycle.a(CacheManager.instance)

        owner.lifecycle.a(OscarService.instance)
        owner.lifecycle.a(MuseService)
    }

    // Drops the speech subscriptions
    override fun d(owner: LifecycleOwner) {
        super.d(owner)
        disposables.a()
    }

    // Releases the handler
    override fun e(owner: LifecycleOwner) {
        super.e(owner)
        mainHandler = null
    }

    // Subscribes to the recognizer's text output
    override fun f(owner: LifecycleOwner) {
        super.f(owner)
        subscribeSpeechText()
    }

    /**
     * Throws IllegalStateException when textSubject is null; the disposable goes into disposables
     * so d() drops it.
     */
    private fun subscribeSpeechText() {
        MkSpeechRecognizer.instance.textSubject?.let { subject ->
            subject.b(h.b.o.a.a())
            subject.a(h.b.i.b.a.a())
            subject.a(::onSpeechToTextOutput, ::onSpeechToTextError, ::onSpeechToTextComplete)
        }?.let { disposable ->
            disposables.b(disposable)
        }
            ?: throw IllegalStateException("textSubject from MkSpeechRecognizer cannot be null")
    }

    private fun onSpeechToTextComplete() {

    }

    /**
     * Re-subscribes so text output keeps arriving after the stream reports an error.
     */
    private fun onSpeechToTextError(error: Throwable) {
        subscribeSpeechText()
    }

    fun onKaiButtonClick(view: View) {
        // The event and the listener fire only when toggle() returns true.
        if (MkSpeechRecognizer.instance.toggle()) {
            EventBus.getDefault().a(KaiButtonEvent())
            kaiListener?.onKaiButtonClicked(view)
        }
    }

    fun sendText(text: String) {
        // Blank input, including whitespace-only, is dropped without any toast.
        if (text.isBlank())
            return
        val context: Context = getApplication()
        // Offline, only a toast is shown; the text is not kept for later.
        if (DeviceUtils.isNetworkConnected(context)) {
            OscarService.instance.sendMessage(getApplication(), text)
        } else {
            DeviceUtils.showToast(context, context.getString(R.string.network_not_available_error))
        }
    }

    private fun onSpeechToTextOutput(command: String) {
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

        // Only results prefixed with "<SR>" are sent, and none while speechDisabled is set; e.g.
        // "<SR>play jazz" sends "play jazz".
        if (!speechDisabled) {
            if (command.startsWith("<SR>")) {
                OscarService.instance.sendMessage(getApplication(), command.substring(4))
            }
        }
    }
}
