package com.belvelix.realtor.search.results.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Address;

import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.results.SearchContainer;
import com.belvelix.realtor.util.AsyncGeocoder;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A drawn area is searched as a user-drawn polygon unless its bounding box is more than 100 miles
 * corner to corner; a larger area never reaches the search.
 */
@RunWith(RobolectricTestRunner.class)
public class PolygonSearchManagerTest {

    @Test
    public void anAreaOverAHundredMilesAcrossIsNotSearched() {
        List<LocationSearchCriteria> searches = new ArrayList<>();
        // Only calls named onPolygonSearch are recorded, with their first argument. Any other call
        // the manager makes on the container leaves no trace in searches.
        SearchContainer container = (SearchContainer) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SearchContainer.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onPolygonSearch")) {
                        searches.add((LocationSearchCriteria) args[0]);
                    }
                    return null;
                });
        PolygonSearchManager manager = new PolygonSearchManager(container, AsyncGeocoder.getInstance());
        Context context = RuntimeEnvironment.getApplication();
        Address address = new Address(Locale.US);
        // About 135 miles corner to corner, then about 9 miles.
        List<LatLong> large = Arrays.asList(new LatLong(31.0, -98.5), new LatLong(31.0, -97.0),
                new LatLong(29.5, -97.0), new LatLong(29.5, -98.5));
        List<LatLong> small = Arrays.asList(new LatLong(30.3, -97.8), new LatLong(30.3, -97.7),
                new LatLong(30.2, -97.7), new LatLong(30.2, -97.8));

        // The center and both polygon arguments are the same for the two calls, so only the box's
        // size differs between them. The large box spans 1.5 degrees each way, about 135 miles
        // corner to corner, which is over the 100-mile limit.
        manager.searchPolygon(context, new LatLong(30.25, -97.75), 0, 0, large, large, address, "Texas", null, false, true);
        // An empty list means the large box never reached onPolygonSearch.
        assertTrue(searches.isEmpty());

        // The small box spans 0.1 degrees each way, about 9 miles, so it passes the limit.
        manager.searchPolygon(context, new LatLong(30.25, -97.75), 0, 0, small, small, address, "Austin", null, false, true);
        assertEquals(1, searches.size());
        assertEquals(SearchMethod.USER_DRAWN, searches.get(0).getSearchMethod());
        // The criteria carries a polygon equal to the small list that was drawn.
        assertEquals(small, searches.get(0).getSearchPolygon());
    }
}
