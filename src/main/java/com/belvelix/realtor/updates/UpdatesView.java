/*
 * Builds and maintains a scrolling feed of update rows and implements the view side of the updates
 * contract for a presenter. The presenter pushes data through the setUpdates overloads,
 * setHomesAroundYouUpdates and showBudgetModule. Each of these looks up a row in mUpdatesRows by
 * key or creates one, and addRow inserts it into mFeedView at a position from
 * getNextInsertionIndexByDate. That ordering puts dated rows newest first and places undated rows
 * by section sequence number. Toast-like popups are stored by caller ids in popupMap so
 * dismissToast can close them later. Toolbar and search-bar clicks call mPresenter, so
 * setPresenter must run before those clicks arrive.
 */
package com.belvelix.realtor.updates;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.androidlib.search.views.DeletedToastView;
import com.belvelix.androidlib.search.views.DeletedToastViewKt;
import com.belvelix.androidlib.search.views.ErrorToastView;
import com.belvelix.androidlib.search.views.ErrorToastViewKt;
import com.belvelix.androidlib.search.views.OnViewSavedListingClickedListener;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.androidlib.search.views.SavedListingsPopup;
import com.belvelix.androidlib.view.CustomProgressBar;
import com.belvelix.realtor.updates.enums.City;
import com.belvelix.realtor.updates.enums.SectionType;
import com.belvelix.realtor.updates.listings.BaseUpdatesRowView;
import com.belvelix.realtor.updates.listings.SimpleUpdatesRowView;
import com.belvelix.realtor.updates.listings.UpdatesListingsView;
import com.belvelix.realtor.updates.listings.UpdatesPopularCityView;
import com.belvelix.realtor.updates.listings.UpdatesSearchView;
import com.belvelix.realtor.updates.listings.adapter.UpdatesListingsAdapter;
import com.belvelix.realtor.updates.listings.adapter.UpdatesPopularCityAdapter;
import com.belvelix.realtor.updates.util.UpdatesUtil;
import com.belvelix.realtor.updates.view.ResponsiveScrollView;
import com.belvelix.realtor.updates.view.UpdatesBudgetView;
import com.belvelix.realtor.updates.view.UpdatesSearchBarView;
import com.belvelix.realtor.updates.view.UpdatesSearchCardView;
import com.belvelix.realtor.updates.view.UpdatesToolbar;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Property;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Search;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate;
import com.belvelix.realtor_core.javalib.model.responses.FavoriteListingResponse;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class UpdatesView extends ConstraintLayout implements UpdatesContract.View {

  /**
   * Handed to listing and search rows when they are created. It is set through
   * setUpdatesCallbacks, so rows created before that call receive null.
   */
  private UpdatesActionCallbacks updatesCallbacks;
  private LinearLayout mFeedView;
  private ResponsiveScrollView mScrollView;
  /**
   * Single-row sections use their sequence string as the key. Search rows use the sequence string,
   * a dot and the search's db id; for example, sequence "3" and id 42 give "3.42". Each value is
   * also a child of mFeedView.
   */
  private Map<String, View> mUpdatesRows = new HashMap<>();
  private UpdatesToolbar mUpdatesToolbar;
  private CustomProgressBar mProgressBar;
  private UpdatesContract.Presenter mPresenter;
  /**
   * Weak references let a popup be collected. dismissToast then finds null and does nothing.
   * Reusing an id overwrites the earlier entry.
   */
  private Map<Integer, WeakReference<PopupWindow>> popupMap = new HashMap<>();
  private ConstraintLayout mUpdatesParentView;
  private UpdatesSearchBarView mSearchBarView;
  /**
   * Never reset, so showBudgetModule adds the budget row at most once per view instance.
   */
  private boolean isBudgetModuleShown = false;

  /**
   * Every constructor runs initialize, so the child view fields are bound before any contract
   * method is called.
   */
  public UpdatesView(Context context) {
    super(context);
    initialize(context);
  }

  public UpdatesView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize(context);
  }


  public UpdatesView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initialize(context);
  }

  private void handleSearchBarClick(View view) {
    mPresenter.onSearchBarClick();
  }

  private void handleBackClick(View view) {
    mPresenter.onBackClick();
  }

  /**
   * Notifies the listener first, then dismisses the popup if it is still up, then finishes the
   * host when the view's context is an Activity.
   */
  private void finishAfterSavedListingClick(
    OnViewSavedListingClickedListener onViewSavedListingClickedListener,
    SavedListingsPopup popup, Context context) {
    onViewSavedListingClickedListener.onViewSavedListingClicked();
    if (popup.isShowing()) {
      popup.dismiss();
    }
    if (getContext() instanceof Activity) {
      ((Activity) context).finish();
    }
  }

  /**
   * The row has no timestamp, so addRow places it by sequence number through getSectionIndex. It
   * is keyed by the plain sequence string, so later city updates find and reuse it.
   */
  private BaseUpdatesRowView createCityUpdatesRow() {
    SectionType sectionType = SectionType.HOMES_IN_CITIES;
    BaseUpdatesRowView<UpdatesPopularCityAdapter> rowView = new UpdatesPopularCityView(getContext());
    rowView.setSectionType(sectionType);
    rowView.setTitle(sectionType.getTitleResource());
    addRow(sectionType, sectionType.getSequenceNumberStr(), rowView, null);
    return rowView;
  }

  /**
   * The place is used in the title only when it is non-null and non-empty. Because the title is
   * set only here, a later call with a different address reuses this row and keeps the first
   * title.
   */
  private BaseUpdatesRowView createHomesAroundYouRow(String place) {
    SectionType sectionType = SectionType.HOMES_AROUND_YOU;
    BaseUpdatesRowView<UpdatesListingsAdapter> rowView = new UpdatesListingsView(getContext());
    rowView.setSectionType(sectionType);
    String title = place != null && !place.isEmpty() ? getResources().getString(R.string.updates_homes_for_sale_in_location, place) :
      getResources().getString(R.string.updates_homes_for_sale_around_you);
    rowView.setTitle(title);
    addRow(sectionType, sectionType.getSequenceNumberStr(), rowView, null);
    return rowView;
  }

  /**
   * The row is dated, so it is inserted among the other dated rows, newest first. The latest-time
   * label is switched on for listing rows and off for search rows.
   */
  private BaseUpdatesRowView createListingUpdatesRow(SectionType sectionType, Date latestTime, UpdatesActionCallbacks updatesCallbacks) {
    BaseUpdatesRowView<UpdatesListingsAdapter> rowView = new UpdatesListingsView(getContext());
    rowView.setSectionType(sectionType);
    rowView.setTitle(sectionType.getTitleResource());
    rowView.setLatestTime(latestTime);
    rowView.setLatestTimeView(true);
    rowView.setUpdatesCallbacks(updatesCallbacks);
    addRow(sectionType, sectionType.getSequenceNumberStr(), rowView, latestTime);
    return rowView;
  }

  private void createRowViewForSearch(SectionType sectionType, UpdatesListingsAdapter.UpdatesListingsListener updatesSearchScrollListener,
                                      RealEstateListingView.SavedListingAdapter savedListingAdapter,
                                      UpdatesSearchCardView.SavedSearchAdapter savedSearchAdapter,
                                      RecyclerView.OnScrollListener onScrollListener,
                                      SearchUpdate searchUpdate, UpdatesActionCallbacks updatesCallbacks) {

    // A saved search takes precedence over a recent search. Only the first property's last-update
    // date is read as the row's time. With no properties the time stays null, and the row is
    // placed by sequence number instead.
    Date latestTime = null;
    String subTitle;
    String title;
    Search search;
    if (searchUpdate.getSavedSearch() != null) {
      search = searchUpdate.getSavedSearch();
    } else {
      search = searchUpdate.getRecentSearch();
    }
    String key = sectionType.getSequenceNumberStr() + "." + search.getDbId();
    if (searchUpdate.getProperties() != null && !searchUpdate.getProperties().isEmpty()) {
      latestTime = searchUpdate.getProperties().get(0).getLastUpdateDate();
    }
    Integer newListings = searchUpdate.getNewListings();

    // A null or zero count selects the "no homes added" wording. A positive count, such as 3,
    // selects the plural title form for 3 and passes both the count and the address string.
    if (newListings != null && newListings > 0) {
      title = getResources().getQuantityString(R.plurals.updates_section_title_with_location, newListings, newListings,
        UpdatesUtil.getAddressString(getContext(), search));
      subTitle = getResources().getString(R.string.since_your_last_visit);
    } else {
      title = getResources().getString(R.string.your_search_in_location, UpdatesUtil.getAddressString(getContext(), search));
      subTitle = getResources().getString(R.string.no_homes_added_since_your_last_visit);
    }
    BaseUpdatesRowView baseUpdatesRowView;
    // createSearchesUpdatesRow has already inserted the row into the feed, using latestTime,
    // before the setters below fill it.
    baseUpdatesRowView = createSearchesUpdatesRow(sectionType, latestTime, key);
    baseUpdatesRowView.setUpdatesCallbacks(updatesCallbacks);
    baseUpdatesRowView.setTitle(title);
    baseUpdatesRowView.setSubtitle(subTitle);
    baseUpdatesRowView.setLatestTime(latestTime);
    baseUpdatesRowView.setLatestTimeView(false);
    baseUpdatesRowView.setVisibility(VISIBLE);
    baseUpdatesRowView.setUpdates(searchUpdate, updatesSearchScrollListener, savedListingAdapter, savedSearchAdapter);
    baseUpdatesRowView.setOnScrollListener(onScrollListener);
  }

  /**
   * The composite key lets several search rows of one section live side by side, and lets
   * removeOldSearchSections find them as a group.
   */
  private BaseUpdatesRowView createSearchesUpdatesRow(SectionType sectionType, Date latestScrollTime, String key) {
    BaseUpdatesRowView baseSavedSearchUpdatesRowView = new UpdatesSearchView(getContext());
    baseSavedSearchUpdatesRowView.setSectionType(sectionType);
    addRow(sectionType, key, baseSavedSearchUpdatesRowView, latestScrollTime);
    return baseSavedSearchUpdatesRowView;
  }

  private void initialize(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    // Passing true attaches the layout to this view, so the findViewById calls below resolve its
    // children.
    inflater.inflate(R.layout.updates_view, this, true);
    mUpdatesParentView = findViewById(R.id.upates_parent_view);
    mUpdatesToolbar = findViewById(R.id.updates_toolbar);
    mFeedView = findViewById(R.id.feed_scrollview_layout);
    mScrollView = findViewById(R.id.feed_scrollview);
    mProgressBar = findViewById(R.id.updates_progress_bar);
  }

  /**
   * A view counts as visible only when it lies entirely inside the scroll view's drawing rect,
   * with strict comparisons. For example, with bounds 0 to 1000, a row at y 200 with height 300
   * passes. A row at y 900 with height 200 ends at 1100 and fails, and so does a row starting
   * exactly at 0.
   */
  private boolean isViewVisible(View view) {
    Rect scrollBounds = new Rect();
    mScrollView.getDrawingRect(scrollBounds);

    float top = view.getY();
    float bottom = top + view.getHeight();

    return scrollBounds.top < top && scrollBounds.bottom > bottom;
  }

  /**
   * Removes search rows whose key starts with the section's sequence string followed by a dot, so
   * only rows of that section match.
   */
  private void removeOldSearchSections(SectionType sectionType) {
    Iterator<Map.Entry<String, View>> iter = mUpdatesRows.entrySet().iterator();
    // Entries are removed through the iterator, so the map can change while it is being walked
    // without a concurrent-modification error.
    while (iter.hasNext()) {
      Map.Entry<String, View> mapElement = iter.next();
      // Only search rows are examined. Single-row sections keyed without a dot are never removed
      // here.
      if (mapElement.getValue() instanceof UpdatesSearchView) {
        String key = mapElement.getKey();
        BaseUpdatesRowView view = (BaseUpdatesRowView) mapElement.getValue();
        String section = sectionType.getSequenceNumberStr();
        if (key.startsWith(section + ".")) {
          mFeedView.removeView(view);
          iter.remove();
        }
      }
    }
  }

  public void addRow(SectionType sectionType, String key, View view, Date timeStamp) {
    // The index is computed against the current children before this view is added. Storing under
    // an existing key replaces that map entry.
    int currentSectionToAdd = getNextInsertionIndexByDate(sectionType, timeStamp);
    mFeedView.addView(view, currentSectionToAdd);
    mUpdatesRows.put(key, view);
  }

  @Override
  public void addSearchBar() {
    // Repeat calls are ignored. The bar goes at index 0, which the ordering loops skip because
    // they start at 1.
    if (mSearchBarView != null) {
      return;
    }

    mSearchBarView = new UpdatesSearchBarView(getContext());
    mSearchBarView.setSearchBarClickListener(v -> handleSearchBarClick(v));
    mFeedView.addView(mSearchBarView, 0);
  }

  @Override
  public void dismissToast(int id) {
    // Unknown ids and collected popups are silently ignored, and the map entry is left in place.
    WeakReference<PopupWindow> popupWeakReference = popupMap.get(id);
    if (popupWeakReference == null) return;
    PopupWindow popupWindow = popupWeakReference.get();
    if (popupWindow == null) return;
    if (popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
  }

  @Override
  public int getCurrentSectionsCount() {
    // The count includes the search bar and every row, not only update sections.
    return mFeedView.getChildCount();
  }

  /**
   * With a timestamp, the loop scans from index 1 and returns the first child that is undated,
   * older, or not a BaseUpdatesRowView. Otherwise the view is appended. For example, with children
   * [bar, 10:00, 08:00, undated] and 09:00, index 1 is skipped and index 2 is returned. Without a
   * timestamp, getSectionIndex picks the slot.
   */
  public int getNextInsertionIndexByDate(SectionType sectionType, Date timeStamp) {
    int currentSectionToAdd = mFeedView.getChildCount();
    if (timeStamp != null) {
      for (int i = 1; i < currentSectionToAdd; i++) {
        View tempView = mFeedView.getChildAt(i);
        if (tempView instanceof BaseUpdatesRowView) {
          BaseUpdatesRowView saverSearchrows = (BaseUpdatesRowView) tempView;
          if (saverSearchrows.getLatestTime() == null || timeStamp.after(saverSearchrows.getLatestTime())) {
            currentSectionToAdd = i;
            break;
          }
        } else {
          currentSectionToAdd = i;
          break;
        }
      }
    } else {
      currentSectionToAdd = getSectionIndex(sectionType);
    }
    return currentSectionToAdd;
  }

  public int getSectionIndex(SectionType sectionType) {
    // The first loop moves i past the run of dated rows. The second loop, starting there, stops
    // before the first child with a larger sequence number. Equal numbers do not stop it, so a row
    // goes after existing rows of its own section. Any child in that second range that is not a
    // BaseUpdatesRowView must be a SimpleUpdatesRowView, or the cast throws.
    int i;
    int currentSectionToAdd = mFeedView.getChildCount();
    for (i = 1; i < currentSectionToAdd; ++i) {
      View tempView = mFeedView.getChildAt(i);
      if (tempView instanceof BaseUpdatesRowView) {
        if (((BaseUpdatesRowView) tempView).getLatestTime() == null) {
          break;
        }
      } else {
        break;
      }
    }
    for (; i < currentSectionToAdd; ++i) {
      View tempView = mFeedView.getChildAt(i);
      int prefSequenceNumber;
      if (tempView instanceof BaseUpdatesRowView) {
        prefSequenceNumber = ((BaseUpdatesRowView) tempView).getSectionType().getSequenceNumber();
      } else {
        prefSequenceNumber = ((SimpleUpdatesRowView) tempView).getSectionType().getSequenceNumber();
      }
      if (sectionType.getSequenceNumber() < prefSequenceNumber) {
        currentSectionToAdd = i;
        break;
      }
    }
    return currentSectionToAdd;
  }

  @Override
  public List<SectionType> getVisibleSections() {
    // Only plain sequence-string keys are looked up, so search rows are never reported. The list
    // follows the declaration order of SectionType.
    List<SectionType> sections = new LinkedList<>();
    for (SectionType sectionType : SectionType.values()) {
      View view = mUpdatesRows.get(sectionType.getSequenceNumberStr());
      if (view != null && isViewVisible(view)) {
        sections.add(sectionType);
      }
    }
    return sections;
  }

  @Override
  public void onDestroy() {
    // Only rows that are BaseUpdatesRowView instances get onDestroy; other children in the map are
    // left alone.
    for (Map.Entry<String, View> entry : mUpdatesRows.entrySet()) {
      View view = entry.getValue();
      if (view instanceof BaseUpdatesRowView) {
        BaseUpdatesRowView rowView = (BaseUpdatesRowView) view;
        rowView.onDestroy();
      }
    }
  }

  @Override
  public void onSavedSearchChanged(SearchUpdate oldSearch, SearchUpdate newSearch) {
    int index = mFeedView.getChildCount();
    // The change is forwarded to every search row in the feed, and each row decides whether it is
    // affected.
    for (int i = 0; i < index; ++i) {
      View tempView = mFeedView.getChildAt(i);
      if (tempView instanceof UpdatesSearchView) {
        UpdatesSearchView row = (UpdatesSearchView) tempView;
        row.onSavedSearchChanged(oldSearch, newSearch);
      }
    }
  }

  @Override
  public void setHomesAroundYouUpdates(List<Property> updatesList, String formattedAddress,
                                       UpdatesListingsAdapter.UpdatesListingsListener updatesSearchScrollListener,
                                       RealEstateListingView.SavedListingAdapter savedListingAdapter,
                                       RecyclerView.OnScrollListener onScrollListener) {
    // A null or empty list leaves any existing row unchanged rather than hiding or clearing it.
    if (updatesList == null || updatesList.isEmpty()) {
      return;
    }
    SectionType sectionType = SectionType.HOMES_AROUND_YOU;
    // An existing row is reused, so the address passed on later calls does not change its title.
    BaseUpdatesRowView rowView = (BaseUpdatesRowView) mUpdatesRows.get(sectionType.getSequenceNumberStr());
    if (rowView == null) {
      rowView = createHomesAroundYouRow(formattedAddress);
    }
    rowView.setVisibility(VISIBLE);
    rowView.setUpdates(updatesList, updatesSearchScrollListener, savedListingAdapter, null);
    rowView.setOnScrollListener(onScrollListener);
  }

  @Override
  public void setProgressBarVisibility(boolean visible) {
    mProgressBar.setVisibility(visible ? VISIBLE : GONE);
  }

  @Override
  public void setUpdates(SectionType sectionType, List<Property> updatesList,
                         Date latestUpdateDateTime,
                         UpdatesListingsAdapter.UpdatesListingsListener updatesListingsListener,
                         RealEstateListingView.SavedListingAdapter updatesListingsAdapter,
                         RecyclerView.OnScrollListener onScrollListener) {
    if (updatesList == null || updatesList.isEmpty()) {
      return;
    }
    // An existing row keeps its original timestamp and position. latestUpdateDateTime is used only
    // when the row is first created.
    BaseUpdatesRowView rowView = (BaseUpdatesRowView) mUpdatesRows.get(sectionType.getSequenceNumberStr());
    if (rowView == null) {
      rowView = createListingUpdatesRow(sectionType, latestUpdateDateTime, updatesCallbacks);
    }
    rowView.setVisibility(VISIBLE);
    rowView.setUpdates(updatesList, updatesListingsListener, updatesListingsAdapter, null);
    rowView.setOnScrollListener(onScrollListener);
  }

  @Override
  public void setUpdatesCallbacks(UpdatesActionCallbacks updatesCallbacks) {
    this.updatesCallbacks = updatesCallbacks;
  }

  @Override
  public void setupToolbar() {
    mUpdatesToolbar.setNavigationIcon(com.obdato.android.lib.R.drawable.ic_arrow_back_black);
    mUpdatesToolbar.setNavigationContentDescription(com.obdato.android.lib.R.string.back);
    mUpdatesToolbar.setTitle(R.string.updates);
    mUpdatesToolbar.setNavigationOnClickListener(view -> handleBackClick(view));
  }

  @Override
  public void showBudgetModule(UpdatesBudgetContract.View budgetView) {
    if (isBudgetModuleShown) {
      return;
    }
    SectionType sectionType = SectionType.HOMES_IN_BUDGET;
    SimpleUpdatesRowView simpleUpdatesRowView = new SimpleUpdatesRowView(getContext());
    // The contract view must be an UpdatesBudgetView, or the cast throws. Its id is taken from the
    // section so the row can be identified.
    UpdatesBudgetView view = (UpdatesBudgetView) budgetView;
    view.setId(sectionType.getId());
    simpleUpdatesRowView.initialize(getContext(), sectionType, view);
    simpleUpdatesRowView.setTitle(getResources().getString(sectionType.getTitleResource()));
    addRow(sectionType, sectionType.getSequenceNumberStr(), simpleUpdatesRowView, null);
    isBudgetModuleShown = true;
  }

  @Override
  public void showDeletedSavedPropertyToast(int id, Property property, Function0<Unit> onUndoButtonClick) {
    final Context context = getContext();
    if (context == null) return;
    DeletedToastView savedListingsDeleteToast = new DeletedToastView(context, onUndoButtonClick, R.string.removed);
    PopupWindow deletedWindow = DeletedToastViewKt.createPopup(savedListingsDeleteToast);

    // The toast is anchored at the bottom centre of the parent layout with no offset.
    deletedWindow.showAtLocation(mUpdatesParentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    this.popupMap.put(id, new WeakReference<>(deletedWindow));
  }

  @Override
  public void showError(Throwable throwable) {

  }

  @Override
  public void showErrorSomethingWentWrongDialog(int id, FavoriteListingResponse.FavoriteListingErrorType error) {
    final Context context = getContext();
    if (context == null) return;
    PopupWindow errorWindow = ErrorToastViewKt.createPopup(new ErrorToastView(context, error));
    errorWindow.showAtLocation(mUpdatesParentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    this.popupMap.put(id, new WeakReference<>(errorWindow));
  }

  @Override
  public void showLocationRationale() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setMessage(R.string.location_rationale);
    // A null listener means the button only closes the dialog.
    builder.setPositiveButton(com.obdato.android.lib.R.string.ok, null);
    builder.create().show();
  }

  @Override
  public void showSavedPropertyToast(int id, Property property, OnViewSavedListingClickedListener onViewSavedListingClickedListener) {
    final Context context = getContext();
    if (context == null) return;
    SavedListingsPopup popup = SavedListingsPopup.create(context);
    // The callback captures this popup, so the same instance is dismissed after the listener runs.
    popup.setDetailsFromEntity(property, () -> finishAfterSavedListingClick(onViewSavedListingClickedListener, popup, context));
    popup.showAtLocation(mUpdatesParentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    popupMap.put(id, new WeakReference<>(popup));


  }

  @Override
  public void setPresenter(UpdatesContract.Presenter presenter) {
    this.mPresenter = presenter;
    // The end-of-scroll listener is wired only when the scroll view exists and the presenter is
    // non-null. Passing null keeps any listener already set.
    if (mScrollView != null && presenter != null) {
      mScrollView.setOnEndScrollListener(presenter::onScrollEnd);
    }
  }

  @Override
  public void onSavedSearchChanged(Property property) {
    // The property argument is not read. Every search row and listing row is asked to refresh
    // through onViewIntegrityChanged.
    int index = mFeedView.getChildCount();
    for (int i = 0; i < index; ++i) {
      View tempView = mFeedView.getChildAt(i);
      if (tempView instanceof UpdatesSearchView || tempView instanceof UpdatesListingsView) {
        BaseUpdatesRowView row = (BaseUpdatesRowView) tempView;
        row.onViewIntegrityChanged();
      }
    }
  }

  @Override
  public void setUpdates(SectionType sectionType, List<City> updatesList,
                         UpdatesPopularCityAdapter.UpdatesPopularCityListener onUpdatesPopularCityListener) {
    if (updatesList == null || updatesList.isEmpty()) {
      return;
    }
    // The lookup uses the given section, but createCityUpdatesRow always registers the row under
    // HOMES_IN_CITIES.
    BaseUpdatesRowView rowView = (BaseUpdatesRowView) mUpdatesRows.get(sectionType.getSequenceNumberStr());
    if (rowView == null) {
      rowView = createCityUpdatesRow();
    }
    rowView.setVisibility(VISIBLE);
    rowView.setUpdates(updatesList, onUpdatesPopularCityListener);
  }

  @Override
  public void setUpdates(SectionType sectionType, List<SearchUpdate> updatesList,
                         UpdatesListingsAdapter.UpdatesListingsListener updatesSearchScrollListener, RealEstateListingView.SavedListingAdapter savedListingAdapter,
                         UpdatesSearchCardView.SavedSearchAdapter savedSearchAdapter,
                         RecyclerView.OnScrollListener onScrollListener) {
    // The guard runs before removal, so an empty list keeps the old search rows. Otherwise every
    // row of this section is removed and one row is rebuilt per SearchUpdate, each placed by its
    // own timestamp.
    if (updatesList == null || updatesList.isEmpty()) {
      return;
    }
    removeOldSearchSections(sectionType);
    int index = updatesList.size();
    for (int i = 0; i < index; ++i) {
      SearchUpdate updates = updatesList.get(i);
      createRowViewForSearch(sectionType, updatesSearchScrollListener, savedListingAdapter, savedSearchAdapter, onScrollListener, updates, updatesCallbacks);
    }
  }
}
