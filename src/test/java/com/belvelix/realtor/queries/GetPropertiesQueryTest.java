/*
 * Parses a canned home-search JSON body through the generated GetPropertiesQuery and checks that
 * each result is reached through its PropertyCellDetail fragment. The query is built with empty
 * criteria and includePropertySearch set to false. Its parse reads BODY with the default scalar
 * adapters. The assertions then walk from the top-level count down to nested description, address,
 * branding and photo tag fields.
 */
package com.belvelix.realtor.queries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import com.belvelix.realtor.fragment.PropertyCellDetail;
import com.belvelix.realtor.type.BrandingType;
import com.belvelix.realtor.type.HomeSearchCriteria;
import com.belvelix.realtor.type.PropertySearchCriteria;
import okio.Buffer;
import org.junit.Test;

public class GetPropertiesQueryTest {

    /**
     * Every object carries its __typename, as Apollo responses do. There is no property_search
     * key, in line with the include flag that the test sets to false.
     */
    private static final String BODY = "{\"data\":{\"home_search\":{\"__typename\":\"HomeSearch\",\"count\":1,\"total\":25,"
            + "\"results\":[{\"__typename\":\"SearchHome\",\"property_id\":\"9876543210\",\"listing_id\":\"2912345678\","
            + "\"status\":\"for_sale\",\"list_price\":350000,"
            + "\"description\":{\"__typename\":\"SearchHomeDescription\",\"beds\":3,\"baths\":2.5,\"lot_sqft\":8000},"
            + "\"location\":{\"__typename\":\"SearchHomeLocation\",\"address\":{\"__typename\":\"SearchHomeAddress\","
            + "\"line\":\"12 Main St\",\"city\":\"Springfield\",\"coordinate\":{\"__typename\":\"Coordinate\",\"lat\":40.5,\"lon\":-74.25}}},"
            + "\"branding\":[{\"__typename\":\"Branding\",\"type\":\"Agent\",\"name\":\"Jane Doe\"}],"
            + "\"photos\":[{\"__typename\":\"SearchHomePhoto\",\"href\":\"http://127.0.0.1/1.jpg\","
            + "\"tags\":[{\"__typename\":\"Tag\",\"label\":\"kitchen\",\"probability\":0.75}]}]}]}}}";

    @Test
    public void homeSearchResponseIsParsedThroughThePropertyCellDetailFragment() throws Exception {
        // No request is sent, so empty criteria are enough. Setting includePropertySearch to false
        // is what leaves property_search null below.
        GetPropertiesQuery query = GetPropertiesQuery.builder()
                .homeSearchQuery(HomeSearchCriteria.builder().build())
                .propertySearchQuery(PropertySearchCriteria.builder().build())
                .includePropertySearch(false)
                .boundary(false)
                .build();

        // Buffer hands the JSON text to the parser as an okio source.
        Response<GetPropertiesQuery.Data> response =
                query.parse(new Buffer().writeUtf8(BODY), ScalarTypeAdapters.DEFAULT);

        GetPropertiesQuery.Data data = response.data();
        // property_search carries @include(if: $includePropertySearch), so it is not read
        assertNull(data.property_search());
        assertEquals(Integer.valueOf(1), data.home_search().count());
        PropertyCellDetail home = data.home_search().results().get(0).fragments().propertyCellDetail();
        assertEquals("9876543210", home.property_id());
        // list_price 350000 arrives as a JSON integer, but the fragment exposes it as a Double, so
        // the expected value is boxed as a Double.
        assertEquals(Double.valueOf(350000), home.list_price());
        assertEquals(Integer.valueOf(3), home.description().beds());
        assertEquals("Springfield", home.location().address().city());
        // -74.25 is exactly representable in binary, so Double equality holds without a tolerance.
        assertEquals(Double.valueOf(-74.25), home.location().address().coordinate().lon());
        // The JSON string "Agent" maps to the enum constant AGENT.
        assertEquals(BrandingType.AGENT, home.branding().get(0).type());
        assertEquals("kitchen", home.photos().get(0).tags().get(0).label());
    }
}
