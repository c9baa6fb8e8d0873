/*
 * Shows new-listing notifications: a stacked row is described by the saved search it came from,
 * and the title picks rental, recommended or plain wording. The SavedSearchManager passed in
 * serves both the search lookup and the smart-search check. The row's postal-code column is the
 * value passed as the search id.
 */
package com.belvelix.realtor.notification.viewmodel;

import android.content.Context;

import com.belvelix.database.table.querymodel.IStackedNotificationRow;
import com.belvelix.realtor.R;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications;
import com.belvelix.realtor_core.utils.Strings;

public class NewListingViewModel extends AbstractNotificationViewModel {

    private static final String TAG = NewListingViewModel.class.getSimpleName();
    private SavedSearchManager mSavedSearchManager;

    public NewListingViewModel(IStackedNotificationRow stackedNotification, SavedSearchManager savedSearchManager) {
        super(stackedNotification);
        this.mSavedSearchManager = savedSearchManager;
    }

    @Override
    public String getDescription(boolean showAlternateDescription) {
        String description = null;
        // A single notification keeps the price-and-address line from the superclass; only stacked
        // rows look up search criteria.
        if (!isSingleNotification()) {
            FormSearchCriteria criteria = mSavedSearchManager.getFormSearchCriteriaBySearchId(mStackedNotification.getPostalCode());
            if (criteria != null) {
                description = criteria.getFormattedDescription();
                final String criteriaDescription = criteria.getFormattedCriteria();
                if(!Strings.isEmpty(criteriaDescription)) {
                    // Criteria text is appended after a pipe only when non-empty, giving
                    // "description | criteria".
                    description += " | " + criteriaDescription;
                }
            }
        }

        // Falls back to the superclass line when the notification is single or no saved search
        // matches the id.
        return description == null ? super.getDescription(showAlternateDescription) : description;
    }

    public String getSearchId() {
        return mStackedNotification.getPostalCode();
    }

    @Override
    public String getTitle(Context context) {
         if (isSingleNotification()) {
            // Rental status is checked before smart search; the status is parsed from the row on
            // each call.
            return getPropStatus() == PropertyStatus.for_rent ? context.getResources().getString(R.string.notification_new_rental) : mSavedSearchManager.hasSmartSearch() ? context.getResources().getString(R.string.notification_recommended_new_home) : context.getResources().getString(R.string.notification_new_home);
        } else {
            // Counted strings receive the row's count as their format argument, e.g. a count of 4
            // fills the placeholder with 4.
            return getPropStatus() == PropertyStatus.for_rent ? context.getResources().getString(R.string.notification_new_rentals, mStackedNotification.getCount()) : mSavedSearchManager.hasSmartSearch() ? context.getResources().getString(R.string.notification_recommended_new_listings, mStackedNotification.getCount()) : context.getResources().getString(R.string.notification_new_listings, mStackedNotification.getCount());
        }
    }

    @Override
    public PropertyNotifications.Notification.Type getype() {
        return PropertyNotifications.Notification.Type.NEW_LISTING;
    }
}
