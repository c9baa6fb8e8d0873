// Stands in for the app's backend: listing search, listing details, buildings and similar homes,
// answered from the store.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * GET/POST /api/v1/properties, /api/v1/properties/{id}, /api/v1/building/{address},
 * /api/v1/browse_modules, /api/v1/properties/{id}/might_also_like, and the listing helpers other
 * routes share. Listings are kept in the detail form; searches answer the flat summary form.
 */
final class ListingRoutes {
    /** Radius in miles of a one-point area search that sends none. */
    private static final double DEFAULT_RADIUS = 1;
    /** Similar homes: listings within this many miles of the listing, nearest first. */
    private static final double NEARBY_MILES = 25;

    private ListingRoutes() {
    }

    static void register(Server server) {
        Store store = server.store();
        server.route("GET", "/api/v1/properties", request -> search(store, request));
        server.route("POST", "/api/v1/properties", request -> searchByIds(store, request));
        server.route("GET", "/api/v1/properties/{id}", request -> detail(store, request));
        server.route("GET", "/api/v1/building/{address}", request -> building(store, request));
        server.route("GET", "/api/v1/browse_modules", request -> similarHomes(store, request));
        server.route("POST", "/api/v1/properties/{id}/might_also_like", request -> mightAlsoLike(store, request));
    }

    // region detail

    static Reply detail(Store store, Request request) {
        JsonObject listing = store.listing(request.param("id"));
        if (listing == null) {
            return Reply.status(404, "no listing " + request.param("id"));
        }
        JsonObject answer = new JsonObject();
        JsonObject meta = meta(1, 1);
        JsonObject tracking = new JsonObject(); // the listing's lead tracking, where the app reads it
        tracking.addProperty("leadDelivery", "basic");
        meta.add("tracking_params", tracking);
        answer.add("meta", meta);
        answer.add("listing", listing.deepCopy());
        return Reply.json(answer);
    }

    static Reply building(Store store, Request request) {
        String wanted = normal(request.param("address"));
        for (JsonElement item : store.section("buildings")) {
            JsonObject building = item.getAsJsonObject();
            JsonObject address = building.getAsJsonObject("location").getAsJsonObject("address");
            String full = text(address, "line") + ", " + text(address, "city") + ", " + text(address, "state_code")
                    + " " + text(address, "postal_code");
            if (wanted.equals(normal(text(building, "building_id"))) || wanted.equals(normal(full))
                    || wanted.equals(normal(text(address, "line")))) {
                JsonObject answer = building.deepCopy();
                answer.remove("building_id");
                JsonArray units = new JsonArray();
                JsonObject counts = new JsonObject();
                for (JsonElement unit : store.listings()) {
                    JsonObject listing = unit.getAsJsonObject();
                    if (text(building, "building_id").equals(text(listing, "building_id"))) {
                        units.add(browseModule(listing));
                        String status = text(listing, "prop_status");
                        String key = "recently_sold".equals(status) ? "sold" : status;
                        counts.addProperty(key, counts.has(key) ? counts.get(key).getAsInt() + 1 : 1);
                    }
                }
                answer.add("properties", units);
                answer.add("unit_counts", counts);
                JsonObject results = new JsonObject();
                results.add("building", answer);
                JsonObject reply = new JsonObject();
                reply.add("meta", meta(units.size(), units.size()));
                reply.add("results", results);
                return Reply.json(reply);
            }
        }
        return Reply.status(404, "no building " + request.param("address"));
    }

    // endregion

    // region search

