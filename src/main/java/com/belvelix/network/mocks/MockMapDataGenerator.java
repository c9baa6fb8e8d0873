/*
 * Builds fixed mock map data: properties, schools and school districts placed on a grid of marker
 * positions, plus rectangular viewport polygons for three zoom sizes. A caller passes a list
 * index, and the generators turn it into a row and column of a ten-wide grid anchored at a
 * viewport's top-left corner, then fill every other field with constant text. Property IDs also
 * fold in the status ordinal, so the same index under different statuses yields different IDs. All
 * members are static and no state is kept between calls, so results depend only on the arguments.
 */
package com.belvelix.network.mocks;

import com.belvelix.javalib.model.domain.LatLong;
import com.belvelix.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.javalib.model.domain.property.RealtyEntity;
import com.belvelix.javalib.model.responses.School;
import com.belvelix.javalib.model.responses.SchoolDistrict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MockMapDataGenerator {

    /**
     * Number of marker indices per status. Property IDs stay unique across statuses only while
     * pos_in_list stays in 0 to 49, since index 50 with ordinal 0 gives the same "50" as index 0
     * with ordinal 1.
     */
    public static final int MARKERS_TOTAL = 50;
    /**
     * Grid width, and also the source of the step divisor MARKERS_PER_ROW - 1 = 9. Column 9
     * therefore lands exactly on the viewport's right edge, while with 50 markers the last row is
     * 4 and lands 4/9 of the height below the top.
     */
    public static final int MARKERS_PER_ROW = 10;

    /**
     * Each viewport is given as a top-left corner plus a height and width in degrees; latitude
     * decreases downward and longitude increases rightward from that corner.
     */
    public static final double LARGE_VIEWPORT_TOP_LEFT_LAT = 47.807296;
    public static final double LARGE_VIEWPORT_TOP_LEFT_LON = -122.003626;
    public static final double LARGE_VIEWPORT_LAT_HEIGHT = 10.45;
    public static final double LARGE_VIEWPORT_LON_WIDTH = 27.17;

    public static final double MEDIUM_VIEWPORT_TOP_LEFT_LAT = 37.356174;
    public static final double MEDIUM_VIEWPORT_TOP_LEFT_LON = -121.912369;
    public static final double MEDIUM_VIEWPORT_LAT_HEIGHT = 0.0359;
    public static final double MEDIUM_VIEWPORT_LON_WIDTH = 0.0518;

    public static final double SMALL_VIEWPORT_TOP_LEFT_LAT = 37.437546;
    public static final double SMALL_VIEWPORT_TOP_LEFT_LON = -122.1415;
    public static final double SMALL_VIEWPORT_LAT_HEIGHT = 0.0005;
    public static final double SMALL_VIEWPORT_LON_WIDTH = 0.0005;

    /**
     * Half the larger medium side: max(0.0518, 0.0359) / 2 = 0.0259 degrees.
     */
    public static final double MAX_LATLON_ERROR_MEDIUM_POLYGON = Math.max(MEDIUM_VIEWPORT_LON_WIDTH, MEDIUM_VIEWPORT_LAT_HEIGHT) / 2.0d;

    /**
     * Places the marker in the large viewport by delegating with the LARGE_* constants.
     */
    public static RealtyEntity generateProperty(PropertyStatus prop_status,
            int             pos_in_list) {

        return generateProperty(prop_status, pos_in_list, LARGE_VIEWPORT_TOP_LEFT_LAT, LARGE_VIEWPORT_TOP_LEFT_LON,
                                LARGE_VIEWPORT_LAT_HEIGHT,
                                LARGE_VIEWPORT_LON_WIDTH);
    }

    /**
     * prop_status must not be null, because both the switch and ordinal() dereference it.
     */
    public static RealtyEntity generateProperty(PropertyStatus prop_status,
            int                    pos_in_list,
            double                 topLeftLat,
            double                 topLeftLon,
            double                 height,
            double                 width) {
        RealtyEntity e = new RealtyEntity();

        // Row is pos_in_list / 10 by integer division, scaled by height / 9. For index 23 in the
        // large viewport, row 2 gives 47.807296 - 2 * 1.161111 = 45.485074.
        e.lat = topLeftLat - ((double) (pos_in_list / MARKERS_PER_ROW)) * (height / (MARKERS_PER_ROW - 1));
        // Column is pos_in_list % 10. Index 23 gives column 3, so -122.003626 + 3 * 3.018889 =
        // -112.946959.
        e.lon = topLeftLon + ((double) (pos_in_list % MARKERS_PER_ROW)) * (width / (MARKERS_PER_ROW - 1));

        // Offset sold and off-market markers slightly from the grid position
        switch (prop_status) {
        // Statuses with no case here keep the exact grid latitude, so a sold, an off-market and
        // any other marker at the same index end up at three distinct latitudes 0.00001 apart.
        case recently_sold:
            e.lat += 0.00001;
            break;
        case not_for_sale:
            e.lat -= 0.00001;
            break;
        }
        e.prop_status = prop_status;
        // Index plus 50 times the status ordinal; for example, index 7 with ordinal 2 gives "107".
        // listing_id is built the same way, so the two always match.
        e.property_id = Integer.toString(pos_in_list + MARKERS_TOTAL * prop_status.ordinal());
        e.listing_id = Integer.toString(pos_in_list + MARKERS_TOTAL * prop_status.ordinal());

        // Every field from here on is identical for every generated property.
        e.short_price = "$1M";
        e.price = "$1,000,000";
        e.beds = "4";
        e.baths = "2";
        e.sqft = "2500 sq ft";
        e.is_new_listing = true;
        e.address = "1337 Starfleet Dr in Starfleet Academy, Earth";

        return e;
    }

    /**
     * Uses the same grid formula as generateProperty, but always in the large viewport and with no
     * status offset. School n therefore sits exactly on large-viewport property cell n for
     * statuses that get no offset.
     */
    public static School generateSchool(int pos_in_list) {
        School s = new School();

        s.lat = LARGE_VIEWPORT_TOP_LEFT_LAT -
                ((double) (pos_in_list / MARKERS_PER_ROW)) * (LARGE_VIEWPORT_LAT_HEIGHT / (MARKERS_PER_ROW - 1));
        s.lon = LARGE_VIEWPORT_TOP_LEFT_LON +
                ((double) (pos_in_list % MARKERS_PER_ROW)) * (LARGE_VIEWPORT_LON_WIDTH / (MARKERS_PER_ROW - 1));

        s.ratings = new HashMap<>();
        // Rating cycles 1 through 9: index 17 gives 17 % 9 + 1 = 9, and index 18 wraps to 1.
        s.ratings.put("great_schools_rating", (pos_in_list % 9) + 1);

        s.grades = new School.Grades();
        s.grades.range = new School.Range();
        s.grades.range.low = "8";
        s.grades.range.high = "12";
        s.name = "Star Trek High";

        s.district = new School.DistrictSummary();
        s.district.id = "1";
        s.district.name = "Starfleet Academy";

        // The ID is the plain index with no status offset, so it equals the district ID generated
        // for the same index.
        s.id = Integer.toString(pos_in_list);
        return s;
    }

    /**
     * Gives the same large-viewport grid position as generateSchool for the same index; only the
     * ID is set besides the coordinates.
     */
    public static SchoolDistrict generateSchoolDistrict(int pos_in_list) {
        SchoolDistrict sd = new SchoolDistrict();

        sd.lat = LARGE_VIEWPORT_TOP_LEFT_LAT -
                 ((double) (pos_in_list / MARKERS_PER_ROW)) * (LARGE_VIEWPORT_LAT_HEIGHT /
                                                               (MARKERS_PER_ROW - 1));
        sd.lon = LARGE_VIEWPORT_TOP_LEFT_LON +
                 ((double) (pos_in_list % MARKERS_PER_ROW)) * (LARGE_VIEWPORT_LON_WIDTH /
                                                                (MARKERS_PER_ROW - 1));
        sd.id = Integer.toString(pos_in_list);

        return sd;
    }

    /**
     * Returns a new four-point list in the order top-left, top-right, bottom-right, bottom-left,
     * without repeating the first point to close the ring. For the large viewport, the far corner
     * is 37.357296, -94.833626.
     */
    public static List<LatLong> getLargeViewportPolygon() {
        List<LatLong> brect = new ArrayList<>();
        brect.add(new LatLong(MockMapDataGenerator.LARGE_VIEWPORT_TOP_LEFT_LAT,
                              MockMapDataGenerator.LARGE_VIEWPORT_TOP_LEFT_LON));
        brect.add(new LatLong(MockMapDataGenerator.LARGE_VIEWPORT_TOP_LEFT_LAT,
                              MockMapDataGenerator.LARGE_VIEWPORT_TOP_LEFT_LON + MockMapDataGenerator.LARGE_VIEWPORT_LON_WIDTH));
        brect.add(new LatLong(MockMapDataGenerator.LARGE_VIEWPORT_TOP_LEFT_LAT - MockMapDataGenerator.LARGE_VIEWPORT_LAT_HEIGHT,
                              MockMapDataGenerator.LARGE_VIEWPORT_TOP_LEFT_LON + MockMapDataGenerator.LARGE_VIEWPORT_LON_WIDTH));
        brect.add(new LatLong(MockMapDataGenerator.LARGE_VIEWPORT_TOP_LEFT_LAT - MockMapDataGenerator.LARGE_VIEWPORT_LAT_HEIGHT,
                              MockMapDataGenerator.LARGE_VIEWPORT_TOP_LEFT_LON));
        return brect;
    }

    /**
     * Same corner order as the large polygon; the medium rectangle spans 0.0359 by 0.0518 degrees
     * below and to the right of its top-left corner.
     */
    public static List<LatLong> getMediumViewportPolygon() {
        List<LatLong> brect = new ArrayList<>();
        brect.add(new LatLong(MockMapDataGenerator.MEDIUM_VIEWPORT_TOP_LEFT_LAT,
                              MockMapDataGenerator.MEDIUM_VIEWPORT_TOP_LEFT_LON));
        brect.add(new LatLong(MockMapDataGenerator.MEDIUM_VIEWPORT_TOP_LEFT_LAT,
                              MockMapDataGenerator.MEDIUM_VIEWPORT_TOP_LEFT_LON + MockMapDataGenerator.MEDIUM_VIEWPORT_LON_WIDTH));
        brect.add(new LatLong(MockMapDataGenerator.MEDIUM_VIEWPORT_TOP_LEFT_LAT - MockMapDataGenerator.MEDIUM_VIEWPORT_LAT_HEIGHT,
                              MockMapDataGenerator.MEDIUM_VIEWPORT_TOP_LEFT_LON + MockMapDataGenerator.MEDIUM_VIEWPORT_LON_WIDTH));
        brect.add(new LatLong(MockMapDataGenerator.MEDIUM_VIEWPORT_TOP_LEFT_LAT - MockMapDataGenerator.MEDIUM_VIEWPORT_LAT_HEIGHT,
                              MockMapDataGenerator.MEDIUM_VIEWPORT_TOP_LEFT_LON));
        return brect;
    }

    /**
     * Same corner order; the small rectangle is 0.0005 degrees on each side.
     */
    public static List<LatLong> getSmallViewportPolygon() {
        List<LatLong> brect = new ArrayList<>();
        brect.add(new LatLong(MockMapDataGenerator.SMALL_VIEWPORT_TOP_LEFT_LAT,
                              MockMapDataGenerator.SMALL_VIEWPORT_TOP_LEFT_LON));
        brect.add(new LatLong(MockMapDataGenerator.SMALL_VIEWPORT_TOP_LEFT_LAT,
                              MockMapDataGenerator.SMALL_VIEWPORT_TOP_LEFT_LON + MockMapDataGenerator.SMALL_VIEWPORT_LON_WIDTH));
        brect.add(new LatLong(MockMapDataGenerator.SMALL_VIEWPORT_TOP_LEFT_LAT - MockMapDataGenerator.SMALL_VIEWPORT_LAT_HEIGHT,
                              MockMapDataGenerator.SMALL_VIEWPORT_TOP_LEFT_LON + MockMapDataGenerator.SMALL_VIEWPORT_LON_WIDTH));
        brect.add(new LatLong(MockMapDataGenerator.SMALL_VIEWPORT_TOP_LEFT_LAT - MockMapDataGenerator.SMALL_VIEWPORT_LAT_HEIGHT,
                              MockMapDataGenerator.SMALL_VIEWPORT_TOP_LEFT_LON));
        return brect;
    }
}
