/*
 * Binds a MenuItem view in a layout to click handling and visibility control for one entry. The
 * constructor finds the MenuItem by id and wraps its entry and title views in ObjectHolder.View
 * holders. If the entry is clickable, it routes taps through handleClick, which calls onClick only
 * while isClickEnabled returns true. Subclasses supply behaviour by overriding onClick.
 * BadgeHandler adds a badge area with four states (loading, refresh, badge text or empty title)
 * and ties click enabling to that state.
 */
package com.belvelix.realtor.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.util.ObjectHolder;
import com.belvelix.realtor.util.RealtorActivity;

/**
 * Abstract handler for menu entries.
 */
public abstract class MenuItemHandler {
    private int mId;
    private ObjectHolder.View<ViewGroup> mMenuItemView;
    private MenuItem mMenuItem;
    private ObjectHolder.View<TextView> mTitleView;
    /**
     * Protected and replaceable through setCurrentActivity, so the handler can act for a different
     * activity than the one it was built with.
     */
    protected RealtorActivity mCurrentActivity;
    private boolean hideProgressDialog;

    public MenuItemHandler(View mainView, int menuItemId, RealtorActivity currentActivity) {
        mId = menuItemId;
        mCurrentActivity = currentActivity;
        mMenuItem = (MenuItem) mainView.findViewById(menuItemId);
        mMenuItemView = new ObjectHolder.View<>(mMenuItem, R.id.menu_item_entry);
        // getItemView reads mMenuItemView, so that holder must be assigned on the line before.
        mTitleView = new ObjectHolder.View<>(getItemView(), R.id.menu_item_title);

        //noinspection ConstantConditions
        if (mMenuItemView.get().isClickable()) {
            // Entries that are not clickable get no listener, so a tap never reaches onClick for
            // them.
            mMenuItemView.get().setOnClickListener(v -> handleClick(v));
        }
    }

    private void handleClick(View v) {
        // BadgeHandler overrides isClickEnabled, so taps are dropped while its badge is in the
        // loading state.
        if (isClickEnabled()) {
            onClick(v);
        }
    }

    public RealtorActivity getCurrentActivity() {
        return mCurrentActivity;
    }

    public int getId() {
        return mId;
    }

    public ViewGroup getItemView() {
        return mMenuItemView.get();
    }

    public MenuItem getMenuItem() {
        return mMenuItem;
    }

    public TextView getTitleView() {
        return mTitleView.get();
    }

    boolean isHideProgressDialog() {
        return hideProgressDialog;
    }

    public void onClick(View v) {
        // Forwards with needToLogin set to false.
        onClick(v, false);
    }

    /**
     * The menu handlers override onClick(View); this form does nothing unless a handler
     * overrides it instead.
     */
    public void onClick(View v, boolean needToLogin) {
    }

    public void setCurrentActivity(RealtorActivity currentActivity) {
        this.mCurrentActivity = currentActivity;
    }

    void setHideProgressDialog(boolean hideProgressDialog) {
        this.hideProgressDialog = hideProgressDialog;
    }

    public void setTitleVisibility(int visibility) {
        // Skips the change when the holder returns null.
        if (mTitleView.get() != null) {
            mTitleView.get().setVisibility(visibility);
        }
    }

    boolean isClickEnabled() {
        return true;
    }

    public boolean isDefaultStarter(RealtorActivity currentActivity) {
        return false;
    }

    /**
     * mClickEnabled starts false, so taps are ignored until setBadge, setRefreshLoadIndicator or
     * setClickEnabled turns it on.
     */
    public abstract static class BadgeHandler extends MenuItemHandler {
        private boolean mClickEnabled;
        private ObjectHolder.View<TextView> mEmptyTitleView;
        private ObjectHolder.View<TextView> mItemBadgeView;
        private ObjectHolder.View<View> mItemBadgeLoadingIndicator;
        private ObjectHolder.View<View> mItemBadgeRefreshIndicator;
        private boolean mHasBadgeLoadingFailed;

