/*
 * Checks how UpdatesRepository picks the single item shown on the search results page when every
 * network load fails, so the items come from the database alone. The database and user store are
 * java.lang.reflect.Proxy objects that answer by method name, and the data manager is subclassed
 * so both of its loads report an error at once. Rx work is forced onto the calling thread before
 * each test and reset after it. As a result, each getAllUpdatesForSrp call has reached the
 * listener by the time it returns. The test calls it twice and adds a price-reduced saved listing
 * between the calls.
 */
package com.belvelix.realtor.updates.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belvelix.database.IUpdatesDatabase;
import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.constants.Label;
import com.belvelix.realtor.updates.UpdatesUserConfig;
import com.belvelix.realtor.updates.callback.UpdatesCallback;
import com.belvelix.realtor.updates.enums.SectionType;
import com.belvelix.realtor.updates.util.UpdatesDataManager;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Property;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate;
import com.belvelix.realtor_core.settings.IUserStore;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class UpdatesRepositoryTest {

    /**
     * Both the IO scheduler and the Android main-thread scheduler become Schedulers.immediate().
     * Without this, the assertions right after getAllUpdatesForSrp would run before any onRetrieve
     * arrived.
     */
    @Before
    public void runRxOnTheCallingThread() {
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // The reset comes before the registration because RxAndroidPlugins refuses a second
        // registered hook. AndroidSchedulers.reset drops its cached main-thread scheduler so that
        // the hook registered below is read.
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
    }

    @After
    public void resetRx() {
        // Restores real schedulers so that later tests in the same JVM are not left running
        // synchronously.
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    /**
     * Sets only the id, which the assertions check, and the price-reduced flag, which decides the
     * second call's expected item.
     */
    private static Property property(String id, boolean priceReduced) {
        Property p = new Property();
        p.property_id = id;
        p.setFlags(new Property.Flags().setIs_price_reduced(priceReduced));
        return p;
    }

    /** The SRP gets one item: the first non-empty group in the feed's order. */
    @Test
    public void srpItemFollowsPriceReducedThenOpenHousesThenSavedThenRecent() {
        // A mutable ArrayList because the second phase appends to it. The proxy returns this same
        // object, so the later addition is seen.
        List<Property> saved = new ArrayList<>(Collections.singletonList(property("saved", false)));
        List<Property> openHouses = Collections.singletonList(property("open", false));
        // The only recent listing is price reduced, yet the first call expects OPEN_HOUSES. A
        // reduced listing here is therefore not expected to become the PRICE_REDUCED item.
        List<Property> recent = Collections.singletonList(property("recent", true));
        IUpdatesDatabase db = (IUpdatesDatabase) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IUpdatesDatabase.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getPropertiesByLabel")) {
                        // The proxy reads the first Label of the array passed as the second
                        // argument. Any label other than saved or open-house listings gets the
                        // recent list.
                        Label label = ((Label[]) args[1])[0];
                        if (label.equals(InternalLabel.getUpdatesSavedListings())) return saved;
                        if (label.equals(InternalLabel.getUpdatesOpenHouseListings())) return openHouses;
                        return recent;
                    }
                    if (method.getName().equals("getSearchUpdatesByLabel")) return new ArrayList<SearchUpdate>();
                    return null;
                });
        // getMemberId answers "member", and every other method gets a new Date holding the current
        // time.
        IUserStore userStore = (IUserStore) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IUserStore.class}, (proxy, method, args) ->
                        method.getName().equals("getMemberId") ? "member" : new Date());
        // test mode: the listings call always goes to the (failing) network; the searches call,
        // with caching on and a fresh session, reads the database
        UpdatesUserConfig config = new UpdatesUserConfig(null, false, false, true, true, userStore, null);
        // Both overrides call onError synchronously with "offline", so no callback is left
        // pending.
        UpdatesDataManager failingNetwork = new UpdatesDataManager(config, null, null, null, null, null) {
            @Override
            public void loadUpdatedFavoritesOrRecentlyViewed(UpdatesCallback callback) {
                callback.onError(new Exception("offline"));
            }

            @Override
            public void loadUpdatedSearches(int max, String id, ISearch search, UpdatesCallback callback) {
                callback.onError(new Exception("offline"));
            }
        };
        UpdatesRepository repository = new UpdatesRepository(config, db, failingNetwork, null, null, null, null);
        // One entry per onRetrieve, in call order, holding the section type, the property and
        // isCurrent; index 0 belongs to the first call and index 1 to the second.
        List<Object[]> items = new ArrayList<>();
        UpdatesRepository.GetItemForSrpListener listener = new UpdatesRepository.GetItemForSrpListener() {
            @Override
            public void onRetrieve(SectionType type, Property p, Boolean isCurrent, SearchUpdate update) {
                items.add(new Object[]{type, p, isCurrent});
            }

            @Override
            public void onFinishedWithoutRetrieval() {
            }
        };

        // First call: saved holds only an unreduced listing and open houses holds one, so
        // OPEN_HOUSES is expected with that exact instance (assertSame).
        repository.getAllUpdatesForSrp(listener);
        assertEquals(SectionType.OPEN_HOUSES, items.get(0)[0]);
        assertSame(openHouses.get(0), items.get(0)[1]);

        // Now saved contains a reduced listing. The second call must pick it as PRICE_REDUCED with
        // isCurrent true, ahead of the open house that won before.
        saved.add(property("savedReduced", true));
        repository.getAllUpdatesForSrp(listener);
        assertEquals(SectionType.PRICE_REDUCED, items.get(1)[0]);
        assertEquals("savedReduced", ((Property) items.get(1)[1]).property_id);
        assertTrue((Boolean) items.get(1)[2]);
    }
}
