/*
 * Runs one speech-recognition session at a time on a shared SpeechRecognizerWrapper, linked to
 * audio focus and the lifecycle, and reports status markers and transcripts through textSubject.
 * initialize must run before toggle can start anything. toggle takes transient audio focus and
 * then starts the recognizer in a main-thread coroutine once headers are built. Wrapper events
 * come in through onResult and are routed to handlers that emit marker strings and end the session
 * through onEventsCompleted, which gives up focus and puts a new recognizer in place. onDestroy
 * clears every reference, so initialize can run again.
 */
package com.galtero.app.android.media

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.speech.SpeechRecognizer
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.subjects.PublishSubject
import com.galtero.app.android.mkservice.MkService
import com.galtero.app.android.utilities.AnalyticsFacade
import com.galtero.app.android.utilities.AppPreferences
import com.galtero.app.android.utilities.UserDataKey
import com.galtero.app.android.utilities.tagFor
import com.galtero.app.android.viewmodels.ListeningStartedEvent
import com.galtero.speechlibrary.ResultListener
import com.galtero.speechlibrary.SpeechRecognizerWrapper
import com.galtero.speechlibrary.SpeechResult
import java.lang.ref.WeakReference
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Singleton speech recognizer object.
 *
 */
object MkSpeechRecognizer : MkService(), ResultListener, DefaultLifecycleObserver {
    private var speechRecognizer: SpeechRecognizerWrapper? = null
    private var lifecycle: Lifecycle? = null
    private var contextRef: WeakReference<Context>? = null
    /**
     * Only this object sets it: true once toggle gets focus, false again after onEventsCompleted
     * or releaseRecognizer.
     */
    var isListening: Boolean = false
        private set
    /**
     * While false, onPartialResult drops interim transcripts.
     */
    var interimEnabled: Boolean = false
    /**
     * Created in initialize and set to null in onDestroy; emitText only pushes values while the
     * subject has observers.
     */
    var textSubject: PublishSubject<String>? = null
    var voiceLevelSubject: PublishSubject<Float>? = null

    /**
     * Read from preferences in initialize and on each toggle that gets focus, with "en" when no
     * preference is stored.
     */
    var language: String = "en"

    /**
     * Because canYieldFocus returns false, a requestFocus call from any other listener fails while
     * this object holds focus; a focus loss stops listening.
     */
    private val focusListener = object : AudioFocusManager.FocusManagerListener {
        override fun onFocusGained() {
            // Nothing to do when focus is regained.
        }

        override fun onFocusLost() {
            stopListening()
        }

        override fun canYieldFocus(): Boolean {
            return false
        }
    }

    private fun emitText(str: String) {
        // Whitespace is trimmed, so " hi " is emitted as "hi".
        textSubject?.takeIf { it.hasObservers() }?.apply {
            onNext(str.trim())
        }
    }

    private var eventParams = HashMap<String, String>()
    private var startTime: Instant = Instant.now()
    /**
     * Shared end of every session path: it emits "<C>" even when no session is active, abandons
     * focus only if one was, and always replaces the recognizer.
     */
    private fun onEventsCompleted() {
        Log.d(tagFor(this), "onEventsCompleted")
        emitText("<C>")
        if (isListening) {
            AudioFocusManager.abandonFocus()
            isListening = false
        }
        releaseRecognizer()
    }

    override fun onStop(owner: LifecycleOwner) {
        super<MkService>.onStop(owner)
        stopListening()
    }

    fun onEndOfSpeech() {
        Log.d(tagFor(this), "onEndOfSpeech")
        onEventsCompleted()
    }

    fun onReadyForSpeech() {
        Log.w(tagFor(this), "onReadyForSpeech")
        emitText("<RFS>")
        // Resetting these here means the duration in onResults counts from ready-for-speech; a
        // result 1500 ms later records "duration" = "1500".
        eventParams = HashMap()
        startTime = Instant.now()
    }

    /**
     * Detaches and cancels the current wrapper before creating a new one, which has no listener
     * until toggle adds it; the identity check in toggle's coroutine depends on this replacement.
     */
    fun releaseRecognizer() {
        speechRecognizer?.removeListener(this)
        speechRecognizer?.cancel()
        speechRecognizer = SpeechRecognizerWrapper.create()
        isListening = false
    }

    /**
     * Ends the session through onEventsCompleted, which releases focus and swaps the recognizer.
     */
    fun stopListening() {
        Log.d(tagFor(this), "stopListening")
        onEventsCompleted()
        if (isListening) {
            speechRecognizer?.cancel()
            speechRecognizer?.removeListener(this)
        }
    }

