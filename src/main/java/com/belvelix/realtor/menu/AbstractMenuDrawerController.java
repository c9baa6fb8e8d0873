/*
 * Runs the navigation drawer of a RealtorActivity: it builds the drawer toggle, inflates the menu
 * sections from a view stub, wires their item click listeners, tracks which side-menu item is
 * selected and manages one overlay menu fragment. Selection changes go through the EventBus:
 * changeMenuSelection posts a SideMenuSelectionMessage, and onMessage applies it through
 * setSideMenuSelection, but only while registered between onResume and onPause. onCreate must run
 * before onPostCreate, onConfigurationChanged or setDrawerHasUpdates, because those use the toggle
 * it creates. A menu activity intent is parked in a field and launched by the toggle's
 * onDrawerClosed once the drawer has shut.
 */
package com.belvelix.realtor.menu;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.javalib.messages.UpdatesNameMessage;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor.R;
import com.belvelix.realtor.config.ServerConfig;
import com.belvelix.realtor.icons.RedBadgeDrawable;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.menu.fragment.AbstractMenuFragment;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.AbstractNotificationSearchCriteria;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.BuySearchCriteria;
import com.belvelix.realtor.search.criteria.ContactedListingsSearchCriteria;
import com.belvelix.realtor.search.criteria.FavoriteListingsSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.HiddenListingsSearchCriteria;
import com.belvelix.realtor.search.criteria.IdSearchCriteria;
import com.belvelix.realtor.search.criteria.RecentlyViewedSearchCriteria;
import com.belvelix.realtor.search.criteria.RentSearchCriteria;
import com.belvelix.realtor.search.results.AbstractSearchIntents;
import com.belvelix.realtor.util.ActivityLifecycle;
import com.belvelix.realtor.util.ProgressIndicator;
import com.belvelix.realtor.util.RealtorActivity;
import com.belvelix.repositories.suppressedlisting.SuppressedListingViewModel;
import com.belvelix.realtor_core.utils.Preconditions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements ActivityLifecycle.Listener so the host activity can forward its lifecycle callbacks
 * here; subclasses may read mMenuFragment and mMenuCallback directly.
 */
public abstract class AbstractMenuDrawerController implements ActivityLifecycle.Listener {
    /**
     * Boolean intent extra that getIntentForAppStart writes, recording whether the launched screen
     * should show the drawer open.
     */
    public static final String SHOW_OPEN_DRAWER_ON_LAUNCH = "show_open_drawer_on_launch";
    /**
     * Tag under which the overlay menu fragment is added, so that realizeMenuItemViewStub can find
     * a fragment the FragmentManager restored after recreation.
     */
    public static final String TAG_ACTIVE_MENU_FRAGMENT = "TAG_ACTIVE_MENU_FRAGMENT";
    private SrpActionBarDrawerToggle mDrawerToggle;
    private MyRealEstateMenu mMyRealEstateMenu;
    private SideMenuSelection mSideMenuSelection;
    private CustomMenu mCustomMenu;
    protected AbstractMenuFragment mMenuFragment;
    /**
     * Intent queued by startMenuActivity and launched once the drawer finishes closing; null means
     * nothing is pending.
     */
    private Intent mMenuActivityIntent;
    /**
     * Filled through the section handlers' onCreate; as a HashSet its iteration order is
     * unspecified, and equal handlers are kept only once.
     */
    private Set<MenuItemHandler> mMenuItemHandlerList = new HashSet<>();
    /**
     * A list keeps insertion order, so sections receive onCreate, onResume, onPause and
     * onDrawerOpen in the order realizeMenuItemViewStub added them.
     */
    private List<MenuSectionHandler> mMenuSectionHandlerList = new ArrayList<>();
    protected IMenuCallback mMenuCallback = null;
    /**
     * Makes onDrawerOpen run once per opening gesture: it is set on the first positive slide
     * offset and cleared when the offset returns to 0.
     */
    boolean triggeredOpenEvent = false;
    RealtorActivity mRdcActivity;
    private SuppressedListingViewModel mSuppressedListingViewModel;
    private ProgressIndicator mProgressIndicator;
    private DrawerLayout mDrawerLayout;
    private Toolbar mTopToolbar;
    private MenuDrawerListener mMenuDrawerListener;

