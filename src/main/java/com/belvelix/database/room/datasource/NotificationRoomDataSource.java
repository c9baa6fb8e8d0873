/*
 * Implements the notification database on top of Room DAOs. It stores incoming property
 * notifications, reads and counts them, and keeps per-member notification settings.
 * saveNotifications is the main write path. It drops new notifications whose source is not a saved
 * search and prunes old rows to stay within a 100000 cap. It then converts each notification and
 * its property into room models tagged with the member id and inserts them in one call. The
 * singleton reads the static context and gson, so setContext must come before the first
 * getInstance, and setGson before any conversion.
 */
package com.belvelix.database.room.datasource;

import android.content.Context;

import com.google.gson.Gson;
import com.belvelix.database.INotificationDatabase;
import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.converter.DatabaseModelsConverter;
import com.belvelix.database.room.dao.LabelsDao;
import com.belvelix.database.room.dao.NotificationDao;
import com.belvelix.database.room.dao.NotificationSettingsDao;
import com.belvelix.database.room.dao.PropertyDao;
import com.belvelix.database.room.dao.PropertyLabelEntriesDao;
import com.belvelix.database.room.database.AppDatabase;
import com.belvelix.database.room.table.NotificationRoomModel;
import com.belvelix.database.room.table.NotificationSettingsRoomModel;
import com.belvelix.database.room.table.PropertyRoomModel;
import com.belvelix.database.table.INotificationSettingsRow;
import com.belvelix.database.table.querymodel.IStackedNotificationRow;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeAlertEmailFrequency;
import com.belvelix.realtor_core.javalib.model.domain.enums.NotificationFrequency;
import com.belvelix.realtor_core.javalib.model.domain.notification.PropertyNotifications;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NotificationRoomDataSource implements INotificationDatabase {
    private static volatile NotificationRoomDataSource instance;
    private        NotificationDao                     notificationDao;
    private        NotificationSettingsDao             settingsDao;
    private        PropertyDao                         propertyDao;
    private        PropertyLabelEntriesDao             propertyLabelEntriesDao;
    private        LabelsDao                           labelsDao;
    /**
     * Static and shared by every instance. getInstance passes it to AppDatabase, which calls
     * getApplicationContext on it, so it must be set before the first getInstance.
     */
    private static Context                             context;
    /**
     * Used by every property conversion here, and null until setGson is called.
     */
    private static Gson                                gson;

    public NotificationRoomDataSource(
              NotificationDao notificationDao
            , NotificationSettingsDao notificationSettingsDao
            , PropertyDao propertyDao
            , PropertyLabelEntriesDao propertyLabelEntriesDao
            , LabelsDao labelsDao) {
        this.notificationDao = notificationDao;
        this.settingsDao = notificationSettingsDao;
        this.propertyDao = propertyDao;
        this.propertyLabelEntriesDao = propertyLabelEntriesDao;
        this.labelsDao = labelsDao;
    }

    @Override
    public void saveNotificationSettings(
            INotificationSettingsRow notificationSettings) {
        // The cast requires the row to be a NotificationSettingsRoomModel, such as one returned by
        // getNotificationSettings. Other implementations throw ClassCastException.
        settingsDao.update((NotificationSettingsRoomModel) notificationSettings);
    }

    @Override
    public void clearNotifications(String memberId) {
        // getNotificationSettings never returns null because it inserts a default row when none
        // exists, so the update below always has a row to write.
        NotificationSettingsRoomModel settings = getNotificationSettings(memberId);
        // Only updatedDate on the settings row is cleared here.
        settings.updatedDate = null;
        settingsDao.update(settings);
    }

    @Override
    public List<IStackedNotificationRow> getStackedNotifications(
            String memberId, boolean includePerDayDateFilter, boolean includeDismissedFilter, boolean includeMax) {
        // Copying into a new list widens the element type to the interface the caller expects.
        return new ArrayList<IStackedNotificationRow>(
                notificationDao.getStackedNotifications(memberId, includePerDayDateFilter, includeDismissedFilter, includeMax));
    }

    @Override
    public void markAllNotificationsRead(String memberId) {
        NotificationSettingsRoomModel settings = getNotificationSettings(memberId);
        // Only sentDate on the member's settings row is cleared. The settings row is the only
        // thing written.
        settings.sentDate = null;
        settingsDao.update(settings);
    }

    @Override
    public void deleteNotification(String memberId) {
        // An empty memberId returns without touching the database.
        if (Strings.isEmpty(memberId)) {
            return;
        }
        notificationDao.deleteForMember(propertyDao, propertyLabelEntriesDao, memberId);
    }

    @Override
    public void markNotificationViewed(String memberId) {
        if (Strings.isEmpty(memberId)) {
            return;
        }
        // Viewing is recorded by calling deleteByMemberId for the member.
        notificationDao.deleteByMemberId(memberId);
    }

    public void deleteNotifications(List<String> ids) {
        // An empty list returns early without a DAO call.
        if (ids.size() == 0) return;
        notificationDao.unlabelNotifications(propertyLabelEntriesDao, propertyDao, ids);
    }

    public void updateLabels(String memberId, Collection<String> savedSearchIds) {

        // The collection is copied into a new list for the DAO. Unlike the delete methods, there
        // is no empty check here.
        notificationDao.removeNotificationsForMember(
                propertyLabelEntriesDao,
                propertyDao,
                memberId,
                new ArrayList<>(savedSearchIds)
        );
    }

    public void deleteNotificationIds(List<String> ids) {
        if (ids.size() == 0) return;
        notificationDao.deleteInBatches(ids);
    }

    public Integer getNextId() {
        Integer maxId = notificationDao.getMaxId();
        // getMaxId gives null when there are no rows, so the first id is 1. With a max of 41, the
        // next id is 42.
        if (maxId != null) return maxId + 1;
        return 1;
    }

    /** Pruning Method **/

    private NotificationRoomModel findNotificationToPrune(String memberId, int numberToKeep) {
        // The second argument is how many stored notifications may remain once numberToKeep new
        // ones arrive: 100000 - 10 = 99990 for 10 new ones.
        return notificationDao.findByMemberAndGroup(memberId, 100000 - numberToKeep);
    }

    private void pruneNotifications(String memberId, int newCount) {
        // Nothing is pruned while the stored count plus the incoming count fits in 100000. For
        // example, 99995 stored and 10 new exceeds 99990, so pruning runs.
        if (countNotifications(memberId) <= 100000 - newCount) {
            return;
        }

        NotificationRoomModel notificationToDeleteTo = findNotificationToPrune(memberId, newCount);
        // With no boundary row found, nothing is deleted. Otherwise that row's createdDate becomes
        // the cutoff for deleteOlderThanDate.
        if (notificationToDeleteTo == null) {
            return;
        }
        notificationDao.deleteOlderThanDate(propertyLabelEntriesDao, propertyDao, notificationToDeleteTo.createdDate);
    }

    private List<PropertyNotifications.PropertyNotification> filterNotifications(String memberId, List<PropertyNotifications.PropertyNotification> notifications) {
        Set<String> savedSearchIds = new HashSet<>();
        List<PropertyNotifications.PropertyNotification> nonStaleNotifications = new ArrayList<>();
        // Saved searches are read through the search data source under the saved-search label.
        // Their ids form the set that a new notification's source must belong to.
        List<? extends ISearch> savedSearches = SearchRoomDataSource.getInstance().getSearches(
            memberId,
            InternalLabel.getSavedSearchString()
        );

        for (ISearch search : savedSearches) {
            savedSearchIds.add(search.getId());
        }

        for (PropertyNotifications.PropertyNotification notification : notifications) {
            // Only new notifications can be dropped, and only when their source_id is not a saved
            // search id. Notifications that are not new are always kept.
            if (notification.notification.isNew()
                && !savedSearchIds.contains(notification.notification.source_id)) {
                continue;
            }
            nonStaleNotifications.add(notification);
        }

        return nonStaleNotifications;
    }

    public static NotificationRoomDataSource getInstance() {
        // Uses the static context. If setContext has not run, AppDatabase.getInstance calls
        // getApplicationContext on null and throws.
        if (instance == null) {
            synchronized (NotificationRoomDataSource.class) {
                if (instance == null) {
                    AppDatabase db = AppDatabase.getInstance(context);
                    instance = new NotificationRoomDataSource(
                            db.notificationDao(),
                            db.notificationSettingsDao(),
                            db.propertyDao(),
                            db.propertyLabelEntriesDao(),
                            db.labelsDao());
                }
            }
        }

        return instance;
    }

    public static void setContext(Context context) {
        NotificationRoomDataSource.context = context;
    }

    public static void setGson(Gson gson) {
        NotificationRoomDataSource.gson = gson;
    }

    public long countNotifications(String memberId) {
        return notificationDao.countByMemberId(memberId);
    }

    public long countNewNotifications(String memberId) {
        return notificationDao.countUnreadByMemberId(memberId);
    }

    public List<RealtyEntity> getPropertiesByIds(Collection<String> ids) {
        List<RealtyEntity> properties = new ArrayList<>();

        // The ids are copied into a list for the DAO. Each returned row is converted with the
        // shared gson, so the result follows the DAO's order.
        for (PropertyRoomModel property : notificationDao.loadProperties(new ArrayList<>(ids))) {
            properties.add(DatabaseModelsConverter.toRealtyEntity(property, gson));
        }

        return properties;
    }

    public RealtyEntity getPropertyById(String id) {
        PropertyRoomModel propertyRoomModel = notificationDao.findPropertyById(id);
        // Returns null when no property has this id.
        if (propertyRoomModel != null) {
            return DatabaseModelsConverter.toRealtyEntity(propertyRoomModel, gson);
        }
        return null;
    }

    @Override
    public NotificationSettingsRoomModel getNotificationSettings(String memberId) {
        // A missing row is built with defaults and inserted so later reads find it. Push and email
        // are on, token holds the realtime frequency name, and locale holds the daily alert
        // mapping name.
        NotificationSettingsRoomModel notificationSettings = settingsDao.findByMemberId(memberId);
        if (notificationSettings == null) {
            notificationSettings = new NotificationSettingsRoomModel();
            notificationSettings.token = NotificationFrequency.realtime.toString();
            notificationSettings.isEmailEnabled = true;
            notificationSettings.locale = HomeAlertEmailFrequency.DAILY.getServerMappingName();
            notificationSettings.isPushEnabled = true;
            notificationSettings.memberId = memberId;

            settingsDao.insert(notificationSettings);
        }

        return notificationSettings;
    }

    public Date saveNotifications(String memberId, List<PropertyNotifications.PropertyNotification> notifications, Date lastTimestamp) {
        // Filter out stale notifications
        notifications = filterNotifications(memberId, notifications);
        // Pruning uses the filtered count, so stale notifications that were dropped do not free
        // extra room.
        pruneNotifications(memberId, notifications.size());
        Date latestNotificationDate = lastTimestamp;
        // Keys are property models, so a later put with an equal key replaces the earlier pair.
        HashMap<PropertyRoomModel, NotificationRoomModel> propertyNotifications = new HashMap<>();
        for (PropertyNotifications.PropertyNotification notification : notifications) {
            PropertyRoomModel propertyRoomModel = DatabaseModelsConverter.toPropertyRoomModel(notification.property, gson);
            // The member id is stored in the property's mlsNumber field and the notification's
            // street field.
            propertyRoomModel.mlsNumber = memberId;
            NotificationRoomModel notificationRoomModel = DatabaseModelsConverter.toNotificationRoomModel(notification.notification);
            // Every saved notification starts unread and not deleted, whatever the incoming values
            // were.
            notificationRoomModel.isRead = false;
            notificationRoomModel.isDeleted = false;
            notificationRoomModel.street = memberId;
            propertyNotifications.put(propertyRoomModel, notificationRoomModel);
            Date notificationDate = notification.notification.created_at;
            // Tracks the newest created_at, starting from lastTimestamp. With lastTimestamp 10:00
            // and notifications at 09:00 and 11:00, the result is 11:00. A null lastTimestamp
            // takes the first notification's date.
            if (latestNotificationDate == null || notificationDate.after(latestNotificationDate)) {
                latestNotificationDate = notificationDate;
            }
        }
        // Properties and notifications are written in one DAO call, which also receives the
        // label-entry and labels DAOs.
        notificationDao.insertPropertyNotifications(
                propertyDao,
                propertyLabelEntriesDao,
                labelsDao,
                propertyNotifications
        );

        // lastTimestamp comes back unchanged when the filtered list is empty or nothing newer
        // arrived.
        return latestNotificationDate;
    }

    public void setReadStatus(List<String> notificationIds, Integer groupId) {
        notificationDao.deleteNotifications(notificationIds, groupId);
    }

    public void clearNotifications() {
        // Calls deleteAll with no member filter, unlike the memberId overload above.
        notificationDao.deleteAll();
    }

    public void removeByProperty(String oldMemberId, String newMemberId) {
        notificationDao.updateMemberId(oldMemberId, newMemberId);
    }
}
