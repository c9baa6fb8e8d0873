package com.belvelix.searchresults.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the view (GONE) once the animation that takes it out has ended.
 */
public class HideOnEndAnimatorListener extends AnimatorListenerAdapter {

    private final View mView;

    public HideOnEndAnimatorListener(View view) {
        mView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        mView.setVisibility(View.GONE);
    }
}
