/*
 * Wraps one stacked notification row and turns its columns into display values: a text line, ids,
 * counts, a date and a status. Subclasses supply only the title and the type, and every other
 * getter reads the shared row.
 */
package com.belvelix.realtor.notification.viewmodel;

import android.content.Context;

import com.belvelix.database.table.querymodel.IStackedNotificationRow;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public abstract class AbstractNotificationViewModel {

    private static final String TAG = AbstractNotificationViewModel.class.getSimpleName();

    /**
     * Package-private so subclasses in this package read the row directly; it is set once, in the
     * constructor.
     */
    IStackedNotificationRow mStackedNotification;

    public AbstractNotificationViewModel(IStackedNotificationRow stackedNotification) {
        this.mStackedNotification = stackedNotification;
    }

    public String getConcatIds() {
        return mStackedNotification.getDescription();
    }

    public String getDescription(boolean showAlternateDescription) {
        // The separator goes in only when price and address are both non-empty, e.g. "$250,000"
        // and "12 Oak Rd" give "$250,000\n12 Oak Rd" when showAlternateDescription is true, else
        // "$250,000 12 Oak Rd".
        return mStackedNotification.getPrice() + (Strings.isNonEmpty(mStackedNotification.getPrice()) && Strings.isNonEmpty(mStackedNotification.getAddress()) ? (showAlternateDescription ? "\n" : " ") : "") + mStackedNotification.getAddress();
    }

    public Integer getExistingNotificationGroupId() {
        return mStackedNotification.getGroupId();
    }

    public Date getLatestCreatedAtDate() {
        return mStackedNotification.getNotificationDate();
    }

    public int getNotificationCount() {
        return mStackedNotification.getCount();
    }

    public ArrayList<String> getNotificationIds() {
        String id = mStackedNotification.getDescription();
        // An empty description column yields null rather than an empty list, so callers must check
        // for null.
        if (Strings.isEmpty(id)) {
            return null;
        }
        // Splits on commas, e.g. "7,9,12" gives three ids; the new ArrayList is resizable, unlike
        // the Arrays.asList view.
        return new ArrayList<String>(Arrays.asList(id.split(",")));
    }

    public String getPhoto1Url() {
        return mStackedNotification.getPropertyType();
    }

    public String getPhoto2Url() {
        return mStackedNotification.getCity();
    }

    public abstract String getTitle(Context context);

    public abstract PropertyNotifications.Notification.Type getype();

    public PropertyStatus getPropStatus() {
        // Enum.valueOf throws if the stored text matches no PropertyStatus constant exactly.
        return PropertyStatus.valueOf(mStackedNotification.getPropStatus());
    }

    public int getUnassignedGroupIdCount() {
        return mStackedNotification.getCount() - mStackedNotification.getPhotoCount();
    }

    public boolean isSingleNotification() {
        // A count of zero is also not single.
        return mStackedNotification.getCount() == 1;
    }
}
