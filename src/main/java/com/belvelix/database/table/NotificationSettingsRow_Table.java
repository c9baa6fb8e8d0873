/*
 * Declares a DBFlow Property for each of the six `notification_settings` columns. The name strings
 * match those used by the adapter's readCursor and its CREATE TABLE text, and propertyConverter
 * resolves a column name to one of these fields.
 */
package com.belvelix.database.table;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

/**
 * Provides access to the {@link Property} columns for <b>NotificationSettingsRow</b>.
 */
public final class NotificationSettingsRow_Table {
    /**
     * Passes this class and the requested name to TableProperties.byName, the same lookup
     * PropertyRow_Table uses.
     */
    public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String columnName) {
            return TableProperties.byName(NotificationSettingsRow_Table.class, columnName);
        }
    };

    public static final Property<Long> idProperty = new Property<Long>(NotificationSettingsRow.class, "id");

    public static final Property<String> memberIdProperty = new Property<String>(NotificationSettingsRow.class, "member_id");

    /**
     * Typed as Date although the column is INTEGER; the adapter converts the value through its
     * DateConverter.
     */
    public static final Property<Date> lastCheckDateProperty = new Property<Date>(NotificationSettingsRow.class, "last_notification_check_date");

    public static final Property<Date> mostRecentDateProperty = new Property<Date>(NotificationSettingsRow.class, "most_recent_notification_date");

    public static final Property<String> frequencyProperty = new Property<String>(NotificationSettingsRow.class, "notification_frequency");

    public static final Property<Boolean> fetchJobActiveProperty = new Property<Boolean>(NotificationSettingsRow.class, "is_notification_fetch_job_active");

}
