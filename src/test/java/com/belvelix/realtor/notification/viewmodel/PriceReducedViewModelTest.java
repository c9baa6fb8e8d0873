/*
 * Checks the price-reduced notification title, building each title from a fresh stacked row with
 * only its count set and Robolectric's application context, so the wording can depend on nothing
 * but that count.
 */
package com.belvelix.realtor.notification.viewmodel;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.belvelix.database.room.table.querymodel.StackedNotificationRoomModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriceReducedViewModelTest {

    /**
     * Returns the title for a row whose other fields stay at their defaults.
     */
    private static String title(int count) {
        StackedNotificationRoomModel row = new StackedNotificationRoomModel();
        row.count = count;
        Context context = RuntimeEnvironment.getApplication();
        return new PriceReducedViewModel(row).getTitle(context);
    }

    @Test
    public void oneNotificationGetsTheSingleWordingAndAStackGetsItsCount() {
        assertEquals("Price reduced", title(1));
        // A count of 3 is written into the plural wording as a number.
        assertEquals("3 prices reduced", title(3));
    }
}
