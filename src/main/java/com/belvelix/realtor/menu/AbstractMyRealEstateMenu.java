/*
 * Builds and keeps current one section of a navigation drawer: a view stub inflated on first need,
 * one click handler per entry, and badge counts with icons that follow those counts. Counts come
 * from the saved-listings singleton, the recent-listings store, the saved and recent search
 * managers, the notification database and the suppressed-listing view model. They reach the views
 * through change listeners and EventBus subscriptions attached in onResume and removed in onPause,
 * plus a lifecycle-bound observer on hidden listings. onCreate must run first, because it captures
 * the activity and the handler set that inflation fills. Clicks change the controller's menu
 * selection, send analytics events and start activities or menu fragments; subclasses can add
 * entries through addBuildVariantOptions and replace the drawables and the notifications action.
 */
package com.belvelix.realtor.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewStub;

import com.joanzapata.iconify.fonts.MaterialIcons;
import com.belvelix.androidlib.fonts.Font;
import com.belvelix.database.INotificationDatabase;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.activity.ActivityActionEnum;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.requests.HiddenListings;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.MenuSelection;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.network.moveanalytictracking.MenuItem;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.RealtorLoginActivity;
import com.belvelix.realtor.account.SavedListings;
import com.belvelix.realtor.icons.RedBadgeUtil;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.menu.MenuListArrayAdapter;
import com.belvelix.realtor.menu.fragment.ListMenuFragment;
import com.belvelix.realtor.notification.fragment.NotificationHistoryFragment;
import com.belvelix.realtor.prefs.RecentListingsStore;
import com.belvelix.realtor.prefs.SettingStore;
import com.belvelix.realtor.search.criteria.HiddenListingsSearchCriteria;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.AbstractSearchIntents;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.search.sort.AbstractSortStyleOptions;
import com.belvelix.realtor.signsnapstreetpeek.RealtorSignSnapStreetPeekActivity;
import com.belvelix.realtor.updates.UpdatesActivity;
import com.belvelix.androidlib.delegation.OnChange;
import com.belvelix.realtor.util.RealtorActivity;
import com.belvelix.repositories.StatefulData;
import com.belvelix.repositories.suppressedlisting.SuppressedListingViewModel;
import com.belvelix.realtor_core.settings.DisplayType;
import com.belvelix.realtor_core.settings.SettingsStore;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class AbstractMyRealEstateMenu extends MenuSectionHandler
{
	private static final String TAG = "AbstractMyRealEstateMenu";
	/**
	 * Null until onCreate runs; listeners, EventBus callbacks and every update method dereference
	 * it, so nothing here may run before onCreate.
	 */
	private RealtorActivity mActivity;
	private MenuItemHandler mStreetPeekSignSnapHandler;
	private MenuItemHandler mUpdatesHandler;
	/**
	 * Each badge handler stays null until the view stub inflates, which is why the update methods
	 * return early on null instead of failing when the drawer has never been opened.
	 */
	private MenuItemHandler.BadgeHandler mNotificationsHandler;
	private MenuItemHandler.BadgeHandler mFavoriteListingsHandler;
	private MenuItemHandler.BadgeHandler mContactedListingsHandler;
	private MenuItemHandler.BadgeHandler mRecentlyViewedListingsHandler;
	private MenuItemHandler.BadgeHandler mHiddenListingsHandler;
	private MenuItemHandler.BadgeHandler mSavedSearchesHandler;
	private MenuItemHandler.BadgeHandler mRecentSearchesHandler;

	private RecentListingsStore mRecentListingsStore;
	private View mSectionRootView;
	/**
	 * The set handed in by onCreate; the inflate listener adds each new handler to it, so callers
	 * holding the same set see the section's items.
	 */
	private Set<MenuItemHandler> mMenuItemHandlers;
	/**
	 * Guards the one-time inflation; after inflate the stub is gone from the drawer hierarchy, so
	 * a second lookup and inflate would fail.
	 */
	private boolean mViewStubRealized = false;

	/**
	 * Singleton captured at construction; onResume and onPause attach and detach the favorite and
	 * contacted listeners on this same instance.
	 */
	private SavedListings mSavedListings = SavedListings.getInstance();
	private OnChange.Listener<SavedListings> mFavoriteListingsListener;
	private OnChange.Listener<SavedListings> mContactedListingsListener;
	private OnChange.Listener<RecentListingsStore> mRecentListingsListener;
	private SuppressedListingViewModel mSuppressedListingViewModel;

	/**
	 * Opens a new notification history fragment on each call; subclasses may replace this action.
	 */
	protected void openNotificationsFragment()
	{
		NotificationHistoryFragment fragment = new NotificationHistoryFragment();
		getController().openMenuFragment(fragment);
	}

	protected Drawable getUpdatesDrawable(Context context)
	{
		return context.getResources().getDrawable(R.drawable.ic_updates);
	}

	protected Drawable getNotificationDrawable(Context context)
	{
		return context.getResources().getDrawable(R.drawable.ic_notifications_none_black_24dp);
	}

	/**
	 * Queries the database synchronously on the calling thread for the current member id; the long
	 * count is narrowed to int.
	 */
	protected int getNotificationNumber()
	{
		String memberId = MainApplication.getInstance().getUserStore().getMemberId();
		return (int) NotificationRoomDataSource.getInstance().countNotifications(memberId);
	}

	/**
	 * Only builds the three change listeners and stores collaborators; the activity and the views
	 * are not available until onCreate and inflation.
	 */
	AbstractMyRealEstateMenu(final AbstractMenuDrawerController controller,
			SuppressedListingViewModel suppressedListingViewModel)
	{
		super(controller, -1);
		// On a favorites change the badge is redrawn, and if favorites is the current selection,
		// the drawer is open and at least one favorite exists, the results list is started again
		// with the new data.
		mFavoriteListingsListener = new OnChange.Listener<SavedListings>()
		{
			@Override
			public Boolean onChange(SavedListings object)
			{
				updateFavoriteListingsNumber();

				if (getController().getMenuSelection() == AbstractMenuDrawerController.SideMenuSelection.FAVORITE_LISTINGS)
				{
					if (mSavedListings != null && mSavedListings.getCountOfFavoriteListings() > 0)
					{
						// Requiring an open drawer keeps a background change from starting an
						// activity while the user is elsewhere.
						if (getController().isDrawerOpen())
						{
							SettingStore.getInstance().setSrpDisplayType(DisplayType.LIST);
							getController().startMenuActivity(
									AbstractSearchIntents.getInstance().intentForFavoriteListings(mSavedListings));
						}
					}
				}

				return true;
			}
		};

		// Same steps as the favorites listener, applied to contacted listings and their own
		// selection and intent.
		mContactedListingsListener = new OnChange.Listener<SavedListings>()
		{
			@Override
			public Boolean onChange(SavedListings object)
			{
				updateContactedListingsNumber();

				if (getController().getMenuSelection() == AbstractMenuDrawerController.SideMenuSelection.CONTACTED_LISTINGS)
				{
					if (mSavedListings != null && mSavedListings.getCountOfContactedListings() > 0)
					{
						if (getController().isDrawerOpen())
						{
							SettingStore.getInstance().setSrpDisplayType(DisplayType.LIST);
							getController().startMenuActivity(
									AbstractSearchIntents.getInstance().intentForContactedListings(mSavedListings));
						}
					}
				}
				return true;
			}
		};

		mRecentListingsListener = new OnChange.Listener<RecentListingsStore>()
		{
			@Override
			public Boolean onChange(final RecentListingsStore recentListingsStore)
			{
				// Store changes may arrive off the main thread, so the badge update is posted to
				// the UI thread; mActivity is set because the listener is added in onResume, after
				// onCreate.
				mActivity.runOnUiThread(AbstractMyRealEstateMenu.this::updateRecentlyViewedListingsNumber);
				return true;
			}
		};

		mSuppressedListingViewModel = suppressedListingViewModel;
		mRecentListingsStore = RecentListingsStore.getInstance();
	}

	@Override
	public void onCreate(Set<MenuItemHandler> menuItemHandlers)
	{
		// Must run before onResume and onDrawerOpen; both depend on the activity and the handler
		// set captured here.
		mActivity = getController().getRealtorActivity();
		mMenuItemHandlers = menuItemHandlers;
	}

	@Override
	public void onPause()
	{
		super.onPause();

		// Mirrors onResume exactly, so nothing updates views or launches activities while paused.
		mSavedListings.removeListener(mFavoriteListingsListener);
		mSavedListings.removeListener(mContactedListingsListener);
		mRecentListingsStore.removeListener(mRecentListingsListener);
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		mSavedListings.addListener(mFavoriteListingsListener);
		mSavedListings.addListener(mContactedListingsListener);
		mRecentListingsStore.addListener(mRecentListingsListener);
		// Registration picks up the four onMessage overloads below, and EventBus dispatches each
		// message to the overload matching its type.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDrawerOpen()
	{
		super.onDrawerOpen();

		// Inflation comes first so the handlers exist; otherwise each update method would return
		// early and the badges would stay stale.
		realizeMenuItems();
		updateMenuItems();
	}

	/**
	 * Shows the updates icon, with a red dot when there are new updates.
	 */
	public void setHasUpdates(boolean hasUpdates)
	{
		// Can be called before the drawer was ever opened, so it forces inflation to make
		// mUpdatesHandler non-null; the icon set here replaces the one assigned at inflation.
		realizeMenuItems();
		Drawable updatesDrawable = getUpdatesDrawable(mActivity);

		if (!hasUpdates)
		{
			mUpdatesHandler.getMenuItem().setIcon(updatesDrawable);
		}
		else
		{
			Drawable coloredBackground = RedBadgeUtil.drawRedDot(mActivity, updatesDrawable);
			mUpdatesHandler.getMenuItem().setIcon(coloredBackground);
		}
	}

	public void setUpdatesVisibility(boolean shouldShow)
	{
		// Calls made before inflation have no effect; at inflation the visibility comes from the
		// server setting and the title from the stored "key_latest_or_updates" flag.
		if (mUpdatesHandler != null)
			mUpdatesHandler.getMenuItem().setVisibility(shouldShow ? View.VISIBLE : View.GONE);
	}

	public void setShouldUseLatestNameForUpdates(boolean shouldUseLatestNameForUpdates)
	{
		if (mUpdatesHandler != null)
			mUpdatesHandler.getMenuItem().setTitle(
					shouldUseLatestNameForUpdates ? mActivity.getString(R.string.latest) : mActivity
							.getString(R.string.updates));
	}

	/**
	 * Inflates the section's view stub once and creates the menu item handlers
	 * so that we can respond to clicks and update the items.
	 */
	private void realizeMenuItems()
	{
		if (mViewStubRealized)
		{
			return;
		}

		// The stub is looked up inside the controller's drawer view.
		ViewStub viewStub = (ViewStub) getController().getDrawerView().findViewById(
				R.id.menu_my_real_estate_view_stub);
		// The listener is set before inflate() so it runs during that call, with mSectionRootView
		// assigned before the add methods look up their items inside it.
		viewStub.setOnInflateListener(new ViewStub.OnInflateListener()
		{
			@Override
			public void onInflate(ViewStub stub, View inflated)
			{
				mSectionRootView = inflated;
				addStreetPeekSignSnapHandler(mMenuItemHandlers);
				addUpdatesHandler(mMenuItemHandlers);
				addNotificationHandler(mMenuItemHandlers);
				addFavoriteListingsHandler(mMenuItemHandlers);
				addHiddenListingsHandler(mMenuItemHandlers);
				addContactedListingsHandler(mMenuItemHandlers);
				addRecentlyViewedListingsHandler(mMenuItemHandlers);
				addSavedSearchesHandler(mMenuItemHandlers);
				addRecentSearchesHandler(mMenuItemHandlers);

				// Runs after all built-in handlers exist, so a subclass hook sees a fully built
				// section.
				addBuildVariantOptions(mActivity);
			}
		});
		viewStub.inflate();
		// Set only after inflate returns; if inflation throws, the flag stays false.
		mViewStubRealized = true;
	}

	/**
	 * Empty by default; subclasses add extra entries here once the section has been inflated.
	 */
	protected void addBuildVariantOptions(Activity activity)
	{
		// Override me please.
	}

	@Subscribe
	public void onMessage(INotificationDatabase.NotificationCountChangedMessage message)
	{
		// Posts to the UI thread because EventBus by default calls subscribers on the posting
		// thread, which may be a background thread.
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				updateNotificationNumber();
			}
		});
	}

	private void updateMenuItems()
	{
		// Each update method checks its own handler for null, so the call order matters only for
		// which badges change first.
		updateFavoriteListingsNumber();
		updateContactedListingsNumber();
		updateRecentlyViewedListingsNumber();
		updateSavedSearchesNumber();
		updateSavedSearchesTitle();
		updateRecentSearchesNumber();
		updateNotificationNumber();
	}

	private void updateSavedSearchesNumber()
	{
		if (mSavedSearchesHandler == null)
		{
			return;
		}
		// Users who are neither guests nor active get a zero badge through the three-argument
		// setBadge form.
		if (!MainApplication.getInstance().getUserStore().isGuestOrActiveUser(mActivity))
		{
			mSavedSearchesHandler.setBadge(0, false, true);
		}
		else
		{
			// Filled primary-colored heart when the count is positive, black outline otherwise;
			// for example, 3 saved searches give badge 3 with the filled icon, and 0 gives the
			// outline.
			mSavedSearchesHandler.setBadge(MainApplication.getInstance().getSavedSearchManager().getCount());

			if (MainApplication.getInstance().getSavedSearchManager().getCount() > 0)
			{
				mSavedSearchesHandler.getMenuItem().setIcon(
						Font.getFontIconDrawable(mActivity, MaterialIcons.md_favorite, R.color.primary, R.dimen.icon));
			}
			else
			{
				mSavedSearchesHandler.getMenuItem().setIcon(
						Font.getFontIconDrawable(mActivity, MaterialIcons.md_favorite_border, R.color.black,
								R.dimen.icon));
			}
		}
	}

	private void updateSavedSearchesTitle()
	{
		if (mSavedSearchesHandler == null)
		{
			return;
		}

		// Only guest or active users get a new title; for others the text stays as it was. For
		// example, two saved searches without a smart search still show the saved-searches title.
		if (MainApplication.getInstance().getUserStore().isGuestOrActiveUser(mActivity))
		{
			if (MainApplication.getInstance().getSavedSearchManager().getCount() > 0
					&& MainApplication.getInstance().getSavedSearchManager().hasSmartSearch())
			{
				mSavedSearchesHandler.getTitleView().setText(mActivity.getString(R.string.recommended_searches));
			}
			else
			{
				mSavedSearchesHandler.getTitleView().setText(mActivity.getString(R.string.saved_searches));
			}
		}
	}

	private void updateContactedListingsNumber()
	{
		if (mContactedListingsHandler == null)
		{
			return;
		}
		// Branch order: no guest or active user gives a zero badge, listings not loaded yet give a
		// loading indicator, an earlier load failure gives a refresh indicator, otherwise the
		// contacted count is shown.
		if (!MainApplication.getInstance().getUserStore().isGuestOrActiveUser(mActivity))
		{
			mContactedListingsHandler.setBadge(0, false, true);
		}
		else if (!mSavedListings.isInited())
		{
			mContactedListingsHandler.setBadgeLoadingIndicator();
		}
		else if (mContactedListingsHandler.hasBadgeLoadingFailed())
		{
			mContactedListingsHandler.setRefreshLoadIndicator();
		}
		else
		{
			mContactedListingsHandler.setBadge(mSavedListings.getCountOfContactedListings());
		}
	}

	/**
	 * Same four-step order as the contacted badge, and in the count branch the icon also switches
	 * between a filled and an outlined heart.
	 */
	private void updateFavoriteListingsNumber()
	{
		if (mFavoriteListingsHandler == null)
		{
			return;
		}

		if (!MainApplication.getInstance().getUserStore().isGuestOrActiveUser(mActivity))
		{
			mFavoriteListingsHandler.setBadge(0, false, true);
		}
		else if (!mSavedListings.isInited())
		{
			mFavoriteListingsHandler.setBadgeLoadingIndicator();
		}
		else if (mFavoriteListingsHandler.hasBadgeLoadingFailed())
		{
			mFavoriteListingsHandler.setRefreshLoadIndicator();
		}
		else
		{
			mFavoriteListingsHandler.setBadge(mSavedListings.getCountOfFavoriteListings());
			if (mSavedListings.getCountOfFavoriteListings() > 0)
			{
				mFavoriteListingsHandler.getMenuItem().setIcon(
						Font.getFontIconDrawable(mActivity, MaterialIcons.md_favorite, R.color.primary, R.dimen.icon));
			}
			else
			{
				mFavoriteListingsHandler.getMenuItem().setIcon(
						Font.getFontIconDrawable(mActivity, MaterialIcons.md_favorite_border, R.color.black,
								R.dimen.icon));
			}
		}
	}

	private void updateNotificationNumber()
	{
		// The count is read on the calling thread and only the badge write is posted; when this
		// already runs on the UI thread, runOnUiThread executes the runnable immediately.
		if (mNotificationsHandler != null)
		{
			final int notificationNumber = getNotificationNumber();
			mActivity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					mNotificationsHandler.setBadge(notificationNumber, false, true);
				}
			});
		}
	}

	private void updateRecentSearchesNumber()
	{
		if (mRecentSearchesHandler != null)
		{
			// The recent-search manager's count is narrowed to int before being shown.
			mRecentSearchesHandler.setBadge((int) MainApplication.getInstance().getRecentSearchManager().getCount());
		}
	}

	private void updateRecentlyViewedListingsNumber()
	{
		if (mRecentlyViewedListingsHandler != null)
		{
			// Shows the store's entity count; runs on the UI thread via the listener or
			// onDrawerOpen.
			mRecentlyViewedListingsHandler.setBadge(mRecentListingsStore.getEntityCount());
		}
	}

	@Subscribe
	public void onMessage(SavedSearchManager.SavedSearchCountChangedMessage message)
	{
		// The title depends on the saved-search count, so both are refreshed together.
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				updateSavedSearchesNumber();
				updateSavedSearchesTitle();
			}
		});
	}

	@Subscribe
	public void onMessage(RecentSearchManager.RecentSearchCountChangedMessage message)
	{
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				updateRecentSearchesNumber();
			}
		});
	}

	@Subscribe
	public void onMessage(SavedListings.RetrieveFavoriteListingsFailureMessage message)
	{
		// The failure can arrive before the drawer was ever opened, so realizeMenuItems makes sure
		// both handlers exist before they are flagged.
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				realizeMenuItems();

				// Both badges are flagged because favorites and contacted counts come from the
				// same SavedListings load.
				mFavoriteListingsHandler.setBadgeLoadingFailed(true);
				mContactedListingsHandler.setBadgeLoadingFailed(true);
				mFavoriteListingsHandler.setRefreshLoadIndicator();
				mContactedListingsHandler.setRefreshLoadIndicator();
				// Marking this as true, even though it failed.
				mSavedListings.setInited(true);
			}
		});
	}

	/**
	 * Each add method follows the same steps: bind a handler to its item by resource id inside the
	 * section root, set the initial icon, and add it to the shared set.
	 */
	private void addStreetPeekSignSnapHandler(Set<MenuItemHandler> set)
	{
		mStreetPeekSignSnapHandler = new MenuItemHandler(mSectionRootView,
				AbstractMenuDrawerController.SideMenuSelection.STREET_PEEK_SIGN_SNAP.getResourceId(), mActivity)
		{
			@Override
			public void onClick(View v)
			{
				trackMenuTap(MenuSelection.STREET_PEEK_SIGN_SNAP);

				// The launch intent is built from the application context but started from the
				// current activity.
				Context appContext = getCurrentActivity().getApplicationContext();
				Intent intent = RealtorSignSnapStreetPeekActivity.getActivityLaunchIntent(appContext);
				getCurrentActivity().startActivity(intent);
			}
		};

		mStreetPeekSignSnapHandler.getMenuItem().setIcon(
				mActivity.getResources().getDrawable(R.drawable.material_icons_black_camera_icon));

		set.add(mStreetPeekSignSnapHandler);
	}

	private void addUpdatesHandler(Set<MenuItemHandler> set)
	{
		mUpdatesHandler = new MenuItemHandler(mSectionRootView,
				AbstractMenuDrawerController.SideMenuSelection.UPDATES.getResourceId(), mActivity)
		{
			@Override
			public void onClick(View view)
			{
				// The last-opened time is recorded and the drawer closed before the type check, so
				// from any screen other than search results the click records the time, sends
				// analytics and just closes the drawer.
				new AnalyticEventBuilder().setAction(Action.FEED_CARD_SIDE_NAV_CLICK).send();
				MainApplication.getInstance().getUserStore().updateUpdatesLastOpened();
				Context appContext = getCurrentActivity().getApplicationContext();

				getController().closeDrawer();

				if (getCurrentActivity() instanceof SearchResultsActivity)
				{
					// The updates screen needs the current search guid, which only
					// SearchResultsActivity provides here; its result comes back under the updates
					// request code.
					final Intent intent = UpdatesActivity.getActivityLaunchIntent(appContext,
							((SearchResultsActivity) getCurrentActivity()).getSearchCriteria().getSearchGuid());
					((SearchResultsActivity) getCurrentActivity()).startActivityForResult(intent,
							ActivityRequestEnum.UPDATES_ACTIVITY.getCode());
				}
			}
		};

		mUpdatesHandler.getMenuItem().setIcon(getNotificationDrawable(mActivity));
		set.add(mUpdatesHandler);

		// The entry is hidden when the server setting is disabled; the stored
		// "key_latest_or_updates" flag switches its title to the latest string.
		if (!MainApplication.getInstance().getSettings().isUserUpdatesOnServerEnabled())
		{
			mUpdatesHandler.getMenuItem().setVisibility(View.GONE);
		}
		if (SettingsStore.readBoolean(mActivity, "key_latest_or_updates"))
		{
			mUpdatesHandler.getMenuItem().setTitle(mActivity.getString(R.string.latest));
		}
	}

	private void addNotificationHandler(Set<MenuItemHandler> set)
	{
		mNotificationsHandler = new MenuItemHandler.BadgeHandler(mSectionRootView,
				AbstractMenuDrawerController.SideMenuSelection.NOTIFICATIONS.getResourceId(), mActivity)
		{
			@Override
			public void onClick(View view)
			{
				// The drawer closes before the selection check; when changeMenuSelection returns
				// false, no tap is tracked and no fragment opens.
				getController().closeDrawer();

				if (!getController().changeMenuSelection(AbstractMenuDrawerController.SideMenuSelection.NOTIFICATIONS))
				{
					return;
				}

				trackMenuTap(MenuSelection.NOTIFICATIONS);

				openNotificationsFragment();
			}
		};

		mNotificationsHandler.getMenuItem().setIcon(getNotificationDrawable(mActivity));
		set.add(mNotificationsHandler);
	}

	private void addFavoriteListingsHandler(Set<MenuItemHandler> set)
	{
		mFavoriteListingsHandler = new MenuItemHandler.BadgeHandler(mSectionRootView,
				AbstractMenuDrawerController.SideMenuSelection.FAVORITE_LISTINGS.getResourceId(), mActivity)
		{
			@Override
			public void onClick(View view)
			{
				// After a load failure the entry works as a retry button instead of navigating.
				if (mFavoriteListingsHandler.hasBadgeLoadingFailed())
				{
					refreshFavoriteAndContactedListingsNumber();
					return;
				}

				if (!getController().changeMenuSelection(
						AbstractMenuDrawerController.SideMenuSelection.FAVORITE_LISTINGS))
				{
					return;
				}

				// Any running PERFORMANCE_SEARCH timer is cleared and a new one started when
				// navigation begins.
				MainApplication.getDangerousTimerManager().clearTimerIfExists(Action.PERFORMANCE_SEARCH)
						.startTimer(Action.PERFORMANCE_SEARCH);

				trackMenuTap(MenuSelection.SAVED_LISTINGS);

				// The login screen is started, but execution continues; results open only when at
				// least one favorite exists, so with zero favorites the click only changes
				// selection and sends analytics.
				if (!MainApplication.getInstance().getUserStore().isGuestOrActiveUser(mActivity))
				{
					RealtorLoginActivity.create(getController().getRealtorActivity());
				}

				if (mSavedListings != null && mSavedListings.getCountOfFavoriteListings() > 0)
				{
					SettingStore.getInstance().setSrpDisplayType(DisplayType.LIST);
					getController().startMenuActivity(
							AbstractSearchIntents.getInstance().intentForFavoriteListings(mSavedListings));
				}
			}
		};

		// Starts with the outline icon until updateFavoriteListingsNumber knows the count.
		mFavoriteListingsHandler.getMenuItem().setIcon(
				Font.getFontIconDrawable(mActivity, MaterialIcons.md_favorite_border, R.color.black, R.dimen.icon));
		set.add(mFavoriteListingsHandler);
	}

	private void addHiddenListingsHandler(Set<MenuItemHandler> set)
	{
		mHiddenListingsHandler = new MenuItemHandler.BadgeHandler(mSectionRootView,
				AbstractMenuDrawerController.SideMenuSelection.HIDDEN_LISTINGS.getResourceId(), mActivity)
		{
			@Override
			public void onClick(View view)
			{
				// Retry here only clears the failure flag; the badge is redrawn when the
				// suppressed-listing observer next fires.
				if (mHiddenListingsHandler.hasBadgeLoadingFailed())
				{
					refreshHiddenListingsNumber();
					return;
				}

				getController().changeMenuSelection(AbstractMenuDrawerController.SideMenuSelection.HIDDEN_LISTINGS);

				MainApplication.getDangerousTimerManager().clearTimerIfExists(Action.PERFORMANCE_SEARCH)
						.startTimer(Action.PERFORMANCE_SEARCH);

				trackMenuTap(MenuSelection.HIDDEN_LISTINGS);

				// Stricter than the other entries: anything but ACTIVE_USER, guests included, is
				// sent to login with the SRP_HIDE_LISTING action and the search is skipped.
				if (MainApplication.getInstance().getUserStore().getUserStatus() != UserStatus.ACTIVE_USER)
				{
					RealtorLoginActivity.create(getController().getRealtorActivity(),
							ActivityActionEnum.SRP_HIDE_LISTING, null);
					return;
				}

				doHiddenListingsSearch();
			}
		};
		mHiddenListingsHandler.getMenuItem().setIcon(
				SettingsStore.readBoolean(mActivity, "hide_icon_config") ? mActivity.getResources().getDrawable(R.drawable.ic_eye)
						: Font.getFontIconDrawable(mActivity, MaterialIcons.md_block, R.color.black, R.dimen.icon));
		// The observer is bound to the activity's lifecycle; every new value of the hidden-listing
		// data recomputes the badge and icon.
		mSuppressedListingViewModel.getListings().observe(mActivity,
				suppressedListingsStatefulData -> updateHiddenListingsNumber());
		set.add(mHiddenListingsHandler);
	}

	private void addContactedListingsHandler(Set<MenuItemHandler> set)
	{
		mContactedListingsHandler = new MenuItemHandler.BadgeHandler(mSectionRootView,
				AbstractMenuDrawerController.SideMenuSelection.CONTACTED_LISTINGS.getResourceId(), mActivity)
		{
			@Override
			public void onClick(View view)
			{
				// Shares the retry path with favorites, since both counts are reloaded together.
				if (mContactedListingsHandler.hasBadgeLoadingFailed())
				{
					refreshFavoriteAndContactedListingsNumber();
					return;
				}

				if (!getController().changeMenuSelection(
						AbstractMenuDrawerController.SideMenuSelection.CONTACTED_LISTINGS))
				{
					return;
				}

				MainApplication.getDangerousTimerManager().clearTimerIfExists(Action.PERFORMANCE_SEARCH)
						.startTimer(Action.PERFORMANCE_SEARCH);

				trackMenuTap(MenuSelection.CONTACTED_LISTINGS);

				if (!MainApplication.getInstance().getUserStore().isGuestOrActiveUser(mActivity))
				{
					RealtorLoginActivity.create(getController().getRealtorActivity());
				}

				// Like favorites, the results screen starts only when at least one contacted
				// listing exists.
				if (mSavedListings != null && mSavedListings.getCountOfContactedListings() > 0)
				{
					SettingStore.getInstance().setSrpDisplayType(DisplayType.LIST);
					getController().startMenuActivity(
							AbstractSearchIntents.getInstance().intentForContactedListings(mSavedListings));
				}
			}
		};
		mContactedListingsHandler.getMenuItem().setIcon(
				mActivity.getResources().getDrawable(R.drawable.ic_mail_outline_black_24dp));
		set.add(mContactedListingsHandler);
	}

	private void addRecentlyViewedListingsHandler(Set<MenuItemHandler> set)
	{
		mRecentlyViewedListingsHandler = new MenuItemHandler.BadgeHandler(mSectionRootView,
				AbstractMenuDrawerController.SideMenuSelection.RECENTLY_VIEWED_LISTINGS.getResourceId(), mActivity)
		{
			@Override
			public void onClick(View view)
			{
				if (!getController().changeMenuSelection(
						AbstractMenuDrawerController.SideMenuSelection.RECENTLY_VIEWED_LISTINGS))
				{
					return;
				}

				MainApplication.getDangerousTimerManager().clearTimerIfExists(Action.PERFORMANCE_SEARCH)
						.startTimer(Action.PERFORMANCE_SEARCH);

				trackMenuTap(MenuSelection.RECENT_LISTINGS);
				SettingStore.getInstance().setSrpDisplayType(DisplayType.LIST);
				// The store returns an array for the argument 250, which is wrapped in a HashSet,
				// dropping duplicates and order before the intent is built.
				getController().startMenuActivity(
						AbstractSearchIntents.getInstance().intentForRecentlyViewedListings(
								new HashSet<>(Arrays.asList(mRecentListingsStore.getRecentlyViewedAsArray(250)))));
			}
		};
		mRecentlyViewedListingsHandler.getMenuItem().setIcon(
				Font.getFontIconDrawable(mActivity, MaterialIcons.md_schedule, R.color.icon, R.dimen.icon));
		set.add(mRecentlyViewedListingsHandler);
	}

	private void addSavedSearchesHandler(Set<MenuItemHandler> set)
	{
		mSavedSearchesHandler = new MenuItemHandler.BadgeHandler(mSectionRootView,
				AbstractMenuDrawerController.SideMenuSelection.SAVED_SEARCHES.getResourceId(), mActivity)
		{
			@Override
			public void onClick(View view)
			{
				// The drawer closes and the tap is tracked before the selection check, so a
				// refused selection is still counted in analytics.
				getController().closeDrawer();

				trackMenuTap(MenuSelection.SAVED_SEARCHES);

				if (!getController().changeMenuSelection(AbstractMenuDrawerController.SideMenuSelection.SAVED_SEARCHES))
				{
					return;
				}

				// Users who are neither guests nor active are sent to login, but the
				// saved-searches fragment still opens.
				if (!MainApplication.getInstance().getUserStore().isGuestOrActiveUser(view.getContext()))
				{
					RealtorLoginActivity.create(getController().getRealtorActivity());
				}

				final ListMenuFragment fragment = new ListMenuFragment();
				fragment.setListType(MenuListArrayAdapter.DisplayOption.SAVED_SEARCHES);
				getController().openMenuFragment(fragment);
			}
		};
		mSavedSearchesHandler.getMenuItem().setIcon(
				Font.getFontIconDrawable(mActivity, MaterialIcons.md_favorite_border, R.color.black, R.dimen.icon));
		set.add(mSavedSearchesHandler);
	}

	private void addRecentSearchesHandler(Set<MenuItemHandler> set)
	{
		mRecentSearchesHandler = new MenuItemHandler.BadgeHandler(mSectionRootView,
				AbstractMenuDrawerController.SideMenuSelection.RECENT_SEARCHES.getResourceId(), mActivity)
		{
			@Override
			public void onClick(View view)
			{
				getController().closeDrawer();

				if (!getController().changeMenuSelection(AbstractMenuDrawerController.SideMenuSelection.RECENT_SEARCHES))
				{
					return;
				}

				trackMenuTap(MenuSelection.RECENT_SEARCHES);

				final ListMenuFragment fragment = new ListMenuFragment();
				fragment.setListType(MenuListArrayAdapter.DisplayOption.RECENT_SEARCHES);
				// Picking a recent search in the fragment calls the controller's onBackPressed.
				fragment.setSearchCriteriaClickedListener(getController()::onBackPressed);
				getController().openMenuFragment(fragment);
			}
		};
		mRecentSearchesHandler.getMenuItem().setIcon(
				Font.getFontIconDrawable(mActivity, MaterialIcons.md_schedule, R.color.icon, R.dimen.icon));
		set.add(mRecentSearchesHandler);
	}

	/**
	 * Sends two events per tap: a generic MENU_TAP carrying the selection, then a per-item event
	 * with the sliding-menu position and item id; a selection without a case sends the second
	 * builder with nothing set.
	 */
	protected void trackMenuTap(final MenuSelection menuSelection)
	{

		new AnalyticEventBuilder().setAction(Action.MENU_TAP).setMenuSelection(menuSelection).send();

		final AnalyticEventBuilder builder = new AnalyticEventBuilder();
		switch (menuSelection)
		{
			case STREET_PEEK_SIGN_SNAP:
				builder.setAction(Action.MENU_TAP_STREET_PEEK_SIGN_SNAP)
						.setPosition(ClickPosition.SLIDING_MENU.getPosition())
						.setMenuItem(MenuItem.SIGN_SNAP.getMenuItem());
				break;
			case NOTIFICATIONS:
				builder.setAction(Action.MENU_TAP_NOTIFICATION)
						.setPosition(ClickPosition.SLIDING_MENU.getPosition())
						.setMenuItem(MenuItem.NOTIFICATIONS.getMenuItem());
				break;
			case SAVED_SEARCHES:
				builder.setAction(Action.MENU_TAP_SAVED_SEARCHES)
						.setPosition(ClickPosition.SLIDING_MENU.getPosition())
						.setMenuItem(MenuItem.SAVED_SEARCHES.getMenuItem());
				break;
			case SAVED_LISTINGS:
				builder.setAction(Action.MENU_TAP_SAVED_LISTINGS)
						.setPosition(ClickPosition.SLIDING_MENU.getPosition())
						.setMenuItem(MenuItem.SAVED_LISTINGS.getMenuItem());
				break;
			case HIDDEN_LISTINGS:
				builder.setAction(Action.MENU_TAP_HIDDEN_LISTINGS)
						.setPosition(ClickPosition.SLIDING_MENU.getPosition())
						.setMenuItem(MenuItem.HIDDEN_LISTINGS.getMenuItem());
				break;
			case CONTACTED_LISTINGS:
				builder.setAction(Action.MENU_TAP_CONTACTED_LISTINGS)
						.setPosition(ClickPosition.SLIDING_MENU.getPosition())
						.setMenuItem(MenuItem.CONTACTED_LISTINGS.getMenuItem());
				break;
			case RECENT_LISTINGS:
				builder.setAction(Action.MENU_TAP_RECENT_LISTINGS)
						.setPosition(ClickPosition.SLIDING_MENU.getPosition())
						.setMenuItem(MenuItem.RECENT_LISTINGS.getMenuItem());
				break;
			case RECENT_SEARCHES:
				builder.setAction(Action.MENU_TAP_RECENT_LISTINGS)
						.setPosition(ClickPosition.SLIDING_MENU.getPosition())
						.setMenuItem(MenuItem.RECENT_SEARCHES.getMenuItem());
				break;
			default:
				break;
		}
		builder.send();
	}

	private void doHiddenListingsSearch()
	{
		// Launches only when the latest value is SUCCESS with at least one entry; while loading,
		// on error or when empty, the click ends after tracking.
		StatefulData<List<HiddenListings.HiddenProperty>> statefulData = mSuppressedListingViewModel.getListings().getValue();
		if(statefulData.status == StatefulData.Status.SUCCESS &&
				!statefulData.data.isEmpty())
		{
			Set<PropertyIndex> hideIds = new HashSet<>();
			// Each hidden property is added as a PropertyIndex; the set collapses duplicates
			// before the criteria are built.
			for (PropertyIndex propertyIndex : statefulData.data)
			{
				hideIds.add(propertyIndex);
			}

			// Results use the for-sale sort options and are sorted by price, highest first.
			final HiddenListingsSearchCriteria hiddenListingsSearchCriteria = new HiddenListingsSearchCriteria(
					AbstractSortStyleOptions.getForSaleSortOptions(), SortStyle.PRICE_DESC, hideIds);

			SettingStore.getInstance().setSrpDisplayType(DisplayType.LIST);
			getController().startMenuActivity(
					AbstractSearchIntents.getInstance().intentFor(hiddenListingsSearchCriteria));
		}
	}


	private void refreshFavoriteAndContactedListingsNumber()
	{
		// Asks the server for fresh saved searches and saved listings, then redraws both badges;
		// the failure flags are still set during this redraw, so it shows the refresh indicator,
		// and the cleared flags take effect on the next update.
		MainApplication.getInstance().getSavedSearchManager().requestServerUpdate(mActivity);
		SavedListings.getInstance().requestServerUpdate(null);
		updateFavoriteListingsNumber();
		updateContactedListingsNumber();
		mFavoriteListingsHandler.setBadgeLoadingFailed(false);
		mContactedListingsHandler.setBadgeLoadingFailed(false);
	}

	private void refreshHiddenListingsNumber()
	{
		// Only clears the flag; the badge itself changes when the observer next receives data.
		mHiddenListingsHandler.setBadgeLoadingFailed(false);
	}

	private void updateHiddenListingsNumber()
	{
		if (mHiddenListingsHandler == null)
		{
			return;
		}

		if (!MainApplication.getInstance().getUserStore().isGuestOrActiveUser(mActivity))
		{
			mHiddenListingsHandler.setBadge(0, false, true);
		}
		else
		{
			// The count stays 0 unless the data is SUCCESS; for example, 4 hidden listings give
			// badge 4 and the filled icon, while a loading state gives 0 and the plain icon.
			StatefulData<List<HiddenListings.HiddenProperty>> statefulData = mSuppressedListingViewModel.getListings().getValue();
			int count = 0;
			if (statefulData != null && statefulData.status == StatefulData.Status.SUCCESS)
			{
				count = statefulData.data.size();
			}
			mHiddenListingsHandler.setBadge(count, false, true);

			updateHiddenListingIcon(count);
		}
	}

	/**
	 * Uses the same "hide_icon_config" choice as the initial icon when the count is 0, and the
	 * filled variant otherwise.
	 */
	private void updateHiddenListingIcon(int count)
	{
		if (count > 0)
		{
			showFilledEyeIcon();
		}
		else
		{
			mHiddenListingsHandler.getMenuItem().setIcon(
					SettingsStore.readBoolean(mActivity, "hide_icon_config") ? mActivity.getResources().getDrawable(R.drawable.ic_eye)
							: Font.getFontIconDrawable(mActivity, MaterialIcons.md_block, R.color.black, R.dimen.icon));
		}
	}

	private void showFilledEyeIcon()
	{
		if (SettingsStore.readBoolean(mActivity, "hide_icon_config"))
		{
			// The eye drawable is tinted with the link text color using SRC_ATOP, so only its
			// opaque pixels take the color.
			Drawable drawable = mActivity.getResources().getDrawable(R.drawable.ic_eye);
			drawable.setColorFilter(mActivity.getResources().getColor(R.color.popup_message_link_text),
					PorterDuff.Mode.SRC_ATOP);

			mHiddenListingsHandler.getMenuItem().setIcon(drawable);
		}
		else
		{
			mHiddenListingsHandler.getMenuItem().setIcon(
					Font.getFontIconDrawable(mActivity, MaterialIcons.md_block, R.color.primary, R.dimen.icon));
		}
	}
}
