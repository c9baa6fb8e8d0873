// Stands in for the app's backend: location suggestions, location search and geocoding, answered
// from the places of the store's listings, schools and districts.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET /api/v1/location/autocomplete, /api/v1/location/search, /location/v1/geo and
 * /location/v1/queryparams. The places are the data's cities, postal codes, neighborhoods and
 * addresses (each at the mean position of its listings), schools and school districts. A point
 * "(lat,lon)" sent to /location/v1/geo (a reverse geocode) names the nearest city within 50 miles.
 */
final class LocationRoutes {
    /** The US states (and DC) by code and name. */
    private static final String[] STATE_NAMES = {
            "AL", "Alabama", "AK", "Alaska", "AZ", "Arizona", "AR", "Arkansas", "CA", "California", "CO", "Colorado",
            "CT", "Connecticut", "DE", "Delaware", "DC", "District of Columbia", "FL", "Florida", "GA", "Georgia",
            "HI", "Hawaii", "ID", "Idaho", "IL", "Illinois", "IN", "Indiana", "IA", "Iowa", "KS", "Kansas",
            "KY", "Kentucky", "LA", "Louisiana", "ME", "Maine", "MD", "Maryland", "MA", "Massachusetts",
            "MI", "Michigan", "MN", "Minnesota", "MS", "Mississippi", "MO", "Missouri", "MT", "Montana",
            "NE", "Nebraska", "NV", "Nevada", "NH", "New Hampshire", "NJ", "New Jersey", "NM", "New Mexico",
            "NY", "New York", "NC", "North Carolina", "ND", "North Dakota", "OH", "Ohio", "OK", "Oklahoma",
            "OR", "Oregon", "PA", "Pennsylvania", "RI", "Rhode Island", "SC", "South Carolina", "SD", "South Dakota",
            "TN", "Tennessee", "TX", "Texas", "UT", "Utah", "VT", "Vermont", "VA", "Virginia", "WA", "Washington",
            "WV", "West Virginia", "WI", "Wisconsin", "WY", "Wyoming"};
    /** A point names the postal code area whose listings' mean position is nearest it, up to this many miles away. */
    private static final double POINT_MILES = 25;

    private LocationRoutes() {
    }

    static void register(Server server) {
        Store store = server.store();
        server.route("GET", "/api/v1/location/autocomplete", request -> autocomplete(store, request));
        server.route("GET", "/api/v1/location/search", request -> search(store, request));
        server.route("GET", "/location/v1/geo", request -> geocode(store, request));
        server.route("GET", "/location/v1/queryparams", request -> queryParams(store, request));
    }

    /** One place of the data: its kind (an area type), its texts and position, and its listings. */
    static final class Place {
        final String type;
        final JsonObject fields = new JsonObject();
        final List<JsonObject> listings = new ArrayList<>();
        double lat;
        double lon;

        Place(String type) {
            this.type = type;
        }

        String field(String name) {
            return ListingRoutes.text(fields, name);
        }

        /** The texts a typed location is compared with, the first one the place's name. */
        List<String> names() {
            String city = field("city") + ", " + field("state_code");
            switch (type) {
                case "city":
                    return Arrays.asList(city, field("city"));
                case "postal_code":
                    return Arrays.asList(field("postal_code"), field("city") + ", " + field("postal_code") + " " + field("state_code"));
                case "neighborhood":
                    return Arrays.asList(field("neighborhood") + ", " + city, field("neighborhood"));
                case "address":
                    return Arrays.asList(field("line") + ", " + city + " " + field("postal_code"), field("line"));
                case "school":
                    return Arrays.asList(field("school") + ", " + city, field("school"));
                case "school_district":
                    return Arrays.asList(field("school_district") + ", " + city, field("school_district"));
                default:
                    return Arrays.asList(field("state_code"), field("state"));
            }
        }

        void add(JsonObject listing) {
            listings.add(listing);
            JsonObject address = listing.getAsJsonObject("address");
            lat += (address.get("lat").getAsDouble() - lat) / listings.size();
            lon += (address.get("lon").getAsDouble() - lon) / listings.size();
        }
    }

