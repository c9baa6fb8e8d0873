/*
 * Builds and starts Android view animations that fade a view, move it, or do both at once. Each
 * animate method hands the view the animation built by the matching get method. The shorter get
 * overloads pass null for the listener, and then for the interpolator, until they reach the two
 * full factories, which set duration, listener and interpolator. The combined form wraps one alpha
 * and one translate animation, each built with no listener or interpolator, in a single set.
 */
package com.belvelix.androidlib.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

public class ViewAnimationUtil {

    /**
     * The animation is not given fillAfter, so once it ends the view is drawn with its own alpha
     * again; a lasting change has to be made through the listener.
     */
    public static void animateAlpha(View view, int duration, float startAlpha, float endAlpha,
                                    Animation.AnimationListener listener, Interpolator interpolator) {
        view.startAnimation(getAlphaAnimation(duration, startAlpha, endAlpha, listener, interpolator));
    }

    public static void animateAlphaAndTranslate(View view, int duration, float startAlpha, float endAlpha,
                                                float fromX, float toX, float fromY, float toY,
                                                Animation.AnimationListener listener, Interpolator interpolator) {
        view.startAnimation(getAlphaAndTranslateAnimation(duration, startAlpha, endAlpha, fromX, toX, fromY, toY, listener, interpolator));
    }

    public static void animateTranslate(View view, int duration, float fromX, float toX, float fromY, float toY,
                                        Animation.AnimationListener listener, Interpolator interpolator) {
        view.startAnimation(getTranslateAnimation(duration, fromX, toX, fromY, toY, listener, interpolator));
    }

    /**
     * The set is created with shared interpolation, so the one interpolator given here drives both
     * the fade and the move. The listener is attached only to the set. Both children get the same
     * duration, so they start and end together.
     */
    public static AnimationSet getAlphaAndTranslateAnimation(int duration, float startAlpha, float endAlpha,
                                                             float fromX, float toX, float fromY, float toY,
                                                             Animation.AnimationListener listener, Interpolator interpolator) {
        Animation alphaAnimation;
        Animation translateAnimation;
        AnimationSet animationSet;

        alphaAnimation = getAlphaAnimation(duration, startAlpha, endAlpha);

        translateAnimation = getTranslateAnimation(duration, fromX, toX, fromY, toY);

        animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(listener);
        animationSet.setInterpolator(interpolator);
        return animationSet;
    }

    public static Animation getAlphaAnimation(int duration, float startAlpha, float endAlpha) {
        return getAlphaAnimation(duration, startAlpha, endAlpha, null);
    }

    public static Animation getTranslateAnimation(int duration, float fromX, float toX, float fromY, float toY) {
        return getTranslateAnimation(duration, fromX, toX, fromY, toY, null);
    }

    public static Animation getAlphaAnimation(int duration, float startAlpha, float endAlpha,
                                              Animation.AnimationListener listener) {
        return getAlphaAnimation(duration, startAlpha, endAlpha, listener, null);
    }

    public static Animation getTranslateAnimation(int duration, float fromX, float toX, float fromY, float toY,
                                                  Animation.AnimationListener listener) {
        return getTranslateAnimation(duration, fromX, toX, fromY, toY, listener, null);
    }

    public static Animation getAlphaAnimation(int duration, float startAlpha, float endAlpha,
                                              Animation.AnimationListener listener, Interpolator interpolator) {
        Animation animation = new AlphaAnimation(startAlpha, endAlpha);
        // Duration is in milliseconds; 0 makes the change jump straight to its end value.
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        animation.setInterpolator(interpolator);
        return animation;
    }

    /**
     * This constructor treats the four values as pixel offsets from the view's own position; for
     * example fromY 0 and toY 100 slide the view 100 pixels down.
     */
    public static Animation getTranslateAnimation(int duration, float fromX, float toX, float fromY, float toY,
                                                  Animation.AnimationListener listener, Interpolator interpolator) {
        Animation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        animation.setInterpolator(interpolator);
        return animation;
    }

}
