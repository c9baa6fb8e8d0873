/*
 * Base dialog for the search quick filters; subclasses supply the layout, value conversion and
 * reset behaviour. Callers pick a subclass through newInstance, then give it criteria, an initial
 * result count, a search service and a callback before showing it. The dialog builds its view,
 * wires the shared buttons and labels View Results with the count. Subclass edits call
 * getPreviewCount, which writes the current params into a private copy of the criteria and runs a
 * zero-page search whose total relabels the button. Cancel, View Results and taps above or below
 * the content all close through closeFilter.
 */
package com.belvelix.realtor.search.quickfilter;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.button.MaterialButton;
import com.belvelix.androidlib.util.ViewUtil;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.R;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.search.service.SearchService;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;

import java.util.List;
import java.util.Locale;

/**
 * Base fragment class for the quick filters. The fragment is presented as a dialog.
 */
public abstract class QuickFilterFragment extends DialogFragment {
  /**
   * Filter type codes accepted by newInstance.
   */
  private static final int PRICE = 1;
  private static final int PROPERTY_TYPE = 2;

  private static final int BED_BATH = 3;

  /**
   * Shared with subclasses: the View Results button, which price validation enables and disables,
   * and the params that subclasses edit.
   */
  MaterialButton mViewResults;
  SearchParams mParams;
  /**
   * Private clone of the caller's criteria, used for preview searches. It stays null if
   * setSearchCriteria was never called or cloning failed, and in that case no preview search runs.
   */
  private FormSearchCriteria mCriteria;
  private int mInitialCount;
  private SearchResults mSearchResults;
  private QuickFilterFragmentCallback mCallback;
  private SearchService mSearchService;
  private View mContentView;
  private FragmentManager mFragmentManager;
  private SearchResultsActivity.IRealtorSearchEditorCallback mSearchEditorCallback;

  public QuickFilterFragment() {
    mParams = new SearchParams();
    mSearchResults = new SearchResults();
  }

  /**
   * Returns null for an unknown filter type. The property type filter picks one of four subclasses
   * from the rent and New York flags.
   */
  public static QuickFilterFragment newInstance(final int filterType,
      final boolean statusRent,
      final boolean newYorkState,
      final SearchResultsActivity.IRealtorSearchEditorCallback searchEditorCallback) {
    QuickFilterFragment fragment = null;
    switch (filterType) {
      case PRICE:
        fragment = new QuickFilterPriceFragment();
        break;
      case BED_BATH:
        fragment = new QuickFilterBedBathFragment();
        break;
      case PROPERTY_TYPE:
        if (statusRent) {
          if (newYorkState) {
            fragment = new QuickFilterPropertyTypeRentNYFragment();
          } else {
            fragment = new QuickFilterPropertyTypeRentFragment();
          }
        } else {
          if (newYorkState) {
            fragment = new QuickFilterPropertyTypeSaleNYFragment();
          } else {
            fragment = new QuickFilterPropertyTypeSaleFragment();
          }
        }
        break;
    }
    if (fragment != null) {
      fragment.setSearchEditorCallback(searchEditorCallback);
    }
    return fragment;
  }

  /**
   * Needs mContentView already inflated. Assigns mViewResults, which setPreviewCount uses, and
   * routes Cancel, Reset, View Results and the optional top and bottom areas to their handlers.
   */
  private void bindViews() {
    mViewResults = mContentView.findViewById(R.id.quick_filter_view_results_btn);

    final MaterialButton btnReset = mContentView.findViewById(R.id.quick_filter_reset_btn);
    mViewResults.setOnClickListener(this::onViewResultsClicked);

    btnReset.setOnClickListener(this::onResetClicked);

    final MaterialButton btnCancel = mContentView.findViewById(R.id.quick_filter_cancel_btn);
    btnCancel.setOnClickListener(this::onCancelClicked);

    final View topArea = mContentView.findViewById(R.id.quick_filter_top_area);
    final View bottomArea = mContentView.findViewById(R.id.quick_filter_bottom_area);

    if (topArea != null) {
      //click on the area above the fragment should close the fragment
      topArea.setOnClickListener(this::onTopAreaClicked);
    }

    if (bottomArea != null) {
      //click on the area below the fragment should close the fragment
      bottomArea.setOnClickListener(this::onBottomAreaClicked);
    }

    ViewUtil.createRoundedMaterialButton(mViewResults);
    ViewUtil.createRoundedMaterialButton(btnReset);
    ViewUtil.createRoundedMaterialButton(btnCancel);
  }

  abstract int getLayoutId();

  abstract void onClickReset();

  abstract void inflate(View rootView);

  abstract void initializeValues();

  abstract void fromSearchCriteria(FormSearchCriteria criteria);

  abstract void toSearchCriteria(FormSearchCriteria criteria);

  /**
   * Requires setCallback beforehand. Notifies the callback, logs the section name with the
   * view-results analytics event, then closes the dialog.
   */
  void onClickViewResults() {
    mCallback.onClickViewResults();
    new AnalyticEventBuilder()
        .setAction(Action.SEARCH_EDITOR_VIEW_RESULTS)
        .put(Action.Extras.LABEL, getSectionName())
        .send();
    closeFilter();
  }

  @Override
  public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
    final LayoutInflater layoutInflater = getActivity().getLayoutInflater();
    // Inflated without a parent because the dialog builder hosts the view.
    mContentView = layoutInflater.inflate(getLayoutId(),null);
    inflate(mContentView);
    // bindViews must run before setPreviewCount, which writes to the button that bindViews finds.
    bindViews();
    setPreviewCount(mInitialCount);

