package com.dalvenor.dalvenor.app.component;

import android.view.animation.Interpolator;

/**
 * Damped bounce: the value overshoots 1 and settles on it. A smaller amplitude settles sooner and
 * a higher frequency gives more bounces.
 */
public class BounceAnimationEffect implements Interpolator {
    private final double amplitude;
    private final double frequency;

    public BounceAnimationEffect(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // Gives 0 at time 0. With amplitude 0.2 and frequency 20, time 1 gives 1 − e^−5·cos 20 ≈
        // 0.997.
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
