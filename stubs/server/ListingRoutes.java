// Stands in for the app's backend: listing search and listing details, answered from the store.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** GET/POST /api/v1/properties, /api/v1/properties/{id} and the listing helpers other routes share. */
final class ListingRoutes {
    private ListingRoutes() {
    }

    static void register(Server server) {
        Store store = server.store();
        server.route("GET", "/api/v1/properties", request -> search(store, request));
        server.route("GET", "/api/v1/properties/{id}", request -> detail(store, request));
    }

    static Reply detail(Store store, Request request) {
        JsonObject listing = store.listing(request.param("id"));
        if (listing == null) {
            return Reply.status(404, "no listing " + request.param("id"));
        }
        JsonObject answer = new JsonObject();
        answer.add("meta", meta(1, 1));
        answer.add("listing", listing.deepCopy());
        return Reply.json(answer);
    }

    static Reply search(Store store, Request request) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : store.listings()) {
            JsonObject listing = item.getAsJsonObject();
            if (matches(listing, request)) {
                found.add(listing);
            }
        }
        int offset = request.queryInt("offset") == null ? 0 : request.queryInt("offset");
        int limit = request.queryInt("limit") == null ? 200 : request.queryInt("limit");
        JsonArray page = new JsonArray();
        for (int i = offset; i < found.size() && i < offset + limit; i++) {
            page.add(summary(found.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.add("meta", meta(found.size(), page.size()));
        answer.addProperty("matching_rows", found.size());
        answer.addProperty("returned_rows", page.size());
        answer.add("listings", page);
        return Reply.json(answer);
    }

    static boolean matches(JsonObject listing, Request request) {
        JsonObject address = listing.getAsJsonObject("address");
        String city = request.query("city");
        if (city != null && !city.equalsIgnoreCase(text(address, "city"))) {
            return false;
        }
        String state = request.query("state_code");
        if (state != null && !state.equalsIgnoreCase(text(address, "state_code"))) {
            return false;
        }
        String status = request.query("prop_status");
        return status == null || status.equals(text(listing, "prop_status"));
    }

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
                "baths_full", "baths_half", "products"}) {
            if (listing.has(field)) {
                summary.add(field, listing.get(field).deepCopy());
            }
        }
        int price = listing.get("price").getAsInt();
        summary.addProperty("price_raw", price);
        summary.addProperty("price", money(price));
        summary.addProperty("short_price", shortMoney(price));
        summary.addProperty("beds", text(listing, "beds"));
        summary.addProperty("baths", text(listing, "baths"));
        summary.addProperty("sqft_raw", listing.get("sqft").getAsInt());
        summary.addProperty("sqft", NumberFormat.getIntegerInstance(Locale.US).format(listing.get("sqft").getAsInt()) + " sq ft");
        summary.addProperty("address", text(address, "line"));
        summary.add("address_new", address.deepCopy());
        summary.addProperty("lat", address.get("lat").getAsDouble());
        summary.addProperty("lon", address.get("lon").getAsDouble());
        summary.addProperty("photo", listing.getAsJsonObject("photo").get("href").getAsString());
        summary.add("photos", listing.get("photos").deepCopy());
        JsonObject agent = listing.getAsJsonObject("agent");
        JsonObject office = listing.getAsJsonObject("office");
        if (agent != null) {
            summary.addProperty("agent_name", text(agent, "name"));
            summary.addProperty("advertiser_id", agent.get("advertiserId").getAsLong());
        }
        if (office != null) {
            summary.addProperty("office_name", text(office, "name"));
        }
        JsonObject flags = listing.getAsJsonObject("client_display_flags");
        if (flags != null) {
            for (String flag : new String[] {"is_new_listing", "price_reduced", "is_pending", "is_contingent",
                    "is_foreclosure", "is_coming_soon"}) {
                if (flags.has(flag)) {
                    summary.add(flag, flags.get(flag));
                }
            }
        }
        summary.addProperty("has_leadform", true);
        summary.addProperty("rdc_web_url", text(listing, "web_url"));
        return summary;
    }

    static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static String money(long amount) {
        return "$" + NumberFormat.getIntegerInstance(Locale.US).format(amount);
    }

    static String shortMoney(long amount) {
        if (amount >= 1_000_000) {
            return "$" + new java.text.DecimalFormat("#.##").format(amount / 1_000_000.0) + "M";
        }
        return amount >= 1000 ? "$" + Math.round(amount / 1000.0) + "K" : "$" + amount;
    }
}
