// Stands in for the app's backend: schools and school districts near a place, commute areas and
// times, and an area's price trend, computed from the store.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * GET /api/v1/schools (near lat/lon, in the points' area, or in a city), /api/v1/schools/{id},
 * /api/v1/school_districts/{id}, /api/v1/commute_time, /api/v1/location/distance and
 * /api/v1/area/trend. A school's "attendance_miles" and a district's "radius_miles" in the data
 * size their boundaries (not sent).
 */
final class AreaRoutes {
    /** Schools this many miles from a point are near it. */
    private static final double SCHOOL_MILES = 5;
    /** Listings this many miles from a point make its area's trend. */
    private static final double TREND_MILES = 5;
    /** Speeds in miles per hour by mode of travel (commute areas and times). */
    private static final String[] SPEEDS = {"drive", "30", "driving", "30", "transit", "15", "cycle", "10",
            "bicycling", "10", "walk", "3", "walking", "3"};

    private AreaRoutes() {
    }

    static void register(Server server) {
        Store store = server.store();
        server.route("GET", "/api/v1/schools", request -> schools(store, request));
        server.route("GET", "/api/v1/schools/{id}", request -> school(store, request));
        server.route("GET", "/api/v1/school_districts/{id}", request -> district(store, request));
        server.route("GET", "/api/v1/commute_time", request -> commuteArea(request));
        server.route("GET", "/api/v1/location/distance", request -> commuteTime(store, request));
        server.route("GET", "/api/v1/area/trend", request -> trend(store, request));
    }

    // region schools

    static Reply schools(Store store, Request request) {
        Double lat = request.queryDouble("lat");
        Double lon = request.queryDouble("lon");
        List<double[]> area = Geo.points(request.query("points"));
        String city = request.query("city");
        if ((lat == null || lon == null) && area.isEmpty() && city == null) {
            return Reply.status(400, "lat and lon, points, or city is required");
        }
        boolean boundaries = request.rawQuery() != null && request.rawQuery().contains("boundary");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : store.section("schools")) {
            JsonObject school = item.getAsJsonObject();
            double schoolLat = school.get("lat").getAsDouble();
            double schoolLon = school.get("lon").getAsDouble();
            boolean near = lat != null && lon != null ? Geo.miles(lat, lon, schoolLat, schoolLon) <= SCHOOL_MILES
                    : !area.isEmpty() ? Geo.inArea(area, SCHOOL_MILES, schoolLat, schoolLon)
                    : city.equalsIgnoreCase(ListingRoutes.text(school.getAsJsonObject("location"), "city"))
                    && (request.query("state_code") == null || request.query("state_code")
                    .equalsIgnoreCase(ListingRoutes.text(school.getAsJsonObject("location"), "state")));
            if (near) {
                found.add(school);
            }
        }
        double[] from = lat != null && lon != null ? new double[] {lat, lon} : area.isEmpty() ? null : area.get(0);
        if (from != null) {
            found.sort(Comparator.comparingDouble(s -> Geo.miles(from[0], from[1], s.get("lat").getAsDouble(), s.get("lon").getAsDouble())));
        }
        JsonArray schools = new JsonArray();
        JsonArray districts = new JsonArray();
        List<String> districtIds = new ArrayList<>();
        for (JsonObject school : found) {
            JsonObject answer = schoolForm(school, boundaries);
            if (from != null) {
                answer.addProperty("distance_in_miles", Math.round(Geo.miles(from[0], from[1],
                        school.get("lat").getAsDouble(), school.get("lon").getAsDouble()) * 10) / 10.0);
            }
            schools.add(answer);
            String districtId = ListingRoutes.text(school.getAsJsonObject("district"), "id");
            JsonObject district = store.find("districts", "id", districtId);
            if (district != null && !districtIds.contains(districtId)) {
                districtIds.add(districtId);
                districts.add(districtForm(district, boundaries));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("meta", ListingRoutes.meta(schools.size(), schools.size()));
        answer.add("schools", schools);
        answer.add("districts", districts);
        return Reply.json(answer);
    }

    static Reply school(Store store, Request request) {
        JsonObject school = store.find("schools", "id", request.param("id"));
        return school == null ? Reply.status(404, "no school " + request.param("id"))
                : Reply.json(schoolForm(school, request.queryFlag("include_boundary")));
    }

    static Reply district(Store store, Request request) {
        JsonObject district = store.find("districts", "id", request.param("id"));
        return district == null ? Reply.status(404, "no school district " + request.param("id"))
                : Reply.json(districtForm(district, request.queryFlag("include_boundary")));
    }

    private static JsonObject schoolForm(JsonObject school, boolean boundary) {
        JsonObject answer = school.deepCopy();
        answer.remove("attendance_miles");
        if (boundary) {
            answer.add("boundary_trimmed", Geo.circle(school.get("lat").getAsDouble(), school.get("lon").getAsDouble(),
                    school.get("attendance_miles").getAsDouble(), 16));
        }
        return answer;
    }

    private static JsonObject districtForm(JsonObject district, boolean boundary) {
        JsonObject answer = district.deepCopy();
        answer.remove("radius_miles");
        if (boundary) {
            answer.add("boundary_trimmed", Geo.circle(district.get("lat").getAsDouble(), district.get("lon").getAsDouble(),
                    district.get("radius_miles").getAsDouble(), 16));
        }
        return answer;
    }

    // endregion

    // region commute

    private static double speed(String mode) {
        for (int i = 0; i < SPEEDS.length; i += 2) {
            if (SPEEDS[i].equalsIgnoreCase(mode)) {
                return Double.parseDouble(SPEEDS[i + 1]);
            }
        }
        return -1;
    }

    /** The area reachable from a place in the time asked by the mode asked: a circle of speed x time. */
    static Reply commuteArea(Request request) {
        Double lat = request.queryDouble("lat");
        Double lon = request.queryDouble("lon");
        Integer seconds = request.queryInt("interval_in_seconds");
        double speed = speed(request.query("transportation_type") == null ? "drive" : request.query("transportation_type"));
        if (lat == null || lon == null || seconds == null || seconds <= 0 || speed < 0) {
            return Reply.status(400, "lat, lon, interval_in_seconds and a known transportation_type are required");
        }
        JsonObject result = new JsonObject();
        result.addProperty("lat", lat);
        result.addProperty("lon", lon);
        result.add("polygon", Geo.circle(lat, lon, speed * seconds / 3600.0, 16));
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return Reply.json(answer);
    }

    /** The travel time between two places of the data (addresses, cities, postal codes), by the mode asked. */
    static Reply commuteTime(Store store, Request request) {
        double[] from = LocationRoutes.locate(store, request.query("origins"));
        double[] to = LocationRoutes.locate(store, request.query("destinations"));
        double speed = speed(request.query("mode") == null ? "driving" : request.query("mode"));
        if (speed < 0) {
            return Reply.status(400, "unknown mode " + request.query("mode"));
        }
        JsonObject element = new JsonObject();
        if (from == null || to == null) {
            element.addProperty("status", "NOT_FOUND");
        } else {
            long seconds = Math.round(Geo.miles(from[0], from[1], to[0], to[1]) * 1.3 / speed * 3600);
            JsonObject duration = new JsonObject();
            long minutes = Math.max(1, Math.round(seconds / 60.0));
            duration.addProperty("text", minutes < 60 ? minutes + (minutes == 1 ? " min" : " mins")
                    : minutes / 60 + " hour" + (minutes / 60 == 1 ? " " : "s ") + minutes % 60 + " mins");
            duration.addProperty("value", seconds);
            element.addProperty("status", "OK");
            element.add("duration_in_traffic", duration);
        }
        JsonArray elements = new JsonArray();
        elements.add(element);
        JsonObject row = new JsonObject();
        row.add("elements", elements);
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "OK");
        answer.add("rows", rows);
        return Reply.json(answer);
    }

