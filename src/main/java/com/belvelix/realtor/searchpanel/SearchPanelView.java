/*
 * Provides a slide-in search panel: a container with sale and rent card icons in a scroll view,
 * plus a list of location suggestions that takes the scroll view's place while results are shown.
 * The toolbar reports its events to this view, which forwards most of them to a weakly held
 * outside listener; search text goes instead to a SearchPanelViewInterface, and suggestions come
 * back through showResults into the adapter. setDependecies must run before toolbar events or
 * result calls, since it creates the adapter and stores the interface those paths use. The
 * container starts hidden and moves with translate animations.
 */
package com.belvelix.realtor.searchpanel;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.androidlib.fonts.Font;
import com.belvelix.androidlib.fonts.RdcFontIcons;
import com.belvelix.androidlib.util.ViewAnimationUtil;
import com.belvelix.androidlib.view.SearchToolbar;
import com.belvelix.androidlib.view.SearchToolbar.SearchToolbarMenuListener;
import com.belvelix.androidlib.view.SortSpinner;
import com.belvelix.realtor.searchpanel.SearchPanelContract.Listener;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;
import com.belvelix.realtor_core.utils.Strings;
import com.obdato.android.searchpanel.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class SearchPanelView extends FrameLayout implements SearchPanelContract.View, SearchToolbarMenuListener {
    /**
     * Search text starting with this prefix is not sent for suggestions; onSearchTextUpdate clears
     * the results instead.
     */
    public static final String MLS_ID_PREFIX = "#";
    private View mContainer;
    private View mNoResultsView;
    private View mResultsContainer;
    private RecyclerView mResultsView;
    private DecelerateInterpolator mDecelerateInterpolator = new DecelerateInterpolator();
    private SearchToolbar mSearchToolbar;
    private ScrollView mMainScrollview;
    private int mViewAnimDuration;
    /**
     * Outside listeners are held weakly, so every forwarding method checks for a live reference
     * and silently drops the event otherwise.
     */
    private WeakReference<SearchToolbarMenuListener> mSearchToolbarMenuListenerWR;
    private WeakReference<Listener> mSearchPanelListenerWR;
    private SearchPanelResultsAdapter mResultsAdapter;

    private SearchPanelContract.Presenter mPresenter;

    private SearchPanelViewInterface searchPanelViewInterface;

    private View mSaleCardIcon;
    private View mRentCardIcon;

    public SearchPanelView(Context context) {
        super(context);
        init(context);
    }

    public SearchPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SearchPanelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void hideContainer() {
        mContainer.setVisibility(View.GONE);
    }

    private void init(Context context) {
        // Attaching to this FrameLayout makes the returned view this view itself, so the lookups
        // below search its newly inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_edit_location, this, true);
        mContainer = view.findViewById(R.id.edit_location_container);
        mSearchToolbar = view.findViewById(R.id.search_toolbar);
        mSaleCardIcon = view.findViewById(R.id.forsale_card_icon);
        mRentCardIcon = view.findViewById(R.id.rent_card_icon);
        mMainScrollview = view.findViewById(R.id.main_scrollview);
        mResultsContainer = view.findViewById(R.id.results_container);

        mResultsView = view.findViewById(R.id.results);
        mNoResultsView = view.findViewById(R.id.no_results);

        // Animation length shared by showPanel and hidePanel, read once from resources.
        mViewAnimDuration = getResources().getInteger(com.obdato.android.lib.R.integer.view_animation_duration);
        // Hide the container after the current layout pass
        new Handler().post(this::hideContainer);
    }

    @Override
    public void clearResultsView() {
        // A null list makes getItemCount return zero; clickability is reset so the next result set
        // can be tapped.
        mResultsAdapter.setData(null);
        mResultsAdapter.makeClickable();
        mResultsAdapter.notifyDataSetChanged();
    }

    @Override
    public void clickFirstResultItem() {
        if (mResultsAdapter.getItemCount() > 0) {
            // Returns null when row zero has not been laid out yet, in which case nothing is
            // clicked even though data exists.
            RecyclerView.ViewHolder firstResultItem = mResultsView
                    .findViewHolderForAdapterPosition(0);

            if (firstResultItem != null) {
                // The click goes through the adapter's listener, so it is ignored if a row was
                // already selected since the last makeClickable.
                firstResultItem.itemView.performClick();
            }
        }
    }

    @Override
    public SearchToolbar getToolbar() {
        return mSearchToolbar;
    }

    @Override
    public void hidePanel() {
        // The container height is passed so the slide distance matches the panel size; GONE is set
        // only when the animation ends, so the panel stays drawn while it moves.
        ViewAnimationUtil.animateTranslate(mContainer, mViewAnimDuration,
                0, 0, 0, mContainer.getHeight(),
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                },
                mDecelerateInterpolator);
    }

    @Override
    public boolean isPanelShown() {
        // During showPanel this turns true as soon as the animation starts, and during hidePanel
        // it stays true until the animation ends.
        return mContainer.getVisibility() == View.VISIBLE;
    }

    private boolean isValidToolbarListener() {
        return mSearchToolbarMenuListenerWR != null && mSearchToolbarMenuListenerWR.get() != null;
    }

    @Override
    public void onBackPressed() {
        if (isValidToolbarListener()) {
            mSearchToolbarMenuListenerWR.get().onBackPressed();
        }
    }

    @Override
    public void onDrawerIconClick() {
        if (isValidToolbarListener()) {
            mSearchToolbarMenuListenerWR.get().onDrawerIconClick();
        }
    }

    @Override
    public void onExitSearchStateClick() {
        // The panel is hidden here before the outside listener hears about the exit.
        hidePanel();
        if (isValidToolbarListener()) {
            mSearchToolbarMenuListenerWR.get().onExitSearchStateClick();
        }
    }

    @Override
    public void onHiddenSettingsClick() {
        if (isValidToolbarListener()) {
            mSearchToolbarMenuListenerWR.get().onHiddenSettingsClick();
        }
    }

    @Override
    public void onMenuFilterClick() {
        if (isValidToolbarListener()) {
            mSearchToolbarMenuListenerWR.get().onMenuFilterClick();
        }
    }

    @Override
    public void onSearchKeyPressed(String query) {
        if (isValidToolbarListener()) {
            mSearchToolbarMenuListenerWR.get().onSearchKeyPressed(query);
        }
    }

    @Override
    public void onSearchNearbyClick() {
        if (isValidToolbarListener()) {
            mSearchToolbarMenuListenerWR.get().onSearchNearbyClick();
        }
    }

    @Override
    public void onSearchTextUpdate(String searchText) {
        // Example: "#1234" or an empty string clears the list and shows the main scroll view
        // again, while "Main St" is stored and sent for suggestions; searchPanelViewInterface must
        // already be set by setDependecies.
        if (!Strings.isEmpty(searchText) && !searchText.startsWith(MLS_ID_PREFIX)) {
            searchPanelViewInterface.setSearchText(searchText);
            searchPanelViewInterface.requestLocationSuggestions(searchText);
        } else {
            clearResultsView();
            setResultsVisibility(false);
        }
    }

    @Override
    public void onSortOptionChange(SortSpinner sortSpinner, List<String> arrayList, int pos, String longSortOption) {
        if (isValidToolbarListener()) {
            mSearchToolbarMenuListenerWR.get().onSortOptionChange(sortSpinner, arrayList, pos, longSortOption);
        }
    }

    @Override
    public void onToolbarClick() {
        // Mirror of onExitSearchStateClick: the panel opens before the event is forwarded.
        showPanel();
        if (isValidToolbarListener()) {
            mSearchToolbarMenuListenerWR.get().onToolbarClick();
        }
    }

    /**
     * Must run before toolbar events or results reach this view. The toolbar is wired to this
     * view, which then forwards events to searchToolbarMenuListener; a null listener argument
     * keeps any earlier reference.
     */
    public void setDependecies(SearchToolbarMenuListener searchToolbarMenuListener,
                               Listener searchPanelListener,
                               SearchPanelViewInterface searchPanelViewInterface) {
        if (searchToolbarMenuListener != null) {
            mSearchToolbarMenuListenerWR = new WeakReference<>(searchToolbarMenuListener);
        }

        if (searchPanelListener != null) {
            mSearchPanelListenerWR = new WeakReference<>(searchPanelListener);
        }

        this.searchPanelViewInterface = searchPanelViewInterface;
        setupIcons();
        setupToolbar(this);
        // Dereferences the panel listener's weak reference, so a non-null searchPanelListener must
        // have been given on this or an earlier call.
        setupResultsView(mSearchPanelListenerWR.get());
    }

    @Override
    public void setResultsVisibility(boolean showResults) {
        // Exactly one of the main scroll view and the results container is visible after each
        // call.
        if (showResults) {
            mMainScrollview.setVisibility(View.GONE);
            mResultsContainer.setVisibility(View.VISIBLE);
        } else {
            mMainScrollview.setVisibility(View.VISIBLE);
            mResultsContainer.setVisibility(View.GONE);
        }
    }

    public static void setBackground(View v, Drawable drawable) {
        // setBackground exists only from Jelly Bean on, so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackgroundDrawable(drawable);
        } else {
            v.setBackground(drawable);
        }
    }

    @Override
    public void setupIcons() {
        // Both card icons are drawn from the icon font with the same color and size resources.
        setBackground(mSaleCardIcon, Font.getFontIconDrawable(getContext(), RdcFontIcons.rdc_forsale,
                com.obdato.android.lib.R.color.icon, com.obdato.android.lib.R.dimen.icon));
        setBackground(mRentCardIcon, Font.getFontIconDrawable(getContext(), RdcFontIcons.rdc_rent,
                com.obdato.android.lib.R.color.icon, com.obdato.android.lib.R.dimen.icon));
    }

    @Override
    public void setupResultsView(Listener searchPanelListener) {
        // Fixed size lets the list skip relayout of itself when only its items change.
        mResultsView.setHasFixedSize(true);
        mResultsView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is built on each call, dropping any data and click lock held by the
        // previous one.
        mResultsAdapter = new SearchPanelResultsAdapter(searchPanelListener);
        mResultsView.setAdapter(mResultsAdapter);
    }

    @Override
    public void setupToolbar(SearchToolbarMenuListener searchPanelListener) {
        mSearchToolbar.setListener(searchPanelListener);
    }

    @Override
    public void showError(String errorMessage) {
    }

    @Override
    public void showPanel() {
        // Reverse of hidePanel: it starts offset by the container height and becomes VISIBLE at
        // animation start, so it is seen while sliding in.
        ViewAnimationUtil.animateTranslate(mContainer, mViewAnimDuration,
                0, 0, mContainer.getHeight(), 0,
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        mContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                },
                mDecelerateInterpolator);
    }

    @Override
    public void showResults(List<LocationSuggestion> suggestions) {
        setResultsVisibility(true);
        // Each new result set unlocks taps, including an empty one.
        mResultsAdapter.makeClickable();
        // A non-empty list replaces the adapter data; for null or empty, such as zero matches,
        // only the no-results view is shown and the previous adapter data is left in place but
        // hidden.
        if (suggestions != null && suggestions.size() != 0) {
            mNoResultsView.setVisibility(View.GONE);
            mResultsView.setVisibility(View.VISIBLE);
            mResultsAdapter.setData(suggestions);
            mResultsAdapter.notifyDataSetChanged();
        } else {
            mNoResultsView.setVisibility(View.VISIBLE);
            mResultsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(SearchPanelContract.Presenter presenter) {
        mPresenter = presenter;
    }


    /**
     * Callbacks through which onSearchTextUpdate hands search text without the prefix to the owner
     * for storing and suggestion lookup.
     */
    public interface SearchPanelViewInterface {

        void requestLocationSuggestions(String searchText);

        void setSearchText(String searchText);
    }
}
