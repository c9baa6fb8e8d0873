// Stands in for the app's backend (its member service, REST side): a member's saved and contacted
// homes, hidden homes, saved searches, push tokens, alerts, listing and search updates and assigned
// agent, each for the member that the path names; and the notification service's test events.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.List;

/**
 * The /api/v1/users/{member_id}/... paths of IAwsMapiGateway, /api/v2/users/{member_id}/pushtokens,
 * /api/v2/users/is_agent_assigned and /api/v1/users/assigned_agent. An unknown member is 404. And the
 * notification service's test events (/resource_change_events/process_event).
 */
final class MemberRoutes {
    private MemberRoutes() {
    }

    static void register(Server server) {
        Store store = server.store();
        server.route("GET", "/api/v1/users/{member_id}/favorites", request -> withMember(store, request, m -> favorites(m, null)));
        server.route("POST", "/api/v1/users/{member_id}/favorites", request -> withMember(store, request, m -> favorite(store, m, request)));
        server.route("DELETE", "/api/v1/users/{member_id}/favorites/{favorite_id}", request -> withMember(store, request, m -> unfavorite(m, request)));
        server.route("GET", "/api/v1/users/{member_id}/hide_listings", request -> withMember(store, request, MemberRoutes::hidden));
        server.route("POST", "/api/v1/users/{member_id}/hide_listings", request -> withMember(store, request, m -> hide(m, request)));
        server.route("DELETE", "/api/v1/users/{member_id}/hide_listings/{prop_status}/{property_id}",
                request -> withMember(store, request, m -> unhide(m, request)));
        server.route("GET", "/api/v1/users/{member_id}/searches", request -> withMember(store, request, MemberRoutes::searches));
        server.route("POST", "/api/v1/users/{member_id}/searches", request -> withMember(store, request, m -> saveSearch(m, request)));
        server.route("POST", "/api/v1/users/{member_id}/searches/bulk_delete", request -> withMember(store, request, m -> deleteSearches(m, request)));
        server.route("POST", "/api/v2/users/{member_id}/pushtokens", request -> withMember(store, request, m -> addPushToken(m, request)));
        server.route("DELETE", "/api/v1/users/{member_id}/pushtokens/{device_push_token}",
                request -> withMember(store, request, m -> removePushToken(m, request)));
        server.route("GET", "/api/v1/users/{member_id}/{client_visitor_id}/alerts", request -> withMember(store, request, m -> alerts(store, m, request)));
        server.route("POST", "/api/v1/users/{member_id}/listings_update", request -> withMember(store, request, m -> listingsUpdate(store, m, request)));
        server.route("POST", "/api/v1/users/{member_id}/search_update", request -> withMember(store, request, m -> searchUpdate(store, m, request)));
        server.route("GET", "/api/v2/users/is_agent_assigned", request -> isAgentAssigned(store, request));
        server.route("POST", "/api/v1/users/assigned_agent", request -> assignedAgent(store, request));
        server.route("POST", "/resource_change_events/process_event", request -> processEvent(store, request));
    }

    private interface MemberHandler {
        Reply handle(JsonObject member) throws Exception;
    }

    private static Reply withMember(Store store, Request request, MemberHandler handler) throws Exception {
        JsonObject member = Members.byId(store, request.param("member_id"));
        if (member == null) {
            return Reply.json(404, AuthRoutes.errors("MemberServiceErrorMemberNotFound", "No member " + request.param("member_id")));
        }
        return handler.handle(member);
    }

    // ---- saved and contacted homes ----

