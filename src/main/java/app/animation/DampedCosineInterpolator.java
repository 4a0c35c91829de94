/*
 * Maps animation progress to a decaying cosine wave around 1, giving a springy overshoot.
 */
package app.animation;

import android.view.animation.Interpolator;

public final class DampedCosineInterpolator implements Interpolator {
  private float decay;
  private float frequency;

  public DampedCosineInterpolator(float decay, float frequency) {
    this.decay = decay;
    this.frequency = frequency;
  }

  /** Damped oscillation: 1 - e^(-input / decay) * cos(frequency * input). */
  @Override
  public float getInterpolation(float input) {
    // Input 0 gives 0. With decay 0.5, frequency 10 and input 1, the result is about 1.11.
    return (float) (-1 * Math.pow(Math.E, -input / decay) * Math.cos(frequency * input) + 1);
  }

}
