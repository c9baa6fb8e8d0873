/*
 * Checks MyListingsType's companion lookups, SavedHomes' fixed label resource id, and the English
 * text that id resolves to.
 */
package com.belvelix.androidlib.mylistings;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyListingsTypeTest {

    @Test
    public void visibleTabsReadTheirLabelsFromResources() {
        // An application context from Robolectric is needed so the label id can be turned into its
        // string.
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(4, MyListingsType.Companion.getCount());
        // Position 3 is the last of the 4 counted tabs.
        assertEquals(MyListingsType.Hidden, MyListingsType.Companion.getByPosition(3));
        assertEquals(-1, MyListingsType.RecentlyViewed.getPosition());
        // the first commit's number for this string is kept through res/values/public.xml
        assertEquals(0x7f1204fd, MyListingsType.SavedHomes.getLabelResId());
        assertEquals("Saved Homes", context.getString(MyListingsType.SavedHomes.getLabelResId()));
    }
}