    /**
     * Only stores collaborators and creates the progress indicator; the drawer toggle is not built
     * until onCreate.
     */
    public AbstractMenuDrawerController(RealtorActivity rdcActivity, Toolbar toolbar, DrawerLayout drawerLayout, SuppressedListingViewModel suppressedListingViewModel) {
        this.mRdcActivity = rdcActivity;
        mSuppressedListingViewModel = suppressedListingViewModel;
        mProgressIndicator = new ProgressIndicator(rdcActivity);
        mDrawerLayout = drawerLayout;
        mTopToolbar = toolbar;
        // When the activity does not implement MenuDrawerListener, the field stays null and
        // drawer-open notifications to it are skipped.
        if (rdcActivity instanceof MenuDrawerListener) {
            mMenuDrawerListener = (MenuDrawerListener)rdcActivity;
        }
    }

    /**
     * Adds the skipGoLdp extra only when the intent's criteria is a FormSearchCriteria whose
     * search method is ADDRESS; any other criteria type or method leaves the intent unchanged.
     */
    private static void addSkipGoLdpFlagForAddressSearch(Intent intentForSearch) {
        AbstractSearchCriteria criteria = AbstractSearchCriteria.forRealtorIntent(intentForSearch);
        if (criteria instanceof FormSearchCriteria) {
            FormSearchCriteria formSearchCriteria = (FormSearchCriteria) criteria;
            if (formSearchCriteria.getSearchMethod() == SearchMethod.ADDRESS) {
                intentForSearch.putExtra("skipGoLdp", true);
            }
        }
    }

    /**
     * With true, builds a search intent from null criteria; with false, the default search intent.
     * Both then carry the launch flag and, for an address search, the skipGoLdp extra.
     */
    public static Intent getIntentForAppStart(boolean showOpenDrawerOnLaunch) {
        Intent intent;
        if (showOpenDrawerOnLaunch) {
            intent = AbstractSearchIntents.getInstance().intentForSearch(null);
        } else {
            intent = AbstractSearchIntents.getInstance().intentForDefaultSearch(false);
        }

        intent.putExtra(SHOW_OPEN_DRAWER_ON_LAUNCH, showOpenDrawerOnLaunch);
        addSkipGoLdpFlagForAddressSearch(intent);
        return intent;
    }

    /**
     * Notifies every section in list order, then looks up the current selection's view inside the
     * drawer layout by its resource id and marks it selected.
     */
    private void onDrawerOpen() {
        for (MenuSectionHandler m : mMenuSectionHandlerList) {
            m.onDrawerOpen();
        }
        if (mSideMenuSelection != null) {
            ViewGroup view = (ViewGroup) mDrawerLayout.findViewById(mSideMenuSelection.getResourceId());
            view.setSelected(true);
        }
    }

    /**
     * Returns false and changes nothing when the selection is unchanged. Otherwise it closes any
     * overlay fragment, selects the matching item view (clicking it if performTap), deselects all
     * others and stores the new value. With null every item is deselected; with FOR_RENT only the
     * handler whose id equals menu_item_for_rent_near_me is selected.
     */
    private boolean setSideMenuSelection(SideMenuSelection selection, boolean performTap) {
        if (mSideMenuSelection == selection) {
            return false;
        } else {
            closeMenuFragment(); // Close the menu fragment if one is currently opened.
        }
        for (MenuItemHandler h : mMenuItemHandlerList) {
            View view = h.getItemView();
            // Handlers are matched by comparing the enum's resource id with the handler id; views
            // of handlers that do not match are skipped when null.
            if (selection != null && selection.getResourceId() == h.getId()) {
                ViewGroup viewGroup = (ViewGroup) view;
                viewGroup.setSelected(true);
                if (performTap) {
                    h.onClick(view);
                }
            } else {
                if (view != null) {
                    view.setSelected(false);
                }
            }
        }
        mSideMenuSelection = selection;
        return true;
    }

