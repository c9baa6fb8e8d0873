/*
 * Lets the user pick a maximum rent with a seek bar or by typing, keeps the two in sync, and runs
 * a delayed search once input settles. Seek positions map to prices on a quadratic scale, rounded
 * to 50 or 100 dollar steps, and the top position means no maximum. Every text change records
 * mPriceChangeTime and calls doSearch. That method's single background thread waits until one
 * second has passed since the latest change, then stores or clears the rent in SearchWizardPrefs
 * and searches.
 */
package com.belvelix.realtor.searchwizard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.SeekBar;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor.R;

public class MaxRentSearchWizardFragment extends SearchWizardFragment implements
    SeekBar.OnSeekBarChangeListener {

  private static final String TAG = "MaxRentSearchWizardFragment";

  private static final int STEP_PRICE_LARGE = 100;   // in dollars
  private static final int STEP_PRICE_MEDIUM = 100;  // in dollars
  private static final int STEP_PRICE_SMALL = 50;   // in dollars
  private static final int STEP_DIVIDER_LOW = 1000; // in dollars
  private static final int STEP_DIVIDER_HIGH = 5000; // in dollars
  private static final int MAX_RENT_PRICE = 10000; // in dollars
  private static final int SEARCH_DELAY = 1000;    // in milliseconds
  EditText mPriceMaxEditText;
  /**
   * Epoch milliseconds of the latest price change; the search thread measures its one-second quiet
   * period from this value.
   */
  long mPriceChangeTime = 0;
  Thread mSearchThread;
  SeekBar mSeekBar;
  View mView;
  /**
   * True between touch start and stop on the seek bar, so text set while dragging does not push
   * the bar back.
   */
  boolean mSeekDrag = false;

  public MaxRentSearchWizardFragment() {

  }

  private synchronized void doSearch() {
    // A running thread picks up later changes through mPriceChangeTime, so a second call only
    // needs the timestamp its caller already updated.
    if (mSearchThread != null) {
      return;
    }

    setEspressoState(true);
    mSearchThread = new Thread(new Runnable() {
      @Override public void run() {
        long ts = 0;
        long sl = SEARCH_DELAY;
        // Sleeps, then re-checks the elapsed time and sleeps only the remainder. With a change at
        // 0 ms and another at 600 ms, the thread wakes at 1000 ms with ts 400, sleeps 600 more,
        // and searches at 1600 ms. After a search ts is at least the delay, so the loop ends.
        while (ts < SEARCH_DELAY) {
          try {
            Thread.sleep(sl);
          } catch (Exception e) {
          }
          long cts = System.currentTimeMillis();
          ts = cts - mPriceChangeTime;
          sl = SEARCH_DELAY - ts;

          if (ts >= SEARCH_DELAY) {
            Integer maxRent = getMaxPrice();

            // Text that is empty or not a number means no maximum, so the stored rent is cleared.
            if (maxRent == null) {
              SearchWizardPrefs.clearMaxRent();
              searchWithCurrentPrefs();
              break;
            }

            SearchWizardPrefs.setMaxRent(maxRent);
            searchWithCurrentPrefs();
          }
        }

        // Clearing the field lets the next text change start a fresh thread.
        mSearchThread = null;
      }
    });

    mSearchThread.start();

  }

  /**
   * Returns null when the text is empty or not an integer, which callers treat as no maximum.
   */
  private Integer getMaxPrice() {
    int maxRent = 0;
    try {
      maxRent = Integer.parseInt(mPriceMaxEditText.getText().toString());
    } catch (NumberFormatException e) {
      return null;
    }
    return maxRent;
  }

  /**
   * Rounds to the nearest step: 50 dollars up to 1000, and 100 above that. Position 3100 scales to
   * 961 and rounds to 950; position 3200 scales to 1024 and rounds to 1000.
   */
  private int getScaledStepPrice(int seekPos) {
    int price = scalePrice(seekPos);
    int stp = price <= STEP_DIVIDER_LOW ? STEP_PRICE_SMALL : STEP_PRICE_LARGE;

    int stepPrice = (price / stp) * stp;
    int diff = price - stepPrice;
    if (diff >= (stp / 2)) {
      stepPrice += stp;
    }
    return stepPrice;
  }

  // Quadratic scale: finer steps at lower prices
  private int scalePrice(int seekPos) {
    // Position 5000 gives 2500 dollars; the square of the largest position, 10000, still fits an
    // int.
    int scaledPrice = (seekPos * seekPos) / MAX_RENT_PRICE;
    return scaledPrice;
  }

  private void setMaxPriceText(final Integer price) {
    // The text watcher added in onResume fires when this text is set.
    getActivity().runOnUiThread(new Runnable() {
      @Override public void run() {
        if (price == null) {
          mPriceMaxEditText.setText("");
        } else {
          mPriceMaxEditText.setText(Integer.toString(price));
        }
      }
    });
  }

  private int unscalePrice(int price) {
    // Inverse of scalePrice, truncated: 2500 dollars gives position 5000, and 950 gives 3082.
    return (int) Math.sqrt(price * MAX_RENT_PRICE);
  }

  @Override protected void commitSelection() {
    SearchWizardPrefs.setMaxRent(getMaxPrice());
  }

  @Override protected void notifySelected() {
    if (mActivity instanceof OnboardingSearchWizardActivity) {
      new AnalyticEventBuilder().setAction(Action.LOADED_PRICE_RANGE).send();
    }

    // Refresh search position
    Integer maxRent = SearchWizardPrefs.getMaxRent();
    // Re-storing the same rent and searching refreshes results when the page is shown; a missing
    // or negative rent skips the search.
    if (maxRent != null && maxRent >= 0) {
      SearchWizardPrefs.setMaxRent(maxRent);
      searchWithCurrentPrefs();
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    mView = super.onCreateView(inflater, container, savedInstanceState);
    mPriceMaxEditText = (EditText) mView.findViewById(R.id.txMaxPrice);
    mSeekBar = (SeekBar) mView.findViewById(R.id.seekBarPrice);
    mSeekBar.setOnSeekBarChangeListener(this);
    mSeekBar.setMax(MAX_RENT_PRICE);

    Integer maxRent = SearchWizardPrefs.getMaxRent();
    // With no stored rent the bar starts at its end, meaning no limit, and the text is set empty.
    if (maxRent != null && maxRent >= 0) {
      mSeekBar.setProgress(unscalePrice(maxRent));
    } else {
      mSeekBar.setProgress(mSeekBar.getMax());
    }
    setMaxPriceText(maxRent);
    setNoResultsString(R.string.onboarding_no_results_price);
    return mView;
  }

  @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Programmatic setProgress from the text watcher arrives with fromUser false, so the two
    // listeners don't feed each other.
    if (fromUser) {
      if (progress < mSeekBar.getMax()) {
        setMaxPriceText(getScaledStepPrice(progress));
      } else {
        setMaxPriceText(null);
      }
    }
  }

  @Override public void onResume() {
    super.onResume();
    mPriceMaxEditText.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        if (!mSeekDrag) {
          Integer maxRent = getMaxPrice();
          if (maxRent == null) {
            // Empty or invalid typed text parks the bar at the end and returns before any search
            // is scheduled.
            mSeekBar.setProgress(mSeekBar.getMax());
            return;
          } else {
            mSeekBar.setProgress(unscalePrice(maxRent));
          }
        }

        // Dragging to the end does reach here with empty text, and the thread then clears the
        // stored rent.
        mPriceChangeTime = System.currentTimeMillis();
        doSearch();
      }
    });
  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {
    mSeekDrag = true;
    // Starting a drag pushes back any pending search.
    mPriceChangeTime = System.currentTimeMillis();
  }

  @Override public void onStopTrackingTouch(SeekBar seekBar) {
    mSeekDrag = false;
  }

  @Override protected void setStubContent(ViewStub stub) {
    stub.setLayoutResource(R.layout.fragment_search_wizard_max_rent);
  }

  @Override protected void uncommitSelection() {
    SearchWizardPrefs.clearMaxRent();
  }
}
