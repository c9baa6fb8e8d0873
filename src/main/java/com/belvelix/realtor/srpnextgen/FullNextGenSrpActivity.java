package com.belvelix.realtor.srpnextgen;

import android.view.ViewGroup;

import com.belvelix.realtor.R;
import com.belvelix.srplib.SrpActivity;
import com.belvelix.srplib.SrpView;

/**
 * Screen containing the Search Results.
 */
public class FullNextGenSrpActivity extends SrpActivity
{
  /**
   * Can be overwritten to provide an alternative layout.
   */
  @Override
  protected void inflateLayout()
  {
    // The view is created before the layout is set and is attached to main_content afterwards, so
    // findViewById must run only after setContentView.
    mSrpView = new SrpView(this);
    setContentView(R.layout.full_next_gen_srp_activity);

    ViewGroup content = (ViewGroup) findViewById(R.id.main_content);
    content.addView(mSrpView);
  }
}
