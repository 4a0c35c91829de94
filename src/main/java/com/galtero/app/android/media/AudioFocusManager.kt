package com.galtero.app.android.media

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Helper class for managing audio focus.
 * Audio playback can be started once focus is granted. Focus is abandoned on ON_STOP.
 *
 * initAudioManager(context: Context) must be called before requestFocus can be granted focus.
 */
object AudioFocusManager : DefaultLifecycleObserver {
    /**
     * Null until initAudioManager runs; requestFocus can only be granted once it is set.
     */
    private var audioManager: AudioManager? = null
    private var focusRequest: AudioFocusRequest? = null
    private var focusListener: FocusManagerListener? = null
    /**
     * Becomes true when a request is granted or through an AUDIOFOCUS_GAIN callback, and false
     * again on a loss or abandonFocus.
     */
    private var focusHeld = false

    /**
     * Releasing on ON_STOP keeps a stopped owner from holding focus in the background.
     */
    override fun onStop(owner: LifecycleOwner) {
        abandonFocus()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // With no manager, requestFocus gets a null result and returns false until
        // initAudioManager runs again.
        audioManager = null
    }

    fun initAudioManager(context: Context) {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Handles requesting audio focus for the requesting activity and holds a
     * reference to the requesting activities' FocusManagerListener. This instance
     * of FocusManagerListener will be notified of any actions taken here.
     */
    fun requestFocus(
        focusGain: Int,
        contentType: Int,
        listener: FocusManagerListener
    ): Boolean {
        // Determine if we need to yield focus to the current focus changer
        if (focusRequest != null || focusListener != null || focusHeld) {
            // A null listener counts as yielding; only an explicit false from the cached holder
            // blocks the new request.
            if (focusListener?.canYieldFocus() == false) {
                return false
            }

            // Stop the current focus breaker audible actions
            focusListener?.onFocusLost()

            // Release audio focus
            abandonFocus()
        }

        // Request audio focus according to SDK level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val result =
                audioManager?.requestAudioFocus(
                    focusChangeListener, AudioManager.STREAM_MUSIC, focusGain
                )
            // A null result, when no AudioManager is set, is treated as a denial.
            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                return false
            }
            focusListener = listener
            focusHeld = true
            return true
        } else {
            val playbackAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(contentType)
                .build()
            // With delayed gain off, the result is decided at once. With pause-on-duck, duck
            // changes reach the listener, which stops the holder on them as on any loss.
            val request = AudioFocusRequest.Builder(focusGain)
                .setAudioAttributes(playbackAttributes)
                .setAcceptsDelayedFocusGain(false)
                .setWillPauseWhenDucked(true)
                .setOnAudioFocusChangeListener(focusChangeListener)
                .build()
            val result = audioManager?.requestAudioFocus(request)
            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                return false
            }
            // Kept only after a grant, so abandonFocus releases this exact request.
            focusRequest = request
            focusListener = listener
            focusHeld = true
            return true
        }
    }

    /*
        If a listener was cached from a prior requestFocus call, the audioManager
        abandons audio focus and the cached listener (and on API 26+ the request) is cleared.
        A no-op otherwise.
     */
    fun abandonFocus() {
        if (focusListener == null) return

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            focusHeld = false
            audioManager?.abandonAudioFocus(focusChangeListener)
            focusListener = null
        } else {
            focusRequest
                ?.let {
                    focusHeld = false
                    audioManager?.abandonAudioFocusRequest(it)
                    focusListener = null
                    focusRequest = null
                }
        }
    }

    /**
     * A holder whose canYieldFocus returns false makes every other requestFocus fail while it
     * stays cached.
     */
    interface FocusManagerListener {
        fun canYieldFocus(): Boolean
        fun onFocusLost()
        fun onFocusGained()
    }

    // Tracks whether focus is held and signals the current listener
    // when audio focus is gained or lost.
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (!focusHeld) {
                    focusListener?.onFocusGained()
                }
                focusHeld = true
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                // A loss clears the cached holder, so a later abandonFocus does nothing.
                if (focusHeld) {
                    focusHeld = false
                    focusRequest = null
                    focusListener?.onFocusLost()
                    focusListener = null
                }
            }
            // A transient or duck loss stops the holder but keeps it cached for the regain.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                if (focusHeld) {
                    focusHeld = false
                    focusListener?.onFocusLost()
                }
            }
        }
    }
}
