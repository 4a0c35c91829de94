package app.animation

import android.view.View
import androidx.transition.Fade

/** Kotlin form of [AnimationHelpersKt.createFadeTransition]: a fade of the given mode (Fade.IN or Fade.OUT). */
fun createFadeTransition(fadeType: Int, duration: Long): Fade =
    AnimationHelpersKt.createFadeTransition(fadeType, duration)

/**
 * Kotlin form of [AnimationHelpersKt.fadeView] with its defaults; [oneShot] hides the view (GONE)
 * once it has faded out.
 */
fun View.fadeView(
    duration: Long = 300L,
    fadeIn: Boolean = true,
    alphaIn: Float = 0f,
    alphaOut: Float = 1f,
    startAlphaOut: Float = 1f,
    endAlphaIn: Float = 0f,
    oneShot: Boolean = false,
    onDone: (() -> Unit)? = null
) = AnimationHelpersKt.fadeView(this, duration, fadeIn, alphaIn, alphaOut, startAlphaOut, endAlphaIn, oneShot, onDone)