    fun toggle(): Boolean {
        // Returns false before initialize, after onDestroy, or while the lifecycle is below
        // STARTED, for example after onStop.
        val lc = lifecycle ?: return false

        if (!lc.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return false
        }

        if (isListening) {
            stopListening()
            return true
        }

        speechRecognizer?.removeListener(this)
        speechRecognizer?.addListener(this)
        // Posted before the focus request, so it goes out even when focus is refused.
        EventBus.getDefault().post(ListeningStartedEvent())
        val focusGained = AudioFocusManager.requestFocus(
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,
            AudioAttributes.CONTENT_TYPE_SPEECH,
            focusListener
        )

        if (focusGained) {
            // Set before the coroutine runs, so the return value reports the focus grant. A second
            // toggle can then stop a session whose recognizer has not started yet, and the
            // coroutine then starts nothing.
            isListening = true
            val context = contextRef?.get()
                ?: throw IllegalStateException("Context cannot be null")
            val baseHeaders = HashMap<String, String>()
            language = AppPreferences.getStringPref(
                context,
                UserDataKey.USER_LANGUAGE
            ) ?: "en"

            // Keeps the recognizer as it is now, so the coroutine can tell whether a stop replaced
            // it in the meantime.
            val recognizer = speechRecognizer
            CoroutineScope(Dispatchers.Main).launch {
                // A null header map throws inside the coroutine, not to the caller of toggle.
                val headers =
                    buildHeaderMap(
                        baseHeaders,
                        context,
                        isMicTrackingOn = true,
                        isLocationTrackingOn = true,
                        isDeviceDataTrackingOn = true
                    ) ?: throw IllegalStateException()
                // A stop before this point replaced the recognizer and ended the session.
                if (recognizer !== speechRecognizer) return@launch

                (speechRecognizer ?: throw IllegalStateException("speechRecognizer cannot be null"))
                    .startListening(
                        context,
                        language,
                        headers
                    )
            }
        }

        return isListening
    }

    fun onPartialResult(results: Any?) {
        // The as cast throws if the wrapper delivers a non-string payload.
        val interimString = results as String?
        if (interimEnabled && !interimString.isNullOrBlank()) {
            emitText(interimString)
        }
    }

    fun onResults(results: Any?) {
        Log.d(tagFor(this), "onResults")
        // A non-blank transcript emits "<SR>" plus the text and tracks AUDIO_RECORDED with its
        // duration; a null or blank one emits "<U>".
        val eventResultString = (results as SpeechResult?)?.transcript
        if (!eventResultString.isNullOrBlank()) {
            eventParams["duration"] =
                ChronoUnit.MILLIS.between(startTime, Instant.now()).toString()
            emitText("<SR>$eventResultString")

            AnalyticsFacade.trackEvent("AUDIO_RECORDED", eventParams)
        } else {
            emitText("<U>")
            AnalyticsFacade.trackEvent("SPEECH_UNRECOGNIZED")
        }
    }

    /**
     * lifecycle is cleared, so toggle returns false until initialize runs again.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        Log.w(tagFor(this), "onDestroy()")
        super<MkService>.onDestroy(owner)
        contextRef?.clear()
        contextRef = null
        textSubject = null
        voiceLevelSubject = null
        lifecycle = null

        destroyRecognizer()
    }

    /**
     * stopListening leaves a fresh wrapper from releaseRecognizer, which is then cancelled and
     * dropped, so speechRecognizer ends as null, as initialize requires.
     */
    fun destroyRecognizer() {
        stopListening()
        speechRecognizer?.cancel()
        speechRecognizer = null
    }

    fun initialize(context: Context, lifecycle: Lifecycle) {
        // Each field must be null, so calling this twice without an onDestroy in between throws.
        if (textSubject != null) {
            throw IllegalStateException("TextSubject must be null inside of initialize method")
        }
        textSubject = PublishSubject.create()

        if (voiceLevelSubject != null) {
            throw IllegalStateException("VoiceLevelSubject must be null inside of initialize method")
        }
        voiceLevelSubject = PublishSubject.create()

        if (speechRecognizer != null) {
            throw IllegalStateException("SpeechRecognizer must be null inside of initialize method")
        }
        speechRecognizer = SpeechRecognizerWrapper.create()

        if (this.lifecycle != null) {
            throw IllegalStateException("lifecycle object must be null inside of initialize method")
        }
        this.lifecycle = lifecycle

        language = AppPreferences.getStringPref(context, UserDataKey.USER_LANGUAGE) ?: "en"
        contextRef = WeakReference(context)
    }

    fun onVoiceLevel(level: Float) {
        Log.d(tagFor(this), "" + level)
    }

    fun onError(error: Int) {
        Log.d(tagFor(this), "onError")
        // Audio, client, network and server errors emit "<SE>" and a speech timeout emits "<T>";
        // any other code emits no error marker, but every case ends the session.
        when (error) {
            SpeechRecognizer.ERROR_AUDIO, SpeechRecognizer.ERROR_CLIENT,
            SpeechRecognizer.ERROR_NETWORK, SpeechRecognizer.ERROR_SERVER -> {
                emitText("<SE>")
            }
            SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> {
                // Speech timeout
                emitText("<T>")
            }
        }
        stopListening()
        onEventsCompleted()
    }

    /**
     * Maps wrapper events onto the handlers: CANCELED becomes ERROR_CLIENT, so it emits "<SE>" and
     * then "<C>"; STT_RESULT emits the result before ending; any unlisted type just ends the
     * session.
     */
    override fun onResult(type: SpeechRecognizerWrapper.EventType, data: Any?) {
        when (type) {
            SpeechRecognizerWrapper.EventType.INTERIM_STT_RESULT -> onPartialResult(data)
            SpeechRecognizerWrapper.EventType.STT_RESULT -> {
                onResults(data)
                onEndOfSpeech()
            }
            // The payload must be a Double, and the level is only logged.
            SpeechRecognizerWrapper.EventType.MIC_ACTIVITY -> onVoiceLevel((data as Double).toFloat())
            SpeechRecognizerWrapper.EventType.START_LISTEN -> onReadyForSpeech()
            SpeechRecognizerWrapper.EventType.NO_VOICE -> onError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT)
            SpeechRecognizerWrapper.EventType.CANCELED -> onError(SpeechRecognizer.ERROR_CLIENT)
            SpeechRecognizerWrapper.EventType.ERROR -> onError(SpeechRecognizer.ERROR_SERVER)
            else -> {
                onEndOfSpeech()
            }
        }
    }
}