    /** Every place of the data, in the order cities, postal codes, neighborhoods, addresses, states, schools, districts. */
    static List<Place> places(Store store) {
        Map<String, Place> places = new LinkedHashMap<>();
        for (String type : new String[] {"city", "postal_code", "neighborhood", "address", "state"}) {
            for (JsonElement item : store.listings()) {
                JsonObject listing = item.getAsJsonObject();
                JsonObject address = listing.getAsJsonObject("address");
                String key = type + ":" + (type.equals("address") ? ListingRoutes.text(listing, "property_id")
                        : type.equals("state") ? ListingRoutes.text(address, "state_code")
                        : ListingRoutes.text(address, type.equals("city") ? "city" : type.equals("postal_code")
                        ? "postal_code" : "neighborhood_name") + "," + ListingRoutes.text(address, "city"));
                Place place = places.get(key);
                if (place == null) {
                    place = new Place(type);
                    place.fields.addProperty("state_code", ListingRoutes.text(address, "state_code"));
                    place.fields.addProperty("state", ListingRoutes.text(address, "state"));
                    if (!type.equals("state")) {
                        place.fields.addProperty("city", ListingRoutes.text(address, "city"));
                        place.fields.addProperty("county", ListingRoutes.text(address, "county"));
                    }
                    if (type.equals("postal_code") || type.equals("address")) {
                        place.fields.addProperty("postal_code", ListingRoutes.text(address, "postal_code"));
                    }
                    if (type.equals("neighborhood") || type.equals("address")) {
                        place.fields.addProperty("neighborhood", ListingRoutes.text(address, "neighborhood_name"));
                    }
                    if (type.equals("address")) {
                        place.fields.addProperty("line", ListingRoutes.text(address, "line"));
                        place.fields.addProperty("street", ListingRoutes.text(address, "street"));
                        place.fields.addProperty("mpr_id", ListingRoutes.text(listing, "property_id"));
                        place.fields.addProperty("prop_status", ListingRoutes.text(listing, "prop_status"));
                    }
                    places.put(key, place);
                }
                place.add(listing);
            }
        }
        List<Place> all = new ArrayList<>(places.values());
        for (String section : new String[] {"schools", "districts"}) {
            for (JsonElement item : store.section(section)) {
                JsonObject entry = item.getAsJsonObject();
                Place place = new Place(section.equals("schools") ? "school" : "school_district");
                place.fields.addProperty(section.equals("schools") ? "school_id" : "school_district_id", ListingRoutes.text(entry, "id"));
                place.fields.addProperty(section.equals("schools") ? "school" : "school_district", ListingRoutes.text(entry, "name"));
                place.fields.addProperty("city", ListingRoutes.text(entry.getAsJsonObject("location"), "city"));
                place.fields.addProperty("state_code", ListingRoutes.text(entry.getAsJsonObject("location"), "state"));
                place.fields.addProperty("postal_code", ListingRoutes.text(entry.getAsJsonObject("location"), "postal_code"));
                place.lat = entry.get("lat").getAsDouble();
                place.lon = entry.get("lon").getAsDouble();
                all.add(place);
            }
        }
        return all;
    }

    /**
     * The place a typed location names: a postal code, "City, ST" (or "City,County,ST", "City", "County City,ST"),
     * a neighborhood, an address (its line, or line, city and state), a state; for a point
     * "(lat,lon)", the postal code area nearest it within POINT_MILES; null when none.
     */
    static Place resolve(Store store, String text) {
        List<double[]> point = Geo.points(text);
        if (point.size() == 1) {
            return nearestPostalCode(store, point.get(0));
        }
        String wanted = words(text);
        if (wanted.isEmpty()) {
            return null;
        }
        List<Place> places = places(store);
        for (Place place : places) { // a whole name first, then the first part before a comma
            for (String name : place.names()) {
                if (words(name).equals(wanted)) {
                    return place;
                }
            }
        }
        String[] parts = text.split(",");
        for (Place place : places) { // the first part may be "[neighborhood ][county ]City", as the updates feed sends it
            if ((place.type.equals("city") || place.type.equals("address") || place.type.equals("neighborhood"))
                    && (words(place.names().get(1)).equals(words(parts[0])) || place.type.equals("city")
                    && (" " + words(parts[0])).endsWith(" " + words(place.field("county") + " " + place.field("city"))))
                    && (parts.length == 1 || statesMatch(place.field("state_code"), words(parts[parts.length - 1])))) {
                return place;
            }
        }
        return null;
    }

    private static Place nearestPostalCode(Store store, double[] point) {
        Place nearest = null;
        double nearestMiles = POINT_MILES;
        for (Place place : places(store)) {
            double miles = Geo.miles(point[0], point[1], place.lat, place.lon);
            if (place.type.equals("postal_code") && miles <= nearestMiles) {
                nearest = place;
                nearestMiles = miles;
            }
        }
        return nearest;
    }

