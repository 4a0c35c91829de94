package com.galtero.app.android.utilities;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;

import j.x.i.b_2;

public final class LottieFrameAwaitKt {
    // Suspends until the animation reaches the given frame, then resumes with true.
    public static final Object awaitFrame(final LottieAnimationView view, final int frame,
            j.a0.c.l_2<? super ValueAnimator.AnimatorUpdateListener, j.t> addListener, j.x.d_2<? super Boolean> continuation) {
        // addListener decides where the update listener gets attached; this function only supplies
        // the listener.
        kotlinx.coroutines.i_2 cancellable = new kotlinx.coroutines.i_2<>(b_2.a(continuation), 1);
        kotlinx.coroutines.h_2 cont = cancellable;
        addListener.invoke(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The match uses exact equality on the frame number. An update sequence that steps
                // over frame never resumes the caller.
                if (view.getFrame() == frame) {
                    view.b(this);
                    j.x.d_2 resumed = cont;
                    Boolean value = true;
                    j.m_2.a companion = j.m_2.a;
                    j.m_2.a(value);
                    resumed.a(value);
                }
            }
        });
        Object result = cancellable.e();
        if (result == b_2.a()) {
            j.x.j.a.h_2.c(continuation);
        }

        return result;
    }
}
