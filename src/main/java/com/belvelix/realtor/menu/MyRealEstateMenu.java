/*
 * Real-estate drawer section that supplies the variant-specific pieces its base class asks for. It
 * provides the blue notification icon and a handler that opens the saved search list. It also
 * supplies the badge count of unread notifications for the stored member id, and hides the saved
 * searches row in the host activity. Both the count and the row hiding are worked out each time
 * the base class calls them.
 */
package com.belvelix.realtor.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.realtor.R;
import com.belvelix.realtor.notification.ui.SavedSearchListFragment;
import com.belvelix.repositories.suppressedlisting.SuppressedListingViewModel;
import com.belvelix.realtor.main.MainApplication;

/**
 * The section of the slide in menu that handles showing the spiffy real estate section
 */
class MyRealEstateMenu extends AbstractMyRealEstateMenu {
    MyRealEstateMenu(AbstractMenuDrawerController controller, SuppressedListingViewModel suppressedListingViewModel) {
        super(controller, suppressedListingViewModel);
    }

    @Override
    protected Drawable getNotificationDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_notifications_blue_24dp);
    }

    @Override
    protected void openNotificationsFragment() {
        SavedSearchListFragment fragment = new SavedSearchListFragment();
        // Uses the single-argument openMenuFragment, unlike the controller's own calls, which pass
        // false as a second argument.
        getController().openMenuFragment(fragment);
    }

    @Override
    protected int getNotificationNumber() {
        // The badge counts the stored member's unread notifications.
        String memberId = MainApplication.getInstance().getUserStore().getMemberId();
        // The count is cast to int, so any value beyond the int range would not survive as is.
        return (int) NotificationRoomDataSource.getInstance().countNewNotifications(memberId);
    }

    @Override
    protected void addBuildVariantOptions(Activity activity) {
        // The activity's layout must contain this row id, or the lookup returns null and the call
        // fails.
        activity.findViewById(R.id.menu_item_saved_searches).setVisibility(View.GONE);
    }
}
