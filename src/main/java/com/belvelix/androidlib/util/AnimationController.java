/*
 * Runs a show animator and a hide animator on a view, with a three-state field keeping them from
 * overlapping. Callers start with startAnimation, then call prepareStopAnimation before
 * stopAnimation. A stop plays only if it was prepared, and a start in between cancels the pending
 * or running stop.
 */
package com.belvelix.androidlib.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class AnimationController {
    enum State {
        STARTED, STOPPING, STOPPED
    }

    private State state = State.STOPPED;
    private Animator startAnimator;
    private Animator stopAnimator;

    public AnimationController(Animator startAnimator, Animator stopAnimator) {
        this.startAnimator = startAnimator;
        this.stopAnimator = stopAnimator;
    }

    public void addStopAnimationListener(AnimatorListenerAdapter animatorListenerAdapter) {
        stopAnimator.addListener(animatorListenerAdapter);
    }

    public void prepareStopAnimation() {
        if (state != State.STARTED) return;
        state = State.STOPPING;
    }

    public void startAnimation(View view) {
        if (state == State.STARTED) return;
        // Reversing a stop jumps the start animator to its end values on its previous target
        // instead of replaying it.
        if (state == State.STOPPING || stopAnimator.isRunning()) {
            stopAnimator.cancel();
            startAnimator.end();
            state = State.STARTED;
            return;
        }
        if (!startAnimator.isRunning()) {
            startAnimator.setTarget(view);
            startAnimator.start();
        }

        state = State.STARTED;
    }

    public void stopAnimation(View view) {
        if (state != State.STOPPING) return;
        state = State.STOPPED;
        if (startAnimator.isRunning()) {
            startAnimator.cancel();
        }
        stopAnimator.setTarget(view);
        stopAnimator.start();
    }
}
