/*
 * Helpers for view animation: a touch listener that shrinks a view while it is pressed, an alpha
 * fade that can hide the view and run a callback at the end, and builders for a TransitionSet
 * aimed at one view id and for a Fade. Each overload that takes defaultsMask and marker fills in
 * defaults for the flagged parameters, then calls the full-argument overload of the same name. The
 * helpers share no state.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnimationHelpersKt {

  /** Shrinks the view to the given scale while pressed and restores it on release or cancel. */
  public static final void addPressScaleEffect(
      View view,
      final float pressedScale) {

    // setOnTouchListener replaces any touch listener already on the view. Both branches use
    // view.animate(), so a release during the 150 ms shrink starts a new scale animation that
    // takes over from the one still running.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      @SuppressWarnings("ConstantConditions")
      public final boolean onTouch(View view, MotionEvent event) {
        Integer action;
        if (event != null) {
          action = event.getAction();
        } else {
          action = null;
        }

        // Action 0 is MotionEvent.ACTION_DOWN. Scaling is about the view's pivot, its centre
        // unless set otherwise, so pressedScale 0.9 shrinks each side to 90%.
        if (action != null && action == 0) {
          if (view != null) {
            ViewPropertyAnimator animator = view.animate();
            if (animator != null) {
              animator = animator.scaleX(pressedScale);
              if (animator != null) {
                animator = animator.scaleY(pressedScale);
                if (animator != null) {
                  animator = animator.setDuration(150L);
                  if (animator != null) {
                    animator.start();
                  }
                }
              }
            }
          }
        } else if (action != null && (action.intValue() == 1 || action.intValue() == 3)) {
          // Action 1 is MotionEvent.ACTION_UP and 3 ACTION_CANCEL, e.g. a scrolling parent took the
          // touch.
          ViewPropertyAnimator animator = view.animate();
          if (animator != null) {
            animator = animator.scaleX(1.0F);
            if (animator != null) {
              animator = animator.scaleY(1.0F);
              if (animator != null) {
                animator = animator.setDuration(150L);
                if (animator != null) {
                  animator.start();
                }
              }
            }
          }
        }

        // Returning false leaves the event unconsumed. The view's own touch handling, such as
        // click detection, still gets the event after the scale effect starts.
        return false;
      }
    });
  }

  /** Applies the default values for the parameters whose bits are set in defaultsMask. */
  public static void fadeView(
      View view,
      long duration,
      boolean fadeIn,
      float alphaIn,
      float alphaOut,
      float startAlphaOut,
      float endAlphaIn,
      boolean removeAfterHide,
      Function0 onDone,
      int defaultsMask,
      Object marker) {
    // Bit 1 is not tested, so view is always the caller's. Bits 2 to 256 cover duration through
    // onDone in parameter order. For example, mask 510 gives a 300 ms fade from 0 to 1 with no
    // hide and no callback.
    if ((defaultsMask & 2) != 0) {
      duration = 300L;
    }

    if ((defaultsMask & 4) != 0) {
      fadeIn = true;
    }

    if ((defaultsMask & 8) != 0) {
      alphaIn = 0.0F;
    }

    if ((defaultsMask & 16) != 0) {
      alphaOut = 1.0F;
    }

    if ((defaultsMask & 32) != 0) {
      startAlphaOut = 1.0F;
    }

    if ((defaultsMask & 64) != 0) {
      endAlphaIn = 0.0F;
    }

    if ((defaultsMask & 128) != 0) {
      removeAfterHide = false;
    }

    if ((defaultsMask & 256) != 0) {
      onDone = null;
    }

    fadeView(view, duration, fadeIn, alphaIn, alphaOut, startAlphaOut, endAlphaIn, removeAfterHide, onDone);
  }

  /**
   * Fading in animates alpha from alphaIn to alphaOut, and fading out from startAlphaOut to
   * endAlphaIn, over duration milliseconds. The animation starts at once, and the method returns
   * before it ends.
   */
  public static final void fadeView(
      final View view,
      long duration,
      boolean fadeIn,
      float alphaIn,
      float alphaOut,
      float startAlphaOut,
      float endAlphaIn,
      final boolean removeAfterHide,
      final Function0<Unit> onDone) {
    // 0 is View.VISIBLE. A GONE or INVISIBLE view is shown first, so either direction of the fade
    // plays on screen.
    if (view.getVisibility() != 0) {
      view.setVisibility(0);
    }

    view.setAlpha(fadeIn ? alphaIn : startAlphaOut);
    // With a single value, ofFloat animates from the alpha set just above to that value.
    final ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{fadeIn ? alphaOut : endAlphaIn});
    fadeAnimator.setDuration(duration);
    fadeAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationEnd(Animator animator) {
        // The listener removes itself, so a later run of this animator does not repeat the hide or
        // the callback. onAnimationEnd also runs after a cancel, so the hide and onDone happen
        // then too.
        fadeAnimator.removeListener(this);
        if (removeAfterHide) {
          view.setVisibility(8);
          // Alpha goes back to 1 after the hide, so a later setVisibility(VISIBLE) shows the view
          // opaque. onDone runs after this reset. Without the hide, the faded alpha stays.
          view.setAlpha(1.0F);
        }

        Function0<Unit> callback = onDone;
        if (callback != null) {
          callback.invoke();
        }
      }

      @Override
      public void onAnimationCancel(Animator animator) {
      }

      @Override
      public void onAnimationRepeat(Animator animator) {
      }

      @Override
      public void onAnimationStart(Animator animator) {
      }
    });
    fadeAnimator.start();
  }

  /** Applies the default values for the parameters whose bits are set in defaultsMask. */
  public static TransitionSet createTransitionSet(
      int transitionOrdering,
      int targetId,
      long duration,
      Interpolator interpolator,
      Function0 onEnd,
      int defaultsMask,
      Object marker) {
    Interpolator resolvedInterpolator = interpolator;
    // Only bits 8 and 16 are tested. Bit 8 replaces the interpolator with an
    // AccelerateInterpolator, and bit 16 drops onEnd. Ordering, targetId and duration always keep
    // the caller's values.
    if ((defaultsMask & 8) != 0) {
      resolvedInterpolator = new AccelerateInterpolator();
    }

    Function0 resolvedOnEnd = onEnd;
    if ((defaultsMask & 16) != 0) {
      resolvedOnEnd = null;
    }

    return createTransitionSet(transitionOrdering, targetId, duration, resolvedInterpolator, resolvedOnEnd);
  }

  public static final TransitionSet createTransitionSet(
      int transitionOrdering,
      int targetId,
      long duration,
      Interpolator interpolator,
      final Function0<Unit> onEnd) {
    TransitionSet transition = new TransitionSet();
    // TransitionSet takes ORDERING_TOGETHER (0) or ORDERING_SEQUENTIAL (1) here. The set is
    // returned with no child transitions added.
    transition.setOrdering(transitionOrdering);
    transition.addTarget(targetId);
    transition.setDuration(duration);
    transition.setInterpolator(interpolator);
    // The listener is added only for a non-null onEnd. Only its onTransitionEnd callback runs
    // onEnd; the other four do nothing.
    if (onEnd != null) {
      transition.addListener(new Transition.TransitionListener() {
        @Override
        public void onTransitionStart(Transition transition) {
        }

        @Override
        public void onTransitionCancel(Transition transition) {
        }

        @Override
        public void onTransitionEnd(Transition transition) {
          onEnd.invoke();
        }

        @Override
        public void onTransitionPause(Transition transition) {
        }

        @Override
        public void onTransitionResume(Transition transition) {
        }
      });
    }

    return transition;
  }

  /**
   * fadeMode goes to Fade.setMode, for example Fade.IN or Fade.OUT. No target is added, so the
   * fade covers every view in the transition's scene.
   */
  public static final Fade createFadeTransition(int fadeMode, long duration) {
    Fade fade = new Fade();
    fade.setMode(fadeMode);
    fade.setDuration(duration);
    return fade;
  }
}