    public static void startMain(Context context, boolean showOpenDrawerOnLaunch) {
        Intent intent = getIntentForAppStart(showOpenDrawerOnLaunch);
        context.startActivity(intent);
    }

    /**
     * Only posts the message, with performTap false; the change happens when onMessage receives
     * it. HIDDEN_LISTINGS is posted even if already selected, but setSideMenuSelection then finds
     * it unchanged and does nothing, so a true result does not promise a change.
     */
    public boolean changeMenuSelection(SideMenuSelection selection) {
        if (mSideMenuSelection == selection && selection != SideMenuSelection.HIDDEN_LISTINGS) {
            return false;
        } else {
            EventBus.getDefault().post(new SideMenuSelectionMessage(selection));
            return true;
        }
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Removes the overlay fragment with a slide-down animation and clears the field. The return
     * value tells onBackPressed whether back was consumed; it is synchronized on the same lock as
     * openMenuFragment.
     */
    public synchronized boolean closeMenuFragment() {
        // Close top fragment if it's open.
        if (mMenuFragment != null) {
            FragmentManager fragmentManager = getRealtorActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.bottom_up, R.anim.bottom_down);
            fragmentTransaction.remove(mMenuFragment);
            fragmentTransaction.commit();
            mMenuFragment = null;
            return true;
        }
        return false;
    }

    public ActionBarDrawerToggle getDrawerToggle() {
        return mDrawerToggle;
    }

    public DrawerLayout getDrawerView() {
        return mDrawerLayout;
    }

    /**
     * Creates the callback lazily, so every menu fragment opened by this controller shares one
     * MenuCallback instance.
     */
    protected IMenuCallback getMenuCallback() {
        if (mMenuCallback == null) {
            mMenuCallback = new MenuCallback();
        }
        return mMenuCallback;
    }

    public SideMenuSelection getMenuSelection() {
        return mSideMenuSelection;
    }

    public RealtorActivity getRealtorActivity() {
        return mRdcActivity;
    }

    /**
     * Sets a listener only on handler views that exist and are clickable. At click time a disabled
     * handler is ignored; an enabled one gets the current activity before onClick. Calling this
     * again replaces the listeners.
     */
    public void initAllMenuItems() {
        for (final MenuItemHandler handler : mMenuItemHandlerList) {
            View view = handler.getItemView();
            if (view == null || !view.isClickable())
                continue;
            view.setOnClickListener(v -> {
                if (handler.isClickEnabled()) {
                    handler.setCurrentActivity(mRdcActivity);
                    handler.onClick(v);
                }
            });
        }
    }

    public boolean isDrawerOpen() {
        return mDrawerLayout.isDrawerOpen(GravityCompat.START);
    }

    /**
     * Handles back in order: first an open overlay fragment, which also resyncs the selection from
     * the current search, then the drawer, and otherwise returns false so the activity handles it.
     */
    public boolean onBackPressed() {
        if (closeMenuFragment()) {
            setSideMenuSelectionFromSearchCriteria();
            return true;
        }
        // isDrawerVisible also covers a drawer that is only partly slid out, so back closes it
        // mid-gesture too.
        if (!mDrawerLayout.isDrawerOpen(GravityCompat.START) && !mDrawerLayout.isDrawerVisible(GravityCompat.START)) {
            return false;
        }
        closeDrawer();
        return true;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mDrawerToggle = new SrpActionBarDrawerToggle(mRdcActivity,
                mDrawerLayout,
                mTopToolbar,
				R.string.drawer_open,
				R.string.drawer_close) {
			@Override
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
                // The queued intent is launched only after the close animation ends, and it is
                // cleared so the next close does not launch it again.
                if (mMenuActivityIntent == null) {
                    return;
                }
                mRdcActivity.startActivity(mMenuActivityIntent);
                mMenuActivityIntent = null;
			}

			@Override
			public void onDrawerOpened(View view) {
				super.onDrawerOpened(view);
                // Logs a slide-panel-open analytics event each time the drawer becomes fully open.
                new AnalyticEventBuilder()
                        .setAction(Action.SLIDE_PANEL_OPEN)
                        .send();
                if (mMenuDrawerListener != null) {
                    mMenuDrawerListener.onDrawerOpened();
                }
			}

			@Override
			public void onDrawerSlide(View view, float slideOffset) {
				super.onDrawerSlide(view, slideOffset);
				// Example: offsets 0.1 then 0.4 call onDrawerOpen once; a return to 0 resets the
				// flag, so the next drag calls it again.
				if (slideOffset > 0 && !triggeredOpenEvent) {
					onDrawerOpen();
					triggeredOpenEvent = true;
				}
				if (slideOffset == 0) {
					triggeredOpenEvent = false;
				}
			}
		};

