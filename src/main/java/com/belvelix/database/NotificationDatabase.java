/*
 * Static helpers over the AppDatabase tables used for notifications, built with DBFlow query
 * builders: settings rows fetched or created per key, notification rows each linked to a stored
 * property row, stack and count queries over them, and bulk statements keyed by member, source or
 * notification id. Server data enters through saveNotifications, which filters it against the
 * member's saved searches, trims toward a 100000-row ceiling, converts each item with the nested
 * converter and hands property and notification pairs to saveEntries with a DatabaseWrapper. Query
 * results come back as rows or query models, which the converter turns into RealtyEntity and
 * Notification objects.
 */
package com.belvelix.database;

import com.belvelix.database.database.AppDatabase;
import com.belvelix.database.dbflowmodified.FlowCursorList;
import com.belvelix.database.property.DatabaseTime;
import com.belvelix.database.querymodel.CountRow;
import com.belvelix.database.querymodel.CountRow_QueryModel;
import com.belvelix.database.querymodel.RentNotificationQueryModel;
import com.belvelix.database.querymodel.RentNotificationQueryModel_QueryModel;
import com.belvelix.database.querymodel.RentStackedNotificationQueryModel;
import com.belvelix.database.querymodel.RentStackedNotificationQueryModel_QueryModel;
import com.belvelix.database.querymodel.StackedNotificationRow;
import com.belvelix.database.querymodel.StackedNotificationRow_QueryModel;
import com.belvelix.database.table.NotificationRow;
import com.belvelix.database.table.NotificationRow_Table;
import com.belvelix.database.table.NotificationSettingsRow;
import com.belvelix.database.table.NotificationSettingsRow_Table;
import com.belvelix.database.table.PropertyRow;
import com.belvelix.database.table.PropertyRow_Table;
import com.belvelix.javalib.model.ISearch;
import com.belvelix.javalib.model.domain.Notification;
import com.belvelix.javalib.model.domain.enums.NotificationFrequency;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.model.domain.notification.PropertyNotifications;
import com.belvelix.javalib.model.domain.property.RealtyEntity;
import com.belvelix.utils.Strings;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Case;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NotificationDatabase {
  /**
   * Field-for-field copies between stored rows, query models and domain objects. Status is the
   * only field that changes type: it is stored as the enum's toString and read back with
   * PropertyStatus.valueOf, so a stored status that names no constant makes valueOf throw
   * IllegalArgumentException, and a null one throws NullPointerException.
   */
  private static class NotificationDatabaseConverter {
    private static RealtyEntity toRealtyEntity(PropertyRow propertyRow) {
      RealtyEntity dst = new RealtyEntity();

      dst.address = propertyRow.address;
      dst.prop_status = PropertyStatus.valueOf(propertyRow.propStatus);
      dst.price_raw = propertyRow.priceRaw;
      dst.sqft_raw = propertyRow.sqftRaw;
      dst.list_date = propertyRow.listDate;
      dst.office_name = propertyRow.officeName;
      dst.is_showcase = propertyRow.isShowcase;
      dst.price = propertyRow.price;
      dst.beds = propertyRow.beds;
      dst.baths = propertyRow.baths;
      dst.sqft = propertyRow.sqft;
      dst.lot_size = propertyRow.lotSize;
      dst.photo = propertyRow.photo;
      dst.is_cobroker = propertyRow.isCobroker;
      dst.short_price = propertyRow.shortPrice;
      dst.baths_full = propertyRow.bathsFull;
      dst.property_id = propertyRow.propertyId;
      dst.listing_id = propertyRow.listingId;
      dst.photo_count = propertyRow.photoCount;
      dst.lat = propertyRow.lat;
      dst.lon = propertyRow.lon;
      dst.is_new_listing = propertyRow.isNewListing;
      dst.tracking = propertyRow.listTracking;

      return dst;
    }

    private static Notification toNotification(
            RentNotificationQueryModel rentNotificationQueryModel) {
      Notification dst = new Notification();

      // The first three fields come from the notification row columns carried in the joined query
      // model; the property fields after them are copied the same way toRealtyEntity copies a
      // PropertyRow.
      dst.notificationId = rentNotificationQueryModel.notificationRowId;
      dst.timeReceived = rentNotificationQueryModel.createdAt;
      dst.read = rentNotificationQueryModel.viewed;

      dst.address = rentNotificationQueryModel.address;
      dst.prop_status = PropertyStatus.valueOf(rentNotificationQueryModel.propStatus);
      dst.price_raw = rentNotificationQueryModel.priceRaw;
      dst.sqft_raw = rentNotificationQueryModel.sqftRaw;
      dst.list_date = rentNotificationQueryModel.removedFromMlsDate;
      dst.office_name = rentNotificationQueryModel.officeName;
      dst.is_showcase = rentNotificationQueryModel.isShowcase;
      dst.price = rentNotificationQueryModel.price;
      dst.beds = rentNotificationQueryModel.beds;
      dst.baths = rentNotificationQueryModel.baths;
      dst.sqft = rentNotificationQueryModel.sqft;
      dst.lot_size = rentNotificationQueryModel.lotSize;
      dst.photo = rentNotificationQueryModel.photo;
      dst.is_cobroker = rentNotificationQueryModel.isCobroker;
      dst.short_price = rentNotificationQueryModel.shortPrice;
      dst.baths_full = rentNotificationQueryModel.bathsFull;
      dst.property_id = rentNotificationQueryModel.propertyId;
      dst.listing_id = rentNotificationQueryModel.listingId;
      dst.photo_count = rentNotificationQueryModel.photoCount;
      dst.lat = rentNotificationQueryModel.lat;
      dst.lon = rentNotificationQueryModel.lon;
      dst.is_new_listing = rentNotificationQueryModel.isNewListing;
      dst.tracking = rentNotificationQueryModel.listTracking;

      return dst;
    }

    private static PropertyRow toPropertyRow(RealtyEntity realtyEntity) {
      PropertyRow dst = new PropertyRow();

      dst.address = realtyEntity.address;
      // A null prop_status throws NullPointerException here, so every RealtyEntity saved through
      // saveNotifications needs a status.
      dst.propStatus = realtyEntity.prop_status.toString();
      dst.priceRaw = realtyEntity.price_raw;
      dst.sqftRaw = realtyEntity.sqft_raw;
      dst.listDate = realtyEntity.list_date;
      dst.officeName = realtyEntity.office_name;
      dst.isShowcase = realtyEntity.is_showcase;
      dst.price = realtyEntity.price;
      dst.beds = realtyEntity.beds;
      dst.baths = realtyEntity.baths;
      dst.sqft = realtyEntity.sqft;
      dst.lotSize = realtyEntity.lot_size;
      dst.photo = realtyEntity.photo;
      dst.isCobroker = realtyEntity.is_cobroker;
      dst.shortPrice = realtyEntity.short_price;
      dst.bathsFull = realtyEntity.baths_full;
      dst.propertyId = realtyEntity.property_id;
      dst.listingId = realtyEntity.listing_id;
      dst.photoCount = realtyEntity.photo_count;
      dst.lat = realtyEntity.lat;
      dst.lon = realtyEntity.lon;
      dst.isNewListing = realtyEntity.is_new_listing;
      dst.listTracking = realtyEntity.tracking;

      return dst;
    }

    /**
     * Copies only id, group, source, change type and creation time; dismissed, memberId and the
     * linked property are filled in later by saveNotifications and saveEntries.
     */
    private static NotificationRow toNotificationRow(
            PropertyNotifications.Notification notification) {
      NotificationRow notificationRow = new NotificationRow();
      notificationRow.id = notification.id;
      notificationRow.groupId = notification.group_id;
      notificationRow.source = notification.source;
      notificationRow.sourceId = notification.source_id;
      notificationRow.changeType = notification.change_type;
      notificationRow.createdAt = notification.created_at;
      return notificationRow;
    }
  }

  private static final String logTag = "NotificationDatabase";

  /**
   * Never returns null: when the lookup for key gives null, a fresh row with once_a_day frequency,
   * enabled false and the given key is built and d() is called on it, so the first call for a key
   * yields a disabled row.
   */
  public static NotificationSettingsRow getOrCreateSettings(String key) {
    NotificationSettingsRow notificationSettingsRow = SQLite.a(new IProperty[0])
      .a(NotificationSettingsRow.class)
      .a(new SQLCondition[]{NotificationSettingsRow_Table.key.b(key)}).c();

    if (notificationSettingsRow == null) {
      notificationSettingsRow = new NotificationSettingsRow();
      notificationSettingsRow.value = NotificationFrequency.once_a_day.toString();
      notificationSettingsRow.key = key;
      notificationSettingsRow.enabled = false;
      notificationSettingsRow.d();
    }

    return notificationSettingsRow;
  }

  /**
   * Callers edit the row obtained from getOrCreateSettings and pass it back here; c() is the same
   * call that clearCreatedAt and clearUpdatedAt make.
   */
  public static void saveSettings(NotificationSettingsRow notificationSettingsRow) {
    notificationSettingsRow.c();
  }

  /**
   * Runs through getOrCreateSettings, so clearing a key with no row first creates the default row
   * and then stores it with createdAt null.
   */
  public static void clearCreatedAt(String key) {
    NotificationSettingsRow notificationSettingsRow = getOrCreateSettings(key);
    notificationSettingsRow.createdAt = null;
    notificationSettingsRow.c();
  }

  /**
   * Same path as clearCreatedAt, but it nulls updatedAt instead; createdAt is left as it was.
   */
  public static void clearUpdatedAt(String key) {
    NotificationSettingsRow notificationSettingsRow = getOrCreateSettings(key);
    notificationSettingsRow.updatedAt = null;
    notificationSettingsRow.c();
  }

  public static NotificationRow findNotificationById(String id) {
    return SQLite.a(new IProperty[0])
      .a(NotificationRow.class)
      .a(new SQLCondition[]{NotificationRow_Table.id.b(id)}).c();
  }

  /**
   * Returns null in two cases: no notification row has the id, or the row's propertyRow link
   * yields no PropertyRow.
   */
  public static RealtyEntity getPropertyForNotification(String id) {
    NotificationRow notificationRow = findNotificationById(id);
    if (notificationRow == null) {
      return null;
    }
    PropertyRow propertyRow = notificationRow.propertyRow.c();
    if (propertyRow != null) {
      return NotificationDatabaseConverter.toRealtyEntity(propertyRow);
    }
    return null;
  }

  /**
   * Public access to the private converter for query models such as those from
   * getRentNotifications; a status string that names no PropertyStatus constant throws here.
   */
  public static Notification convertQueryModel(
          RentNotificationQueryModel rentNotificationQueryModel) {
    Notification notification =
            NotificationDatabaseConverter.toNotification(rentNotificationQueryModel);
    return notification;
  }

  /**
   * Resolves each id separately and skips ids whose notification or property is missing, so the
   * list can be shorter than the input and positions no longer match ids; e.g. ids a, b, c with b
   * unknown give two entities, for a and c.
   */
  public static List<RealtyEntity> getPropertiesForNotifications(
          Collection<String> notificationIds) {
    List<RealtyEntity> realtyEntities = new ArrayList<>();
    for (String nId : notificationIds) {
      RealtyEntity realtyEntity = getPropertyForNotification(nId);
      if (realtyEntity != null) {
        realtyEntities.add(realtyEntity);
      }
    }
    return realtyEntities;
  }

  /**
   * Builds one row per stack. The selected columns are Method results over NotificationRow aliased
   * to notificationCount, notificationIds, groupIds, groupCount and maxCreatedAt, plus status,
   * price, address, photo and notification columns from the joined PropertyRow and
   * NotificationRow, all scoped to memberId. The three flags only add clauses to this base query,
   * and the result is wrapped in a FlowCursorList of StackedNotificationRow.
   */
  public static FlowCursorList<StackedNotificationRow> getStackedNotifications(String memberId,
                                                                               boolean groupByDate,
                                                                               boolean excludeDismissed,
                                                                               boolean limitCount) {
    Where where =
      SQLite.a(
        Method.a(new IProperty[]{NotificationRow_Table.id.d()})
          .a(StackedNotificationRow_QueryModel.notificationCount.g()),
        Method.b(new IProperty[]{NotificationRow_Table.id.d()})
          .a(StackedNotificationRow_QueryModel.notificationIds.g()),
        Method.d(NotificationRow_Table.groupId)
          .a(StackedNotificationRow_QueryModel.groupIds.g()),
        Method.a(new IProperty[]{NotificationRow_Table.groupId.d()})
          .a(StackedNotificationRow_QueryModel.groupCount.g()),
        Method.c(new IProperty[]{NotificationRow_Table.createdAt})
          .a(StackedNotificationRow_QueryModel.maxCreatedAt.g()),
        (Property<String>) ((Property) PropertyRow_Table.propStatus)
          .a(StackedNotificationRow_QueryModel.propStatus.g()),
        (Property<String>) ((Property) PropertyRow_Table.price)
          .a(StackedNotificationRow_QueryModel.price.g()),
        (Property<String>) ((Property) PropertyRow_Table.address)
          .a(StackedNotificationRow_QueryModel.address.g()),
        Method.d(PropertyRow_Table.photo)
          .a(StackedNotificationRow_QueryModel.photos.g()),
        SQLite.a(Method.c(new IProperty[]{PropertyRow_Table.photo}))
          .a(Method.d(PropertyRow_Table.photo))
          .a(null)
          .b(Method.c(new IProperty[]{PropertyRow_Table.photo}))
          .a(StackedNotificationRow_QueryModel.photo.g()),
        (Property<String>) ((Property) NotificationRow_Table.memberId.d())
          .a(StackedNotificationRow_QueryModel.memberId.g()),
        (Property<String>) ((Property) NotificationRow_Table.source.d())
          .a(StackedNotificationRow_QueryModel.source.g()),
        (Property<String>) ((Property) NotificationRow_Table.sourceId.d())
          .a(StackedNotificationRow_QueryModel.sourceId.g()),
        (Property<String>) ((Property) NotificationRow_Table.changeType.d())
          .a(StackedNotificationRow_QueryModel.changeType.g()))
        .a(NotificationRow.class)
        .a(PropertyRow.class, Join.JoinType.INNER)
        .a(NotificationRow_Table.propertyRow.d().a(PropertyRow_Table.id.d()))
        .a(new SQLCondition[]{NotificationRow_Table.memberId.d().b(memberId)});
    // excludeDismissed adds a second condition on the dismissed column with false, which leaves
    // dismissed rows out of every stack.
    if (excludeDismissed) {
      where = where.a(NotificationRow_Table.dismissed.b(false));
    }
    // groupByDate adds the creation day, formatted with %Y%m%d through DatabaseTime, to the stack
    // keys, so a stack never spans two calendar days; e.g. new listings from one source on two
    // different days give two stacks.
    if (groupByDate) {
      where = where.a(new IProperty[]{DatabaseTime.create("%Y%m%d", NotificationRow_Table.createdAt)});
    }
    // New listings are stacked per source, every other change per notification
    where = where.a(new IProperty[]{
      ((Case) SQLite.a(NotificationRow_Table.changeType.d()))
        .a((Object) PropertyNotifications.Notification.Type.NEW_LISTING.toString())
        .a(NotificationRow_Table.sourceId.d())
        .b(NotificationRow_Table.id.d().toString()).a((String) null)});
    where = where.a(StackedNotificationRow_QueryModel.maxCreatedAt, false);
    // limitCount passes 20 to the query after the ordering on maxCreatedAt.
    if (limitCount) {
      where = where.a(20);
    }
    return new FlowCursorList<>(false, where, StackedNotificationRow.class);
  }

  /**
   * Rows are read as RentStackedNotificationQueryModel with sourceId, unviewedCount, photos and
   * photo columns; the unviewedCount input is a CASE on viewed that gives null for true and true
   * otherwise, so a count over it that skips nulls tallies unviewed rows.
   */
  public static List<RentStackedNotificationQueryModel> getRentStackedNotifications(
          String sourceId) {
    List<RentStackedNotificationQueryModel> list = SQLite.a(
            (Property<String>) ((Property) NotificationRow_Table.sourceId.d())
                    .a(RentStackedNotificationQueryModel_QueryModel.sourceId.g()),
            Method.a(new IProperty[]{SQLite.a(NotificationRow_Table.viewed).a(Boolean.valueOf(true))
                    .a((Boolean) null).b(Boolean.valueOf(true)).a()})
                    .a(RentStackedNotificationQueryModel_QueryModel.unviewedCount.g()),
            Method.d(PropertyRow_Table.photo)
                    .a(RentStackedNotificationQueryModel_QueryModel.photos.g()),
            SQLite.a(Method.c(new IProperty[]{PropertyRow_Table.photo}))
                    .a(Method.d(PropertyRow_Table.photo))
                    .a(null)
                    .b(Method.c(new IProperty[]{PropertyRow_Table.photo}))
                    .a(RentStackedNotificationQueryModel_QueryModel.photo.g()))
            .a(NotificationRow.class)
            .a(PropertyRow.class, Join.JoinType.INNER)
            .a(NotificationRow_Table.propertyRow.d().a(PropertyRow_Table.id.d()))
            .a(new SQLCondition[]{NotificationRow_Table.memberId.d().b(sourceId)})
            .a(NotificationRow_Table.source.d().b(
                    PropertyNotifications.Notification.Source.SAVED_SEARCH.toString()))
            .a(NotificationRow_Table.changeType.d().b(
                    PropertyNotifications.Notification.Source.NEW_LISTING.toString()))
            .a(new IProperty[]{NotificationRow_Table.sourceId.d()})
            .a(RentStackedNotificationQueryModel.class);
    return list;
  }

  /**
   * Selects the notification id aliased to notificationRowId together with Property.c, joins
   * PropertyRow, and reads each row as a RentNotificationQueryModel that convertQueryModel can
   * turn into a Notification.
   */
  public static List<RentNotificationQueryModel> getRentNotifications(String sourceId) {
    List<RentNotificationQueryModel> list = SQLite.a(
            (Property<String>) ((Property) NotificationRow_Table.id.d())
                    .a(RentNotificationQueryModel_QueryModel.notificationRowId.g()),
            Property.c)
            .a(NotificationRow.class)
            .a(PropertyRow.class, Join.JoinType.INNER)
            .a(NotificationRow_Table.propertyRow.d().a(PropertyRow_Table.id.d()))
            .a(new SQLCondition[]{NotificationRow_Table.sourceId.d().b(sourceId)})
            .a(NotificationRow_Table.source.d().b(
                    PropertyNotifications.Notification.Source.SAVED_SEARCH.toString()))
            .a(NotificationRow_Table.changeType.d().b(
                    PropertyNotifications.Notification.Source.NEW_LISTING.toString()))
            .a(NotificationRow_Table.createdAt, false)
            .a(1000)
            .a(RentNotificationQueryModel.class);
    return list;
  }

  /**
   * Counts NotificationRow ids for the member id passed as sourceId; each true flag adds a
   * condition with false on dismissed or viewed, so with both flags false every row of the member
   * is counted.
   */
  public static long countNotificationsFiltered(String sourceId,
                                                boolean excludeDismissed,
                                                boolean excludeViewed) {
    Where query = SQLite.a(new IProperty[]{
      Method.a(new IProperty[]{NotificationRow_Table.id})
        .a(CountRow_QueryModel.count.g())})
      .a(NotificationRow.class)
      .a(new SQLCondition[]{NotificationRow_Table.memberId.b(sourceId)});
    if (excludeDismissed) {
      query.a(NotificationRow_Table.dismissed.b(false));
    }
    if (excludeViewed) {
      query.a(NotificationRow_Table.viewed.b(false));
    }
    CountRow countRow = (CountRow) query.b(CountRow.class);
    // A missing CountRow or a null count is reported as 0, so callers never unbox a null Long.
    if (countRow == null || countRow.count == null) {
      return 0;
    }
    return countRow.count;
  }

  public static long countByChangeType(String changeType) {
    Where query = SQLite.a(new IProperty[]{
      Method.a(new IProperty[]{NotificationRow_Table.id})
        .a(CountRow_QueryModel.count.g())})
      .a(NotificationRow.class)
      .a(new SQLCondition[]{NotificationRow_Table.sourceId.b(changeType)});
    // Same 0 fallback as countNotificationsFiltered.
    CountRow countRow = (CountRow) query.b(CountRow.class);
    if (countRow == null || countRow.count == null) {
      return 0;
    }
    return countRow.count;
  }

  /**
   * Returns the newest created_at among the stored notifications, or notificationsTime when that
   * is later; e.g. passing 10:00 with items created at 09:00 and 11:00 returns 11:00, and passing
   * null with nothing left after filtering returns null.
   */
  public static Date saveNotifications(String memberId,
                                       List<PropertyNotifications.PropertyNotification> notifications,
                                       Date notificationsTime) {
    // Filtering comes first so the trim below makes room only for the items that will actually be
    // written.
    notifications = filterNewNotifications(memberId, notifications);

    trimNotifications(memberId, notifications.size());

    // Keyed by PropertyRow, so if PropertyRow treats two converted rows as equal, the later
    // notification replaces the earlier pair; saveEntries walks the map's order, not the list's.
    HashMap<PropertyRow, NotificationRow> entitySet = new HashMap<>();
    for (PropertyNotifications.PropertyNotification propertyNotification : notifications) {
      PropertyRow property = NotificationDatabaseConverter.toPropertyRow(propertyNotification.property);
      // memberId is set on both rows because deleteNotificationsAndProperties clears each table by
      // that column.
      property.memberId = memberId;
      PropertyNotifications.Notification notification = propertyNotification.notification;
      NotificationRow notificationRow =
              NotificationDatabaseConverter.toNotificationRow(notification);
      // New rows start with dismissed false, so queries run with excludeDismissed still include
      // them.
      notificationRow.dismissed = false;
      notificationRow.memberId = memberId;
      entitySet.put(property, notificationRow);

      Date nortificationTime = propertyNotification.notification.created_at;
      // The running maximum starts from the argument; a null argument takes the first item's time.
      if (notificationsTime == null || nortificationTime.after(notificationsTime)) {
        notificationsTime = nortificationTime;
      }
    }

    // saveEntries runs inside the lambda handed to the AppDatabase object, so every pair in the
    // map is written with the DatabaseWrapper passed to that lambda.
    FlowManager.c(AppDatabase.class).a(wrapper -> {
      saveEntries(entitySet, wrapper);
    }).a().b();

    return notificationsTime;
  }

  private static void saveEntries(HashMap<PropertyRow, NotificationRow> entitySet,
                                  DatabaseWrapper wrapper) {
    // Each property row goes through a(wrapper) before its notification row is linked with
    // setPropertyRow and written, so the notification references a property row already handed to
    // the same wrapper.
    for (Map.Entry<PropertyRow, NotificationRow> entityEntry : entitySet.entrySet()) {
      PropertyRow propertyRow = entityEntry.getKey();
      propertyRow.a(wrapper);
      NotificationRow notificationRow = entityEntry.getValue();
      notificationRow.setPropertyRow(propertyRow);
      notificationRow.a(wrapper);
    }
  }

  /**
   * Drops new notifications whose source is not one of the member's saved searches.
   */
  private static List<PropertyNotifications.PropertyNotification> filterNewNotifications(String memberId,
                                                                                         List<PropertyNotifications.PropertyNotification> givenNotifications) {
    // Saved searches are loaded once per call, so the filter costs one SearchDatabase lookup
    // however many notifications arrive.
    Set<String> hiddenAutocompleteIds = new HashSet<>();
    List<PropertyNotifications.PropertyNotification> nonHiddenNotifications = new ArrayList<>();
    List<ISearch> searches = SearchDatabase.getSearches(memberId, SearchDatabase.SearchType.SAVED);
    for (ISearch search : searches) {
      hiddenAutocompleteIds.add(search.getId());
    }
    for (PropertyNotifications.PropertyNotification propertyNotification : givenNotifications) {
      // Only items with isNew() true are tested, and all others are kept whatever their source.
      // E.g. with saved searches s1 and s2, a new item from s3 is dropped, a new item from s1 is
      // kept and a non-new item from s3 is kept; with no saved searches every new item is dropped.
      if (propertyNotification.notification.isNew() &&
                  !hiddenAutocompleteIds.contains(propertyNotification.notification.source_id)) {
        continue;
      }

      nonHiddenNotifications.add(propertyNotification);
    }

    return nonHiddenNotifications;
  }

  /**
   * Acts only when the stored count plus the incoming count would pass 100000. E.g. 99990 stored
   * and 20 incoming gives 99990 > 99980, so findOldestNotification is asked for the row at
   * position 99980 and the statement below is built against its createdAt; with 99980 stored,
   * nothing happens.
   */
  private static void trimNotifications(String memberId, int newNotificationCount) {
    // The total includes dismissed and viewed rows, since both flags are false.
    long count = countNotifications(memberId, false);
    int maxCount = 100000;
    if (count <= maxCount - newNotificationCount) {
      return;
    }
    NotificationRow notification = findOldestNotification(memberId, newNotificationCount);
    // A null result ends the trim before any statement is built.
    if (notification == null) {
      return;
    }
    SQLite.b(NotificationRow.class)
            .a(new SQLCondition[]{NotificationRow_Table.createdAt.c(notification.createdAt)})
            .f();
  }

  /**
   * Fixes excludeViewed to false, so viewed rows are always counted here.
   */
  public static long countNotifications(String sourceId, boolean excludeDismissed) {
    boolean excludeViewed = false;
    return countNotificationsFiltered(sourceId, excludeDismissed, excludeViewed);
  }

  /**
   * Orders the member's rows by createdAt with false as the order flag, then passes 1 and 100000
   * minus newNotificationCount, the same threshold trimNotifications compares against, to pick the
   * cut-off row.
   */
  private static NotificationRow findOldestNotification(String sourceId, int newNotificationCount) {
    return SQLite.a(new IProperty[0])
            .a(NotificationRow.class)
            .a(new SQLCondition[]{NotificationRow_Table.memberId.b(sourceId)})
            .a(NotificationRow_Table.createdAt, false)
            .a(1)
            .b(100000 - newNotificationCount)
            .c();
  }

  public static void deleteHiddenNotifications(String sourceId) {
    // An empty sourceId, as judged by Strings.isEmpty, returns before any statement is built;
    // deleteNotificationsByChangeType, deleteNotificationsBySource and softDeleteBySource guard
    // the same way.
    if (Strings.isEmpty(sourceId)) {
      return;
    }

    SQLite.a(NotificationRow.class)
            .a(NotificationRow_Table.viewed.b(true))
            .b(NotificationRow_Table.id.b(sourceId))
            .f();
  }

  public static void deleteNotificationsByChangeType(String changeType) {
    if (Strings.isEmpty(changeType)) {
      return;
    }
    SQLite.a(NotificationRow.class)
            .a(NotificationRow_Table.viewed.b(true))
            .b(NotificationRow_Table.sourceId.b(changeType))
            .f();
  }

  public static void deleteNotificationsBySource(String sourceId) {
    if (Strings.isEmpty(sourceId)) {
      return;
    }
    SQLite.a(NotificationRow.class)
            .a(NotificationRow_Table.viewed.b(true))
            .b(NotificationRow_Table.memberId.b(sourceId))
            .f();
  }

  public static void softDeleteBySource(String sourceId) {
    if (Strings.isEmpty(sourceId)) {
      return;
    }

    SQLite.a(NotificationRow.class)
            .a(NotificationRow_Table.dismissed.b(true))
            .b(NotificationRow_Table.memberId.b(sourceId))
            .f();
  }

  public static void softDeleteByIds(List<String> noteIds) {
    // An empty list returns before the statement is built, and a null list throws
    // NullPointerException at size(); deleteNotificationsByIds guards the same way.
    if (noteIds.size() == 0) {
      return;
    }

    SQLite.a(NotificationRow.class)
            .a(NotificationRow_Table.dismissed.b(true))
            .b(NotificationRow_Table.id.a(noteIds))
            .f();
  }

  /**
   * No member, source or id condition is given, so this statement is not scoped to any one member.
   */
  public static void deleteUnflaggedNotifications() {
    SQLite.a(NotificationRow.class)
            .a(NotificationRow_Table.dismissed.b(false))
            .f();
  }

  /**
   * Clears both tables by memberId, notification rows first and then the property rows they linked
   * to; settings rows keyed by the id are left in place.
   */
  public static void deleteNotificationsAndProperties(String sourceId) {
    SQLite.b(NotificationRow.class)
            .a(new SQLCondition[]{NotificationRow_Table.memberId.b(sourceId)})
            .f();

    SQLite.b(PropertyRow.class)
            .a(new SQLCondition[]{PropertyRow_Table.memberId.b(sourceId)})
            .f();
  }

  public static void deleteNotificationsByIds(List<String> noteIds) {
    if (noteIds.size() == 0) {
      return;
    }

    SQLite.b(NotificationRow.class)
            .a(new SQLCondition[]{NotificationRow_Table.id.a(noteIds)})
            .f();
  }

  public static void updateGroupId(List<String> notificationIds, Integer notificationGroupId) {
    SQLite.a(NotificationRow.class)
            .a(NotificationRow_Table.groupId.b(notificationGroupId))
            .b(NotificationRow_Table.id.a(notificationIds))
            .f();
  }

  /**
   * Builds a NotificationRow from a Method over groupId and returns its groupId plus 1, e.g. 7
   * gives 8; with no row or a null groupId the sequence starts at 1. The value comes only from
   * stored rows, so store it with updateGroupId before asking again, or two calls return the same
   * id.
   */
  public static Integer getNextGroupId() {
    NotificationRow select = SQLite.a(
      Method.c, Method.c(new IProperty[]{NotificationRow_Table.groupId}))
            .a(NotificationRow.class)
            .c();
    if (select == null || select.groupId == null) {
      return 1;
    }
    return select.groupId + 1;
  }

  public static void deleteNotificationsForChangeTypes(
          String sourceId, Collection<String> wantedChangeTypes) {
    SQLite.b(NotificationRow.class)
            .a(new SQLCondition[]{NotificationRow_Table.memberId.b(sourceId)})
            .a(NotificationRow_Table.sourceId.f())
            .a(NotificationRow_Table.sourceId.b(wantedChangeTypes))
            .f();
  }

  /**
   * Moves data from oldId to newId: notification rows whose memberId is oldId and the settings row
   * keyed oldId are both switched, so counts and settings follow the new id.
   */
  public static void reassignNotifications(String oldId, String newId) {
    SQLite.a(NotificationRow.class)
            .a(NotificationRow_Table.memberId.b(newId))
            .b(NotificationRow_Table.memberId.b(oldId))
            .f();

    SQLite.a(NotificationSettingsRow.class)
            .a(NotificationSettingsRow_Table.key.b(newId))
            .b(NotificationSettingsRow_Table.key.b(oldId))
            .f();
  }

  /**
   * Empty marker types forming a chain: NotificationsRemovedMessage extends
   * NotificationsChangedMessage, which extends NotificationCountChangedMessage, so code typed on
   * the count message also accepts instances of the other two.
   */
  public static class NotificationsChangedMessage extends NotificationCountChangedMessage {
  }

  public static class NotificationsRemovedMessage extends NotificationsChangedMessage {
  }

  public static class NotificationCountChangedMessage {
  }
}
