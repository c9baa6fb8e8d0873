// Stands in for the app's backend (its member service): the members in the store ("members" in
// data.json) and what is kept for each one: saved, contacted and hidden homes, saved searches,
// property notes, notification settings, device tokens and the assigned agent; and the alerts and
// updates worked out from those and the listings.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A member is one object of the store's "members" section: member_id, email, password, names, guest
 * (a device's member before it signs in) and device_id, and the lists "properties" (one record a
 * home: saved and/or contacted, with its contacted dates), "hidden", "saved_searches" (their REST
 * "query" and, when made through GraphQL, "search_query"), "property_notes", "device_tokens", the
 * object "notification_settings" and, when one is assigned, "assigned_agent".
 */
final class Members {
    static final String SECTION = "members";

    private Members() {
    }

    static JsonObject byId(Store store, String memberId) {
        return store.find(SECTION, "member_id", memberId);
    }

    static JsonObject byEmail(Store store, String email) {
        if (email == null) {
            return null;
        }
        for (JsonElement item : store.section(SECTION)) {
            JsonObject member = item.getAsJsonObject();
            if (email.trim().equalsIgnoreCase(text(member, "email"))) {
                return member;
            }
        }
        return null;
    }

    /** A device's guest member, made on its first device grant. */
    static JsonObject guestOf(Store store, String deviceId) {
        for (JsonElement item : store.section(SECTION)) {
            JsonObject member = item.getAsJsonObject();
            if (member.has("guest") && member.get("guest").getAsBoolean() && deviceId != null
                    && deviceId.equals(text(member, "device_id"))) {
                return member;
            }
        }
        JsonObject guest = create(store, null, null);
        guest.addProperty("guest", true);
        guest.addProperty("device_id", deviceId);
        return guest;
    }

    /** A new member with the next free id. */
    static JsonObject create(Store store, String email, String password) {
        long next = 5001;
        for (JsonElement item : store.section(SECTION)) {
            next = Math.max(next, Long.parseLong(text(item.getAsJsonObject(), "member_id")) + 1);
        }
        JsonObject member = new JsonObject();
        member.addProperty("member_id", String.valueOf(next));
        member.addProperty("email", email);
        member.addProperty("password", password);
        member.addProperty("guest", false);
        member.addProperty("created_date", now());
        store.add(SECTION, member);
        return member;
    }

    /** Moves what a guest kept (homes, searches, notes) to the member who signed in on its device. */
    static void merge(JsonObject guest, JsonObject member) {
        if (guest == null || guest == member || !guest.has("guest") || !guest.get("guest").getAsBoolean()) {
            return;
        }
        for (JsonElement record : list(guest, "properties")) {
            String propertyId = text(record.getAsJsonObject(), "property_id");
            if (find(member, "properties", "property_id", propertyId) == null) {
                list(member, "properties").add(record);
            }
        }
        for (String name : new String[] {"hidden", "saved_searches", "property_notes"}) {
            list(member, name).addAll(list(guest, name));
            guest.add(name, new JsonArray());
        }
        guest.add("properties", new JsonArray());
    }

    /** A member's list; an absent one is made empty. */
    static JsonArray list(JsonObject member, String name) {
        JsonElement list = member.get(name);
        if (list == null || !list.isJsonArray()) {
            list = new JsonArray();
            member.add(name, list);
        }
        return list.getAsJsonArray();
    }

