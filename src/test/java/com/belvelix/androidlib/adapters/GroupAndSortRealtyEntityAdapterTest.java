/*
 * Robolectric tests for three list adapters. The first builds GroupAndSortRealtyEntityAdapter from
 * three listings, two sharing an address and latitude, and compares the rendered rows before and
 * after price sorts. The second puts two ArrayAdapters of 20 rows into a ConcatAdapter inside a
 * real ListView, scrolls across the boundary and records any recycled row handed to the wrong
 * adapter. The third checks that emptying a SearchResultsAdapter notifies a registered observer
 * once.
 */
package com.belvelix.androidlib.adapters;

import static org.junit.Assert.assertEquals;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupAndSortRealtyEntityAdapterTest {

    /**
     * Only address, price and latitude vary; longitude is the same for every listing, so an equal
     * latitude means the same place.
     */
    private static RealtyEntity entity(String address, int price, double lat) {
        RealtyEntity entity = new RealtyEntity();
        entity.address = address;
        entity.price_raw = price;
        entity.lat = lat;
        entity.lon = -71.0;
        return entity;
    }

    private static List<Object> items(GroupAndSortRealtyEntityAdapter adapter) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Listings render as address and price, for example "1 Main St $300"; other rows, such
            // as group headers and footers, are kept as they are.
            items.add(item instanceof RealtyEntity ? ((RealtyEntity) item).address + " $" + ((RealtyEntity) item).price_raw : item);
        }
        return items;
    }

    @Test
    public void listingsAtOnePlaceAreGroupedUntilSortedByPrice() {
        List<RealtyEntity> entities = new ArrayList<>(Arrays.asList(
                entity("1 Main St", 300, 42.0), entity("2 Oak Ave", 100, 43.0), entity("1 Main St", 200, 42.0)));
        GroupAndSortRealtyEntityAdapter adapter = new GroupAndSortRealtyEntityAdapter(RuntimeEnvironment.getApplication(),
                entities, true, 0, null, null, null, null, null, null, null, null, null, null, null, null);

        // best match keeps the order; the two listings at one place form a group with header and footer
        assertEquals(Arrays.asList("2 listings for 1 Main St", "1 Main St $300", "1 Main St $200",
                "/2 listings for 1 Main St", "2 Oak Ave $100"), items(adapter));

        // price sorts never group
        adapter.sortBy(SortStyle.PRICE_ASC, true);
        // Ascending price gives 100, 200, 300, with no group header or footer.
        assertEquals(Arrays.asList("2 Oak Ave $100", "1 Main St $200", "1 Main St $300"), items(adapter));
        adapter.sortBy(SortStyle.PRICE_DESC, true);
        assertEquals(Arrays.asList("1 Main St $300", "1 Main St $200", "2 Oak Ave $100"), items(adapter));
    }

    private static ListAdapter side(String name, List<String> misrouted) {
        return new ArrayAdapter<String>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1,
                Collections.nCopies(20, name)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view still tagged with the other side's name means the concat adapter
                // passed it across.
                if (convertView != null && !name.equals(convertView.getTag())) {
                    misrouted.add(convertView.getTag() + " view given to " + name);
                }
                View view = super.getView(position, convertView, parent);
                // Tagging each view lets a later getView recognise where a recycled view came
                // from.
                view.setTag(name);
                return view;
            }
        };
    }

    @Test
    public void concatenatedAdaptersAreHandedOnlyTheirOwnRecycledViews() {
        List<String> misrouted = new ArrayList<>();
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(new ConcatAdapter(side("first", misrouted), side("second", misrouted)));

        // scrolling from the first adapter's rows into the second's recycles the rows left behind
        for (int position = 0; position < 40; position += 5) {
            // Jumps in steps of five through positions 0 to 35; each measure and layout at 200 by
            // 300 pixels rebuilds the visible rows and sends rows that left the screen to the
            // recycler.
            list.setSelection(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 200, 300);
        }
        // No recorded cross-over means each side received only views it created.
        assertEquals(Collections.emptyList(), misrouted);
    }

    @Test
    public void emptyingTheResultsTellsTheList() {
        SearchResultsAdapter adapter = new SearchResultsAdapter(Arrays.asList(entity("1 Main St", 300, 42.0)), 0, null,
                null, null, null, null, null, null, null, null, null, null, null);
        // An array, so that the anonymous observer can change the count.
        int[] changes = new int[1];
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        adapter.setEntities(Collections.emptyList());
        assertEquals(0, adapter.getCount());
        // Exactly one change notification for one setEntities call.
        assertEquals(1, changes[0]);
    }
}
