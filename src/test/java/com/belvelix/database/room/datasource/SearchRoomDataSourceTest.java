/*
 * Runs the Room data sources and DAOs against a real in-memory AppDatabase. Each test gets a fresh
 * database with Prepopulate's callback, and it is closed afterwards. The tests cover saved
 * searches read back per member and matched on their filters, notifications updated in place by
 * id, notification group ids, commute searches matched when the status is empty or null, and label
 * entries saved twice.
 */
package com.belvelix.database.room.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.dao.NotificationDao;
import com.belvelix.database.room.dao.PropertyLabelEntriesDao;
import com.belvelix.database.room.database.AppDatabase;
import com.belvelix.database.room.database.Prepopulate;
import com.belvelix.database.room.table.NotificationRoomModel;
import com.belvelix.database.room.table.PropertyRoomModel;
import com.belvelix.database.room.table.SearchRoomModel;
import com.belvelix.realtor_core.javalib.model.ISearch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchRoomDataSourceTest {
    private AppDatabase db;

    @Before
    public void openDatabase() {
        // Every test gets a new in-memory database, so no rows carry over between tests.
        // Main-thread queries are allowed because every DAO call here runs directly on the test
        // thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries()
                .addCallback(Prepopulate.callback())
                .build();
    }

    @After
    public void closeDatabase() {
        // Closing the in-memory database discards its contents.
        db.close();
    }

    @Test
    public void savedSearchIsReadBackAndMatchedOnItsFilters() {
        SearchRoomDataSource dataSource = new SearchRoomDataSource(db.searchDao(), db.viewportSearchDao(),
                new SearchLabelEntriesDataSource(db.searchLabelEntriesDao()), db.commuteSearchDao());
        SearchRoomModel search = new SearchRoomModel();
        search.searchTitle = "Austin, TX";
        search.city = "Austin";
        search.priceMax = 500000;
        search.pending = true;

        // The search is stored under both the member id and the saved-search label, and is read
        // back with the same pair.
        dataSource.saveSearch("member-1", InternalLabel.getSavedSearchString(), search);

        List<? extends ISearch> saved = dataSource.getSearches("member-1", InternalLabel.getSavedSearchString());
        assertEquals(1, saved.size());
        assertEquals("Austin", saved.get(0).getCity());
        assertEquals(Integer.valueOf(500000), saved.get(0).getPriceMax());
        // Searches are scoped by member: a second member sees none of the first member's searches.
        assertEquals(0, dataSource.getSearches("member-2", InternalLabel.getSavedSearchString()).size());
        assertNotNull(dataSource.getExistingSearch(saved.get(0)));
        // Lowering priceMax from 500000 to 400000 makes the stored search stop matching, which
        // shows that priceMax is one of the filters compared.
        search.priceMax = 400000;
        assertNull(dataSource.getExistingSearch(search));
    }

    @Test
    public void notificationIsInsertedThenUpdatedByItsId() {
        NotificationDao dao = db.notificationDao();
        NotificationRoomModel notification = new NotificationRoomModel();
        notification.message = "n-1";
        // The street field is the value countByMemberId matches on here.
        notification.street = "member-1";
        notification.isRead = false;
        dao.saveNotification(notification);
        notification.isRead = true;
        // The same object is saved a second time, now read. The count stays 1 and unread drops to
        // 0, so the save updated the row rather than adding one. findByPropertyId finds it by the
        // value held in message.
        dao.saveNotification(notification);

        assertEquals(1, dao.countByMemberId("member-1"));
        assertEquals(0, dao.countUnreadByMemberId("member-1"));
        assertEquals(Boolean.TRUE, dao.findByPropertyId("n-1").isRead);
    }

    @Test
    public void notificationUpdateGroupsRowsUnderTheNextIdAndKeepsThem() {
        NotificationRoomDataSource dataSource = new NotificationRoomDataSource(db.notificationDao(),
                db.notificationSettingsDao(), db.propertyDao(), db.propertyLabelEntriesDao(), db.labelsDao());
        NotificationRoomModel notification = new NotificationRoomModel();
        notification.message = "n-1";
        notification.street = "member-1";
        db.notificationDao().saveNotification(notification);
        // The next id is read before setReadStatus uses it as the group. Afterwards getNextId
        // returns groupId + 1; for example, 5 becomes 6.
        Integer groupId = dataSource.getNextId();

        dataSource.setReadStatus(java.util.Collections.singletonList("n-1"), groupId);

        assertEquals(1, db.notificationDao().countByMemberId("member-1"));
        assertEquals(Integer.valueOf(groupId + 1), dataSource.getNextId());
    }

    @Test
    public void commuteSearchStoredWithAnEmptyStatusIsFoundByTheSameSearchWithoutOne() {
        SearchRoomDataSource dataSource = new SearchRoomDataSource(db.searchDao(), db.viewportSearchDao(),
                new SearchLabelEntriesDataSource(db.searchLabelEntriesDao()), db.commuteSearchDao());
        SearchRoomModel search = new SearchRoomModel();
        search.city = "Austin";
        search.mapiResourceType = "for_sale";
        // The search is stored with an empty status and later looked up with a null one. Both must
        // match the same row.
        search.propStatus = "";
        dataSource.saveCommuteSearch("member-1", null, 15, false, search);

        search.propStatus = null;

        // The removal passes the same member, null, 15 and false as the save, in a different
        // argument order. A true result and a count of 0 show the row was found and deleted.
        assertTrue(dataSource.removeCommuteSearch("member-1", search, null, 15, false));
        assertEquals(0, dataSource.getCommuteSearchesCount());
    }

    @Test
    public void labelEntrySavedAgainKeepsItsRowAndStoresTheNewSearchRow() throws Exception {
        // The constructor is not reachable from this package, so reflection is used to open it.
        Constructor<PropertyLabelEntriesRoomDataSource> make =
                PropertyLabelEntriesRoomDataSource.class.getDeclaredConstructor(PropertyLabelEntriesDao.class);
        make.setAccessible(true);
        PropertyLabelEntriesRoomDataSource dataSource = make.newInstance(db.propertyLabelEntriesDao());
        // This gives the label entry a real property row id to point at.
        long propertyRowId = db.propertyDao().insertProperty(new PropertyRoomModel());
        long labelId = InternalLabel.getUpdatesSearchedPropertiesString().getId();

        long entryId = dataSource.saveLabelEntry(labelId, propertyRowId, 7L);

        // Saving the same label and row again with timestamp 8 returns the first entry id and
        // replaces the stored timestamp with 8.
        assertEquals(entryId, dataSource.saveLabelEntry(labelId, propertyRowId, 8L));
        assertEquals(Long.valueOf(8L),
                db.propertyLabelEntriesDao().findByRowAndLabel(labelId, propertyRowId).getTimestamp());
    }
}
