/*
 * Frame layout whose only child is the search-results screen layout, inflated when the view is
 * constructed.
 */
package com.belvelix.realtor.srpnextgen;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.belvelix.realtor.R;

class FullNextGenSrpOverlayView extends FrameLayout
{
  public FullNextGenSrpOverlayView(Context context)
  {
    super(context);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // A null parent means the inflated root's own layout attributes are not applied.
    addView(inflater.inflate(R.layout.full_next_gen_srp_activity, null));
  }
}
