/*
 * Declares paired getters and setters for a notification settings row: search name, active flag,
 * email address, last and next send dates, and nullable Boolean email and push toggles.
 */
package com.belvelix.database.table;

import java.util.Date;

public interface INotificationSettingsRow {


    String getSearchName();

    boolean isActive();

    Date getLastSentDate();

    String getEmailAddress();

    Date getNextSendDate();

    void setSearchName(String searchName);

    Boolean isEmailEnabled();

    Boolean isPushEnabled();

    void setEmailEnabled(Boolean email);

    void setPushEnabled(Boolean push);

    void setEmailAddress(String emailAddress);

    void setActive(boolean active);

    void setLastSentDate(Date lastSentDate);

    void setNextSendDate(Date nextSendDate);

}
