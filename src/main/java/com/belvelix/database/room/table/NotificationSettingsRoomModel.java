/*
 * Stores one notification-settings row as public fields and exposes it through
 * INotificationSettingsRow, each accessor being a plain read or write of one field with no checks
 * or conversion.
 */
package com.belvelix.database.room.table;

import com.belvelix.database.table.INotificationSettingsRow;

import java.util.Date;

/**
 * The getters and setters do not map to fields of the same name. The search name is kept in
 * locale and the email address in token. The next send date is stored in updatedDate.
 */
public class NotificationSettingsRoomModel implements INotificationSettingsRow {
    public Long id;
    /**
     * Primitive, so isActive returns false, never null, for a row whose flag was never set.
     */
    public boolean isEnabled;
    public String token;
    public String locale;
    /**
     * setLastSentDate and getLastSentDate both use sentDate, so the last-sent and next-send dates
     * live in separate fields.
     */
    public Date sentDate;
    public Date updatedDate;
    /**
     * Boxed, like isPushEnabled: isEmailEnabled() and isPushEnabled() return null until set, so a
     * caller that unboxes the result must check for null first.
     */
    public Boolean isEmailEnabled;
    /**
     * No method in this class reads or writes memberId or isSmsEnabled; they are reached only as
     * public fields.
     */
    public String memberId;
    public Boolean isPushEnabled;
    public Boolean isSmsEnabled;

    @Override
    public void setLastSentDate(Date lastSentDate) {
        this.sentDate = lastSentDate;
    }

    @Override
    public void setEmailEnabled(Boolean emailEnabled) {
        isEmailEnabled = emailEnabled;
    }

    @Override
    public void setPushEnabled(Boolean pushEnabled) {
        isPushEnabled = pushEnabled;
    }

    @Override
    public String getSearchName() {
        return locale;
    }

    @Override
    public boolean isActive() {
        return isEnabled;
    }

    @Override
    public Date getLastSentDate() {
        return sentDate;
    }

    @Override
    public String getEmailAddress() {
        return token;
    }

    @Override
    public Date getNextSendDate() {
        return updatedDate;
    }

    @Override
    public void setSearchName(String searchName) {
        this.locale = searchName;
    }

    @Override
    public Boolean isEmailEnabled() {
        return isEmailEnabled;
    }

    @Override
    public Boolean isPushEnabled() {
        return isPushEnabled;
    }

    @Override
    public void setEmailAddress(String emailAddress) {
        this.token = emailAddress;
    }

    @Override
    public void setActive(boolean active) {
        this.isEnabled = active;
    }

    @Override
    public void setNextSendDate(Date nextSendDate) {
        this.updatedDate = nextSendDate;
    }
}