        public BadgeHandler(final View mainView, final int menuItemId, final RealtorActivity currentActivity) {
            super(mainView, menuItemId, currentActivity);

            mEmptyTitleView = new ObjectHolder.View<>(getItemView(), R.id.menu_item_empty_title);
            mItemBadgeView = new ObjectHolder.View<>(getItemView(), R.id.menu_item_badge);
            mItemBadgeLoadingIndicator = new ObjectHolder.View<>(getItemView(), R.id.menu_item_badge_loading_indicator);
            mItemBadgeRefreshIndicator = new ObjectHolder.View<>(getItemView(), R.id.menu_item_badge_refresh_indicator);
        }

        boolean hasBadgeLoadingFailed() {
            return mHasBadgeLoadingFailed;
        }

        @Override
        boolean isClickEnabled() {
            return mClickEnabled;
        }

        public BadgeHandler setBadge(final String badgeText) {
            return setBadge(badgeText, false);
        }

        public void setBadgeLoadingFailed(boolean hasBadgeLoadingFailed) {
            mHasBadgeLoadingFailed = hasBadgeLoadingFailed;
        }

        /**
         * Loading state: the title and loading indicator are shown, the badge, empty title and
         * refresh indicator are hidden, and taps stay disabled until another state is set.
         */
        public void setBadgeLoadingIndicator() {
            getTitleView().setVisibility(View.VISIBLE);
            mItemBadgeView.get().setVisibility(View.GONE);
            mEmptyTitleView.get().setVisibility(View.GONE);
            mItemBadgeLoadingIndicator.get().setVisibility(View.VISIBLE);
            mItemBadgeRefreshIndicator.get().setVisibility(View.GONE);
            mClickEnabled = false;
        }

        public void setClickEnabled(boolean clickEnabled) {
            mClickEnabled = clickEnabled;
        }

        void setEmptyTitleViewVisibility(int visibility) {
            if (mEmptyTitleView.get() != null) {
                mEmptyTitleView.get().setVisibility(visibility);
            }
        }

        /**
         * Refresh state: the refresh indicator takes the place of the loading indicator, and taps
         * are enabled.
         */
        public void setRefreshLoadIndicator() {
            getTitleView().setVisibility(View.VISIBLE);
            mItemBadgeView.get().setVisibility(View.GONE);
            mEmptyTitleView.get().setVisibility(View.GONE);
            mItemBadgeLoadingIndicator.get().setVisibility(View.GONE);
            mItemBadgeRefreshIndicator.get().setVisibility(View.VISIBLE);
            setClickEnabled(true);
        }

        public BadgeHandler setBadge(final String text, boolean clickable) {
            // 0 is ok
            boolean isNull = text == null;

            // A null text hides the title and badge and shows the empty title; any non-null text,
            // including "0", shows the badge.
            int visibility = isNull ? View.GONE : View.VISIBLE;
            getTitleView().setVisibility(visibility);
            mItemBadgeView.get().setVisibility(visibility);
            mEmptyTitleView.get().setVisibility(isNull ? View.VISIBLE : View.GONE); //inverse of above
            mItemBadgeLoadingIndicator.get().setVisibility(View.GONE);
            mItemBadgeRefreshIndicator.get().setVisibility(View.GONE);
            // Taps are enabled whenever there is text; with null text they are enabled only if
            // clickable is true.
            mClickEnabled = !isNull || clickable;

            if (!isNull) {
                mItemBadgeView.get().setText(text);
            }

            return this;
        }

        public BadgeHandler setBadge(final int badge) {
            return setBadge(badge, false);
        }

        public BadgeHandler setBadge(final int badge, boolean nullZeroBadge) {
            return setBadge(badge, nullZeroBadge, false);
        }

        public BadgeHandler setBadge(final int badge, final boolean nullZeroBadge, boolean clickable) {
            // Example: with nullZeroBadge false the limit is 0, so 0 becomes null and shows the
            // empty title, while 3 shows "3". With nullZeroBadge true the limit is -1, so 0 shows
            // "0" and only negative values become null.
            String badgeStringValue = badge > (nullZeroBadge ? - 1 : 0) ? badge + "" : null;
            return setBadge(badgeStringValue, clickable);
        }
    }
}