        // Registers the toggle as the drawer listener; setDrawerListener replaces any listener set
        // before.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    @Subscribe
    public void onMessage(SideMenuSelectionMessage message) {
        setSideMenuSelection(message.getSideMenuSelection(), message.performTap());
    }

    @Override
    public void onPause() {
        // Unregistering here stops selection messages while paused; a sticky UpdatesNameMessage
        // still posted is delivered again on the next register.
        EventBus.getDefault().unregister(this);
        for (MenuSectionHandler m : mMenuSectionHandlerList) {
            m.onPause();
        }
        mProgressIndicator.hide();
        // Pairs with addListener in onResume so the custom menu hears server-config changes only
        // while resumed.
        ServerConfig.getInstance().removeListener(mCustomMenu);
    }

    public void onPostCreate() {
        mDrawerToggle.syncState();
    }

    @Override
    public void onResume() {
        EventBus.getDefault().register(this);
        ServerConfig.getInstance().addListener(mCustomMenu);
        for (MenuSectionHandler m : mMenuSectionHandlerList) {
            m.onResume();
        }
    }

    /**
     * Runs the open notifications immediately rather than waiting for a slide callback, then opens
     * the start drawer.
     */
    public void openDrawer() {
        onDrawerOpen();
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    public synchronized void openMenuFragment(AbstractMenuFragment targetFragment) {
        openMenuFragment(targetFragment, true);
    }

    /**
     * After inflate the stub leaves the hierarchy, so findViewById returns null and later calls
     * return early; that is why setDrawerHasUpdates and the others call this freely. Sections are
     * built in a fixed order and each receives the shared handler set in onCreate.
     */
    public void realizeMenuItemViewStub() {
        View menuItemsView = mDrawerLayout.findViewById(R.id.main_menu_items_view_stub);
        if (menuItemsView == null) {
            return;
        }
        ViewStub itemsStub = (ViewStub) menuItemsView;
        View inflatedView = itemsStub.inflate();
        mMenuSectionHandlerList.add(new HeaderMenu(this));
        mMenuSectionHandlerList.add(new SearchesNearMeMenu(this));
        mMyRealEstateMenu = new MyRealEstateMenu(this, mSuppressedListingViewModel);
        mMenuSectionHandlerList.add(mMyRealEstateMenu);
        mMenuSectionHandlerList.add(new CompanyMenu(this));
        mCustomMenu = new CustomMenu(this);
        mMenuSectionHandlerList.add(mCustomMenu);
        mMenuSectionHandlerList.add(new ExpandableMortgageMenu(this, inflatedView));
        for (MenuSectionHandler msh : mMenuSectionHandlerList) {
            msh.onCreate(mMenuItemHandlerList);
        }

        // Re-attaches the shared callback to a menu fragment the FragmentManager restored under
        // the tag.
        mMenuFragment = (AbstractMenuFragment) mRdcActivity.getSupportFragmentManager().findFragmentByTag(TAG_ACTIVE_MENU_FRAGMENT);
        if (mMenuFragment != null) {
            mMenuFragment.setMenuCallback(getMenuCallback());
        }
    }

    /**
     * Swaps the toolbar navigation icon for a badge drawable reflecting hasUpdates and passes the
     * same flag to the toggle and the real-estate menu.
     */
    public void setDrawerHasUpdates(boolean hasUpdates) {
        realizeMenuItemViewStub();
        Drawable drawable = new RedBadgeDrawable(mRdcActivity, hasUpdates);
        mTopToolbar.setNavigationIcon(drawable);
        mDrawerToggle.setHasUpdates(hasUpdates);
        mMyRealEstateMenu.setHasUpdates(hasUpdates);

    }

    /**
     * Maps the current search criteria to a menu item: a sold buy search to RECENTLY_SOLD, other
     * buy searches to FOR_SALE, notification and id searches to null, which deselects every item.
     * The notification check comes first, so it wins if such criteria also matches a later branch.
     * The result is applied without a tap.
     */
    public void setSideMenuSelectionFromSearchCriteria() {
        AbstractSearchCriteria currentSearchCriteria = MainApplication.getCurrentSearchCriteria();
        SideMenuSelection sideMenuSelection = mSideMenuSelection; // default to current selection state
        if (currentSearchCriteria instanceof AbstractNotificationSearchCriteria) {
            sideMenuSelection = null; // deselect sideMenu if navigating from notification
        } else if (currentSearchCriteria instanceof BuySearchCriteria) {
            BuySearchCriteria criteria = (BuySearchCriteria) currentSearchCriteria;
            sideMenuSelection = criteria.isSoldSearch() ?
                    SideMenuSelection.RECENTLY_SOLD : SideMenuSelection.FOR_SALE;
        } else if (currentSearchCriteria instanceof RentSearchCriteria) {
            sideMenuSelection = SideMenuSelection.FOR_RENT;
        } else if (currentSearchCriteria instanceof FavoriteListingsSearchCriteria) {
            sideMenuSelection = SideMenuSelection.FAVORITE_LISTINGS;
        } else if (currentSearchCriteria instanceof HiddenListingsSearchCriteria) {
            sideMenuSelection = SideMenuSelection.HIDDEN_LISTINGS;
        } else if (currentSearchCriteria instanceof ContactedListingsSearchCriteria) {
            sideMenuSelection = SideMenuSelection.CONTACTED_LISTINGS;
        } else if (currentSearchCriteria instanceof RecentlyViewedSearchCriteria) {
            sideMenuSelection = SideMenuSelection.RECENTLY_VIEWED_LISTINGS;
        } else if (currentSearchCriteria instanceof IdSearchCriteria) {
            sideMenuSelection = null;
        } else {
            Preconditions.checkArgument(false);
        }
        setSideMenuSelection(sideMenuSelection, false);
    }

    public void setUpdatesVisibility(boolean isVisible) {
        realizeMenuItemViewStub();
        mMyRealEstateMenu.setUpdatesVisibility(isVisible);
    }

    /**
     * Closes the drawer and queues the intent for onDrawerClosed; the progress indicator shows
     * only for a non-null intent, and a null one cancels any pending launch. onPause hides the
     * indicator.
     */
    void startMenuActivity(Intent intent) {
        closeDrawer();
        mMenuActivityIntent = intent;
        if (mMenuActivityIntent == null) {
            return;
        }
        mProgressIndicator.show();
    }

    /**
     * Being sticky, this is delivered on register even if posted earlier; removing it after
     * handling stops redelivery on the next resume.
     */
    @Subscribe(sticky = true)
    public void onMessage(UpdatesNameMessage updatesNameMessage) {
        realizeMenuItemViewStub();
        mMyRealEstateMenu.setShouldUseLatestNameForUpdates(updatesNameMessage.useLatestName());
        EventBus.getDefault().removeStickyEvent(updatesNameMessage);
    }

    /**
     * Replaces whatever is in main_content_overlay, explicitly removing the tracked fragment in
     * the same transaction. The slide-up animation applies only when requested, and the callback
     * is attached before commit.
     */
    public synchronized void openMenuFragment(AbstractMenuFragment targetFragment, boolean animateNewMenuEntry) {
        FragmentManager fragmentManager = getRealtorActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (animateNewMenuEntry) {
            fragmentTransaction.setCustomAnimations(R.anim.bottom_up, R.anim.fade_out);
        }
        if (mMenuFragment != null) {
            fragmentTransaction.remove(mMenuFragment);
        }
        targetFragment.setMenuCallback(getMenuCallback());
        fragmentTransaction.replace(R.id.main_content_overlay, targetFragment, TAG_ACTIVE_MENU_FRAGMENT);
        fragmentTransaction.commit();
        mMenuFragment = targetFragment;
    }

    @Override
    public void onStart() {
        //no op
    }

    @Override
    public void onStop() {
        //no op
    }

    @Override
    public void onDestroy() {
        //no op
    }

    @Override
    public void onLowMemory() {
        //no op
    }

    /**
     * closeFragment goes through onBackPressed, which closes the overlay and reselects the item
     * matching the current search; the other two callbacks do nothing.
     */
    private class MenuCallback implements IMenuCallback {
        @Override
        public void closeFragment(Fragment fragment) {

            // Re-select side menu item
            onBackPressed();

        }

        @Override
        public void onFragmentInteraction(AbstractMenuFragment.FragmentInteraction interaction, String arg) {

        }

        @Override
        public void swapFragment(AbstractMenuFragment.SubMenuType type, String arg) {

        }
    }

    /**
     * Each constant carries the view id of its drawer item, which is used to match item handlers
     * and to find the view to mark selected.
     */
    public enum SideMenuSelection {
        START_NEW_SEARCH(R.id.menu_item_start_new_search),
        FOR_SALE(R.id.menu_item_for_sale_near_me),
        FOR_RENT(R.id.menu_item_for_rent_near_me),
        RECENTLY_SOLD(R.id.menu_item_recently_sold_near_me),
        STREET_PEEK_SIGN_SNAP(R.id.menu_item_street_peek_sign_snap),
        UPDATES(R.id.menu_item_updates),
        NOTIFICATIONS(R.id.menu_item_notification),
        SAVED_SEARCHES(R.id.menu_item_saved_searches),
        FAVORITE_LISTINGS(R.id.menu_item_favorite_listings),
        HIDDEN_LISTINGS(R.id.menu_item_hidden_listing),
        CONTACTED_LISTINGS(R.id.menu_item_contacted_listings),
        RECENTLY_VIEWED_LISTINGS(R.id.menu_item_recently_viewed_listings),
        RECENT_SEARCHES(R.id.menu_item_recent_searches),;

        int mResourceId;

        SideMenuSelection(int resourceId) {
            mResourceId = resourceId;
        }

        public int getResourceId() {
            return mResourceId;
        }
    }

    /**
     * EventBus payload for a selection change; performTap defaults to false with the one-argument
     * constructor, and the private getters are still readable by the enclosing controller.
     */
    public static class SideMenuSelectionMessage {

        private SideMenuSelection mSideMenuSelection;
        private boolean mPerformTap = false;

        public SideMenuSelectionMessage(SideMenuSelection sideMenuSelection) {
            mSideMenuSelection = sideMenuSelection;
        }

        private SideMenuSelection getSideMenuSelection() {
            return mSideMenuSelection;
        }

        private boolean performTap() {
            return mPerformTap;
        }

        public SideMenuSelectionMessage(SideMenuSelection sideMenuSelection, boolean performTap) {
            mSideMenuSelection = sideMenuSelection;
            mPerformTap = performTap;
        }
    }

    /**
     * Implemented by a host activity that wants to know when the drawer has fully opened.
     */
    public interface MenuDrawerListener {
        void onDrawerOpened();
    }

    /**
     * The drawer's callback is the one the menu fragments report to.
     */
    public interface IMenuCallback extends AbstractMenuFragment.IMenuCallback {
    }
}
