/*
 * Quick filter for a minimum and maximum price entered in two text boxes. Typing is debounced by a
 * background thread, and focus changes go through PriceFocusChangeListener. Both paths end in
 * onPriceChanged, which reads the boxes and flags a maximum below the minimum. While that holds,
 * View Results is disabled; otherwise the values are committed to the shared params and the
 * preview count is refreshed. Accessibility gets a spoken summary at build time and box
 * descriptions that read from the params.
 */
package com.belvelix.realtor.search.quickfilter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.belvelix.realtor.R;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor_core.utils.Strings;

public class QuickFilterPriceFragment extends QuickFilterFragment {
  private AppCompatEditText mViewPriceMin;
  private AppCompatEditText mViewPriceMax;
  private View mMinError;
  private View mMaxError;

  /**
   * Debounces edits for both boxes: each change stamps the time, and a worker thread starts only
   * if none is running.
   */
  private TextWatcher mTextWatcher = new TextWatcher() {
    private final Runnable runnable = () -> notifyPriceChangedDebounced();
    private long after;
    private Thread thread;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      after = System.currentTimeMillis();
      if (thread == null) {
        thread = new Thread(runnable);
        thread.start();
      }
    }

    // Waits until no text change happened for 500 ms, then updates the price on the UI thread.
    private void notifyPriceChangedDebounced() {
      // Spins until 500 ms pass with no new change; for example, edits at 0 and 300 ms release the
      // loop at about 800 ms.
      do {
      } while (System.currentTimeMillis() - after <= 500);
      final Activity activity = getActivity();

      if (activity != null
          && !activity.isFinishing()
          && QuickFilterPriceFragment.this.isAdded()) {
        activity.runOnUiThread(() -> onPriceChanged());
      }
      // Clearing the reference lets the next edit start a new worker.
      thread = null;
    }
  };

  private void announcePriceAccessibility(View view) {
    final AccessibilityManager accessibilityManager =
        (AccessibilityManager) view.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    if (accessibilityManager.isEnabled()) {
      final StringBuilder stringBuilder = new StringBuilder();

      // Example: min 0 and max 500000 give " Maximum price 500000", with a leading space.
      if (mParams.minPrice < 1 && mParams.maxPrice < 1) {
        stringBuilder.append("Any price");
      } else {

        if (mParams.minPrice > 0) {
          stringBuilder.append("Minimum price ");
          stringBuilder.append(mParams.minPrice);
        }
        if (mParams.maxPrice > 0) {
          stringBuilder.append(" Maximum price ");
          stringBuilder.append(mParams.maxPrice);
        }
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
   * Returns 0 for null, empty or unparseable text, and strips grouping commas, so "1,250,000"
   * reads as 1250000.
   */
  private long getPrice(AppCompatEditText editText) {
    final Editable text = editText.getText();

    if (text == null) {
      return 0;
    }

    final String textString = text.toString();
    if (Strings.isEmpty(textString)) {
      return 0;
    }

    try {
      return Long.parseLong(textString.replace(",", ""));
    } catch (NumberFormatException e) {
      return 0;
    }

  }

  private void hidePriceErrors() {
    mMinError.setVisibility(View.GONE);
    mMaxError.setVisibility(View.GONE);
  }

  private void onPriceChanged() {
    onPriceChanged(true);
  }

  /**
   * On Done, clearing focus makes the box's focus listener reformat it and report the change, and
   * then a preview runs. Returning false leaves the action unconsumed.
   */
  private boolean onPriceEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      textView.clearFocus();
      getPreviewCount();
    }

    return false;
  }

  private void setEditBoxAccessibilityDelegates() {
    mViewPriceMin.setAccessibilityDelegate(new View.AccessibilityDelegate() {
      @Override
      public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Spoken text comes from the committed params, not the box, and shows 0 for any value
        // below 1.
        info.setText("Minimum Price " + (mParams.minPrice < 1 ? 0 : mParams.minPrice));
      }
    });

    mViewPriceMax.setAccessibilityDelegate(new View.AccessibilityDelegate() {
      @Override
      public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setText("Maximum Price " + (mParams.maxPrice < 1 ? 0 : mParams.maxPrice));
      }
    });
  }

  private void setPriceText(AppCompatEditText editText, long price, String description) {
    // A zero price leaves the box empty, but the description still appends the raw number, as in
    // "Minimum Price $0".
    if (price == 0) {
      editText.setText("");
    } else {
      editText.setText(PriceFocusChangeListener.formatPrice(price));
    }

    editText.setContentDescription(description + price);
  }

  private void showPriceErrorMax() {
    mMaxError.setVisibility(View.VISIBLE);
  }

  private void showPriceErrorMin() {
    mMinError.setVisibility(View.VISIBLE);
  }

  private void updatePriceViews() {
    setPriceText(mViewPriceMin, mParams.minPrice, "Minimum Price $");
    setPriceText(mViewPriceMax, mParams.maxPrice, "Maximum Price $");
  }

  @Override
  void fromSearchCriteria(FormSearchCriteria criteria) {
    mParams.minPrice = criteria.getMinPrice();
    mParams.maxPrice = criteria.getMaxPrice();
  }

  @Override
  void inflate(final View view) {
    // Announces before the views are bound, using params loaded earlier through setSearchCriteria.
    announcePriceAccessibility(view);
    mViewPriceMin = view.findViewById(R.id.quick_filter_min_price);
    mViewPriceMax = view.findViewById(R.id.quick_filter_max_price);
    setEditBoxAccessibilityDelegates();
    mMinError = view.findViewById(R.id.quick_filter_min_price_error);
    mMaxError = view.findViewById(R.id.quick_filter_max_price_error);

    mViewPriceMin.setOnFocusChangeListener(new PriceFocusChangeListener(() -> onPriceChanged()));
    mViewPriceMax.setOnFocusChangeListener(new PriceFocusChangeListener(() -> onPriceChanged()));
    // Both boxes share one watcher and therefore one debounce timer.
    mViewPriceMin.addTextChangedListener(mTextWatcher);
    mViewPriceMax.addTextChangedListener(mTextWatcher);

    mViewPriceMin.setOnEditorActionListener(this::onPriceEditorAction);
    mViewPriceMax.setOnEditorActionListener(this::onPriceEditorAction);

    // Setting the text here fires the watcher added above, so a debounced price check follows.
    updatePriceViews();
    mViewPriceMin.requestFocus();

  }

  @Override
  void onClickReset() {
    // Nothing happens when both prices are already 0, so no preview search runs.
    if (mParams.minPrice != 0 || mParams.maxPrice != 0) {
      mParams.minPrice = 0;
      mParams.maxPrice = 0;
      updatePriceViews();
      getPreviewCount();
    }
  }

  @Override
  void onClickViewResults() {
    // Validates without a preview; the parent handler runs only if the check left View Results
    // enabled.
    onPriceChanged(false);
    if (mViewResults.isEnabled()) {
      super.onClickViewResults();
    }
  }

  @Override
  void toSearchCriteria(FormSearchCriteria criteria) {
    criteria.setMinPrice((int) mParams.minPrice);
    criteria.setMaxPrice((int) mParams.maxPrice);
  }

  @Override
  int getLayoutId() {
    return R.layout.quick_filter_fragment_price;
  }

  @Override
  String getSectionName() {
    return "Price";
  }

  /**
   * Error markers appear only on a box whose value differs from the last committed params. With
   * params of 100000 to 300000, typing a maximum of 50000 flags only the maximum box. While the
   * input is invalid, the params keep their old values and View Results stays disabled.
   */
  private void onPriceChanged(final boolean refreshPreview) {
    boolean hadMinError = false;
    boolean hadMaxError = false;
    boolean hadError = false;

    hidePriceErrors();

    final long minPrice = getPrice(mViewPriceMin);
    final long maxPrice = getPrice(mViewPriceMax);

    // A maximum of 0 is never an error, whatever the minimum.
    if (maxPrice > 0 && maxPrice < minPrice) {
      hadMinError = true;
      hadMaxError = true;
      hadError = true;
    }

    if (hadMaxError) {
      if (maxPrice != mParams.maxPrice) {
        showPriceErrorMax();
      }
    }

    if (hadMinError) {
      if (minPrice != mParams.minPrice) {
        showPriceErrorMin();
      }
    }

    if (hadError) {
      mViewResults.setEnabled(false);
    } else {
      mViewResults.setEnabled(true);
      mParams.minPrice = minPrice;
      mParams.maxPrice = maxPrice;

      if (refreshPreview) {
        getPreviewCount();
      }
    }
  }

  @Override
  void initializeValues() {
    // do nothing
  }
}
