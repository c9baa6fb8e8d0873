// Stands in for the app's backend (its GraphQL service): schools and school districts, answered from
// the store's "schools" and "districts" sections.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * school(id), school_search(query, limit, offset), school_district(id) and
 * school_district_search(query, limit, offset) in the fields GetSchool, getSchools and
 * GetSchoolDistrict select. A search's bounding_box is a GeoJSON Feature: a Point selects what lies
 * within {@link #NEAR_MILES} of it, nearest first; a Polygon what lies inside it; city, state_code,
 * postal_code and school_district_id narrow it further.
 */
final class SchoolsGraphQl {
    static final double NEAR_MILES = 5;

    private SchoolsGraphQl() {
    }

    static JsonElement school(Store store, String id) {
        JsonObject school = store.find("schools", "id", id);
        return school == null ? JsonNull.INSTANCE : school(school, null);
    }

    static JsonElement district(Store store, String id) {
        JsonObject district = store.find("districts", "id", id);
        return district == null ? JsonNull.INSTANCE : district(district, null);
    }

    static JsonElement schools(Store store, JsonObject args) {
        JsonArray list = new JsonArray();
        List<JsonObject[]> found = select(store.section("schools"), args);
        for (JsonObject[] each : page(found, args)) {
            list.add(school(each[0], each[1]));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", found.size());
        answer.add("schools", list);
        return answer;
    }

    static JsonElement districts(Store store, JsonObject args) {
        JsonArray list = new JsonArray();
        List<JsonObject[]> found = select(store.section("districts"), args);
        for (JsonObject[] each : page(found, args)) {
            list.add(district(each[0], each[1]));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", found.size());
        answer.add("districts", list);
        return answer;
    }

    /** The school in GraphQL's form; distance is {"miles": ...} when a point was asked about. */
    private static JsonObject school(JsonObject school, JsonObject distance) {
        JsonObject answer = common(school, distance);
        for (String field : new String[] {"education_levels", "funding_type", "student_teacher_ratio", "assigned"}) {
            answer.add(field, Members.orNull(school.get(field)));
        }
        JsonObject ratings = school.has("ratings") && school.get("ratings").isJsonObject() ? school.getAsJsonObject("ratings") : new JsonObject();
        answer.add("rating", ratings.has("great_schools_rating") ? ratings.get("great_schools_rating") : Members.orNull(school.get("rating")));
        answer.add("parent_rating", ratings.has("parent_rating") ? ratings.get("parent_rating") : Members.orNull(school.get("parent_rating")));
        answer.add("district", Members.orNull(school.get("district")));
        answer.add("grades", grades(school));
        return answer;
    }

    /** The grades of a {"range": {"low", "high"}} as the list GraphQL gives, e.g. K, 1, 2, 3, 4, 5. */
    private static JsonElement grades(JsonObject item) {
        JsonElement grades = item.get("grades");
        if (grades == null || !grades.isJsonObject() || !grades.getAsJsonObject().has("range")) {
            return Members.orNull(grades);
        }
        JsonObject range = grades.getAsJsonObject().getAsJsonObject("range");
        List<String> all = new ArrayList<>(List.of("PK", "K"));
        for (int grade = 1; grade <= 12; grade++) {
            all.add(String.valueOf(grade));
        }
        int low = all.indexOf(Members.text(range, "low"));
        int high = all.indexOf(Members.text(range, "high"));
        JsonArray list = new JsonArray();
        for (int i = Math.max(low, 0); low >= 0 && i <= high; i++) {
            list.add(all.get(i));
        }
        return list;
    }

    private static JsonObject district(JsonObject district, JsonObject distance) {
        JsonObject answer = common(district, distance);
        for (String field : new String[] {"rating", "school_count"}) {
            answer.add(field, Members.orNull(district.get(field)));
        }
        answer.add("grades", grades(district));
        if (district.has("radius_miles")) {
            answer.add("boundary_trimmed", Geo.circle(district.get("lat").getAsDouble(), district.get("lon").getAsDouble(),
                    district.get("radius_miles").getAsDouble(), 16));
        }
        return answer;
    }

    private static JsonObject common(JsonObject item, JsonObject distance) {
        JsonObject answer = new JsonObject();
        for (String field : new String[] {"id", "name", "nces_code", "greatschools_id", "phone", "website", "student_count", "location"}) {
            answer.add(field, Members.orNull(item.get(field)));
        }
        double[] point = point(item);
        if (point != null) {
            JsonObject coordinate = new JsonObject();
            coordinate.addProperty("lat", point[0]);
            coordinate.addProperty("lon", point[1]);
            answer.add("coordinate", coordinate);
        }
        answer.add("distance_in_miles", distance != null ? distance.get("miles") : Members.orNull(item.get("distance_in_miles")));
        return answer;
    }

    /** Each item the query selects, with its distance to the point asked about (or null). */
    private static List<JsonObject[]> select(JsonArray items, JsonObject args) {
        JsonObject query = args.has("query") && args.get("query").isJsonObject() ? args.getAsJsonObject("query") : new JsonObject();
        JsonObject geometry = null;
        if (query.has("bounding_box") && query.get("bounding_box").isJsonObject()) {
            JsonObject box = query.getAsJsonObject("bounding_box");
            geometry = box.has("geometry") ? box.getAsJsonObject("geometry") : box;
        }
        List<JsonObject[]> found = new ArrayList<>();
        for (JsonElement each : items) {
            JsonObject item = each.getAsJsonObject();
            JsonObject location = item.has("location") && item.get("location").isJsonObject() ? item.getAsJsonObject("location") : new JsonObject();
            if (!same(query, "city", location, "city") || !same(query, "state_code", location, "state")
                    || !same(query, "postal_code", location, "postal_code")) {
                continue;
            }
            String districtId = Members.text(query, "school_district_id");
            if (districtId != null && (!item.has("district") || !districtId.equals(Members.text(item.getAsJsonObject("district"), "id")))) {
                continue;
            }
            double[] point = point(item);
            JsonObject distance = null;
            if (geometry != null && point != null) {
                String type = Members.text(geometry, "type");
                JsonArray coordinates = geometry.getAsJsonArray("coordinates");
                if ("Point".equals(type)) {
                    double miles = Geo.miles(point[0], point[1], coordinates.get(1).getAsDouble(), coordinates.get(0).getAsDouble());
                    if (miles > NEAR_MILES) {
                        continue;
                    }
                    distance = new JsonObject();
                    distance.addProperty("miles", Math.round(miles * 100) / 100.0);
                } else if ("Polygon".equals(type) && !Geo.inside(ring(coordinates.get(0).getAsJsonArray()), point[0], point[1])) {
                    continue;
                }
            }
            found.add(new JsonObject[] {item, distance});
        }
        found.sort(Comparator.comparingDouble(each -> each[1] == null ? 0 : each[1].get("miles").getAsDouble()));
        return found;
    }

    private static List<JsonObject[]> page(List<JsonObject[]> found, JsonObject args) {
        int offset = args.has("offset") && !args.get("offset").isJsonNull() ? args.get("offset").getAsInt() : 0;
        int limit = args.has("limit") && !args.get("limit").isJsonNull() ? args.get("limit").getAsInt() : found.size();
        return found.subList(Math.min(offset, found.size()), Math.min(found.size(), offset + limit));
    }

    private static boolean same(JsonObject query, String field, JsonObject location, String name) {
        String wanted = Members.text(query, field);
        return wanted == null || wanted.equalsIgnoreCase(Members.text(location, name));
    }

    /** An item's latitude and longitude (lat/lon, coordinate or location fields), or null. */
    private static double[] point(JsonObject item) {
        for (JsonObject holder : new JsonObject[] {item, object(item, "coordinate"), object(item, "location")}) {
            if (holder != null && holder.has("lat") && holder.has("lon") && !holder.get("lat").isJsonNull()) {
                return new double[] {holder.get("lat").getAsDouble(), holder.get("lon").getAsDouble()};
            }
        }
        return null;
    }

    private static JsonObject object(JsonObject item, String field) {
        return item.has(field) && item.get(field).isJsonObject() ? item.getAsJsonObject(field) : null;
    }

    /** A GeoJSON ring of [lon, lat] positions as [lat, lon] points. */
    private static List<double[]> ring(JsonArray positions) {
        List<double[]> ring = new ArrayList<>();
        for (JsonElement position : positions) {
            ring.add(new double[] {position.getAsJsonArray().get(1).getAsDouble(), position.getAsJsonArray().get(0).getAsDouble()});
        }
        return ring;
    }
}
