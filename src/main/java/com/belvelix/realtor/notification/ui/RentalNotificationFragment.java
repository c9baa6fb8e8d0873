/*
 * Shows rental listing alerts for one saved search as listing cards, with an unread count in the
 * header and actions to mark all read, open settings or jump to the search. In onResume, a loader
 * restarted under LOADER_ID produces rows through RentNotificationRowLoader.
 * onNotificationLoadComplete either swaps to the empty-list screen or fills NotificationAdapter,
 * which converts each row to a RealtyEntity for RealEstateListingView and counts unread rows.
 * Tapping a row marks it read and opens listing details over the whole list. The card's save
 * button goes through a sign-in check before saving a favorite.
 */
package com.belvelix.realtor.notification.ui;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.belvelix.androidlib.search.views.OnListingSavedChangedListener;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.androidlib.util.Toast;
import com.belvelix.database.INotificationDatabase;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.table.querymodel.IRentNotificationRow;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.javalib.model.activity.ActivityActionEnum;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.CurrentView;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.RealtorLoginActivity;
import com.belvelix.realtor.account.ISavedActionListener;
import com.belvelix.realtor.account.SavedListings;
import com.belvelix.realtor.config.ServerConfig;
import com.belvelix.realtor.listingdetail.ListingDetailActivityIntent;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.menu.fragment.AbstractMenuFragment;
import com.belvelix.realtor.prefs.RecentListingsStore;
import com.belvelix.realtor.util.Dialogs;
import com.belvelix.realtor.util.EmptyOnClickListener;
import com.belvelix.realtor.util.RealtorActivity;
import com.belvelix.realtor.util.SavedListingsActionListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RentalNotificationFragment extends AbstractMenuFragment implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {


    /**
     * Loader id within the activity's LoaderManager, not the fragment's. Any other loader using id
     * 3 in that activity would be replaced by restartLoader.
     */
    private static final int LOADER_ID = 3;
    private RentNotificationLoaderCallbacks mLoaderCallbacks = new RentNotificationLoaderCallbacks();
    private ListView mListView;
    /**
     * Holds the rows of the last load. It stays null until the first load finishes, and launchLDP
     * and the item click read it by list position.
     */
    private List<IRentNotificationRow> mNotificationList;
    private NotificationAdapter mAdapter;
    private TextView mHeaderText;
    private String mSavedSearchId;
    /**
     * Unread count shown in the header. It is set from the adapter after each load and reset to
     * zero by markAllAsRead.
     */
    private int mUnreadCount;
    private RealtorActivity mActivity;
    /**
     * Argument key for the saved search id; EmptyListFragment reads the same literal.
     */
    public static final String BUNDLE_KEY_SAVED_SEARCH_ID = "saved_search_id";

    private void launchLDP(int index) {
        // Every row is converted so the detail screen can page through the whole alert list,
        // starting at the tapped row's entity.
        List<RealtyEntity> realtyEntityList = new ArrayList<>();
        NotificationRoomDataSource notificationDataSource = NotificationRoomDataSource.getInstance();
        for (IRentNotificationRow row : mNotificationList) {
            realtyEntityList.add(RentNotificationRowLoader.toRealtyEntity(notificationDataSource, row));
        }
        // Example: tapping position 2 of five rows builds five entities and starts at the third,
        // with the source tagged "notifications".
        Intent i = ListingDetailActivityIntent.getLaunchIntent(realtyEntityList,
                realtyEntityList.get(index),
                "notifications",
                mSavedSearchId,
                false, MainApplication.getInstance().getSettings());
        startActivity(i);
    }

    private void seeAllListings() {
        onFragmentInteraction(FragmentInteraction.INTERACTION_START_A_SEARCH, mSavedSearchId);
    }

    private void setMenuHeaderText() {
        // Example: with 3 unread rows the header reads "New Rental Alerts (3 unread)".
        mHeaderText.setText("New Rental Alerts (" + mUnreadCount + " unread)");
    }

    public void markAllAsRead() {
        // The store is updated first. The adapter refresh, zeroed count and header follow locally,
        // and the event bus message tells other subscribers the count changed.
        RentNotificationRowLoader.markAllAsRead(getActivity(), mSavedSearchId);
        mAdapter.notifyDataSetChanged();
        mUnreadCount = 0;
        setMenuHeaderText();
        EventBus.getDefault().post(new INotificationDatabase.NotificationCountChangedMessage());
        Toast.makeText(getActivity(), "Marked all alerts as read.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.my_notifications_see_all_listings:
                seeAllListings();
                break;
            case R.id.submenu_back_button:
                swapFragment(SubmenuFragment.RENT_SEARCH_LIST, null);
                break;
            case R.id.notifications_action_bar_right:
                // Overflow menu anchored on the tapped view; its item clicks come back through
                // onMenuItemClick.
                PopupMenu popup = new PopupMenu(getContext(), v);
                popup.setOnMenuItemClickListener(this);
                popup.inflate(R.menu.notifications_menu);
                popup.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host activity to be a RealtorActivity; saveListing uses it for the
        // saved-listing listener.
        mActivity = (RealtorActivity) getActivity();
        View v = inflater.inflate(R.layout.fragment_rent_notification, container, false);
        mListView = v.findViewById(R.id.rent_notification_list_view);
        mSavedSearchId = getArguments().getString(BUNDLE_KEY_SAVED_SEARCH_ID);
        // The adapter starts empty and is only filled when a load completes.
        mAdapter = new NotificationAdapter(getActivity(), R.layout.real_estate_listing_view_card);

        v.findViewById(R.id.my_notifications_see_all_listings).setOnClickListener(this);

        ImageView backButton = (ImageView) v.findViewById(R.id.submenu_back_button);
        backButton.setOnClickListener(this);
        backButton.setImageDrawable(new IconDrawable(getActivity(), MaterialIcons.md_arrow_back)
                .colorRes(R.color.icon).actionBarSize());

        v.findViewById(R.id.notifications_action_bar_right).setOnClickListener(this);
        mHeaderText = (TextView) v.findViewById(R.id.my_notifications_submenu_header);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // The row is marked read by its title before the flagged check, so an unavailable
            // listing also counts as read. Flagged rows then show a toast instead of opening
            // details.
            RentNotificationRowLoader.markRead(getActivity(), mNotificationList.get(position).getTitle());
            setMenuHeaderText();
            if ((mNotificationList.get(position)).isFlagged()) {
                Toast.makeText(getActivity(), "Listing is no longer available.", Toast.LENGTH_SHORT).show();
            } else {
                launchLDP(position);
            }
        });

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.notifications_menu_settings:
                onFragmentInteraction(FragmentInteraction.INTERACTION_SHOW_SETTINGS, null);
                break;
            case R.id.notifications_menu_mark_as_read:
                markAllAsRead();
                break;
        }
        // Returning false reports the click as not consumed, even for the two handled items.
        return false;
    }

    protected void onNotificationLoadComplete(List<IRentNotificationRow> rows) {
        // A null result empties the current list, which then routes to the empty screen.
        if (rows == null) {
            mNotificationList.clear();
        } else {
            mNotificationList = rows;
        }

        // With no rows, the empty-state fragment replaces this one and carries the saved search
        // id.
        if (mNotificationList.size() == 0) {
            swapFragment(SubmenuFragment.RENT_NOTIFICATION_LIST_EMPTY, mSavedSearchId);
        } else {
            // Adapter and header updates are posted to the UI thread. Setting the adapter each
            // time rebinds the list view to the fresh rows.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.setNotificationList(mNotificationList);
                    mListView.setAdapter(mAdapter);
                    mUnreadCount = mAdapter.getUnread();
                    setMenuHeaderText();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting on every resume discards the previous loader and its data, so each return to
        // this screen queries again. onContentChanged then tells the new loader its content has
        // changed.
        Loader l = getActivity().getLoaderManager().restartLoader(LOADER_ID, null, mLoaderCallbacks);
        l.onContentChanged();
    }


    private class RentNotificationLoaderCallbacks implements LoaderManager.LoaderCallbacks<List<IRentNotificationRow>> {

        public Loader<List<IRentNotificationRow>> onCreateLoader(int id, Bundle args) {
            // Each loader is bound to the current saved search id, which onCreateView has already
            // set before onResume runs.
            RentNotificationRowLoader loader = new RentNotificationRowLoader(getActivity());
            loader.setSavedSearchId(mSavedSearchId);
            return loader;
        }

        public void onLoaderReset(Loader<List<IRentNotificationRow>> loader) {
        }

        @Override
        public void onLoadFinished(Loader<List<IRentNotificationRow>> loader, List<IRentNotificationRow> rows) {
            onNotificationLoadComplete(rows);
        }
    }

    private class CardPagerRecentlyViewedListingAdapter implements RealEstateListingView.RecentlyViewedListingAdapter {
        /**
         * Recently viewed state is looked up by property index in the shared store.
         */
        RecentListingsStore mRecentListings = RecentListingsStore.getInstance();

        @Override
        public Date getRecentlyViewedDate(RealtyEntity listing) {
            return mRecentListings.getLastViewDate(listing.getPropertyIndex());
        }

        @Override
        public boolean isRecentlyViewed(RealtyEntity listing) {
            return mRecentListings.isRecentlyViewed(listing.getPropertyIndex());
        }
    }

    private class CardPagerSavedListingAdapter implements RealEstateListingView.SavedListingAdapter {
        SavedListings mSavedListings = SavedListings.getInstance();

        @Override
        public Date getContactedDate(RealtyEntity listing) {
            return mSavedListings.getContactedDate(listing.getPropertyIndex());
        }

        @Override
        public Date getSavedDate(RealtyEntity listing) {
            return mSavedListings.getFavoriteDate(listing.getPropertyIndex());
        }

        @Override
        public boolean isContacted(RealtyEntity listing) {
            // The contacted badge shows only when the listing is marked contacted and the server
            // config enables the badge.
            return mSavedListings.isContacted(listing.getPropertyIndex())
                    && ServerConfig.getInstance().isContactedBadgeEnabled();
        }

        @Override
        public boolean isFavorite(RealtyEntity listing) {
            return mSavedListings.isFavorite(listing.getPropertyIndex());
        }

        @Override
        public RealtyEntity getSavedProperty(RealtyEntity listing) {
            // Notification entities are used directly as the saved property.
            return listing;
        }

        @Override
        public void saveFavorite(RealtyEntity listing, ISavedActionListener listener) {
            // The listener argument is not passed on; saving goes through the analytics event and
            // sign-in check in saveListingCheckPrompt.
            saveListingCheckPrompt(listing);
        }

        @Override
        public void setOnSavedChangedListener(OnListingSavedChangedListener l) {
        }

        @Override
        public void setView(View realEstateListingView) {
        }

        @Override
        public void unsaveContacted(RealtyEntity listing) {
            mSavedListings.unSaveContactedListing(listing.getPropertyIndex());
        }

        @Override
        public void unsaveFavorite(RealtyEntity listing, ISavedActionListener listener) {
            mSavedListings.unSaveFavoriteListing(listing.getPropertyIndex(), listener);
        }

        @Override
        public void trackSaveListingClick() {
        }

        @Override
        public void trackSimilarHomesFavoriteClick(RealtyEntity listing) {
        }
    }

    protected class NotificationAdapter extends ArrayAdapter<IRentNotificationRow> {
        /**
         * Card layout resource passed into each new RealEstateListingView.
         */
        int mResourceId;
        Context mContext;
        /**
         * Count of rows whose isActive() is false, recomputed each time setNotificationList runs.
         */
        int mUnread;

        NotificationAdapter(Context context, int resource) {
            super(context, resource);
            mContext = context;
            mResourceId = resource;
        }

        int getUnread() {
            return mUnread;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Only a missing view builds a new RealEstateListingView; recycled views are reused
            // and just get a new model.
            if (view == null) {
                view = new RealEstateListingView(mContext, mResourceId,
                        new CardPagerRecentlyViewedListingAdapter(),
                        new CardPagerSavedListingAdapter(), null, false, null, null, null,
                        MainApplication.getInstance().getUserStore(), MainApplication.getInstance().getSettings());
            }
            IRentNotificationRow notification = getItem(position);
            NotificationRoomDataSource notificationDataSource = NotificationRoomDataSource.getInstance();
            RealtyEntity realtyEntity = RentNotificationRowLoader.toRealtyEntity(notificationDataSource, notification);

            // Example: beds "3" is shown as "3 Bd", and baths "2" as "2 Ba".
            realtyEntity.beds = realtyEntity.beds + " Bd";
            realtyEntity.baths = realtyEntity.baths + " Ba";
            ((RealEstateListingView) view).setModel(realtyEntity);
            return view;
        }

        void setNotificationList(List<IRentNotificationRow> theNotificationList) {
            mUnread = 0;
            // Clearing first makes each call a full replacement of the rows, and each inactive row
            // counts as unread.
            clear();
            for (IRentNotificationRow note : theNotificationList) {
                add(note);
                if (!note.isActive()) {
                    mUnread++;
                }
            }
        }
    }

    void saveListing(RealtyEntity listing) {
        try {
            // Reached only after the sign-in check in saveListingCheckPrompt. Any exception is
            // shown to the user as a modal error dialog.
            SavedListings.getInstance().saveFavoriteListing(listing.getPropertyIndex(), null,
                    new SavedListingsActionListener(mActivity));
        } catch (Exception e) {
            e.printStackTrace();
            Dialogs.showModalAlert(getActivity(), R.string.error, R.string.listing_cannot_be_saved,
                    new EmptyOnClickListener());
        }
    }

    void saveListingCheckPrompt(RealtyEntity listing) {

        // The save click is tracked before the sign-in check, so it is counted even when the user
        // is sent to log in.
        new AnalyticEventBuilder()
                .setAction(Action.SRP_SAVE_LISTING)
                .addMapiTrackingListItem(listing.tracking)
                .setPageNumber(listing.page_no)
                .setRank(listing.rank)
                .setCurrentView(CurrentView.LISTVIEW)
                .setLdpLaunchSource(LdpLaunchSource.LISTVIEW)
                .send();

        /* check if user is sign in or not if not sign in would prompt to login */
        if (MainApplication.getInstance().getUserStore().isSignedIn()) {
            saveListing(listing);
        } else {
            // Signed-out users go to the login screen, with the save action and the property index
            // passed along.
            RealtorLoginActivity.create(getActivity(), ActivityActionEnum.SRP_SAVE_LISTING, listing.getPropertyIndex());
        }
    }
}
