/*
 * Shows the member's notification history in a single-column list fed by the injected repository.
 * onCreate starts a non-blocking server pull. onCreateView builds the toolbar, list and adapter,
 * then asks the repository to deliver rows to setAdapterData; the pull callback and the adapter's
 * refresh request reload the same way. A row tap deletes its ids locally, may update the
 * notification group, and launches through the notifications manager as an in-app tap. The
 * visibility of the sign-in prompt, empty message and progress bar comes from the user store and
 * the item count the adapter reports.
 */
package com.belvelix.realtor.notification.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.api.client.util.Strings;
import com.belvelix.androidlib.delegation.INotificationPulledFromServerCallback;
import com.belvelix.database.INotificationDatabase;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.table.querymodel.IStackedNotificationRow;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.loginsignup.LoginActivity;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.menu.fragment.AbstractMenuFragment;
import com.belvelix.realtor.notification.Jobs.NotificationUpdateJob;
import com.belvelix.realtor.notification.fragment.list.FlowCursorRecyclerViewAdapter;
import com.belvelix.realtor.notification.viewmodel.AbstractNotificationViewModel;
import com.belvelix.realtor.notification.viewmodel.NewListingViewModel;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.settings.EmailNotificationOptionsDialog;
import com.belvelix.realtor_core.javalib.model.domain.notification.NotificationTapEvent;
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.moveanalytictracking.SiteSection;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.repositories.notification.INotificationRepository;