    private static boolean statesMatch(String code, String typed) {
        String[] last = typed.split(" ");
        String state = last[0];
        for (int i = 0; i < STATE_NAMES.length; i += 2) {
            if (STATE_NAMES[i].equalsIgnoreCase(code) && (state.equalsIgnoreCase(STATE_NAMES[i])
                    || typed.toLowerCase().startsWith(STATE_NAMES[i + 1].toLowerCase()))) {
                return true;
            }
        }
        return false;
    }

    /** The position of a typed location (a point is its own), or null. */
    static double[] locate(Store store, String text) {
        List<double[]> point = Geo.points(text);
        if (point.size() == 1) {
            return point.get(0);
        }
        Place place = resolve(store, text);
        return place == null ? null : new double[] {place.lat, place.lon};
    }

    /** Lower case, commas as spaces, single spaces, no dots. */
    static String words(String text) {
        return ListingRoutes.normal(text == null ? "" : text.replace(",", " "));
    }

    // region routes

    static Reply autocomplete(Store store, Request request) {
        String input = words(request.query("input"));
        if (input.isEmpty()) {
            return Reply.status(400, "input is required");
        }
        List<String> types = request.query("area_types") == null ? null : Arrays.asList(request.query("area_types").split(","));
        int limit = request.queryInt("limit") == null ? 10 : request.queryInt("limit");
        JsonArray suggestions = new JsonArray();
        for (Place place : places(store)) {
            if ((types != null && !types.contains(place.type)) || suggestions.size() >= limit) {
                continue;
            }
            boolean match = false;
            for (String name : place.names()) {
                match |= words(name).startsWith(input) || (place.type.equals("address") && words(name).contains(input));
            }
            if (match) {
                suggestions.add(suggestion(place, suggestions.size()));
            }
        }
        // no name begins with the input ("Boise, Idaho"): the place the input names, if any
        Place place = suggestions.size() > 0 ? null : resolve(store, request.query("input"));
        if (place != null && (types == null || types.contains(place.type))) {
            suggestions.add(suggestion(place, 0));
        }
        JsonObject answer = new JsonObject();
        answer.add("meta", ListingRoutes.meta(suggestions.size(), suggestions.size()));
        answer.add("autocomplete", suggestions);
        return Reply.json(answer);
    }

    /** A place in the form of the app's LocationSuggestion. */
    static JsonObject suggestion(Place place, int rank) {
        JsonObject suggestion = place.fields.deepCopy();
        suggestion.remove("prop_status");
        suggestion.addProperty("area_type", place.type);
        suggestion.addProperty("_id", place.type + ":" + String.join("_", place.names().get(0).split("[ ,]+")).toLowerCase());
        suggestion.addProperty("_score", 100 - rank);
        suggestion.addProperty("country", "USA");
        JsonObject centroid = new JsonObject();
        centroid.addProperty("lat", Geo.round(place.lat));
        centroid.addProperty("lon", Geo.round(place.lon));
        suggestion.add("centroid", centroid);
        if (place.field("city") != null) {
            suggestion.addProperty("city_slug_id", place.field("city").replace(' ', '-') + "_" + place.field("state_code"));
        }
        suggestion.addProperty("slug_id", String.join("-", place.names().get(0).split("[ ,]+")));
        if (place.type.equals("address")) {
            JsonArray full = new JsonArray();
            full.add(place.names().get(0));
            suggestion.add("full_address", full);
            JsonArray status = new JsonArray();
            status.add(place.field("prop_status"));
            suggestion.add("prop_status", status);
        }
        return suggestion;
    }

    static Reply search(Store store, Request request) {
        Place place = resolve(store, request.query("loc"));
        JsonArray results = new JsonArray();
        if (place != null) {
            results.add(geoLocation(place));
        }
        JsonObject answer = new JsonObject();
        answer.add("meta", ListingRoutes.meta(results.size(), results.size()));
        answer.add("results", results);
        return Reply.json(answer);
    }

    static Reply geocode(Store store, Request request) {
        Place place = resolve(store, request.query("loc"));
        if (place == null) {
            place = nearestCity(store, request.query("loc"));
        }
        if (place == null) {
            return Reply.status(404, "no place " + request.query("loc"));
        }
        JsonObject answer = new JsonObject();
        answer.add("geocode", geoLocation(place));
        return Reply.json(answer);
    }

