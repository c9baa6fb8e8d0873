/*
 * Builds fixed fake map data: properties, schools and school districts laid out on a grid of ten
 * columns inside one of three rectangular viewports, plus the four-corner outline of each
 * viewport. Every generator takes a marker index i and turns it into a row (i / 10) and a column
 * (i % 10). It then steps down and right from the viewport's top-left corner by one ninth of the
 * height and width per step. All methods are static and keep no state, and each call returns newly
 * built objects.
 */
package com.belvelix.realtor_core.network.mocks;

import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.responses.School;
import com.belvelix.realtor_core.javalib.model.responses.SchoolDistrict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MockMapDataGenerator {
    /**
     * Each viewport is a top-left corner plus a height in latitude and a width in longitude. The
     * polygon getters below write the other corners as literals derived from these, so changing a
     * value here without them makes the outlines disagree with the grid.
     */
    public static final double MEDIUM_VIEWPORT_TOP_LEFT_LAT = 37.356174,
                                MEDIUM_VIEWPORT_TOP_LEFT_LON = -121.912369,
                                MEDIUM_VIEWPORT_LAT_HEIGHT = 0.0359,
                                MEDIUM_VIEWPORT_LON_WIDTH = 0.0518,
                                LARGE_VIEWPORT_TOP_LEFT_LAT = 47.807296,
                                LARGE_VIEWPORT_TOP_LEFT_LON = -122.003626,
                                LARGE_VIEWPORT_LAT_HEIGHT = 10.45,
                                LARGE_VIEWPORT_LON_WIDTH = 27.17,
                                SMALL_VIEWPORT_TOP_LEFT_LAT = 37.437546,
                                SMALL_VIEWPORT_TOP_LEFT_LON = -122.1415,
                                SMALL_VIEWPORT_LAT_HEIGHT = 0.0005,
                                SMALL_VIEWPORT_LON_WIDTH = 0.0005;

    /**
     * Half of the larger medium span: max(0.0518, 0.0359) / 2 = 0.0259 degrees.
     */
    public static final double MAX_LATLON_ERROR_MEDIUM_POLYGON = Math.max(MEDIUM_VIEWPORT_LON_WIDTH, MEDIUM_VIEWPORT_LAT_HEIGHT) / 2.0;

    /**
     * Also the id stride per status, so ids stay distinct across statuses only while 0 <= i < 50.
     */
    public static final int MARKERS_TOTAL = 50;
    /**
     * Grid width: the row advances every 10 indices.
     */
    public static final int MARKERS_PER_ROW = 10;

    /**
     * Shortcut that places the marker on the large viewport grid.
     */
    public static RealtyEntity generateProperty(final PropertyStatus prop_status, final int i) {
        return generateProperty(prop_status, i,
            LARGE_VIEWPORT_TOP_LEFT_LAT, LARGE_VIEWPORT_TOP_LEFT_LON, LARGE_VIEWPORT_LAT_HEIGHT, LARGE_VIEWPORT_LON_WIDTH);
    }

    public static RealtyEntity generateProperty(final PropertyStatus prop_status, final int i,
                                                 final double TOP_LEFT_LAT, final double TOP_LEFT_LON,
                                                 final double LAT_HEIGHT, final double LON_WIDTH) {
        RealtyEntity home = new RealtyEntity();
        // Integer division picks the row and the remainder picks the column, and dividing the span
        // by 9 puts column 9 exactly on the right edge. Example on the large viewport with i = 23:
        // row 2, column 3, lat = 47.807296 - 1.161111 * 2 ≈ 45.485074, lon = -122.003626 +
        // 3.018889 * 3 ≈ -112.946959. With 50 markers the rows run from 0 to 4, so they fill only
        // the top four ninths of the height.
        home.lat = TOP_LEFT_LAT - ((LAT_HEIGHT/9) * (i/MARKERS_PER_ROW)); // decrease = north to south
        home.lon = TOP_LEFT_LON + ((LON_WIDTH/9) * (i%MARKERS_PER_ROW)); // increase moves to east
        // Moves two statuses 0.00001 degrees south or north so their markers do not sit exactly on
        // a marker with the same index and another status. Other statuses keep the grid point. A
        // null status throws NullPointerException here.
        switch (prop_status) {
            case not_for_sale:
                home.lat = home.lat - 0.00001;
                break;
            case recently_sold:
                home.lat = home.lat + 0.00001;
                break;
        }
        home.prop_status = prop_status;
        // Example: ordinal 2 and i = 7 give "107". listing_id below is computed from the same
        // terms, so both ids always match.
        home.property_id = Integer.toString(prop_status.ordinal() * MARKERS_TOTAL + i);
        home.listing_id = Integer.toString(i + prop_status.ordinal() * MARKERS_TOTAL );

        // Every property gets the same display text, and only position, status and ids vary with
        // the inputs.
        home.short_price = "$1M";
        home.price = "$1,000,000";
        home.beds = "4";
        home.baths = "2";
        home.sqft = "2500 sq ft";
        home.is_new_listing=true;
        home.address ="1337 Starfleet Dr in Starfleet Academy, Earth";
        return home;
    }

    public static School generateSchool(final int i) {
        School school = new School();
        // Same grid step as generateProperty on the large viewport, with no status offset.
        school.lat = LARGE_VIEWPORT_TOP_LEFT_LAT - ((LARGE_VIEWPORT_LAT_HEIGHT/9) * (i/MARKERS_PER_ROW)); // decrease = north to south
        school.lon = LARGE_VIEWPORT_TOP_LEFT_LON + ((LARGE_VIEWPORT_LON_WIDTH/9) * (i%MARKERS_PER_ROW)); // increase moves to east
        school.ratings = new HashMap<>();
        // Cycles ratings from 1 to 9 for non-negative i: i = 8 gives 9, and i = 9 wraps to 1.
        school.ratings.put("great_schools_rating", i%9+1);

        school.grades = new School.Grades();
        school.grades.range = new School.Range();
        school.grades.range.low="8";
        school.grades.range.high="12";

        school.name="Star Trek High";

        school.district = new School.DistrictSummary();
        school.district.id="1";
        school.district.name="Starfleet Academy";

        school.id = Integer.toString(i);
        return school;
    }

    public static SchoolDistrict generateSchoolDistrict(final int i) {
        SchoolDistrict district = new SchoolDistrict();
        // Only position and id are set. The grid matches generateSchool, so a district and a
        // school with the same i share a point.
        district.lat = LARGE_VIEWPORT_TOP_LEFT_LAT - ((LARGE_VIEWPORT_LAT_HEIGHT/9) * (i/MARKERS_PER_ROW));
        district.lon = LARGE_VIEWPORT_TOP_LEFT_LON + ((LARGE_VIEWPORT_LON_WIDTH/9) * (i%MARKERS_PER_ROW));

        district.id = Integer.toString(i);
        return district;
    }

    /**
     * Each polygon getter returns a new list of four corners in NW, NE, SE, SW order.
     */
    public static List<LatLong> getLargeViewportPolygon() {
        List<LatLong> largePolygon = new ArrayList<>();
        largePolygon.add(new LatLong(LARGE_VIEWPORT_TOP_LEFT_LAT, LARGE_VIEWPORT_TOP_LEFT_LON)); // NW
        // The east edge is -122.003626 + 27.17 = -94.833626, and the south edge below equals
        // 47.807296 - 10.45 up to floating-point rounding.
        largePolygon.add(new LatLong(LARGE_VIEWPORT_TOP_LEFT_LAT, -94.833626)); // NE
        largePolygon.add(new LatLong(37.357296000000005, -94.833626)); // SE
        largePolygon.add(new LatLong(37.357296000000005, -122.003626)); // SW
        return largePolygon;
    }

    public static List<LatLong> getMediumViewportPolygon() {
        List<LatLong> largePolygon = new ArrayList<>();
        largePolygon.add(new LatLong(MEDIUM_VIEWPORT_TOP_LEFT_LAT, MEDIUM_VIEWPORT_TOP_LEFT_LON)); // NW
        // -121.912369 + 0.0518 = -121.860569, and 37.356174 - 0.0359 = 37.320274 up to
        // floating-point rounding.
        largePolygon.add(new LatLong(MEDIUM_VIEWPORT_TOP_LEFT_LAT, -121.860569)); // NE
        largePolygon.add(new LatLong(37.320274000000005, -121.860569)); // SE
        largePolygon.add(new LatLong(37.320274000000005, -121.912369)); // SW
        return largePolygon;
    }

    public static List<LatLong> getSmallViewportPolygon() {
        List<LatLong> smallPolygon = new ArrayList<>();
        smallPolygon.add(new LatLong(SMALL_VIEWPORT_TOP_LEFT_LAT, SMALL_VIEWPORT_TOP_LEFT_LON)); // NW
        // The corners sit 0.0005 degrees from the top-left on each axis, written as the
        // floating-point results of that addition and subtraction.
        smallPolygon.add(new LatLong(SMALL_VIEWPORT_TOP_LEFT_LAT, -122.14099999999999)); // NE
        smallPolygon.add(new LatLong(37.437045999999995, -122.14099999999999)); // SE
        smallPolygon.add(new LatLong(37.437045999999995, -122.1415)); // SW
        return smallPolygon;
    }
}
