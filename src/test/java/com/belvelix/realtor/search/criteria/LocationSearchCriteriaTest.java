/*
 * Each test builds a criteria object straight from a string, an autocomplete JSON item or a new
 * sale search, and checks its output with no screen or network involved. The request helper
 * collects query parameters by asking the criteria's own search method to append them to an empty
 * list, so each expected list also pins the parameters' order.
 */
package com.belvelix.realtor.search.criteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.util.Pair;
import com.belvelix.realtor.util.TrackingUtil;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotSize;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestionResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Location criteria to the query parameters of the search request they make, and to their title
 * (the formatted address): a neighborhood and city with a state, a zip code picked from the
 * location service's suggestions, and a typed street address. A sale search's maximum lot size
 * goes into its tracking string under its own key.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationSearchCriteriaTest {

    private static List<Pair<String, String>> request(LocationSearchCriteria criteria) {
        List<Pair<String, String>> params = new ArrayList<>();
        // addQueryParams appends to the list it is given rather than returning one, so a fresh
        // list is passed in and returned.
        criteria.getSearchMethod().addQueryParams(criteria, params, false, false);
        return params;
    }

    @Test
    public void neighborhoodAndCitySplitIntoTheirOwnParameters() {
        // The text before " - " becomes the neighborhood and the rest the city, giving a CITY
        // search with three parameters in that order.
        LocationSearchCriteria criteria = LocationSearchCriteria.createLocationCriteriaFrom("Mission - San Francisco", "CA");

        assertEquals(SearchMethod.CITY, criteria.getSearchMethod());
        assertEquals(List.of(Pair.of("neighborhood", "Mission"), Pair.of("city", "San Francisco"),
                Pair.of("state_code", "CA")), request(criteria));
        assertEquals("Mission - San Francisco, CA", criteria.getFormattedAddress());
    }

    @Test
    public void zipSuggestionBecomesAZipSearch() {
        // A single postal_code autocomplete item, in the shape of the location service's answer.
        LocationSuggestionResponse response = LocationSuggestionResponse.fromJson("{\"autocomplete\":[{\"area_type\":\"postal_code\","
                + "\"postal_code\":\"78701\",\"city\":\"Austin\",\"state_code\":\"TX\",\"centroid\":{\"lat\":30.27,\"lon\":-97.74}}]}");
        LocationSearchCriteria criteria = new LocationSearchCriteria();
        criteria.applyParsedLocation(response.getAutocomplete().get(0));

        assertEquals(SearchMethod.ZIPCODE, criteria.getSearchMethod());
        assertEquals(List.of(Pair.of("postal_code", "78701"), Pair.of("city", "Austin"), Pair.of("state_code", "TX")),
                request(criteria));
        // The title puts the zip before the state rather than after it.
        assertEquals("Austin, 78701 TX", criteria.getFormattedAddress());
    }

    @Test
    public void aMaximumLotSizeIsTrackedUnderItsOwnKey() {
        BuySearchCriteria criteria = AbstractSearchCriteria.forNewSaleSearch();
        // sf5000 is expected to appear as the plain number 5000 in the tracking string.
        criteria.setLotSizeMax(LotSize.sf5000);

        assertTrue(TrackingUtil.searchCriteriaTrackingFormatter(criteria).contains("lot_size_max:5000"));
    }

    @Test
    public void typedAddressIsReadIntoItsParts() {
        // From one typed line the criteria picks out the city and the zip, while its title stays
        // exactly as typed.
        LocationSearchCriteria criteria = LocationSearchCriteria.fromAddress("123 Main St, Austin, TX 78701");

        assertEquals(SearchMethod.ADDRESS, criteria.getSearchMethod());
        assertEquals("Austin", criteria.getCity());
        assertEquals("78701", criteria.getPostalCode());
        assertEquals("123 Main St, Austin, TX 78701", criteria.getFormattedAddress());
    }
}
