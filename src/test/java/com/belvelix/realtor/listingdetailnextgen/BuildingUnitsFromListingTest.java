/*
 * Drives the app from its splash screen to Austin's rent results, opens one rental by a tap on its
 * row, then taps the building card's button and starts the building screen from the intent that
 * tap recorded. It then polls until the units card shows both rents and checks the header order
 * and the facts card.
 */
package com.belvelix.realtor.listingdetailnextgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvelix.ldplib.R;
import com.belvelix.realtor.main.StandInMainApplication;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The building card of a rental in a building (the stand-in's 1100 E 5th St) opens the building's
 * page (GET /api/v1/building/{key}), which labels the building's facts and lists its units with
 * their rents.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class, qualifiers = "w411dp-h891dp")
public class BuildingUnitsFromListingTest {

    @Test
    public void theBuildingCardOfARentalOpensTheBuildingPageWithItsUnits() {
        FullListingDetailActivity listing = FromTheStart.openRow(FromTheStart.austinResults(true), "1100 E 5th St Unit 210");
        // scrollToCard drags the cards up until this card nears the window's top, so the later tap
        // at the button's middle lands on it.
        TextView button = FromTheStart.scrollToCard(listing, R.id.building_page_card).findViewById(R.id.building_page_see_building_button);
        assertEquals("See the building", button.getText().toString());

        FromTheStart.tap(button);
        // Under Robolectric the tap only records the intent; the next line builds and sets up a
        // second listing screen from it.
        Intent intent = shadowOf(listing).getNextStartedActivity();
        assertNotNull("the building card opened nothing", intent);
        FullListingDetailActivity building = Robolectric.buildActivity(FullListingDetailActivity.class, intent).setup().get();

        // The units arrive later, so await idles the main looper for up to 20 seconds; the null
        // check covers a card not yet laid out.
        FromTheStart.await("the building's units did not show", () -> {
            View units = building.findViewById(R.id.building_for_rent_units_card);
            return units != null && units.isShown()
                    && FromTheStart.texts(units).containsAll(List.of("$1,850", "$2,650"));
        });
        // its header reads the building's name above its address
        assertEquals("East Fifth Lofts", ((TextView) building.findViewById(R.id.price_text)).getText().toString());
        FullListingDetailActivityTest.assertApartTopToBottom(building.findViewById(R.id.price_text),
                building.findViewById(R.id.address_text));
        // texts collects shown text views in tree order, so labels and values alternate, and any
        // extra shown text fails the exact match.
        assertEquals(List.of("Year built", "2018", "Units", "120", "Stories", "5"),
                FromTheStart.texts(building.findViewById(R.id.building_top_section_card)));
    }
}
