/*
 * ViewPager whose swipe paging can be turned off. It is unlocked by default. While locked, both
 * touch handlers return false, so the pager neither intercepts gestures from its children nor
 * pages on its own touches.
 */
package com.belvelix.signsnapstreetpeek.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager {

  private boolean swipeLocked = false;

  public LockableViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LockableViewPager setSwipeLocked(boolean value) {
    swipeLocked = value;
    return this;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return swipeLocked ? false : super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return swipeLocked ? false : super.onTouchEvent(ev);
  }
}