    /** For a point "(lat,lon)", the data's city nearest to it within 50 miles; else null. */
    static Place nearestCity(Store store, String text) {
        Matcher point = Pattern.compile("\\(\\s*(-?[0-9.]+)\\s*,\\s*(-?[0-9.]+)\\s*\\)").matcher(text == null ? "" : text);
        if (!point.matches()) {
            return null;
        }
        double lat = Double.parseDouble(point.group(1));
        double lon = Double.parseDouble(point.group(2));
        Place nearest = null;
        for (Place place : places(store)) {
            if (place.type.equals("city") && Geo.miles(lat, lon, place.lat, place.lon) <= 50 && (nearest == null
                    || Geo.miles(lat, lon, place.lat, place.lon) < Geo.miles(lat, lon, nearest.lat, nearest.lon))) {
                nearest = place;
            }
        }
        return nearest;
    }

    /** A place in the form of the app's GeoLocation. */
    static JsonObject geoLocation(Place place) {
        JsonObject location = new JsonObject();
        String type = place.type.equals("address") ? "address" : place.type;
        location.addProperty("type", type);
        location.addProperty("country", "USA");
        for (String field : new String[] {"state_code", "city", "county", "postal_code", "neighborhood", "school_id",
                "school_district_id"}) {
            if (place.field(field) != null) {
                location.addProperty(field, place.field(field));
            }
        }
        if (place.field("line") != null) {
            location.addProperty("street", place.field("line"));
        }
        location.addProperty("lat", Geo.round(place.lat));
        location.addProperty("lon", Geo.round(place.lon));
        location.addProperty("formatted", place.names().get(0));
        location.addProperty("matched_method", 1);
        return location;
    }

    /** The property types that the place's listings of the status asked have, and the place's area. */
    static Reply queryParams(Store store, Request request) {
        List<double[]> area = Geo.points(request.query("loc"));
        Place place = area.size() > 1 ? inArea(store, area) : resolve(store, request.query("loc"));
        if (place == null) {
            return Reply.status(404, "no place " + request.query("loc"));
        }
        String status = request.query("prop_status");
        JsonArray types = new JsonArray();
        List<String> seen = new ArrayList<>();
        List<double[]> points = new ArrayList<>();
        for (JsonObject listing : place.listings) {
            JsonObject address = listing.getAsJsonObject("address");
            points.add(new double[] {address.get("lat").getAsDouble(), address.get("lon").getAsDouble()});
            String type = ListingRoutes.text(listing, "prop_type");
            if ((status == null || status.equals(ListingRoutes.text(listing, "prop_status"))) && !seen.contains(type)) {
                seen.add(type);
                JsonObject option = new JsonObject();
                option.addProperty("key", type);
                option.addProperty("value", Character.toUpperCase(type.charAt(0)) + type.substring(1).replace('_', ' '));
                option.addProperty("checked_by_default", true);
                types.add(option);
            }
        }
        if (points.isEmpty()) {
            points.add(new double[] {place.lat, place.lon});
        }
        JsonObject answer = new JsonObject();
        answer.add("meta", ListingRoutes.meta(types.size(), types.size()));
        answer.addProperty("query", request.query("loc"));
        answer.add("property_type", types);
        if (!"false".equals(request.query("searchboundary"))) {
            JsonObject feature = new JsonObject();
            feature.addProperty("id", place.type + ":" + words(place.names().get(0)).replace(' ', '_'));
            feature.addProperty("type", "Feature");
            feature.add("geometry", Geo.box(points, 1));
            JsonArray features = new JsonArray();
            features.add(feature);
            JsonObject boundaries = new JsonObject();
            boundaries.addProperty("type", "FeatureCollection");
            boundaries.add("features", features);
            answer.add("search_boundaries", boundaries);
        }
        return Reply.json(answer);
    }

    /** An area "((lat,lon),...)" (a commute area, a drawn one) as a place: the listings inside it. */
    private static Place inArea(Store store, List<double[]> area) {
        Place place = new Place("area");
        for (JsonElement item : store.listings()) {
            JsonObject address = item.getAsJsonObject().getAsJsonObject("address");
            if (Geo.inArea(area, 0, address.get("lat").getAsDouble(), address.get("lon").getAsDouble())) {
                place.add(item.getAsJsonObject());
            }
        }
        if (place.listings.isEmpty()) {
            place.lat = area.get(0)[0];
            place.lon = area.get(0)[1];
        }
        return place;
    }

    // endregion
}
