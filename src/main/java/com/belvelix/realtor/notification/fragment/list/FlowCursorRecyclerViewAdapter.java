/*
 * Feeds a RecyclerView with stacked notification rows and handles swipe-to-delete for them.
 * setStackedNotificationRows replaces the list and triggers a full rebind, and onBindViewHolder
 * builds a view model for each row and hands it to a swipeable holder. A swipe marks one holder as
 * pending removal in mDeletableView. The next tap, drag or swipe calls animateListItemRemoval, and
 * ListAnimator collapses that row and then deletes its notifications through the Room data source.
 * Deleted rows are remembered by their concatenated ids in mDeletedList, so a rebind before the
 * list is reloaded draws them at zero height.
 */
package com.belvelix.realtor.notification.fragment.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelix.database.INotificationDatabase;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.table.querymodel.IStackedNotificationRow;
import com.belvelix.realtor.R;
import com.belvelix.realtor.notification.Jobs.NotificationUpdateJob;
import com.belvelix.realtor.notification.fragment.NotificationHistoryFragment;
import com.belvelix.realtor.notification.view.NotificationBackgroundView;
import com.belvelix.realtor.notification.view.NotificationItemView;
import com.belvelix.realtor.notification.viewmodel.AbstractNotificationViewModel;
import com.belvelix.realtor.notification.viewmodel.NewListingViewModel;
import com.belvelix.realtor.notification.viewmodel.PriceIncreasedViewModel;
import com.belvelix.realtor.notification.viewmodel.PriceReducedViewModel;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.view.swipeablelist.SwipeableViewHolder;
import com.belvelix.realtor_core.utils.DateUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class FlowCursorRecyclerViewAdapter extends RecyclerView.Adapter<FlowCursorRecyclerViewAdapter.NotificationSwipeableViewHolder> {

    /**
     * Delay added per adapter position to the slide-in start, so position 3 starts 240 ms after
     * position 0.
     */
    private static final int ANIMATION_STAGGER_TIME = 80;
    /**
     * Window in milliseconds after the last slide-in during which another bound row also slides
     * in.
     */
    private static final int MAX_INITIAL_LOAD_TIME = 500;
    private static final int DELETE_ANIMATION_DURATION = 200;
    @NonNull
    private final NotificationHistoryFragment.INotificationCallback mNotificationCallback;
    @NonNull
    private final Activity mActivity;
    /**
     * Time of the last slide-in started by setAnimation; it changes only when an animation
     * actually runs.
     */
    private long mLastAnimationTime = 0;
    /**
     * Concatenated id strings of rows whose removal animation finished; it only grows while this
     * adapter lives.
     */
    @NonNull
    private final Set<String> mDeletedList = new HashSet<>();
    /**
     * The one holder currently swiped open and waiting to be removed, or null; at most one row is
     * pending at a time.
     */
    private NotificationSwipeableViewHolder mDeletableView;
    /**
     * Maps a local-midnight timestamp to the string recorded by the first bind that fell on that
     * day.
     */
    private Map<Long, String> mDayTextMap = new HashMap<>();
    /**
     * Stays null until setStackedNotificationRows is first called, which getItemCount treats as an
     * empty list.
     */
    private List<? extends IStackedNotificationRow> stackedNotificationRows;
    @NonNull
    private final SavedSearchManager mSavedSearchManager;

    public FlowCursorRecyclerViewAdapter(@NonNull final Activity activity,
                                         @NonNull final NotificationHistoryFragment.INotificationCallback callback,
                                         @NonNull SavedSearchManager savedSearchManager) {
        mActivity = activity;
        mNotificationCallback = callback;
        mSavedSearchManager = savedSearchManager;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @NonNull
    @Override
    public NotificationSwipeableViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // A bare FrameLayout is the root; the holder's constructor adds the foreground and
        // background views to it.
        final FrameLayout view = new FrameLayout(parent.getContext());
        return new NotificationSwipeableViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final NotificationSwipeableViewHolder viewHolder, final int position) {
        final IStackedNotificationRow cursor = stackedNotificationRows.get(position);

        final AbstractNotificationViewModel model;
        // Unread rows get NewListingViewModel, which also receives the saved search manager;
        // viewed rows get PriceIncreasedViewModel, and all other rows get PriceReducedViewModel.
        if (cursor.isUnread()) {
            model = new NewListingViewModel(cursor, mSavedSearchManager);
        } else if (cursor.isViewed()) {
            model = new PriceIncreasedViewModel(cursor);
        } else {
            model = new PriceReducedViewModel(cursor);
        }

        // A row already deleted but still in the list, because it has not been reloaded, is kept
        // at height 0 and skips the listener and animation setup below.
        if (mDeletedList.size() > 0 && model.getNotificationCount() > 0 && mDeletedList.contains(model.getConcatIds())) {
            final ViewGroup.LayoutParams layoutParams = viewHolder.getRootView().getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = 0;
                viewHolder.getRootView().setLayoutParams(layoutParams);
            }
            return;
        }

        // A holder that showed a swiped-away row shows this row whole again and is no longer the
        // one pending removal, so a later tap does not remove this row.
        if (viewHolder == mDeletableView) {
            mDeletableView = null;
        }
        // Restores the normal height, because a recycled holder may have been collapsed to 0 by a
        // delete or by ListAnimator.
        if (viewHolder.getRootView().getLayoutParams() != null) {
            viewHolder.getRootView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Closes any leftover swipe state on the recycled holder before new data is shown.
        viewHolder.undoDelete();
        viewHolder.bind(model, viewHolder);
        // Tapping a row first removes whichever other row is pending deletion, then reports the
        // click.
        viewHolder.foregroundView.setOnClickListener(v -> handleNotificationClick(model, v));
        setAnimation(viewHolder.getRootView(), position);
    }

    private void handleNotificationClick(@NonNull final AbstractNotificationViewModel model, @NonNull final View notificationView) {
        animateListItemRemoval();
        mNotificationCallback.onClick(model);
    }

    private void setAnimation(final View root, final int position) {
        final long currentMillis = System.currentTimeMillis();
        // Slides the row in only if the previous slide-in started less than 500 ms ago, so rows
        // bound together in one burst animate together.
        if (currentMillis - mLastAnimationTime < MAX_INITIAL_LOAD_TIME) {
            final Animation animationSlide = AnimationUtils.loadAnimation(mActivity, android.R.anim.slide_in_left);
            // The offset grows with the absolute position, so position 10 waits 800 ms.
            animationSlide.setStartOffset(position * ANIMATION_STAGGER_TIME);
            root.startAnimation(animationSlide);
            mLastAnimationTime = currentMillis;
        }
    }

    /**
     * Clears the pending holder before posting, so a second call made before the Runnable runs
     * finds nothing and does not start a second animation.
     */
    public void animateListItemRemoval() {

        if (mDeletableView != null) {
            final NotificationSwipeableViewHolder deletableView = mDeletableView;
            mDeletableView = null;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // ListAnimator starts its animation from its constructor, so creating it is
                    // enough.
                    new ListAnimator(deletableView);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return stackedNotificationRows != null ? stackedNotificationRows.size() : 0;
    }

    /**
     * Starting a drag commits any row that is still pending deletion.
     */
    public void onDragStarted() {
        animateListItemRemoval();
    }

    public void refresh() {
        mNotificationCallback.refresh();
    }

    /**
     * The list must be non-null, because its size is read right after the rebind to report the
     * count through onLoad.
     */
    public void setStackedNotificationRows(final List<? extends IStackedNotificationRow> stackedNotificationRows) {
        this.stackedNotificationRows = stackedNotificationRows;
        this.notifyDataSetChanged();
        mNotificationCallback.onLoad(this.stackedNotificationRows.size());
    }

    /**
     * Inner class, so its listeners read and write the adapter's pending holder and day map
     * directly.
     */
    class NotificationSwipeableViewHolder extends SwipeableViewHolder<NotificationItemView, NotificationBackgroundView> {

        public AbstractNotificationViewModel mViewModel;

        private SwipeableViewHolder.SwipeObserver mSwipeObserver = new SwipeObserver() {
            @Override
            public void deleteViewOnSwipe() {
                // A new swipe first commits the row already pending, then takes its place as the
                // pending one.
                if (FlowCursorRecyclerViewAdapter.this.mDeletableView != null) {
                    FlowCursorRecyclerViewAdapter.this.animateListItemRemoval();
                }
                getAdapter().mDeletableView = NotificationSwipeableViewHolder.this;
            }

            @Override
            public void updateDeleteDescription() {
                // Shows the "deleted" text only while some holder is pending removal.
                if (FlowCursorRecyclerViewAdapter.this.mDeletableView != null) {
                    backgroundView.setDeleteDescription(getAdapter().mActivity.getResources().getString(R.string.deleted));
                }
            }
        };

        public NotificationSwipeableViewHolder(ViewGroup parent) {
            super(parent, new NotificationItemView(parent.getContext()), new NotificationBackgroundView(parent.getContext()));
            setSwipeableObserver(mSwipeObserver);
        }

        public void bind(final AbstractNotificationViewModel viewModel, final NotificationSwipeableViewHolder holder) {

            holder.mViewModel = viewModel;
            final Date latestCreatedAt = viewModel.getLatestCreatedAtDate();
            final Date dayToSetTimeTo = new Date(latestCreatedAt.getTime());
            DateUtils.AlterDate.setMidnightMorningLocalTimeZone(dayToSetTimeTo);
            // The day key is the item's latest created date moved to local midnight. The first
            // bind for a day gets null and stores this row's concatenated ids under that key,
            // while later binds on that day receive the stored string.
            String dayText = mDayTextMap.get(dayToSetTimeTo.getTime());
            if (dayText == null) {
                mDayTextMap.put(dayToSetTimeTo.getTime(), viewModel.getConcatIds());
            }

            holder.foregroundView.setDataFromViewModel(mActivity, viewModel, dayText);
            // Tapping the delete text on the background undoes the swipe and cancels the pending
            // removal.
            holder.backgroundView.getDeleteText().setOnClickListener(v -> onUndoDeleteClick(holder, v));
        }

        private void onUndoDeleteClick(final NotificationSwipeableViewHolder holder, final View view) {
            holder.undoDelete();
            // Clears the pending slot whichever holder occupies it.
            mDeletableView = null;
        }

        final FlowCursorRecyclerViewAdapter getAdapter() {
            return FlowCursorRecyclerViewAdapter.this;
        }
    }

    /**
     * Collapses a row's height to 0 and then deletes its notifications; all work is done in the
     * constructor.
     */
    private class ListAnimator {

        ListAnimator(final NotificationSwipeableViewHolder viewHolder) {

            // Animates from the row's current measured height down to 0 over 200 ms, so a 150 px
            // row shrinks by roughly 0.75 px per millisecond.
            final ValueAnimator valueAnimator = ValueAnimator.ofInt(viewHolder.getRootView().getHeight(), 0);
            valueAnimator.setDuration(DELETE_ANIMATION_DURATION);
            valueAnimator.addUpdateListener(animation -> {
                final int animatedValue = (int) animation.getAnimatedValue();
                // Writes the height straight into the existing layout params and asks for layout
                // on each frame.
                viewHolder.getRootView().getLayoutParams().height = animatedValue;
                viewHolder.getRootView().requestLayout();
            });

            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(@NonNull final Animator animation) {
                    // mDeletedList, the database delete and the group update all use the holder
                    // passed to this animator.
                    if (viewHolder.mViewModel != null) {
                        // Records the row before deleting it, so any rebind from here on draws it
                        // at zero height. The database delete, the count-changed event and the
                        // group update only run when the holder still has a view model.
                        mDeletedList.add(viewHolder.mViewModel.getConcatIds());
                        NotificationRoomDataSource.getInstance().deleteNotifications(viewHolder.mViewModel.getNotificationIds());
                        EventBus.getDefault().post(new INotificationDatabase.NotificationCountChangedMessage());
                        NotificationUpdateJob.updateNotificationGroup(viewHolder.mViewModel.getExistingNotificationGroupId());
                    }
                }
            });
            valueAnimator.start();
        }
    }
}
