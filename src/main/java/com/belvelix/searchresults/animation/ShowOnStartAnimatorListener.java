package com.belvelix.searchresults.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Makes the view visible when the animation that brings it in starts.
 */
public class ShowOnStartAnimatorListener extends AnimatorListenerAdapter {

    private final View mView;

    public ShowOnStartAnimatorListener(View view) {
        mView = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        mView.setVisibility(View.VISIBLE);
    }
}