    final AlertDialog.Builder builder =
        new AlertDialog.Builder(getActivity(), R.style.quick_filter_dialog);
    builder.setView(mContentView);
    final Dialog dialog = builder.create();
    setCancelable(true);
    // Both the back key and touches outside the content dismiss the dialog.
    dialog.setCanceledOnTouchOutside(true);
    return dialog;
  }

  /**
   * Invoked when the fragment is shown
   */
  @Override
  public void onStart() {
    // Stretch the dialog window over the whole screen and remove the background dim.

    super.onStart();

    final Dialog dialog = getDialog();

    if (dialog != null) {
      final Window window = dialog.getWindow();

      if (window != null) {
        final WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.gravity = Gravity.TOP;
        window.setAttributes((WindowManager.LayoutParams) windowParams);
        window.setDimAmount(0.0f);
      }
    }
  }

  /**
   * Does nothing until a fragment manager is known through initialize or show, or when the
   * fragment is not attached.
   */
  public void remove() {
    if (mFragmentManager == null) {
      return;
    }
    if (isAdded()) {
      final FragmentTransaction transaction = mFragmentManager.beginTransaction();
      transaction.remove(this);
      transaction.commit();
    }
  }

  /**
   * Notifies the search editor callback, when one was set, before dismissing.
   */
  private void closeFilter() {
    if (mSearchEditorCallback != null) {
      mSearchEditorCallback.close();
    }
    dismiss();
  }

  /**
   * Generic top area click handler for dismissing the quick filter dialog.
   */
  private void onTopAreaClicked(final View view) {
    closeFilter();
  }

  /**
   * Generic bottom area click handler for dismissing the quick filter dialog.
   */
  private void onBottomAreaClicked(final View view) {
    closeFilter();
  }

  /**
   * Generic click handler for viewing the results when the view results button is clicked.
   */
  private void onViewResultsClicked(final View view) {
    onClickViewResults();
  }

  private void onResetClicked(final View view) {
    onClickReset();
  }

  private void onCancelClicked(final View view) {
    closeFilter();
  }

  /**
   * Writes the current params into the private criteria copy, sets the page size to 0 and runs the
   * search through the service, which must have been set. Results replace the stored criteria and
   * results and relabel the button, while a failure shows 0. Button updates are skipped once the
   * fragment is detached, and no search runs without a context.
   */
  void getPreviewCount() {
    if (null == mCriteria) {
      return;
    }

    toSearchCriteria(mCriteria);

    mCriteria.setPageSize(0);

    final AbstractSearchCriteria.SearchListener listener = new AbstractSearchCriteria.SearchListener() {
      @Override
      public void afterReverseGeocode(final String address) {

      }

      @Override
      public void onFailure(final String id, final SearchResults.SearchErrorCode errorCode) {
        if (isAdded()) {
          setPreviewCount(0);
        }
      }

      @Override
      public void beforeSearch(final String searchId, final boolean isCanceling) {

      }

      @Override
      public void onSearchResults(final String id, final boolean fromRecentSearch,
          final AbstractSearchCriteria criteria, final SearchResults results) {
        if (criteria instanceof FormSearchCriteria) {
          // The criteria returned by the search become the copy used by later previews.
          mCriteria = (FormSearchCriteria) criteria;
        }
        mSearchResults = results;
        if (isAdded()) {
          setPreviewCount(mSearchResults.getSearchTotal());
        }
      }

      @Override
      public boolean shouldSaveAsRecent(final String id) {
        return false;
      }

      @Override
      public void afterSearch(final String id, final boolean zeroResults) {

      }

      @Override
      public void onAboutToRunAnotherSearch(final String id,
          final AbstractSearchCriteria nextCriteria) {

      }

      @Override
      public void onExpiredFavoriteListingsFound(final List<RealtyEntity> expiredListings) {

      }
    };

    if (getContext() != null) {
      mSearchService.runSearch(getContext(), mCriteria, mSearchResults, listener);
    }
  }

  /**
   * Writes the dialog's current selection into the caller's criteria without running a search.
   */
  public void getSearchCriteria(FormSearchCriteria criteria) {
    toSearchCriteria(criteria);
  }

  /**
   * This method tells the fragment who is responsible for removing it.
   *
   * @param mFragmentYield the fragment manager responsible for removing it.
   */
  public void initialize(final FragmentManager mFragmentYield) {
    this.mFragmentManager = mFragmentYield;
  }

  /**
   * Fills the view_n_results string template with the count, formatted using US locale rules.
   */
  void setPreviewCount(final int count) {
    final Resources resources = getResources();
    final String formatString = resources.getString(R.string.view_n_results);
    mViewResults.setText(String.format(Locale.US, formatString, count));
  }

  public void setCallback(QuickFilterFragmentCallback callback) {
    this.mCallback = callback;
  }

  /**
   * The count shown on the button when the dialog is created, so it must be set before show to
   * appear.
   */
  public void setResultCount(final int totalFound) {
    this.mInitialCount = totalFound;
  }

  /**
   * Loads subclass params from the criteria, then keeps a clone so that preview searches run on a
   * copy. If cloning fails, the stack trace is printed and previews stay off.
   */
  public void setSearchCriteria(FormSearchCriteria criteria) {
    initializeValues();
    fromSearchCriteria(criteria);

    try {
      mCriteria = (FormSearchCriteria) criteria.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }
  }

  public void setSearchEditorCallback(SearchResultsActivity.IRealtorSearchEditorCallback callback) {
    this.mSearchEditorCallback = callback;
  }

  public void setSearchService(SearchService searchService) {
    this.mSearchService = searchService;
  }

  abstract String getSectionName();

  /**
   * Records the manager for remove, then shows the dialog with this class's simple name as the
   * tag.
   */
  public void show(FragmentManager fragmentManager) {
    this.mFragmentManager = fragmentManager;
    super.show(mFragmentManager, QuickFilterFragment.class.getSimpleName());
  }

}
