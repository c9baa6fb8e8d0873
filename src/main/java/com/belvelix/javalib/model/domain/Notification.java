/*
 * A realty entity that also carries notification state: a read flag, the time received, type, id
 * and the saved search ids it matched. Its ordering puts later times first.
 */
package com.belvelix.javalib.model.domain;

import com.belvelix.javalib.model.domain.property.RealtyEntity;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class Notification extends RealtyEntity implements Comparable<Notification> {
    public boolean read;

    public Date timeReceived;

    public String notificationType;

    public String notificationId;

    public List<String> savedSearchIds;

    @Override
    public String toString() {
        // Each saved search id is appended as its own ", savedSearchId=" entry before the closing
        // bracket.
        String ret = super.toString() + " Notification [read=" + read + ", timeReceived=" + timeReceived + ", notificationType=" + notificationType
                + ", notificationId=" + notificationId;
        if (savedSearchIds != null) {
            Iterator<String> iterator = savedSearchIds.iterator();
            while (iterator.hasNext()) {
                ret += ", savedSearchId=" + iterator.next();
            }
        }
        return ret + "]";
    }

    /**
     * Orders by timeReceived, newest first. Example: this at 10:00 and other at 9:00 gives -1, so
     * this sorts first. A null time sorts after any set time, returning 1 when only this time is
     * null.
     */
    @Override
    public int compareTo(Notification other) {
        // A null other, or one with no time, gives -1, unless this time is also null, so two null
        // times compare as equal.
        int ret = -1;
        if (other != null && other.timeReceived == null && timeReceived == null) {
            ret = 0;
        } else if (other != null && other.timeReceived != null) {
            if (timeReceived == null) {
                ret = 1;
            } else if (!other.timeReceived.before(timeReceived)) {
                ret = 0;
                if (other.timeReceived.after(timeReceived)) {
                    ret = 1;
                }
            }
        }
        return ret;
    }

}
