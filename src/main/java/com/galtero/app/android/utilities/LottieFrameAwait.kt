@file:JvmName("LottieFrameAwait")
package com.galtero.app.android.utilities

import android.animation.ValueAnimator
import com.airbnb.lottie.LottieAnimationView
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Kotlin form of LottieFrameAwaitKt.awaitFrame.
suspend fun LottieAnimationView.awaitFrame(frame: Int, addListener: (ValueAnimator.AnimatorUpdateListener) -> Unit): Boolean =
    suspendCoroutineUninterceptedOrReturn { LottieFrameAwaitKt.awaitFrame(this, frame, addListener, it) }