    static JsonObject find(JsonObject member, String list, String field, String value) {
        for (JsonElement item : list(member, list)) {
            if (value != null && value.equals(text(item.getAsJsonObject(), field))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean remove(JsonObject member, String list, String field, String value) {
        JsonArray items = list(member, list);
        for (int i = 0; i < items.size(); i++) {
            if (value != null && value.equals(text(items.get(i).getAsJsonObject(), field))) {
                items.remove(i);
                return true;
            }
        }
        return false;
    }

    /** The next id of a member's list, e.g. "5001-3". */
    static String nextId(JsonObject member, String list) {
        int next = 1;
        for (JsonElement item : list(member, list)) {
            String id = text(item.getAsJsonObject(), "id");
            if (id != null && id.contains("-")) {
                next = Math.max(next, Integer.parseInt(id.substring(id.lastIndexOf('-') + 1)) + 1);
            }
        }
        return text(member, "member_id") + "-" + next;
    }

    /**
     * The record of a home the member saved or contacted; made when missing, with the status
     * ("mapi_resource_type") the listing has.
     */
    static JsonObject homeRecord(Store store, JsonObject member, String propertyId, String listingId, String status) {
        JsonObject record = find(member, "properties", "property_id", propertyId);
        if (record == null) {
            JsonObject listing = store.listing(propertyId);
            record = new JsonObject();
            record.addProperty("id", nextId(member, "properties"));
            record.addProperty("property_id", propertyId);
            record.addProperty("listing_id", listingId != null ? listingId : text(listing, "listing_id"));
            record.addProperty("mapi_resource_type", status != null ? status : resourceType(listing));
            record.addProperty("saved", false);
            record.addProperty("contacted", false);
            record.addProperty("created_date", now());
            list(member, "properties").add(record);
        }
        record.addProperty("updated_date", now());
        return record;
    }

    /** Drops a home's record once it is neither saved nor contacted. */
    static void dropIfUnused(JsonObject member, JsonObject record) {
        if (!flag(record, "saved") && !flag(record, "contacted")) {
            remove(member, "properties", "id", text(record, "id"));
        }
    }

    static String resourceType(JsonObject listing) {
        String status = text(listing, "prop_status");
        return "for_sale".equals(status) || "for_rent".equals(status) ? status : "not_for_sale";
    }

    // ---- saved searches in their two forms ----

    /** The flat REST query of a saved search (the stored one, or one read from its GraphQL criteria). */
    static JsonObject restQuery(JsonObject search) {
        if (search.has("query") && search.get("query").isJsonObject()) {
            return search.getAsJsonObject("query");
        }
        JsonObject criteria = search.has("search_query") && search.get("search_query").isJsonObject()
                ? search.getAsJsonObject("search_query") : new JsonObject();
        JsonObject query = new JsonObject();
        for (String field : new String[] {"city", "state_code", "postal_code", "county", "neighborhood", "address"}) {
            copy(criteria, field, query, field);
        }
        if (criteria.has("search_location") && criteria.get("search_location").isJsonObject() && !query.has("city")) {
            String[] parts = text(criteria.getAsJsonObject("search_location"), "location").split(",");
            if (parts.length == 2) {
                query.addProperty("city", parts[0].trim());
                query.addProperty("state_code", parts[1].trim());
            }
        }
        range(criteria, "list_price", query, "price");
        range(criteria, "beds", query, "beds");
        range(criteria, "baths", query, "baths");
        range(criteria, "sqft", query, "sqft");
        JsonArray status = criteria.has("status") && criteria.get("status").isJsonArray() ? criteria.getAsJsonArray("status") : null;
        if (status != null && status.size() > 0) {
            String first = status.get(0).getAsString();
            query.addProperty("prop_status", "sold".equals(first) ? "recently_sold" : first);
        } else if (search.has("resource_type")) {
            query.addProperty("prop_status", text(search, "resource_type"));
        }
        if (criteria.has("type") && criteria.get("type").isJsonArray()) {
            List<String> types = new ArrayList<>();
            for (JsonElement type : criteria.getAsJsonArray("type")) {
                types.add(type.getAsString());
            }
            query.addProperty("prop_type", String.join(",", types));
        }
        return query;
    }

    /** The GraphQL criteria of a saved search (the stored ones, or ones read from its REST query). */
    static JsonObject graphQlCriteria(JsonObject search) {
        if (search.has("search_query") && search.get("search_query").isJsonObject()) {
            return search.getAsJsonObject("search_query");
        }
        JsonObject query = restQuery(search);
        JsonObject criteria = new JsonObject();
        for (String field : new String[] {"city", "state_code", "postal_code", "county", "neighborhood", "address"}) {
            copy(query, field, criteria, field);
        }
        unrange(query, "price", criteria, "list_price");
        unrange(query, "beds", criteria, "beds");
        unrange(query, "baths", criteria, "baths");
        unrange(query, "sqft", criteria, "sqft");
        String status = text(query, "prop_status");
        if (status != null) {
            JsonArray statuses = new JsonArray();
            statuses.add("recently_sold".equals(status) ? "sold" : status);
            criteria.add("status", statuses);
        }
        String types = text(query, "prop_type");
        if (types != null && !types.isEmpty()) {
            JsonArray list = new JsonArray();
            for (String type : types.split(",")) {
                list.add(type);
            }
            criteria.add("type", list);
        }
        return criteria;
    }

    /** Whether a listing answers a search's REST query (location, status, price, beds, baths, size, type). */
    static boolean matches(JsonObject listing, JsonObject query) {
        JsonObject address = listing.getAsJsonObject("address");
        for (String field : new String[] {"city", "state_code", "postal_code", "county"}) {
            String wanted = text(query, field);
            if (wanted != null && !wanted.trim().isEmpty() && !wanted.trim().equalsIgnoreCase(text(address, field))) {
                return false;
            }
        }
        String status = text(query, "prop_status");
        if (status != null && !status.isEmpty() && !status.equals(text(listing, "prop_status"))) {
            return false;
        }
        String types = text(query, "prop_type");
        if (types != null && !types.isEmpty() && !("," + types + ",").contains("," + text(listing, "prop_type") + ",")) {
            return false;
        }
        return within(listing, "price", query, "price") && within(listing, "beds", query, "beds")
                && within(listing, "baths", query, "baths") && within(listing, "sqft", query, "sqft");
    }

    private static boolean within(JsonObject listing, String field, JsonObject query, String name) {
        JsonElement value = listing.get(field);
        if (value == null || value.isJsonNull()) {
            return true;
        }
        double amount = value.getAsDouble();
        String min = text(query, name + "_min");
        String max = text(query, name + "_max");
        return (min == null || min.isEmpty() || amount >= Double.parseDouble(min))
                && (max == null || max.isEmpty() || amount <= Double.parseDouble(max));
    }

    private static void range(JsonObject criteria, String field, JsonObject query, String name) {
        if (criteria.has(field) && criteria.get(field).isJsonObject()) {
            JsonObject range = criteria.getAsJsonObject(field);
            copy(range, "min", query, name + "_min");
            copy(range, "max", query, name + "_max");
        }
    }

    private static void unrange(JsonObject query, String name, JsonObject criteria, String field) {
        JsonObject range = new JsonObject();
        for (String end : new String[] {"min", "max"}) {
            String value = text(query, name + "_" + end);
            if (value != null && !value.isEmpty()) {
                range.addProperty(end, Double.valueOf(value));
            }
        }
        if (range.size() > 0) {
            criteria.add(field, range);
        }
    }

    // ---- alerts ----

    /**
     * The member's alerts in a time window (either end may be open), newest first: each price change
     * in the price history of a home the member saved (price_decrease or price_increase, the last one
     * a home), and each listing that answers one of the member's saved searches and was listed in the
     * window (new_listing, its source the search); only homes of the status asked, when one is.
     * Each alert has an id of its own (kind, source and listing). The entries are {alert, listing}.
     */
    static List<JsonObject[]> alerts(Store store, JsonObject member, Date start, Date end, String status) {
        List<JsonObject[]> alerts = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonElement item : list(member, "properties")) {
            JsonObject record = item.getAsJsonObject();
            JsonObject listing = store.listing(text(record, "property_id"));
            if (!flag(record, "saved") || listing == null || !statusIs(listing, status)) {
                continue;
            }
            JsonObject change = lastPriceChange(listing, start, end);
            if (change != null) {
                alerts.add(new JsonObject[] {alert(member, listing, change.get("change_type").getAsString(),
                        "saved_resource", text(listing, "property_id"), text(change, "date")), listing});
                seen.add(text(listing, "property_id"));
            }
        }
        for (JsonElement item : list(member, "saved_searches")) {
            JsonObject search = item.getAsJsonObject();
            JsonObject query = restQuery(search);
            for (JsonElement each : store.listings()) {
                JsonObject listing = each.getAsJsonObject();
                Date listed = date(text(listing, "list_date"));
                if (seen.contains(text(listing, "property_id")) || !matches(listing, query) || !statusIs(listing, status)
                        || listed == null || start != null && listed.before(start) || end != null && listed.after(end)) {
                    continue;
                }
                alerts.add(new JsonObject[] {alert(member, listing, "new_listing", "saved_search", text(search, "id"),
                        text(listing, "list_date")), listing});
                seen.add(text(listing, "property_id"));
            }
        }
        alerts.sort((a, b) -> text(b[0], "created_at").compareTo(text(a[0], "created_at")));
        return alerts;
    }

    /**
     * The last price change of a listing's history inside the window, with its change_type and date; or null. Events
     * with no price (e.g. "Pending") are passed over, as the app's price history drops them.
     */
    static JsonObject lastPriceChange(JsonObject listing, Date start, Date end) {
        JsonArray history = new JsonArray();
        for (JsonElement event : listing.has("property_history") ? listing.getAsJsonArray("property_history") : new JsonArray()) {
            if (text(event.getAsJsonObject(), "price") != null) {
                history.add(event);
            }
        }
        JsonObject last = null;
        for (int i = 1; i < history.size(); i++) {
            JsonObject event = history.get(i).getAsJsonObject();
            long before = history.get(i - 1).getAsJsonObject().get("price").getAsLong();
            long after = event.get("price").getAsLong();
            Date when = date(text(event, "date"));
            if (after == before || when == null || start != null && when.before(start) || end != null && when.after(end)) {
                continue;
            }
            last = new JsonObject();
            last.addProperty("change_type", after < before ? "price_decrease" : "price_increase");
            last.addProperty("date", iso(when));
            last.addProperty("amount", after - before);
        }
        return last;
    }

    private static JsonObject alert(JsonObject member, JsonObject listing, String changeType, String source, String sourceId, String date) {
        JsonObject alert = new JsonObject();
        alert.addProperty("id", changeType + "-" + sourceId + "-" + text(listing, "property_id"));
        alert.addProperty("change_type", changeType);
        alert.addProperty("source", source);
        alert.addProperty("source_id", sourceId);
        alert.addProperty("member_id", text(member, "member_id"));
        alert.addProperty("created_at", iso(date(date)));
        return alert;
    }

    private static boolean statusIs(JsonObject listing, String status) {
        return status == null || status.isEmpty() || status.equals(text(listing, "prop_status"));
    }

    // ---- small helpers ----

    static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static boolean flag(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    private static void copy(JsonObject from, String field, JsonObject to, String name) {
        JsonElement value = from.get(field);
        if (value != null && !value.isJsonNull()) {
            to.add(name, value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()
                    ? new JsonPrimitive(plain(value.getAsDouble())) : value.deepCopy());
        }
    }

    private static String plain(double number) {
        return number == Math.rint(number) ? String.valueOf((long) number) : String.valueOf(number);
    }

    static JsonElement orNull(JsonElement value) {
        return value == null ? JsonNull.INSTANCE : value;
    }

    /** Now, in the UTC ISO form the app reads ("2024-05-01T10:00:00Z"). */
    static String now() {
        return iso(new Date());
    }

    static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return date == null ? null : format.format(date);
    }

    /** A date the data or a request gives: ISO with or without time and zone, or a day ("2024-04-10"). */
    static Date date(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        for (String pattern : new String[] {"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                return format.parse(text);
            } catch (ParseException ignored) {
                // the next form
            }
        }
        return null;
    }
}
