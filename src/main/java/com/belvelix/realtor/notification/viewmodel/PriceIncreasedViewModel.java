/*
 * Gives price-increase notifications their title and type; every other value comes from the shared
 * row in the superclass.
 */
package com.belvelix.realtor.notification.viewmodel;

import android.content.Context;

import com.belvelix.database.table.querymodel.IStackedNotificationRow;
import com.belvelix.realtor.R;
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications;

public class PriceIncreasedViewModel extends AbstractNotificationViewModel {

    public PriceIncreasedViewModel(IStackedNotificationRow stackedNotification) {
        super(stackedNotification);
    }

    @Override
    public String getTitle(Context context) {
        // A count of exactly one selects the singular wording; any other count, zero included,
        // uses the counted string.
        if (isSingleNotification()) {
            return context.getResources().getString(R.string.notification_price_increased_single);
        } else {
            // Stacked rows pass the row's count into the string, e.g. 3 for three grouped
            // increases.
            return context.getResources().getString(R.string.notification_price_increased_multiple, mStackedNotification.getCount());
        }
    }

    @Override
    public PropertyNotifications.Notification.Type getype() {
        return PropertyNotifications.Notification.Type.PRICE_INCREASE;
    }
}
