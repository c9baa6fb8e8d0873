/*
 * Quick filter for bedroom and bathroom counts. Choices from the bed range selector and the bath
 * selector are stored in the shared params, and each one triggers a fresh preview count. Criteria
 * are converted in and out with a one-step offset on bed values: param 0 means any, 1 a studio,
 * and n means n-1 bedrooms. When accessibility is on, the current choice is announced while the
 * dialog is built.
 */
package com.belvelix.realtor.search.quickfilter;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.belvelix.realtor.R;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.searcheditor.view.FancyRadioView;
import com.belvelix.searcheditor.view.FancyRangeSelectableRadioView;

public class QuickFilterBedBathFragment extends QuickFilterFragment {
  private FancyRangeSelectableRadioView mViewBeds;
  private FancyRadioView mViewBaths;

  private FancyRadioView.OnValueChangedListener mValueChangedListener = new FancyValueChangedListener();

  private void announceBedBathForAccessibility(final View view) {
    final AccessibilityManager accessibilityManager =
        (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    if (accessibilityManager.isEnabled()) {
      final StringBuilder stringBuilder = new StringBuilder();

      // Example: params min 3, max 5 and baths 2 produce "2 to 4 bedrooms 2+ bathrooms".
      if (mParams.minBeds < 1 && mParams.maxBeds < 1) {
        stringBuilder.append("any");
      } else {
        stringBuilder.append(getAccessibilityBedName(mParams.minBeds));
        if (mParams.minBeds != mParams.maxBeds) {
          stringBuilder.append(" to ");
          stringBuilder.append(getAccessibilityBedName(mParams.maxBeds));
        }
      }
      stringBuilder.append(" bedrooms ");

      int baths = mParams.baths;
      if (baths == 0) {
        stringBuilder.append("any bathrooms");
      } else {
        stringBuilder.append(baths);
        stringBuilder.append("+ bathrooms");
      }

      AccessibilityEvent accessibilityEvent = AccessibilityEvent.obtain();
      accessibilityEvent.setEventType(
          AccessibilityEvent.TYPE_ANNOUNCEMENT);
      accessibilityEvent.setClassName(getClass().getName());
      accessibilityEvent.setPackageName(view.getContext().getPackageName());
      accessibilityEvent.getText().add(stringBuilder.toString());
      accessibilityManager.sendAccessibilityEvent(accessibilityEvent);
    }
  }

  /**
   * Maps a param bed value to spoken text: below 1 is Any, 1 is Studio, and anything else is the
   * value minus one.
   */
  private String getAccessibilityBedName(int beds) {
    String bedName = "Any";
    if (beds < 1) {
      bedName = "Any";
    } else if (beds == 1) {
      bedName = "Studio";
    } else {
      bedName = Integer.toString(beds - 1);
    }
    return bedName;
  }

  private void updateBedBathViews() {
    mViewBeds.setSelection(mParams.minBeds, mParams.maxBeds);
    mViewBaths.setSelection(mParams.baths);
  }

  @Override
  void fromSearchCriteria(FormSearchCriteria criteria) {
    // Criteria bed values are shifted up by one into param space. When the shifted minimum exceeds
    // the maximum, the maximum becomes 6, the top slot that toSearchCriteria writes back as -1.
    // For example, criteria min 2 and max -1 give 3 and 0, so the maximum is set to 6.
    mParams.maxBeds = criteria.getMaxBeds() + 1;
    mParams.minBeds = criteria.getMinBeds() + 1;
    if (mParams.minBeds > mParams.maxBeds) {
      mParams.maxBeds = 6;
    }

    // The cast drops any fractional part of the minimum baths.
    mParams.baths = (int) criteria.getMinBaths();
  }

  @Override
  void inflate(View view) {
    mViewBeds = view.findViewById(R.id.quick_filter_bed_selector);
    mViewBaths = view.findViewById(R.id.quick_filter_bath_selector);

    mViewBeds.setStroked(true);
    mViewBaths.setStroked(true);

    mViewBeds.setOnValueChangedListener(mValueChangedListener);
    mViewBaths.setOnValueChangedListener(mValueChangedListener);

    updateBedBathViews();
    announceBedBathForAccessibility(view);
  }

  @Override
  void onClickReset() {
    // Only a non-default selection is cleared, so resetting an already empty filter runs no
    // preview search.
    if (mParams.minBeds != 0 || mParams.maxBeds != 0 || mParams.baths != 0) {
      mParams.minBeds = 0;
      mParams.maxBeds = 0;
      mParams.baths = 0;

      updateBedBathViews();
      getPreviewCount();
    }
  }

  @Override
  void toSearchCriteria(FormSearchCriteria criteria) {
    // Reverses the one-step offset, so param 0 becomes -1, and the top slot 6 is written as -1
    // rather than 5.
    criteria.setMinBeds(mParams.minBeds - 1);
    criteria.setMaxBeds(mParams.maxBeds - 1);
    if(mParams.maxBeds == 6) {
      criteria.setMaxBeds(-1);
    }

    criteria.setMinBaths(mParams.baths);
  }

  @Override
  int getLayoutId() {
    return R.layout.quick_filter_fragment_bed_bath;
  }

  @Override
  String getSectionName() {
    return "BedBath";
  }

  @Override
  void initializeValues() {
    // no-op
  }

  class FancyValueChangedListener implements FancyRadioView.OnValueChangedListener {
    @Override
    public void valueUpdated(FancyRadioView view, int value, Integer upperValue, String unitText) {
      // Both selectors share this listener, so the source view decides which fields change. A null
      // upper value means a single bed count, stored as both minimum and maximum.
      if (view == mViewBeds) {
        mParams.minBeds = value;
        mParams.maxBeds = upperValue != null ? upperValue : value;

        getPreviewCount();
      } else if (view == mViewBaths) {
        mParams.baths = value;
        getPreviewCount();
      }
    }
  }
}