    /** The member's home records (one, when only that record is asked for). */
    private static Reply favorites(JsonObject member, JsonObject only) {
        JsonArray favorites = new JsonArray();
        for (JsonElement item : Members.list(member, "properties")) {
            if (only == null || only == item) {
                favorites.add(favorite(item.getAsJsonObject()));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("meta", meta(favorites.size()));
        answer.add("favorites", favorites);
        return Reply.json(answer);
    }

    private static JsonObject favorite(JsonObject record) {
        JsonObject favorite = new JsonObject();
        for (String field : new String[] {"id", "property_id", "listing_id", "mapi_resource_type", "saved", "contacted",
                "created_date", "updated_date"}) {
            favorite.add(field, Members.orNull(record.get(field)));
        }
        return favorite;
    }

    /** Saves and/or marks contacted a home; saving one twice is MoveServiceErrorDuplicatedSavedResourceItems. */
    private static Reply favorite(Store store, JsonObject member, Request request) {
        JsonObject body = request.jsonObject();
        String propertyId = Members.text(body, "property_id");
        if (propertyId == null) {
            return Reply.json(400, AuthRoutes.errors("BadRequest", "property_id is missing"));
        }
        JsonObject existing = Members.find(member, "properties", "property_id", propertyId);
        boolean saved = Members.flag(body, "saved");
        boolean contacted = Members.flag(body, "contacted");
        if (existing != null && saved && Members.flag(existing, "saved") && !contacted) {
            return Reply.json(409, AuthRoutes.errors("MoveServiceErrorDuplicatedSavedResourceItems", "The home is saved already"));
        }
        JsonObject record = Members.homeRecord(store, member, propertyId, Members.text(body, "listing_id"),
                Members.text(body, "mapi_resource_type"));
        if (saved) {
            record.addProperty("saved", true);
        }
        if (contacted) {
            record.addProperty("contacted", true);
            Members.list(record, "contacted_dates").add(Members.now());
        }
        return favorites(member, record);
    }

    private static Reply unfavorite(JsonObject member, Request request) {
        JsonObject record = Members.find(member, "properties", "id", request.param("favorite_id"));
        if (record == null) {
            return Reply.json(404, AuthRoutes.errors("MoveServiceErrorNoData", "No such saved home"));
        }
        Members.remove(member, "properties", "id", request.param("favorite_id"));
        return Reply.empty(204);
    }

    // ---- hidden homes ----

    private static Reply hidden(JsonObject member) {
        JsonObject answer = new JsonObject();
        JsonArray groups = new JsonArray();
        for (String status : new String[] {"for_sale", "for_rent"}) {
            JsonArray homes = new JsonArray();
            for (JsonElement item : Members.list(member, "hidden")) {
                JsonObject hidden = item.getAsJsonObject();
                if (status.equals(Members.text(hidden, "prop_status"))) {
                    JsonObject home = new JsonObject();
                    home.add("property_id", hidden.get("property_id"));
                    home.add("listing_id", Members.orNull(hidden.get("listing_id")));
                    home.add("created_at", hidden.get("created_date"));
                    homes.add(home);
                }
            }
            if (homes.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("prop_status", status);
                group.add("hiddenProperties", homes);
                groups.add(group);
            }
        }
        answer.add("properties", groups);
        return Reply.json(answer);
    }

    private static Reply hide(JsonObject member, Request request) {
        JsonObject body = request.jsonObject();
        if (!body.has("properties") || !body.get("properties").isJsonArray()) {
            return Reply.json(400, AuthRoutes.errors("BadRequest", "properties is missing"));
        }
        for (JsonElement groupItem : body.getAsJsonArray("properties")) {
            JsonObject group = groupItem.getAsJsonObject();
            String status = Members.text(group, "prop_status");
            JsonArray homes = group.has("hiddenProperties") ? group.getAsJsonArray("hiddenProperties") : new JsonArray();
            for (JsonElement homeItem : homes) {
                JsonObject home = homeItem.getAsJsonObject();
                hideOne(member, Members.text(home, "property_id"), Members.text(home, "listing_id"), status);
            }
        }
        return Reply.empty(200);
    }

    static JsonObject hideOne(JsonObject member, String propertyId, String listingId, String status) {
        JsonObject hidden = Members.find(member, "hidden", "property_id", propertyId);
        if (hidden == null) {
            hidden = new JsonObject();
            hidden.addProperty("property_id", propertyId);
            hidden.addProperty("listing_id", listingId);
            hidden.addProperty("prop_status", status);
            hidden.addProperty("created_date", Members.now());
            Members.list(member, "hidden").add(hidden);
        }
        return hidden;
    }

    private static Reply unhide(JsonObject member, Request request) {
        JsonObject hidden = Members.find(member, "hidden", "property_id", request.param("property_id"));
        if (hidden == null || !request.param("prop_status").equals(Members.text(hidden, "prop_status"))) {
            return Reply.json(404, AuthRoutes.errors("MoveServiceErrorNoData", "The home is not hidden"));
        }
        Members.remove(member, "hidden", "property_id", request.param("property_id"));
        return Reply.empty(204);
    }

    // ---- saved searches ----

    private static Reply searches(JsonObject member) {
        JsonArray searches = new JsonArray();
        for (JsonElement item : Members.list(member, "saved_searches")) {
            searches.add(restSearch(member, item.getAsJsonObject()));
        }
        JsonObject answer = new JsonObject();
        answer.add("meta", meta(searches.size()));
        answer.add("searches", searches);
        return Reply.json(answer);
    }

    /** A saved search in the REST form (the app's SavedSearch). */
    static JsonObject restSearch(JsonObject member, JsonObject search) {
        JsonObject rest = new JsonObject();
        rest.add("id", search.get("id"));
        rest.add("member_id", member.get("member_id"));
        rest.add("search_title", Members.orNull(search.get("search_title")));
        rest.add("mapi_resource_type", Members.orNull(search.get("resource_type")));
        rest.add("alert_frequency", Members.orNull(search.get("alert_frequency")));
        rest.add("created_date", search.get("created_date"));
        rest.add("updated_date", search.get("updated_date"));
        rest.add("smart_search", Members.orNull(search.get("smart_search")));
        rest.add("sketch_data", Members.orNull(search.get("sketch_data")));
        rest.add("query", Members.restQuery(search).deepCopy());
        return rest;
    }

    /** Saves a search the app sends; the same query saved twice is MoveServiceErrorDuplicatedSavedSearchItems. */
    private static Reply saveSearch(JsonObject member, Request request) {
        JsonObject body = request.jsonObject();
        JsonObject query = body.has("query") && body.get("query").isJsonObject() ? body.getAsJsonObject("query") : null;
        if (query == null) {
            return Reply.json(400, AuthRoutes.errors("BadRequest", "query is missing"));
        }
        for (JsonElement item : Members.list(member, "saved_searches")) {
            if (Members.restQuery(item.getAsJsonObject()).equals(query)) {
                return Reply.json(409, AuthRoutes.errors("MoveServiceErrorDuplicatedSavedSearchItems", "The search is saved already"));
            }
        }
        JsonObject search = new JsonObject();
        search.addProperty("id", Members.nextId(member, "saved_searches"));
        search.add("search_title", Members.orNull(body.get("search_title")));
        search.add("resource_type", Members.orNull(body.get("mapi_resource_type")));
        search.add("alert_frequency", Members.orNull(body.get("alert_frequency")));
        search.add("smart_search", Members.orNull(body.get("smart_search")));
        search.add("sketch_data", Members.orNull(body.get("sketch_data")));
        search.add("query", query.deepCopy());
        search.addProperty("created_date", Members.now());
        search.addProperty("updated_date", Members.now());
        Members.list(member, "saved_searches").add(search);
        JsonObject answer = new JsonObject();
        answer.add("meta", meta(1));
        answer.add("search", restSearch(member, search));
        return Reply.json(answer);
    }

    private static Reply deleteSearches(JsonObject member, Request request) {
        JsonObject body = request.jsonObject();
        JsonArray delete = body.has("delete") && body.get("delete").isJsonArray() ? body.getAsJsonArray("delete") : new JsonArray();
        int deleted = 0;
        for (JsonElement item : delete) {
            if (Members.remove(member, "saved_searches", "id", Members.text(item.getAsJsonObject(), "id"))) {
                deleted++;
            }
        }
        return deleted == 0 && delete.size() > 0
                ? Reply.json(404, AuthRoutes.errors("MoveServiceErrorNoData", "No such saved search"))
                : Reply.empty(200);
    }

    // ---- push tokens ----

    private static Reply addPushToken(JsonObject member, Request request) {
        JsonObject body = request.jsonObject();
        String token = Members.text(body, "device_token");
        if (token == null || token.isEmpty()) {
            return Reply.json(400, AuthRoutes.errors("BadRequest", "device_token is missing"));
        }
        Members.remove(member, "device_tokens", "device_token", token);
        JsonObject entry = new JsonObject();
        entry.addProperty("device_token", token);
        entry.add("client_visitor_id", Members.orNull(body.get("client_visitor_id")));
        entry.add("client_app_id", Members.orNull(body.get("client_app_id")));
        Members.list(member, "device_tokens").add(entry);
        return Reply.empty(200);
    }

    private static Reply removePushToken(JsonObject member, Request request) {
        return Members.remove(member, "device_tokens", "device_token", request.param("device_push_token"))
                ? Reply.empty(204)
                : Reply.json(404, AuthRoutes.errors("MoveServiceErrorNoData", "No such device token"));
    }

    // ---- alerts ----

    private static Reply alerts(Store store, JsonObject member, Request request) {
        Date start = Members.date(request.query("start_date"));
        Date end = Members.date(request.query("end_date"));
        List<JsonObject[]> all = Members.alerts(store, member, start, end, request.query("prop_status"));
        int offset = request.queryInt("offset") == null ? 0 : request.queryInt("offset");
        int limit = request.queryInt("limit") == null || request.queryInt("limit") == 0 ? all.size() : request.queryInt("limit");
        JsonArray alerts = new JsonArray();
        for (int i = offset; i < all.size() && i < offset + limit; i++) {
            JsonObject entry = new JsonObject();
            entry.add("alert", all.get(i)[0]);
            entry.add("property", ListingRoutes.summary(all.get(i)[1]));
            alerts.add(entry);
        }
        JsonObject answer = new JsonObject();
        answer.add("alerts", alerts);
        answer.addProperty("count", alerts.size());
        answer.addProperty("total", all.size());
        return Reply.json(answer);
    }

    // ---- updates ----

    /**
     * The member's saved homes and the recently viewed homes the body names, each with the changes
     * since start_time (all changes in the data when it is not given): a price change or a listing.
     */
    private static Reply listingsUpdate(Store store, JsonObject member, Request request) {
        Date since = Members.date(request.query("start_time"));
        JsonArray favorites = new JsonArray();
        for (JsonElement item : Members.list(member, "properties")) {
            JsonObject record = item.getAsJsonObject();
            JsonObject listing = store.listing(Members.text(record, "property_id"));
            if (Members.flag(record, "saved") && listing != null && changedSince(listing, since)) {
                favorites.add(updatedProperty(listing, since));
            }
        }
        JsonArray viewed = new JsonArray();
        JsonObject body = request.jsonObject();
        JsonArray groups = body.has("properties") && body.get("properties").isJsonArray() ? body.getAsJsonArray("properties") : new JsonArray();
        for (JsonElement groupItem : groups) {
            JsonObject group = groupItem.getAsJsonObject();
            JsonArray ids = group.has("recently_viewed") ? group.getAsJsonArray("recently_viewed") : new JsonArray();
            for (JsonElement id : ids) {
                JsonObject listing = store.listing(id.getAsString());
                if (listing != null && changedSince(listing, since)
                        && (Members.text(group, "status") == null || Members.text(group, "status").equals(Members.text(listing, "prop_status")))) {
                    viewed.add(updatedProperty(listing, since));
                }
            }
        }
        JsonObject results = new JsonObject();
        results.add("favorites_update", listingSet(favorites));
        results.add("recently_viewed_listing_update", listingSet(viewed));
        JsonObject answer = new JsonObject();
        answer.add("meta", meta(favorites.size() + viewed.size()));
        answer.add("result", results);
        return Reply.json(answer);
    }

    /**
     * For each search the body sends (the member's saved searches when search_type is "saved" and no
     * search is sent), the listings that answer it and were listed since start_time, up to limit.
     */
    private static Reply searchUpdate(Store store, JsonObject member, Request request) {
        Date since = Members.date(request.query("start_time"));
        Integer limit = request.queryInt("limit");
        boolean saved = "saved".equalsIgnoreCase(request.query("search_type")) || request.query("saved_search_id") != null;
        JsonObject body = request.jsonObject();
        JsonArray searches = body.has("recent_searches") && body.get("recent_searches").isJsonArray()
                ? body.getAsJsonArray("recent_searches") : new JsonArray();
        if (saved && searches.size() == 0) {
            for (JsonElement item : Members.list(member, "saved_searches")) {
                String only = request.query("saved_search_id");
                if (only == null || only.equals(Members.text(item.getAsJsonObject(), "id"))) {
                    searches.add(restSearch(member, item.getAsJsonObject()));
                }
            }
        }
        JsonArray updates = new JsonArray();
        for (JsonElement item : searches) {
            JsonObject search = item.getAsJsonObject();
            JsonObject query = search.has("query") && search.get("query").isJsonObject() ? search.getAsJsonObject("query").deepCopy() : new JsonObject();
            if (Members.text(query, "prop_status") == null) { // a search's status is its resource type when its query names none
                query.add("prop_status", Members.orNull(search.get("mapi_resource_type")));
            }
            JsonArray properties = new JsonArray();
            int total = 0;
            for (JsonElement each : store.listings()) {
                JsonObject listing = each.getAsJsonObject();
                Date listed = Members.date(Members.text(listing, "list_date"));
                if (Members.matches(listing, query) && (since == null || listed != null && listed.after(since))) {
                    total++;
                    if (limit == null || properties.size() < limit) {
                        properties.add(updatedProperty(listing, since));
                    }
                }
            }
            JsonObject update = new JsonObject();
            update.addProperty("new_listings", total);
            update.addProperty("total", total);
            update.add("properties", properties);
            update.add(saved ? "saved_search" : "recent_search", search);
            updates.add(update);
        }
        JsonObject results = new JsonObject();
        results.add(saved ? "saved_search_update" : "recent_search_update", updates);
        JsonObject answer = new JsonObject();
        answer.add("meta", meta(updates.size()));
        answer.add("result", results);
        return Reply.json(answer);
    }

    private static boolean changedSince(JsonObject listing, Date since) {
        Date listed = Members.date(Members.text(listing, "list_date"));
        return since == null || listed != null && listed.after(since) || Members.lastPriceChange(listing, since, null) != null;
    }

    private static JsonObject listingSet(JsonArray properties) {
        JsonObject set = new JsonObject();
        set.addProperty("total", properties.size());
        set.addProperty("count", properties.size());
        set.add("properties", properties);
        return set;
    }

    /** A listing in the updates' form: its summary with its list price, last price change, description and location. */
    private static JsonObject updatedProperty(JsonObject listing, Date since) {
        JsonObject property = ListingRoutes.summary(listing);
        property.add("list_price", listing.get("price"));
        property.add("href", Members.orNull(listing.get("web_url")));
        JsonObject change = Members.lastPriceChange(listing, since, null);
        if (change != null) {
            property.add("last_price_change_date", change.get("date"));
            property.add("last_price_change_amount", change.get("amount"));
        }
        property.add("last_update_date", change != null ? change.get("date") : listing.get("list_date"));
        JsonObject description = new JsonObject();
        for (String field : new String[] {"beds", "baths", "baths_full", "baths_half", "sqft", "lot_sqft", "year_built"}) {
            description.add(field, Members.orNull(listing.get(field)));
        }
        description.add("type", Members.orNull(listing.get("prop_type")));
        property.add("description", description);
        JsonObject location = new JsonObject();
        location.add("address", listing.get("address").deepCopy());
        property.add("location", location);
        JsonObject flags = new JsonObject();
        flags.addProperty("is_price_reduced", change != null && "price_decrease".equals(Members.text(change, "change_type")));
        Date listed = Members.date(Members.text(listing, "list_date"));
        flags.addProperty("is_new_listing", since != null && listed != null && listed.after(since));
        property.add("flags", flags);
        JsonObject photo = new JsonObject();
        photo.add("href", listing.getAsJsonObject("photo").get("href"));
        property.add("primary_photo", photo);
        return property;
    }

    // ---- assigned agent ----

    private static Reply isAgentAssigned(Store store, Request request) {
        JsonObject member = Members.byId(store, request.query("member_id"));
        if (member == null) {
            return Reply.json(404, AuthRoutes.errors("MemberServiceErrorMemberNotFound", "No such member"));
        }
        JsonObject answer = new JsonObject();
        answer.add("meta", meta(1));
        answer.addProperty("is_agent_assigned", member.has("assigned_agent"));
        return Reply.json(answer);
    }

    /** The assignment of the first of the members named that has an agent. */
    private static Reply assignedAgent(Store store, Request request) {
        JsonObject body = request.jsonObject();
        JsonArray ids = body.has("member_ids") && body.get("member_ids").isJsonArray() ? body.getAsJsonArray("member_ids") : new JsonArray();
        JsonObject answer = new JsonObject();
        answer.add("meta", meta(0));
        for (JsonElement id : ids) {
            JsonObject member = Members.byId(store, id.getAsString());
            if (member != null && member.has("assigned_agent")) {
                answer.add("assignment", member.get("assigned_agent").deepCopy());
                break;
            }
        }
        return Reply.json(answer);
    }

    // ---- test notification events ----

    /**
     * A listing change event that the hidden settings' test screen posts: kept in the store's
     * "change_events" when the listing it names (EventDetails.PropertyId) is in the store.
     */
    private static Reply processEvent(Store store, Request request) {
        JsonObject event = request.jsonObject();
        String propertyId = propertyId(event);
        JsonObject answer = new JsonObject();
        if (store.listing(propertyId) == null) {
            answer.addProperty("error", "No listing " + propertyId);
            return Reply.json(answer);
        }
        store.add("change_events", event.deepCopy());
        answer.addProperty("success", "true");
        return Reply.json(answer);
    }

    /** The first PropertyId in the event's objects, or null. */
    private static String propertyId(JsonObject object) {
        for (String field : object.keySet()) {
            JsonElement value = object.get(field);
            if ("PropertyId".equals(field) && value.isJsonPrimitive()) {
                return value.getAsString();
            }
            if (value.isJsonObject()) {
                String found = propertyId(value.getAsJsonObject());
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JsonObject meta(int rows) {
        return ListingRoutes.meta(rows, rows);
    }
}
