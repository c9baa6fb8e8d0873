/*
 * Shows and hides a view by animating one progress value, tween, between 0 (hidden) and 1 (fully
 * shown), and handing each value to a subclass that turns it into alpha, bottom margin or height.
 * setVisibility compares the request with the view's current visibility, stops the animator
 * running the other way, and starts a ValueAnimator from the current tween with this object as
 * update listener. The subclasses here set the view GONE at tween 0 and VISIBLE otherwise, and the
 * next setVisibility call reads that visibility.
 */
package com.belvelix.androidlib.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public abstract class ViewVisibilityAnimator<T extends View> implements
    ValueAnimator.AnimatorUpdateListener {
  
  private final long duration;
  final T target;
  private final Interpolator interpolator = new DecelerateInterpolator();
  
  
  ValueAnimator inAnimation;
  ValueAnimator outAnimation;
  /**
   * Starts at 1, the fully shown state; setVisibility resets it to 0 whenever the target is not
   * VISIBLE.
   */
  float tween = 1;

  public ViewVisibilityAnimator(T target, long duration) {
    this.target = target;
    this.duration = duration;

  }
  
  /**
   * Called when the view already has the requested visibility. An animation still running toward
   * the other state is detached from this listener rather than cancelled, so it keeps running but
   * stops moving the view, and tween jumps to the requested end. Otherwise the current tween is
   * simply applied again.
   */
  protected void handleOldAnimatorAlreadyRunning(boolean visible) {
   // Detach a still running animation in the opposite direction and jump to the end state.
   if (visible && outAnimation != null && outAnimation.isRunning()) {
     tween = 1;
    outAnimation.removeUpdateListener(this);
   }
   
   if (!visible && inAnimation != null && inAnimation.isRunning()) {
     tween = 0;
    inAnimation.removeUpdateListener(this);
    }
   
      updateVisibility(tween, target);

  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    Float value = (Float) animation.getAnimatedValue();
    tween = value;
    updateVisibility(tween, target);

  }

  public void setVisibility(boolean visible) {
    
     boolean currentlyVisible = target.getVisibility()==View.VISIBLE;
     
     tween = currentlyVisible?tween:0;
    
    if (currentlyVisible == visible) {
      handleOldAnimatorAlreadyRunning(visible);
      return;
    }

    if (visible) {

      if (outAnimation != null) {
        // end() pushes any old fade-out to its final value before the new fade-in is created.
        outAnimation.end();
        outAnimation = null;
      }

      float start = tween;
      inAnimation = ValueAnimator.ofFloat(start, 1);
      inAnimation.setInterpolator(interpolator);
      // Duration scales with the distance left: with duration 300 and tween 0.4 the fade-in runs
      // 300 × 0.6 = 180 ms, and from 0 it runs the full 300.
      inAnimation.setDuration((long) ((double) this.duration * (1 - start)));
      inAnimation.addUpdateListener(this);
      inAnimation.start();

    } else {
      if (inAnimation != null) {
        // cancel() leaves tween where the fade-in stopped, so the fade-out below starts from that
        // partial value.
        inAnimation.cancel();
        inAnimation = null;
      }

      float start = tween;
      outAnimation = ValueAnimator.ofFloat(start, 0);
      outAnimation.setInterpolator(interpolator);
      // Here the distance is tween itself: from 0.4 with duration 300 the hide takes 120 ms.
      outAnimation.setDuration((long) ((double) this.duration * start));
      outAnimation.addUpdateListener(this);

      outAnimation.start();
    }

  }

  protected abstract void updateVisibility(Float interpolatedTime, T target);

  public static class PushDown<T extends View> extends ViewVisibilityAnimator<T> {
    public PushDown(T target, long duration) {
      super(target, duration);

    }

    protected void updateVisibility(Float interpolatedTime, T target) {

      if( target.getLayoutParams() instanceof RelativeLayout.LayoutParams )
      {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) target.getLayoutParams();

        // The margin is minus the hidden part of the height: a 200 px view at tween 0.25 gets
        // bottomMargin -(200 × 0.75) = -150. Views whose layout params are neither RelativeLayout
        // nor FrameLayout params are left untouched.
        params.bottomMargin = (int) -( target.getHeight() * ( 1 - interpolatedTime ));
        target.setLayoutParams( params );

        if( interpolatedTime == 0 )
        {
          target.setVisibility( View.GONE );
        } else
        {
          target.setVisibility( View.VISIBLE );
        }
      }
      else if( target.getLayoutParams() instanceof FrameLayout.LayoutParams )
      {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) target.getLayoutParams();

        params.bottomMargin = (int) -( target.getHeight() * ( 1 - interpolatedTime ));
        target.setLayoutParams( params );

        if( interpolatedTime == 0 )
        {
          target.setVisibility( View.GONE );
        } else
        {
          target.setVisibility( View.VISIBLE );
        }
      }
    }

}

  public static class Fade<T extends View> extends ViewVisibilityAnimator<T> {
    public Fade(T target, long duration) {
      super(target, duration);

    }
    
    protected void updateVisibility(Float interpolatedTime, T target)
    {
      
      target.setAlpha(interpolatedTime);
      if (interpolatedTime == 0)
        target.setVisibility(View.GONE);
      else
        target.setVisibility(View.VISIBLE);
      
    }

  }

  public static class Collapse<T extends View> extends ViewVisibilityAnimator<T> {
    private int measuredHeight = 0;

    public Collapse(T target, long duration) {
      super(target, duration);

    }

    protected void updateVisibility(Float interpolatedTime, T target) {

      // Calculate height
      if (measuredHeight <= 0) {
        measuredHeight = target.getMeasuredHeight();
        if (measuredHeight <= 0 && target.getParent() instanceof View) {
          int parentWidth = ((View) target.getParent()).getWidth();
          int widthSpec = parentWidth > 0
              ? View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.AT_MOST)
              : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
          target.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
          measuredHeight = target.getMeasuredHeight();
        }
      }

      // Update size
      ViewGroup.LayoutParams lp = target.getLayoutParams();
      // For a measured height of 120 px, tween 0.5 gives a height of 60 px.
      lp.height = (int) (measuredHeight * interpolatedTime);
      target.setLayoutParams(lp);
      if (interpolatedTime == 0)
        target.setVisibility(View.GONE);
      else
        target.setVisibility(View.VISIBLE);

    }

  }

}