    // endregion

    /** Median price, price per square foot and days on the market of the homes for sale near a point. */
    static Reply trend(Store store, Request request) {
        Double lat = request.queryDouble("lat");
        Double lon = request.queryDouble("lon");
        if (lat == null || lon == null) {
            return Reply.status(400, "lat and lon are required");
        }
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement item : store.listings()) {
            JsonObject listing = item.getAsJsonObject();
            if ("for_sale".equals(ListingRoutes.text(listing, "prop_status")) && ListingRoutes.distance(listing, lat, lon) <= TREND_MILES) {
                near.add(listing);
            }
        }
        if (near.isEmpty()) {
            return Reply.status(404, "no homes for sale near " + lat + "," + lon);
        }
        near.sort(Comparator.comparingDouble(l -> ListingRoutes.distance(l, lat, lon)));
        List<Double> prices = new ArrayList<>();
        List<Double> perSqft = new ArrayList<>();
        List<Double> days = new ArrayList<>();
        for (JsonObject listing : near) {
            prices.add(listing.get("price").getAsDouble());
            perSqft.add(listing.get("price").getAsDouble() / listing.get("sqft").getAsDouble());
            days.add((double) java.time.Duration.between(java.time.Instant.parse(ListingRoutes.text(listing, "list_date")),
                    java.time.Instant.now()).toDays());
        }
        JsonObject address = near.get(0).getAsJsonObject("address");
        JsonObject trend = new JsonObject();
        trend.addProperty("city", ListingRoutes.text(address, "city"));
        trend.addProperty("state", ListingRoutes.text(address, "state_code"));
        trend.addProperty("type", "city");
        trend.addProperty("name", ListingRoutes.text(address, "city"));
        trend.addProperty("price", String.valueOf(Math.round(median(prices))));
        trend.addProperty("price_sqft", String.valueOf(Math.round(median(perSqft))));
        trend.addProperty("age_days", String.valueOf(Math.round(median(days))));
        trend.addProperty("for_sale", String.valueOf(near.size()));
        JsonObject answer = new JsonObject();
        answer.add("trend", trend);
        return Reply.json(answer);
    }

    private static double median(List<Double> values) {
        values.sort(Double::compare);
        int middle = values.size() / 2;
        return values.size() % 2 == 1 ? values.get(middle) : (values.get(middle - 1) + values.get(middle)) / 2;
    }
}
