package com.belvelix.realtor_core.javalib.model.domain;

import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.util.Date;
import java.util.List;

public class Notification extends RealtyEntity implements Comparable<Notification> {
    public boolean            read;

    public Date               timeReceived;

    public String             notificationType;

    public String             notificationId;

    public List<String>       savedSearchIds;

    @Override
    public String toString() {
        String text = super.toString();
        text += " Notification [read=" + read + ", timeReceived="
                + timeReceived + ", notificationType=" + notificationType
                + ", notificationId=" + notificationId;
        // Each saved search id is appended as its own "savedSearchId=" entry; a null list adds
        // nothing.
        if (savedSearchIds != null) {
            for (String savedSearch : savedSearchIds) {
                text += ", savedSearchId=" + savedSearch;
            }
        }
        text += "]";
        return text;
    }

    /**
     * supports descending sort
     */
    @Override
    public int compareTo(Notification notification) {
        // A null argument or a null time sorts after this one. Notifications without a time
        // therefore go to the end of a descending sort, and newer times come first.
        if (notification != null && notification.timeReceived == null && timeReceived == null) {
            // a is equal to b
            return 0;
        } else if (notification == null || notification.timeReceived == null) {
            // a is less than b; results in a sort being descending
            return -1;
        } else {
            if (timeReceived == null) {
                // a is greater than b; results in a sort being descending
                return 1;
            } else {
                // Equal times give 0. Two null times also give 0, so the ordering is
                // symmetric for them.
                if (notification.timeReceived.before(timeReceived)) {
                    // a is less than b; results in a sort being descending
                    return -1;
                } else if (notification.timeReceived.after(timeReceived)) {
                    // a is greater than b; results in a sort being descending
                    return 1;
                } else {
                    // a is equal to b
                    return 0;
                }
            }
        }
    }
}
