/*
 * A ListView that measures itself tall enough to hold every item and writes that height into its
 * layout params.
 */
package com.belvelix.androidlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class FullHeightListView extends ListView {
  
  public FullHeightListView(Context context) {
    super(context);
  }
  
  public FullHeightListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  public FullHeightListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The shift keeps the size within the bits a MeasureSpec leaves for size, so it does not spill
    // into the mode bits.
    int newHeight = Integer.MAX_VALUE >> 2;
    // Measure with an effectively unbounded height so that
    // the full height of all items is computed.
    
    super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.AT_MOST));
    ViewGroup.LayoutParams params = getLayoutParams();
    params.height = getMeasuredHeight();
  }
}
