/*
 * Starts a linear, endlessly repeating rotation from 0 to 360 degrees on a view, using the
 * property-animation framework.
 */
package com.garnera.lewei.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Spins a view without end.
 */
public class RotationAnimUtil {

    /**
     * Turns the view round its centre once every durationMs, at even speed, for as long as the
     * view lives. It animates the rotation property, so a view animation started on the same view
     * runs alongside.
     */
    public static void startRotation(View view, long durationMs) {
        // No reference to the animator is kept, so nothing here can stop it, and each call starts
        // one more animator on the same property.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f);
        animator.setDuration(durationMs);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }
}