    /** A search; the member that the mapi_member_id header names gets it without the homes it hid. */
    static Reply search(Store store, Request request) {
        JsonObject member = Members.byId(store, request.header("mapi_member_id"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : store.listings()) {
            JsonObject listing = item.getAsJsonObject();
            if (matches(store, listing, request)
                    && (member == null || Members.find(member, "hidden", "property_id", text(listing, "property_id")) == null)) {
                found.add(listing);
            }
        }
        sort(found, request.query("sort"), Geo.points(request.query("loc")));
        int offset = request.queryInt("offset") == null ? 0 : Math.max(0, request.queryInt("offset"));
        int limit = request.queryInt("limit") == null ? 200 : Math.max(0, request.queryInt("limit"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < found.size() && i < offset + limit; i++) {
            JsonObject summary = summary(found.get(i));
            summary.addProperty("rank", i + 1);
            summary.addProperty("page_no", limit == 0 ? 1 : offset / limit + 1);
            page.add(summary);
        }
        JsonObject answer = new JsonObject();
        answer.add("meta", meta(found.size(), page.size()));
        answer.addProperty("matching_rows", found.size());
        answer.addProperty("returned_rows", page.size());
        answer.add("listings", page);
        return Reply.json(answer);
    }

    /** POST /api/v1/properties: the listings of the ids in the body (search_ids), rentals apart. */
    static Reply searchByIds(Store store, Request request) {
        JsonArray properties = new JsonArray();
        JsonArray rentals = new JsonArray();
        JsonArray ids = request.jsonObject().getAsJsonArray("search_ids");
        if (ids == null) {
            return Reply.status(400, "search_ids is required");
        }
        for (JsonElement id : ids) {
            JsonObject listing = store.listing(text(id.getAsJsonObject(), "property_id"));
            if (listing != null) {
                ("for_rent".equals(text(listing, "prop_status")) ? rentals : properties).add(summary(listing));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("meta", meta(properties.size() + rentals.size(), properties.size() + rentals.size()));
        answer.add("properties", properties);
        answer.add("rental_properties", rentals);
        return Reply.json(answer);
    }

    static boolean matches(Store store, JsonObject listing, Request request) {
        JsonObject address = listing.getAsJsonObject("address");
        double lat = address.get("lat").getAsDouble();
        double lon = address.get("lon").getAsDouble();
        if (request.query("ids") != null
                && !Arrays.asList(request.query("ids").split(",")).contains(text(listing, "property_id"))) {
            return false;
        }
        if (!same(request.query("property_id"), text(listing, "property_id"))
                || !same(request.query("mpr_id"), text(listing, "property_id"))
                || !same(request.query("mls_id"), listing.has("mls") ? text(listing.getAsJsonObject("mls"), "id") : null)
                || !same(request.query("city"), text(address, "city"))
                || !same(request.query("state_code"), text(address, "state_code"))
                || !same(request.query("postal_code"), text(address, "postal_code"))
                || !same(request.query("county"), text(address, "county"))
                || !same(request.query("neighborhood"), text(address, "neighborhood_name"))
                || !same(request.query("neighbourhood"), text(address, "neighborhood_name"))
                || (request.query("street") != null && !normal(text(address, "line")).contains(normal(request.query("street"))))) {
            return false;
        }
        double radius = request.queryDouble("radius") == null ? DEFAULT_RADIUS : request.queryDouble("radius");
        for (String name : new String[] {"loc", "points"}) {
            String area = request.query(name);
            if (area == null) {
                if (!request.queryAll(name).isEmpty()) {
                    return false; // an empty area names no place: no homes, as a location service answers
                }
                continue;
            }
            List<double[]> points = Geo.points(area);
            if (points.isEmpty() ? !placeMatches(store, listing, area, request.queryDouble("radius"))
                    : !Geo.inArea(points, radius, lat, lon)) {
                return false;
            }
        }
        JsonObject school = store.find("schools", "id", request.query("school_id"));
        if (request.query("school_id") != null && (school == null || Geo.miles(school.get("lat").getAsDouble(),
                school.get("lon").getAsDouble(), lat, lon) > school.get("attendance_miles").getAsDouble())) {
            return false;
        }
        JsonObject district = store.find("districts", "id", request.query("district_id"));
        if (request.query("district_id") != null && (district == null
                || !text(district.getAsJsonObject("location"), "city").equalsIgnoreCase(text(address, "city")))) {
            return false;
        }
        return statusMatches(listing, request) && rangesMatch(listing, request) && flagsMatch(listing, request);
    }

    /** A loc that is not an area: an address, a postal code, "city, ST" or "ST"; with a radius, also listings that near that place. */
    private static boolean placeMatches(Store store, JsonObject listing, String loc, Double radius) {
        JsonObject address = listing.getAsJsonObject("address");
        String wanted = normal(loc);
        String full = normal(text(address, "line") + ", " + text(address, "city") + ", " + text(address, "state_code")
                + " " + text(address, "postal_code"));
        if (wanted.equals(normal(text(address, "line"))) || wanted.equals(full) || full.startsWith(wanted + ",")
                || wanted.equals(normal(text(address, "postal_code")))
                || wanted.equals(normal(text(address, "city") + ", " + text(address, "state_code")))
                || wanted.equals(normal(text(address, "state_code"))) || wanted.equals(normal(text(address, "city")))) {
            return true;
        }
        double[] place = radius == null ? null : LocationRoutes.locate(store, loc);
        return place != null && distance(listing, place[0], place[1]) <= radius;
    }

    private static boolean statusMatches(JsonObject listing, Request request) {
        String status = text(listing, "prop_status");
        List<String> asked = new ArrayList<>();
        for (String value : request.queryAll("prop_status")) {
            asked.addAll(Arrays.asList(value.split(",")));
        }
        if (asked.isEmpty()) {
            asked.add("for_sale"); // a search that names no status is a search of homes for sale
        }
        Set<String> wanted = new HashSet<>();
        for (String value : asked) {
            if (value.equals("not_for_sale")) {
                List<String> sold = request.queryAll("is_recently_sold");
                if (sold.isEmpty() || sold.contains("true")) {
                    wanted.add("recently_sold");
                }
                if (sold.isEmpty() || sold.contains("false")) {
                    wanted.add("off_market");
                }
            } else {
                wanted.add(value);
            }
        }
        return wanted.contains(status);
    }

    private static boolean rangesMatch(JsonObject listing, Request request) {
        int price = listing.get("price").getAsInt();
        Integer priceMax = request.queryInt("price_max");
        Integer bedsMin = request.queryInt("beds_min");
        Integer bedsMax = request.queryInt("beds_max");
        boolean anyBeds = bedsMin != null && bedsMin == 0 && bedsMax != null && bedsMax == 0;
        double beds = listing.get("beds").getAsDouble();
        double bedsTop = listing.has("beds_max") ? listing.get("beds_max").getAsDouble() : beds;
        double baths = listing.get("baths").getAsDouble();
        int year = listing.has("year_built") ? listing.get("year_built").getAsInt() : 0;
        int age = Instant.now().atZone(ZoneOffset.UTC).getYear() - year;
        return atLeast(price, request.queryInt("price_min")) && (priceMax == null || priceMax <= 0 || price <= priceMax)
                && (anyBeds || (atLeast(bedsTop, bedsMin) && atMost(beds, bedsMax)))
                && atLeast(baths, request.queryInt("baths_min")) && atMost(baths, request.queryInt("baths_max"))
                && atLeast(listing.get("sqft").getAsInt(), request.queryInt("sqft_min"))
                && atMost(listing.get("sqft").getAsInt(), request.queryInt("sqft_max"))
                && atLeast(listing.get("lot_sqft").getAsInt(), request.queryInt("lot_sqft_min"))
                && atMost(listing.get("lot_sqft").getAsInt(), request.queryInt("lot_sqft_max"))
                && atLeast(age, request.queryInt("age_min")) && atMost(age, request.queryInt("age_max"))
                && atLeast(listing.get("photo_count").getAsInt(), request.queryInt("photo_count_min"))
                && atMost(listing.has("hoa_fee") ? listing.get("hoa_fee").getAsInt() : 0, request.queryInt("hoa_fee_max"))
                && (request.query("listed_date_min") == null
                    || text(listing, "list_date").compareTo(request.query("listed_date_min")) >= 0);
    }

    private static boolean flagsMatch(JsonObject listing, Request request) {
        JsonObject flags = listing.getAsJsonObject("client_display_flags");
        String types = request.query("prop_type");
        // the app's combined rent type (Condo/Townhouse) asks for condos and townhomes
        if (types != null && !Arrays.asList(types.replace("mapi_condo_townhome", "condo,townhomes").split(","))
                .contains(text(listing, "prop_type"))) {
            return false;
        }
        String subTypes = request.query("prop_sub_type");
        if (subTypes != null && !Arrays.asList(subTypes.split(",")).contains(String.valueOf(text(listing, "prop_sub_type")))) {
            return false;
        }
        if (request.query("open_house_date_min") != null || request.queryFlag("has_open_house")) {
            boolean open = false;
            JsonArray openHouses = listing.getAsJsonArray("open_houses");
            for (int i = 0; openHouses != null && i < openHouses.size(); i++) {
                String start = text(openHouses.get(i).getAsJsonObject(), "start_date");
                open |= (request.query("open_house_date_min") == null || start.compareTo(request.query("open_house_date_min")) >= 0)
                        && (request.query("open_house_date_max") == null || start.compareTo(request.query("open_house_date_max")) <= 0);
            }
            if (!open) {
                return false;
            }
        }
        return flag(flags, "price_reduced", request, "reduced")
                && flag(flags, "is_new_construction", request, "is_new_construction")
                && flag(flags, "is_foreclosure", request, "is_foreclosure")
                && !(request.queryFlag("hide_foreclosure") && bool(flags, "is_foreclosure"))
                && flag(flags, "is_pending", request, "is_pending")
                && flag(flags, "is_contingent", request, "is_contingent")
                && flag(flags, "is_new_plan", request, "is_new_plan")
                && (!request.queryFlag("allows_dogs") || bool(flags, "dogs"))
                && (!request.queryFlag("allows_cats") || bool(flags, "cats"))
                && (!request.queryFlag("no_pets_allowed") || (!bool(flags, "dogs") && !bool(flags, "cats")))
                && (!request.queryFlag("no_hoa_fee") || !listing.has("hoa_fee") || listing.get("hoa_fee").getAsInt() == 0)
                && (!request.queryFlag("is_matterports") || listing.has("matterports"))
                && (!request.queryFlag("has_tour") || listing.has("virtual_tour") || listing.has("matterports"));
    }

    /** A true/false filter: absent keeps every listing, otherwise the listing's flag must equal it. */
    private static boolean flag(JsonObject flags, String name, Request request, String parameter) {
        String value = request.query(parameter);
        return value == null || Boolean.parseBoolean(value) == bool(flags, name);
    }

    private static void sort(List<JsonObject> listings, String sort, List<double[]> origin) {
        Comparator<JsonObject> order = null;
        if ("price_low".equals(sort)) {
            order = Comparator.comparingInt(l -> l.get("price").getAsInt());
        } else if ("price_high".equals(sort)) {
            order = Comparator.comparingInt((JsonObject l) -> l.get("price").getAsInt()).reversed();
        } else if ("newest".equals(sort)) {
            order = Comparator.comparing((JsonObject l) -> text(l, "list_date")).reversed();
        } else if ("photos".equals(sort)) {
            order = Comparator.comparingInt((JsonObject l) -> l.get("photo_count").getAsInt()).reversed();
        } else if ("sqft_high".equals(sort)) {
            order = Comparator.comparingInt((JsonObject l) -> l.get("sqft").getAsInt()).reversed();
        } else if ("price_reduced_date".equals(sort)) {
            order = Comparator.comparing((JsonObject l) -> String.valueOf(text(l, "price_reduced_date"))).reversed();
        } else if ("distance".equals(sort) && origin.size() == 1) {
            order = Comparator.comparingDouble(l -> distance(l, origin.get(0)[0], origin.get(0)[1]));
        }
        if (order != null) {
            listings.sort(order); // relevance and the others keep the data's order
        }
    }

    // endregion

    // region similar homes

    /** GET /api/v1/browse_modules?property_id=..&types=similar_homes&limit=..&prop_status=..: listings near it. */
    static Reply similarHomes(Store store, Request request) {
        JsonObject listing = store.listing(request.query("property_id"));
        if (listing == null) {
            return Reply.status(404, "no listing " + request.query("property_id"));
        }
        List<JsonObject> near = nearby(store, listing, request.query("prop_status") == null
                ? text(listing, "prop_status") : request.query("prop_status"));
        int limit = request.queryInt("limit") == null ? 10 : request.queryInt("limit");
        JsonArray properties = new JsonArray();
        for (int i = 0; i < near.size() && i < limit; i++) {
            properties.add(browseModule(near.get(i)));
        }
        JsonObject similar = new JsonObject();
        similar.addProperty("total", near.size());
        similar.addProperty("count", properties.size());
        similar.add("properties", properties);
        JsonObject results = new JsonObject();
        results.add("similar_homes", similar);
        JsonObject answer = new JsonObject();
        answer.add("meta", meta(near.size(), properties.size()));
        answer.add("results", results);
        return Reply.json(answer);
    }

    /** POST /api/v1/properties/{id}/might_also_like: listings near it of its status, as summaries. */
    static Reply mightAlsoLike(Store store, Request request) {
        JsonObject listing = store.listing(request.param("id"));
        if (listing == null) {
            return Reply.status(404, "no listing " + request.param("id"));
        }
        JsonObject body = request.jsonObject();
        int limit = body.has("limit") && body.get("limit").getAsInt() > 0 ? body.get("limit").getAsInt() : 10;
        JsonArray listings = new JsonArray();
        for (JsonObject near : nearby(store, listing, text(listing, "prop_status"))) {
            if (listings.size() < limit) {
                listings.add(summary(near));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("meta", meta(listings.size(), listings.size()));
        answer.add("listings", listings);
        return Reply.json(answer);
    }

    /** The other listings of a status within NEARBY_MILES of a listing, nearest first. */
    static List<JsonObject> nearby(Store store, JsonObject listing, String status) {
        JsonObject address = listing.getAsJsonObject("address");
        double lat = address.get("lat").getAsDouble();
        double lon = address.get("lon").getAsDouble();
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement item : store.listings()) {
            JsonObject other = item.getAsJsonObject();
            if (other != listing && status.equals(text(other, "prop_status")) && distance(other, lat, lon) <= NEARBY_MILES) {
                near.add(other);
            }
        }
        near.sort(Comparator.comparingDouble(other -> distance(other, lat, lon)));
        return near;
    }

    // endregion

    // region forms

    static JsonObject meta(int matching, int returned) {
        JsonObject meta = new JsonObject();
        meta.addProperty("matching_rows", matching);
        meta.addProperty("returned_rows", returned);
        meta.addProperty("tracking", "stand-in");
        return meta;
    }

    /** A listing in the flat summary form of the search answers (the app's RealtyEntity). */
    static JsonObject summary(JsonObject listing) {
        JsonObject address = listing.getAsJsonObject("address");
        JsonObject summary = new JsonObject();
        for (String field : new String[] {"property_id", "listing_id", "prop_type", "prop_status", "photo_count",
                "list_date", "sold_date", "price_reduced_date", "last_sold_price", "price_min", "price_max",
                "baths_full", "baths_half", "products", "photos", "open_houses", "lead_forms", "virtual_tour",
                "is_new_construction", "pet_policy", "name", "source"}) {
            if (listing.has(field)) {
                summary.add(field, listing.get(field).deepCopy());
            }
        }
        int price = listing.get("price").getAsInt();
        summary.addProperty("price_raw", price);
        summary.addProperty("price", money(price));
        summary.addProperty("short_price", shortMoney(price));
        summary.addProperty("beds", listing.has("beds_max") ? text(listing, "beds") + "-" + text(listing, "beds_max")
                : text(listing, "beds"));
        summary.addProperty("baths", new DecimalFormat("#.#").format(listing.get("baths").getAsDouble()));
        summary.addProperty("sqft_raw", listing.get("sqft").getAsInt());
        summary.addProperty("sqft", NumberFormat.getIntegerInstance(Locale.US).format(listing.get("sqft").getAsInt()) + " sq ft");
        if (listing.get("lot_sqft").getAsInt() > 0) {
            summary.addProperty("lot_size", NumberFormat.getIntegerInstance(Locale.US).format(listing.get("lot_sqft").getAsInt()) + " sq ft");
        }
        summary.addProperty("address", text(address, "line"));
        summary.add("address_new", address.deepCopy());
        summary.addProperty("address_with_neighborhood", text(address, "line") + ", " + text(address, "neighborhood_name")
                + ", " + text(address, "city") + ", " + text(address, "state_code"));
        summary.addProperty("lat", address.get("lat").getAsDouble());
        summary.addProperty("lon", address.get("lon").getAsDouble());
        summary.addProperty("photo", listing.getAsJsonObject("photo").get("href").getAsString());
        JsonObject agent = listing.getAsJsonObject("agent");
        JsonObject office = listing.getAsJsonObject("office");
        if (agent != null) {
            summary.addProperty("agent_name", text(agent, "name"));
            summary.addProperty("advertiser_id", agent.get("advertiser_id").getAsLong());
        }
        if (office != null) {
            summary.addProperty("office_name", text(office, "name"));
        }
        JsonObject flags = listing.getAsJsonObject("client_display_flags");
        if (flags != null) {
            for (String flag : new String[] {"is_new_listing", "price_reduced", "is_pending", "is_contingent",
                    "is_foreclosure", "is_coming_soon", "is_showcase", "is_cobroker", "has_specials"}) {
                if (flags.has(flag)) {
                    summary.add(flag, flags.get(flag));
                }
            }
        }
        summary.addProperty("has_leadform", listing.has("lead_forms"));
        summary.addProperty("rdc_web_url", text(listing, "web_url"));
        return summary;
    }

    /** A listing in the form of the browse modules and buildings (the app's BrowseModuleRealtyEntity). */
    static JsonObject browseModule(JsonObject listing) {
        JsonObject entity = summary(listing);
        JsonObject photo = new JsonObject();
        photo.addProperty("href", listing.getAsJsonObject("photo").get("href").getAsString());
        entity.add("primary_photo", photo);
        entity.addProperty("list_price", listing.get("price").getAsLong());
        if (listing.has("last_sold_price")) {
            entity.addProperty("sold_price", listing.get("last_sold_price").getAsLong());
        }
        entity.addProperty("href", text(listing, "web_url"));
        JsonObject location = new JsonObject();
        location.add("address", listing.get("address").deepCopy());
        entity.add("location", location);
        JsonObject description = new JsonObject();
        description.addProperty("type", text(listing, "prop_type"));
        description.addProperty("beds", text(listing, "beds"));
        description.addProperty("baths", text(listing, "baths"));
        description.addProperty("sqft", listing.get("sqft").getAsInt());
        description.addProperty("lot_sqft", listing.get("lot_sqft").getAsInt());
        description.addProperty("year_built", text(listing, "year_built"));
        description.addProperty("text", text(listing, "description"));
        entity.add("description", description);
        JsonObject displayFlags = listing.getAsJsonObject("client_display_flags");
        JsonObject flags = new JsonObject();
        flags.addProperty("is_new_listing", bool(displayFlags, "is_new_listing"));
        flags.addProperty("is_price_reduced", bool(displayFlags, "price_reduced"));
        flags.addProperty("is_pending", bool(displayFlags, "is_pending"));
        flags.addProperty("is_contingent", bool(displayFlags, "is_contingent"));
        entity.add("flags", flags);
        JsonObject info = new JsonObject();
        info.addProperty("price_display", money(listing.get("price").getAsLong()));
        entity.add("additional_info", info);
        return entity;
    }

    // endregion

    // region helpers

    static double distance(JsonObject listing, double lat, double lon) {
        JsonObject address = listing.getAsJsonObject("address");
        return Geo.miles(lat, lon, address.get("lat").getAsDouble(), address.get("lon").getAsDouble());
    }

    static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static boolean bool(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    /** Lower case, single spaces, no dots: "1204  Barton Springs Rd." and "1204 barton springs rd" are the same. */
    static String normal(String text) {
        return text == null ? "" : text.toLowerCase(Locale.US).replace(".", "").replaceAll("\\s+", " ").trim();
    }

    /** A text filter: absent keeps every listing, otherwise equal ignoring case. */
    private static boolean same(String asked, String value) {
        return asked == null || normal(asked).equals(normal(value));
    }

    private static boolean atLeast(double value, Integer min) {
        return min == null || value >= min;
    }

    private static boolean atMost(double value, Integer max) {
        return max == null || max <= 0 || value <= max;
    }

    static String money(long amount) {
        return "$" + NumberFormat.getIntegerInstance(Locale.US).format(amount);
    }

    static String shortMoney(long amount) {
        if (amount >= 1_000_000) {
            return "$" + new DecimalFormat("#.##").format(amount / 1_000_000.0) + "M";
        }
        return amount >= 1000 ? "$" + Math.round(amount / 1000.0) + "K" : "$" + amount;
    }

    // endregion
}