import dagger.android.support.AndroidSupportInjection;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class NotificationHistoryFragment extends AbstractMenuFragment {

    /**
     * A span of 1 makes the staggered grid lay rows out as a plain vertical list.
     */
    private static final int LAYOUT_SPAN = 1;
    private static final String TAG = NotificationHistoryFragment.class.getSimpleName();
    /**
     * The same tag is used to show the settings dialog and, in onDestroy, to find and dismiss it.
     */
    private static final String NOTIFICATION_SETTINGS_DIALOG_TAG = "email_notification_settings_tag";

    @Inject
    INotificationRepository mNotificationRepository;

    public interface INotificationFragmentCallback {
        void hideNotificationsFragment();
    }

    /**
     * The contract between this fragment and the list adapter, which receives a
     * NotificationCallback: onClick for a tapped row, onLoad with the loaded item count, and
     * refresh to reload rows from the repository.
     */
    public interface INotificationCallback {
        void onClick(AbstractNotificationViewModel viewModel);
        void onLoad(int itemCount);
        void refresh();
    }

    @Inject
    INotificationsManager mNotificationsManager;

    @Inject
    IUserStore mUserStore;

    @Inject
    SearchIntents mSearchIntents;

    @Inject
    SavedSearchManager mSavedSearchManager;

    /**
     * These view fields are assigned only in onCreateView.
     */
    RecyclerView mRecyclerView;
    Button mGetStartedButton;
    View mNoNotificationLayout;
    View mNotSignedInInfoLayout;
    ProgressBar mProgressBar;
    private Toolbar mNotificationToolbar;

    /**
     * Null until onCreateView, so setAdapterData checks it; repository callbacks can arrive before
     * the view exists.
     */
    private FlowCursorRecyclerViewAdapter mAdapter;

    /**
     * False until the first onPause. The impression event is therefore sent only on the first
     * onResume: opening the screen sends it, while going to the background and returning does not.
     */
    private boolean disableTracking;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the fields are set before onCreate uses
        // mNotificationsManager.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The pull starts before any view exists. When it finishes,
        // NotificationPulledFromServerCallback reloads from the repository, and setAdapterData
        // drops the rows if the adapter hasn't been created yet.
        mNotificationsManager.getNotificationsFromServerNonBlocking(getContext(), true, new NotificationPulledFromServerCallback(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_notification_history, container, false);

        mProgressBar = (ProgressBar) rootView.findViewById(R.id.notif_history_progress_bar);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.notification_history_recycler_view);
        mNoNotificationLayout = rootView.findViewById(R.id.no_notification_info_layout);
        mNotSignedInInfoLayout = rootView.findViewById(R.id.not_signed_in_info_layout);
        mGetStartedButton = (Button) rootView.findViewById(R.id.get_started_button);

        mNotificationToolbar = (Toolbar) rootView.findViewById(R.id.notification_toolbar);
        mNotificationToolbar.inflateMenu(R.menu.notification_menu);
        // Menu clicks go to onNotificationMenuItemClick, which always returns false.
        mNotificationToolbar.setOnMenuItemClickListener(item -> onNotificationMenuItemClick(item));
        mNotificationToolbar.setTitle(getString(R.string.notifications));


        // When isFromBottomBarNav is false, a back arrow is shown. It plays the adapter's removal
        // animation, runs the base listener, then starts the default search screen; otherwise no
        // navigation icon is shown.
        if (!isFromBottomBarNav) {
            mNotificationToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black));
            mNotificationToolbar.setNavigationContentDescription(getString(R.string.back));
            mNotificationToolbar.setNavigationOnClickListener(new NavigationClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.animateListItemRemoval();
                    super.onClick(v);
                    Intent intent = mSearchIntents.intentForDefaultSearch(true);
                    startActivity(intent);
                }
            });
        } else {
            mNotificationToolbar.setNavigationIcon(null);
        }

        StaggeredGridLayoutManager stagGridLayoutManager = new StaggeredGridLayoutManager(LAYOUT_SPAN, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(stagGridLayoutManager);
        // The adapter is created before the load request, so rows delivered by the repository find
        // a non-null adapter.
        mAdapter = new FlowCursorRecyclerViewAdapter(getActivity(), new NotificationCallback(), mSavedSearchManager);
        mNotificationRepository.loadNotifications(this::setAdapterData, mUserStore.getMemberId());
        mRecyclerView.setAdapter(mAdapter);

        mGetStartedButton.setOnClickListener(view -> onGetStartedClick(view));

        // The sign-in prompt shows unless the user store reports a guest or active user; onResume
        // hides it again once that becomes true.
        if (!mUserStore.isGuestOrActiveUser()) {
            mNotSignedInInfoLayout.setVisibility(View.VISIBLE);
        } else {
            mNotSignedInInfoLayout.setVisibility(View.GONE);
        }
        // The empty message starts hidden and only onLoad can show it, after the count is known.
        mNoNotificationLayout.setVisibility(View.GONE);
        // INVISIBLE keeps the bar's space when there is no member id; onLoad later removes it with
        // GONE in both cases.
        if (!Strings.isNullOrEmpty(mUserStore.getMemberId())) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.INVISIBLE);
        }

        // A drag start is forwarded to the adapter, and every scroll asks the host to unhide the
        // bottom bar. The cast requires the host activity to be a SearchResultsActivity.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mAdapter.onDragStarted();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getActivity() != null) {
                    ((SearchResultsActivity) getActivity()).unhideBottomNavBar();
                }
            }
        });

        // The list takes focus so that its key listener receives the back key.
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
        mRecyclerView.setOnKeyListener((view, keyCode, keyEvent) -> onListKeyEvent(view, keyCode, keyEvent));

        return rootView;
    }

    /**
     * Only the settings item is handled: it shows the email options dialog in the child fragment
     * manager and sends a click event. The method returns false for every item.
     */
    private boolean onNotificationMenuItemClick(MenuItem item) {
        int id = item.getItemId();

        if (R.id.notification_settings == id) {
            EmailNotificationOptionsDialog notificationOptionDialog = new EmailNotificationOptionsDialog();
            notificationOptionDialog.show(getChildFragmentManager(), NOTIFICATION_SETTINGS_DIALOG_TAG);

            new AnalyticEventBuilder()
                    .setAction(Action.NOTIF_SCREEN_SETTINGS_CLICK)
                    .send();
        }

        return false;
    }

    /**
     * Opens the login screen from the host activity; the view argument is not used.
     */
    private void onGetStartedClick(View setRemeberMeBox) {
        LoginActivity.create(getActivity());
    }

    /**
     * The back key starts the removal animation. Returning false leaves the event unconsumed, so
     * normal back handling still runs.
     */
    private boolean onListKeyEvent(View v, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mAdapter.animateListItemRemoval();
        }

        return false;
    }

    /**
     * Reloads the list after the server pull completes, skipping the reload if the repository
     * field is null.
     */
    private class NotificationPulledFromServerCallback implements INotificationPulledFromServerCallback {

        @Override
        public void onNotificationPulledFromServer() {
            if (mNotificationRepository != null) {
                mNotificationRepository.loadNotifications(NotificationHistoryFragment.this::setAdapterData, mUserStore.getMemberId());
            }
        }
    }

    private class NotificationCallback implements INotificationCallback {

        @Override
        public void onClick(AbstractNotificationViewModel notificationViewModel) {
            // Any running search-performance timer is cleared first, so timing starts at this
            // click.
            MainApplication.getDangerousTimerManager().clearTimerIfExists(Action.PERFORMANCE_SEARCH);
            MainApplication.getDangerousTimerManager().startTimer(Action.PERFORMANCE_SEARCH);
            List<String> notificationIds = notificationViewModel.getNotificationIds();
            PropertyNotifications.Notification.Type type = notificationViewModel.getype();
            String searchId = null;
            // Only new-listing rows carry a search id; every other type launches with a null
            // search id.
            if (notificationViewModel instanceof NewListingViewModel) {
                NewListingViewModel newlistingViewModel = (NewListingViewModel) notificationViewModel;
                searchId = newlistingViewModel.getSearchId();
            }
            // A stacked row closes the fragment before launch, and a single-id row leaves it open.
            // Example: a row holding 3 ids closes the fragment.
            if (notificationIds.size() > 1) {
                closeFragment();
            }

            // The ids are marked dismissed before launch; the row stays listed when the list reloads.
            NotificationRoomDataSource.getInstance().deleteNotificationIds(notificationIds);

            // The system notification group is updated only when the member's push notifications
            // are on (the flag NotificationUpdateJob shows system notifications by).
            if (NotificationRoomDataSource.getInstance().getNotificationSettings(mUserStore.getMemberId()).isEmailEnabled()) {
                // Uses the group id held by the view model of the tapped row.
                NotificationUpdateJob.updateNotificationGroup(notificationViewModel.getExistingNotificationGroupId());
            }

            // In-app taps launch with no extra intent flags (0).
            NotificationHistoryFragment.this.mNotificationsManager.launchActivity(getContext(),
                    notificationIds,
                    searchId,
                    NotificationTapEvent.NotificationTapLocation.IN_APP,
                    type,
                    0);
        }

        @Override
        public void onLoad(int itemCount) {
            // Example: with 0 items, a guest or active user sees the empty message; a signed-out
            // user does not, because the sign-in prompt covers that case.
            mProgressBar.setVisibility(View.GONE);
            if (itemCount == 0 && mUserStore.isGuestOrActiveUser()) {
                mNoNotificationLayout.setVisibility(View.VISIBLE);
            } else {
                mNoNotificationLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void refresh() {
            if (mNotificationRepository != null) {
                mNotificationRepository.loadNotifications(NotificationHistoryFragment.this::setAdapterData, mUserStore.getMemberId());
            }
        }
    }

    /**
     * Reloads the adapter whenever a notifications-removed message is posted.
     */
    @Subscribe
    public void onMessage(INotificationDatabase.NotificationsRemovedMessage message) {
        mAdapter.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        disableTracking = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!disableTracking) {
            new AnalyticEventBuilder()
                    .setAction(Action.NOTIF_SCREEN_IMPRESSION)
                    .setSiteSection(SiteSection.MY_ACCOUNT.getSiteSection())
                    .send();
        }
        // Covers returning from login: once the user counts as guest or active, the prompt is
        // hidden and the list is refreshed.
        if (mUserStore.isGuestOrActiveUser()) {
            mNotSignedInInfoLayout.setVisibility(View.GONE);
            mAdapter.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the settings dialog if it is still attached under its tag.
        Fragment notificationSettingsDialog = getChildFragmentManager().findFragmentByTag(NOTIFICATION_SETTINGS_DIALOG_TAG);
        if (notificationSettingsDialog instanceof DialogFragment) {
            ((DialogFragment)notificationSettingsDialog).dismiss();
        }
        // Cancels the repository subscriptions so that no more rows are delivered to
        // setAdapterData after destroy.
        mNotificationRepository.cancelSubscriptions();
    }

    /**
     * Target of every repository load; the rows are dropped while the adapter is still null.
     */
    public void setAdapterData(List<? extends IStackedNotificationRow> notificationRows) {
        if (mAdapter != null) {
            mAdapter.setStackedNotificationRows(notificationRows);
        }
    }
}
