package com.galtero.app.android.utilities;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class LottieFrameAwaitKt {
    // Suspends until the animation reaches or passes the given frame, then resumes with true.
    public static final Object awaitFrame(final LottieAnimationView view, final int frame,
            kotlin.jvm.functions.Function1<? super ValueAnimator.AnimatorUpdateListener, kotlin.Unit> addListener, kotlin.coroutines.Continuation<? super Boolean> continuation) {
        // addListener decides where the update listener gets attached; this function only supplies
        // the listener.
        kotlinx.coroutines.CancellableContinuationImpl cancellable = new kotlinx.coroutines.CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        ValueAnimator.AnimatorUpdateListener listener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Any frame at or past the given one matches, so an update sequence that steps over
                // it, or ends on a later frame, still resumes the caller.
                if (view.getFrame() >= frame) {
                    view.removeUpdateListener(this);
                    cancellable.resumeWith(true);
                }
            }
        };
        addListener.invoke(listener);
        // A cancelled wait takes its listener off the view.
        cancellable.invokeOnCancellation(cause -> {
            view.removeUpdateListener(listener);
            return kotlin.Unit.INSTANCE;
        });
        Object result = cancellable.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            kotlin.coroutines.jvm.internal.DebugProbesKt.probeCoroutineSuspended(continuation);
        }

        return result;
    }
}
