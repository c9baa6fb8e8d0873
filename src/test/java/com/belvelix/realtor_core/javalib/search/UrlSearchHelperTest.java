/*
 * Exercises conversion between search-results URLs or paths and SearchFilter objects. The tests
 * cover a sample deep link's round trip, the path root for a for-sale senior community search, an
 * unknown path segment, and a state given by its full name.
 */
package com.belvelix.realtor_core.javalib.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilter;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;

import java.util.Collections;

import org.junit.Test;

public class UrlSearchHelperTest {

    @Test
    public void resultsPagePathBecomesTheSearchFilterAndBack() {
        SampleDeepLinks link = SampleDeepLinks.ZIP_SEARCH_WITH_14_DAY_ON_MARKET; // .../95125/dom-14
        SearchFilter filter = UrlSearchHelper.URL2Search(link.url);

        // The expected filter comes with the sample link, so this compares parsing against a fixed
        // result.
        assertEquals(link.expectedFilter, filter);
        // Parsing the filter's own path again must rebuild an equal filter, so toSearchPath has to
        // carry every field that equals compares.
        assertEquals(filter, UrlSearchHelper.URL2Search(filter.toSearchPath()));
    }

    @Test
    public void seniorCommunitySaleSearchKeepsTheSaleRoot() {
        SearchFilter filter = new SearchFilterBuilder().setCity("Austin").setState("TX")
                .setPropertyStatus(PropertyStatus.for_sale).setIsSeniorCommunity(true).build();

        // The path itself is the failure message, so a wrong root shows in the report.
        assertTrue(filter.toSearchPath(), filter.toSearchPath().startsWith("/realestateandhomes-search/"));
    }

    @Test
    public void unknownPathSegmentIsReportedAndTheUrlIsNotUnderstood() {
        String url = "https://www.obdato.com/realestateandhomes-search/San-Jose_CA/no-such-filter";

        // With false, the call returns the segments it did not recognize: here only the last one,
        // while San-Jose_CA is accepted as a location.
        assertEquals(Collections.singletonList("no-such-filter"),
                SrpPathProcessors.getRecognizedOrUnRecognizedSearchUrlPathSegments(url, false));
        assertFalse(SrpPathProcessors.isSearchUrlUnderstoodFully(url));
    }

    @Test
    public void statePathBecomesItsAbbreviationAndIsShownByName() {
        // The hyphenated state name maps to the abbreviation "DC", and the description shows the
        // name with spaces.
        SearchFilter filter = UrlSearchHelper.URL2Search("https://www.obdato.com/realestateandhomes-search/District-of-Columbia");

        assertEquals("DC", filter.getBuilderCopy().getState());
        assertEquals("District of Columbia", filter.toDescriptionText());
    }
}
