/*
 * Builds the drawer's searches-near-me section lazily and turns its four item taps into searches.
 * On the first drawer open, realizeMenuItems inflates a view stub, and the stub's inflate listener
 * calls initializeHandlers. That method creates one MenuItemHandler per item, adds each to the set
 * handed over by onCreate and feeds its clicks into a shared subject. Taps are debounced and
 * handled on the main thread, where each is tracked as an analytics event. It then either resets
 * the current results screen or starts a search activity, asking the user for a location when no
 * search intent is available. onCreate must run before the first drawer open, since the handlers
 * read the stored set and activity.
 */
package com.belvelix.realtor.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;

import com.joanzapata.iconify.Icon;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.fonts.Font;
import com.belvelix.androidlib.fonts.RdcFontIcons;
import com.belvelix.androidlib.util.Toast;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.network.moveanalytictracking.MenuItem;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.results.AbstractSearchIntents;
import com.belvelix.realtor.search.results.SearchContainer;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.util.RealtorActivity;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public abstract class AbstractSearchesNearMeMenu extends MenuSectionHandler {

    /**
     * Quiet period for the click debounce: a tap is acted on only after 300 ms pass with no
     * further tap on any item of this section.
     */
    private static final int DELAY_BETWEEN_CLICKS_MILLIS = 300;

    /**
     * Set owned by the caller of onCreate; every handler built in initializeHandlers is added to
     * it.
     */
    private Set<MenuItemHandler> mMenuItemHandlers;
    private RealtorActivity mActivity;
    /**
     * Becomes true once the stub has been inflated, so later drawer opens do not try to inflate it
     * again.
     */
    private boolean mViewStubRealized;

    AbstractSearchesNearMeMenu(AbstractMenuDrawerController menuDrawerController) {
        super(menuDrawerController, -1);
        mViewStubRealized = false;

    }

    /**
     * Stores the caller's handler set and the controller's current activity; initializeHandlers
     * reads both, so this must be called before the first onDrawerOpen.
     */
    @Override
    public void onCreate(Set<MenuItemHandler> menuItemHandlers) {
        mMenuItemHandlers = menuItemHandlers;
        mActivity = getController().getRealtorActivity();
    }

    @Override
    public void onDrawerOpen() {
        super.onDrawerOpen();
        // Called on every open, but returns at once after the first inflation.
        realizeMenuItems();
    }

    /**
     * Builds a font-icon drawable in the shared icon colour and size; only the rental item uses
     * this helper.
     */
    private Drawable getIcon(Icon icon) {
        return Font.getFontIconDrawable(getController().getRealtorActivity(),
                icon, R.color.icon, R.dimen.icon);
    }

    /**
     * Click handlers for this menu are handled observing on an rx subject with the following behavior
     * debounce(300ms) ensures that the item is not started a second time if clicked multiple times in quick succession
     * observeOn() ensures that this code is run on the ui thread scheduler queue
     */
    private void initializeHandlers(final View view) {
        // One subject collects clicks from all four items, so the debounce below works across
        // items, not per item.
        final PublishSubject<MenuItemHandler> clickObservable = PublishSubject.create();

        MenuItemHandler startNewSearch = new MenuItemHandler(view,
                AbstractMenuDrawerController.SideMenuSelection.START_NEW_SEARCH.getResourceId(),
                mActivity) {
            // Marks this item as the default starter when the current activity is a search results
            // screen; the for-sale item uses the same rule.
            @Override
            public boolean isDefaultStarter(RealtorActivity activity) {
                return activity instanceof SearchResultsActivity;
            }

            @Override
            public void onClick(View view) {
                // The search performance timer is cleared before it is started, so a repeat tap
                // restarts the timing rather than stacking a second timer.
                MainApplication.getDangerousTimerManager().clearTimerIfExists(Action.PERFORMANCE_SEARCH);
                MainApplication.getDangerousTimerManager().startTimer(Action.PERFORMANCE_SEARCH);
                clickObservable.onNext(this);
            }
        };

        startNewSearch.getMenuItem().setIcon(Font.getFontIconDrawable(
                getController().mRdcActivity, RdcFontIcons.rdc_new_search, R.color.icon, R.dimen.icon));

        mMenuItemHandlers.add(startNewSearch);

        MenuItemHandler forSale = new MenuItemHandler(view,
                AbstractMenuDrawerController.SideMenuSelection.FOR_SALE.getResourceId(),
                mActivity) {
            @Override
            public boolean isDefaultStarter(RealtorActivity activity) {
                return activity instanceof SearchResultsActivity;
            }

            @Override
            public void onClick(View view) {
                // If the controller declines the selection change, the tap is dropped: no timer
                // starts and nothing reaches the subject.
                if (!getController().changeMenuSelection(AbstractMenuDrawerController.SideMenuSelection.FOR_SALE)) {
                    return;
                }

                MainApplication.getDangerousTimerManager().clearTimerIfExists(Action.PERFORMANCE_SEARCH);
                MainApplication.getDangerousTimerManager().startTimer(Action.PERFORMANCE_SEARCH);

                clickObservable.onNext(this);
            }
        };

        forSale.getMenuItem().setIcon(Font.getFontIconDrawable(
                getController().mRdcActivity, RdcFontIcons.rdc_forsale, R.color.icon, R.dimen.icon));

        mMenuItemHandlers.add(forSale);

        MenuItemHandler recentlySold = new MenuItemHandler(view,
                AbstractMenuDrawerController.SideMenuSelection.RECENTLY_SOLD.getResourceId(),
                mActivity) {
            // This item and the rental item keep the base isDefaultStarter behaviour.
            @Override
            public void onClick(View view) {
                if (!getController().changeMenuSelection(AbstractMenuDrawerController.SideMenuSelection.RECENTLY_SOLD)) {
                    return;
                }

                MainApplication.getDangerousTimerManager().clearTimerIfExists(Action.PERFORMANCE_SEARCH);
                MainApplication.getDangerousTimerManager().startTimer(Action.PERFORMANCE_SEARCH);

                clickObservable.onNext(this);
            }
        };

        recentlySold.getMenuItem().setIcon(Font.getFontIconDrawable(
                getController().mRdcActivity, RdcFontIcons.rdc_sold, R.color.icon, R.dimen.icon));

        mMenuItemHandlers.add(recentlySold);

        MenuItemHandler forRent = new MenuItemHandler(view,
                AbstractMenuDrawerController.SideMenuSelection.FOR_RENT.getResourceId(),
                mActivity) {
            @Override
            public void onClick(View view) {
                if (!getController().changeMenuSelection(AbstractMenuDrawerController.SideMenuSelection.FOR_RENT)) {
                    return;
                }

                MainApplication.getDangerousTimerManager().clearTimerIfExists(Action.PERFORMANCE_SEARCH);
                MainApplication.getDangerousTimerManager().startTimer(Action.PERFORMANCE_SEARCH);

                clickObservable.onNext(this);
            }
        };

        forRent.getMenuItem().setIcon(getIcon(RdcFontIcons.rdc_rent));

        mMenuItemHandlers.add(forRent);

        // Example: a tap on for-sale at 0 ms and a tap on for-rent at 200 ms emit only the
        // for-rent handler, at about 500 ms; a single tap is handled 300 ms after it. Errors
        // thrown in the subscriber go to the shared non-fatal error handler.
        clickObservable.debounce(DELAY_BETWEEN_CLICKS_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(handler -> {

                    final AbstractSearchesNearMeMenu parent = AbstractSearchesNearMeMenu.this;
                    // Handlers are told apart by their view resource id, matched against the
                    // side-menu selection ids used when they were built.
                    if (handler.getId() == AbstractMenuDrawerController.SideMenuSelection.START_NEW_SEARCH.getResourceId()) {
                        parent.trackMenuTap(AbstractMenuDrawerController.SideMenuSelection.START_NEW_SEARCH);
                        getController().closeDrawer();

                        final Activity activity = getController().mRdcActivity;
                        // The cast requires the hosting activity to be a SearchResultsActivity.
                        SearchResultsActivity resultsActivity = (SearchResultsActivity) activity;

                        // Slide up the search panel
                        resultsActivity.getSrpSearchPanel().slideUpDownSearchPanel();

                        // Clear all filters
                        resultsActivity.getSrpSearchPanel().clearFiltersForNextSearch();

                        EditText searchText = (EditText) activity.findViewById(R.id.search_edit_text);
                        // The search text is cleared 100 ms later by posting through the search
                        // field view, after the panel slide and filter clearing above.
                        searchText.postDelayed(() -> resultsActivity.getSrpToolbarHandler().setSearchText(""), 100);
                    } else if (handler.getId() == AbstractMenuDrawerController.SideMenuSelection.FOR_SALE.getResourceId()) {
                        parent.trackMenuTap(AbstractMenuDrawerController.SideMenuSelection.FOR_SALE);
                        // A null intent is treated as a missing location and leads to the location
                        // prompt rather than a launch.
                        startActivityIfLocationNotNeeded(AbstractSearchIntents.getInstance().intentForRecentOrNearbyForSale());
                    } else if (handler.getId() == AbstractMenuDrawerController.SideMenuSelection.RECENTLY_SOLD.getResourceId()) {
                        parent.trackMenuTap(AbstractMenuDrawerController.SideMenuSelection.RECENTLY_SOLD);
                        startActivityIfLocationNotNeeded(AbstractSearchIntents.getInstance().intentForRecentOrNearbySold());
                    } else if (handler.getId() == AbstractMenuDrawerController.SideMenuSelection.FOR_RENT.getResourceId()) {
                        parent.trackMenuTap(AbstractMenuDrawerController.SideMenuSelection.FOR_RENT);
                        startActivityIfLocationNotNeeded(AbstractSearchIntents.getInstance().intentForRecentOrNearbyRentals());
                    }
                }, FirebaseNonFatalErrorHandler.onError);
    }

    /**
     * Launches the search through the controller, or asks for a location when the intent is null;
     * the boolean from checkLocationNeeded is not used here.
     */
    private void startActivityIfLocationNotNeeded(Intent searchIntent) {
        if (searchIntent == null) {
            checkLocationNeeded();
        } else {
            getController().startMenuActivity(searchIntent);
        }
    }

    /**
     * Builds one analytics event for the tapped selection, with its action, the sliding-menu
     * position and the menu item name, and sends it. A selection outside these four would send the
     * builder with none of these fields set.
     */
    private void trackMenuTap(AbstractMenuDrawerController.SideMenuSelection sideMenuSelection) {
        AnalyticEventBuilder builder = new AnalyticEventBuilder();
        switch (sideMenuSelection) {
            case START_NEW_SEARCH:
                builder.setAction(Action.MENU_TAP_START_NEW_SEARCH)
                        .setPosition(ClickPosition.SLIDING_MENU.getPosition())
                        .setMenuItem(MenuItem.START_A_NEW_SEARCH.getMenuItem());
                break;
            case FOR_SALE:
                builder.setAction(Action.MENU_TAP_FOR_SALE)
                        .setPosition(ClickPosition.SLIDING_MENU.getPosition())
                        .setMenuItem(MenuItem.FOR_SALE.getMenuItem());
                break;
            case FOR_RENT:
                builder.setAction(Action.MENU_TAP_FOR_RENT)
                        .setPosition(ClickPosition.SLIDING_MENU.getPosition())
                        .setMenuItem(MenuItem.FOR_RENT.getMenuItem());
                break;
            case RECENTLY_SOLD:
                builder.setAction(Action.MENU_TAP_RECENTLY_SOLD)
                        .setPosition(ClickPosition.SLIDING_MENU.getPosition())
                        .setMenuItem(MenuItem.RECENTLY_SOLD.getMenuItem());
                break;
        }
        builder.send();
    }

    /**
     * Returns true and prompts only when the current activity is a SearchContainer. In that case
     * it closes the drawer, shows a long centred toast asking for a location and tells the
     * container to collect one. Any other activity, or none, gives false with no visible effect.
     */
    protected boolean checkLocationNeeded() {
        final Activity activity = getController().mRdcActivity;
        if (activity != null && activity instanceof SearchContainer) {
            // No location for a nearby search, ask the user to enter one
            getController().closeDrawer();
            Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.please_enter_your_location_above), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            ((SearchContainer)activity).onLocationNeededFromUser();
            return true;
        }
        return false;
    }

    protected void realizeMenuItems() {
        if (mViewStubRealized) {
            return;
        }
        // Inflating replaces the stub in the hierarchy, so this lookup succeeds only once; the
        // flag check above prevents a second attempt.
        final ViewStub viewStub = (ViewStub) getController().getDrawerView()
                .findViewById(R.id.menu_searches_near_me_view_stub);
        // The listener must be set before inflate so the handlers bind to the inflated layout as
        // it is created.
        viewStub.setOnInflateListener((stub, inflated) -> {
            initializeHandlers(inflated);
        });
        viewStub.inflate();
        mViewStubRealized = true;
    }
}
