// Stands in for the app's backend (its GraphQL service): POST /graphql with the operations under
// realtor/queries and realtor/mutations, answered from the store for the member the bearer token names.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * One route, POST /graphql: the operation is read from the document the app sends (its name picks
 * whether a member is needed), each selected field is resolved from the store with its arguments and
 * the answer carries just the fields selected, as {"data": ...}. A member operation without a valid
 * bearer token ("Auth" header) is 401, so that the app refreshes its token; a document it cannot read
 * is 400.
 */
final class GraphQlRoutes {
    /** Operations that read or change no member's data. */
    private static final List<String> PUBLIC_OPERATIONS = List.of("GetProperties", "GetPropertiesById",
            "GetSchool", "getSchools", "GetSchoolDistrict", "GetSurroundingsCardData");

    private GraphQlRoutes() {
    }

    static void register(Server server) {
        Store store = server.store();
        server.route("POST", "/graphql", request -> graphQl(store, request));
    }

    static Reply graphQl(Store store, Request request) {
        JsonObject body = request.jsonObject();
        GraphQlDocument document;
        try {
            document = GraphQlDocument.parse(Members.text(body, "query"));
        } catch (RuntimeException e) {
            return Reply.status(400, "GraphQL document not read: " + e.getMessage());
        }
        String operation = Members.text(body, "operationName") != null ? Members.text(body, "operationName") : document.operationName;
        JsonObject variables = body.has("variables") && body.get("variables").isJsonObject() ? body.getAsJsonObject("variables") : new JsonObject();
        JsonObject member = null;
        if (!PUBLIC_OPERATIONS.contains(operation)) {
            String memberId = Tokens.bearerMember(request);
            member = memberId == null ? null : Members.byId(store, memberId);
            if (member == null) {
                return Reply.status(401, "A valid bearer token is needed for " + operation);
            }
        }
        JsonObject root = new JsonObject();
        root.addProperty("__typename", "mutation".equals(document.operationType) ? "Mutation" : "Query");
        JsonObject data = document.execute(root, variables, new Resolver(store, member));
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return Reply.json(answer);
    }

    /** Resolves the fields whose value comes from the store; any other field is read from its parent. */
    private static final class Resolver implements GraphQlDocument.Resolver {
        private final Store store;
        private final JsonObject member;

        Resolver(Store store, JsonObject member) {
            this.store = store;
            this.member = member;
        }

        @Override
        public JsonElement resolve(JsonObject parent, String field, JsonObject args) {
            String type = Members.text(parent, "__typename");
            if ("Query".equals(type) || "Mutation".equals(type)) {
                return root(field, args);
            }
            if ("User".equals(type)) {
                return user(field, args);
            }
            return parent.get(field);
        }

        private JsonElement root(String field, JsonObject args) {
            switch (field) {
                case "user":
                case "consumer": {
                    JsonObject user = new JsonObject();
                    user.addProperty("__typename", "User");
                    return user;
                }
                case "home_search":
                case "property_search":
                    return homeSearch(args);
                case "home": {
                    JsonObject listing = store.listing(Members.text(args, "property_id"));
                    return listing == null ? JsonNull.INSTANCE : home(listing);
                }
                case "school":
                    return SchoolsGraphQl.school(store, Members.text(args, "id"));
                case "school_search":
                    return SchoolsGraphQl.schools(store, args);
                case "school_district":
                    return SchoolsGraphQl.district(store, Members.text(args, "id"));
                case "school_district_search":
                    return SchoolsGraphQl.districts(store, args);
                case "user_saved_property_create":
                    return savedPropertyCreate(input(args));
                case "user_saved_property_delete":
                    return savedPropertyDelete(input(args));
                case "contacted_property_create":
                    return contactedPropertyCreate(input(args));
                case "contacted_property_delete":
                    return contactedPropertyDelete(input(args));
                case "hidden_property_create":
                    return hiddenProperty(MemberRoutes.hideOne(member, Members.text(input(args), "property_id"), null,
                            Members.text(input(args), "status")));
                case "user_saved_search_create":
                    return savedSearchCreate(input(args));
                case "user_saved_search_delete":
                    return savedSearchDelete(input(args));
                case "user_mobile_notification_token_add":
                case "user_notification_device_settings_update":
                    return deviceTokenAdd(input(args));
                case "user_mobile_notification_token_delete":
                    return new com.google.gson.JsonPrimitive(Members.remove(member, "device_tokens", "device_token",
                            Members.text(input(args), "device_token")));
                case "feedback_link_create":
                    return feedbackLink(input(args));
                // A root field missing from this switch answers null with no errors entry. A
                // GraphQL server either resolves it from its schema or rejects the document with
                // an error.
                default:
                    return JsonNull.INSTANCE;
            }
        }

        private JsonElement user(String field, JsonObject args) {
            switch (field) {
                case "saved_properties": {
                    JsonArray list = new JsonArray();
                    for (JsonElement item : Members.list(member, "properties")) {
                        if (Members.flag(item.getAsJsonObject(), "saved")) {
                            list.add(savedProperty(item.getAsJsonObject()));
                        }
                    }
                    return list;
                }
                case "contacted_properties": {
                    JsonArray list = new JsonArray();
                    for (JsonElement item : Members.list(member, "properties")) {
                        if (Members.flag(item.getAsJsonObject(), "contacted")) {
                            list.add(contactedProperty(item.getAsJsonObject()));
                        }
                    }
                    return list;
                }
                case "hidden_properties": {
                    String status = Members.text(query(args), "status");
                    JsonArray list = new JsonArray();
                    for (JsonElement item : Members.list(member, "hidden")) {
                        if (status == null || status.equals(Members.text(item.getAsJsonObject(), "prop_status"))) {
                            list.add(hiddenProperty(item.getAsJsonObject()));
                        }
                    }
                    return list;
                }
                case "notification_settings":
                    return notificationSettings(Members.text(args, "client_visitor_id"));
                case "property_notes":
                    return Members.list(member, "property_notes");
                case "alerts":
                    return alerts(args);
                case "saved_searches": {
                    JsonArray list = new JsonArray();
                    for (JsonElement item : Members.list(member, "saved_searches")) {
                        list.add(savedSearch(item.getAsJsonObject()));
                    }
                    JsonObject searches = new JsonObject();
                    searches.add("saved_searches", list);
                    searches.addProperty("total", list.size());
                    return searches;
                }
                // As at the root, a User field missing from this switch answers null with no
                // errors entry, unlike a GraphQL server, which resolves it from its schema or
                // reports an error.
                default:
                    return JsonNull.INSTANCE;
            }
        }

        // ---- homes ----

        private JsonObject savedProperty(JsonObject record) {
            JsonObject saved = new JsonObject();
            saved.add("id", record.get("id"));
            saved.add("property_id", record.get("property_id"));
            saved.addProperty("deleted", false);
            saved.add("created_date", record.get("created_date"));
            saved.add("updated_date", record.get("updated_date"));
            saved.add("home", homeOf(record));
            JsonObject savedBy = new JsonObject();
            savedBy.add("first_name", Members.orNull(member.get("first_name")));
            savedBy.add("last_name", Members.orNull(member.get("last_name")));
            savedBy.addProperty("role", "self");
            savedBy.add("email", Members.orNull(member.get("email")));
            JsonArray by = new JsonArray();
            by.add(savedBy);
            saved.add("saved_by", by);
            return saved;
        }

        private JsonObject contactedProperty(JsonObject record) {
            JsonObject contacted = new JsonObject();
            contacted.add("property_id", record.get("property_id"));
            contacted.add("contacted_dates", Members.list(record, "contacted_dates").deepCopy());
            contacted.add("home", homeOf(record));
            return contacted;
        }

        private JsonElement homeOf(JsonObject record) {
            JsonObject listing = store.listing(Members.text(record, "property_id"));
            return listing == null ? JsonNull.INSTANCE : home(listing);
        }

        private JsonElement savedPropertyCreate(JsonObject input) {
            String propertyId = Members.text(input, "property_id");
            if (store.listing(propertyId) == null) {
                return JsonNull.INSTANCE;
            }
            JsonObject record = Members.homeRecord(store, member, propertyId, Members.text(input, "listing_id"), Members.text(input, "status"));
            record.addProperty("saved", true);
            return savedProperty(record);
        }

        private JsonElement savedPropertyDelete(JsonObject input) {
            boolean deleted = false;
            JsonArray ids = input.has("saved_ids") && input.get("saved_ids").isJsonArray() ? input.getAsJsonArray("saved_ids") : new JsonArray();
            for (JsonElement id : ids) {
                JsonObject record = Members.find(member, "properties", "id", id.getAsString());
                if (record != null && Members.flag(record, "saved")) {
                    record.addProperty("saved", false);
                    Members.dropIfUnused(member, record);
                    deleted = true;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("deleted", deleted);
            return answer;
        }

        private JsonElement contactedPropertyCreate(JsonObject input) {
            String propertyId = Members.text(input, "property_id");
            if (store.listing(propertyId) == null) {
                return JsonNull.INSTANCE;
            }
            JsonObject record = Members.homeRecord(store, member, propertyId, Members.text(input, "listing_id"), Members.text(input, "status"));
            record.addProperty("contacted", true);
            Members.list(record, "contacted_dates").add(Members.now());
            return contactedProperty(record);
        }

        private JsonElement contactedPropertyDelete(JsonObject input) {
            JsonObject record = Members.find(member, "properties", "property_id", Members.text(input, "property_id"));
            boolean deleted = record != null && Members.flag(record, "contacted");
            if (deleted) {
                record.addProperty("contacted", false);
                record.add("contacted_dates", new JsonArray());
                Members.dropIfUnused(member, record);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("deleted", deleted);
            return answer;
        }

        private JsonObject hiddenProperty(JsonObject hidden) {
            JsonObject answer = new JsonObject();
            answer.add("property_id", hidden.get("property_id"));
            answer.add("status", hidden.get("prop_status"));
            answer.add("created_date", hidden.get("created_date"));
            return answer;
        }

        // ---- searches ----

        /** home_search / property_search: the listings the criteria select, sorted, one page. */
        private JsonElement homeSearch(JsonObject args) {
            JsonObject criteria = query(args);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement item : store.listings()) {
                if (matches(item.getAsJsonObject(), criteria)) {
                    found.add(item.getAsJsonObject());
                }
            }
            sort(found, args.get("sort"));
            int offset = number(args, "offset", 0);
            int limit = number(args, "limit", 200);
            JsonArray results = new JsonArray();
            for (int i = offset; i < found.size() && i < offset + limit; i++) {
                results.add(home(found.get(i)));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("count", results.size());
            answer.addProperty("total", found.size());
            answer.add("results", results);
            answer.add("boundary", boundary(criteria));
            return answer;
        }

        /** The outline of the place the criteria name (a box around its listings), as location/v1/queryparams gives it. */
        private JsonElement boundary(JsonObject criteria) {
            JsonObject search = new JsonObject();
            search.add("search_query", criteria);
            JsonObject query = Members.restQuery(search);
            String text = Members.text(query, "postal_code") != null ? Members.text(query, "postal_code")
                    : Members.text(query, "city") != null ? Members.text(query, "city") + ", " + Members.text(query, "state_code") : null;
            LocationRoutes.Place place = text == null ? null : LocationRoutes.resolve(store, text);
            if (place == null) {
                return JsonNull.INSTANCE;
            }
            List<double[]> points = new ArrayList<>();
            for (JsonObject listing : place.listings) {
                JsonObject address = listing.getAsJsonObject("address");
                points.add(new double[] {address.get("lat").getAsDouble(), address.get("lon").getAsDouble()});
            }
            if (points.isEmpty()) {
                points.add(new double[] {place.lat, place.lon});
            }
            return Geo.box(points, 1);
        }

        private boolean matches(JsonObject listing, JsonObject criteria) {
            JsonArray ids = criteria.has("property_id") && criteria.get("property_id").isJsonArray() ? criteria.getAsJsonArray("property_id") : null;
            if (ids != null && !ids.contains(listing.get("property_id"))) {
                return false;
            }
            JsonArray statuses = criteria.has("status") && criteria.get("status").isJsonArray() ? criteria.getAsJsonArray("status") : null;
            if (statuses != null && statuses.size() > 0) {
                String status = Members.text(listing, "prop_status");
                boolean any = false;
                for (JsonElement wanted : statuses) {
                    String value = wanted.getAsString();
                    any |= value.equals(status) || ("sold".equals(value) || "off_market".equals(value)) && "recently_sold".equals(status);
                }
                if (!any) {
                    return false;
                }
            }
            JsonObject search = new JsonObject();
            JsonObject rest = criteria.deepCopy();
            rest.remove("status");
            search.add("search_query", rest);
            return Members.matches(listing, Members.restQuery(search));
        }

        private void sort(List<JsonObject> found, JsonElement sort) {
            if (sort == null || !sort.isJsonArray() || sort.getAsJsonArray().size() == 0) {
                return;
            }
            JsonObject first = sort.getAsJsonArray().get(0).getAsJsonObject();
            String field = Members.text(first, "field");
            String key = "list_price".equals(field) ? "price" : field;
            Comparator<JsonObject> order = Comparator.comparing(listing -> {
                String value = Members.text(listing, key);
                return value == null ? "" : value.matches("-?[0-9.]+") ? String.format("%020.2f", Double.parseDouble(value)) : value;
            });
            found.sort("desc".equalsIgnoreCase(Members.text(first, "direction")) ? order.reversed() : order);
        }

        private JsonElement savedSearchCreate(JsonObject input) {
            JsonObject userQuery = input.has("user_query") && input.get("user_query").isJsonObject() ? input.getAsJsonObject("user_query") : new JsonObject();
            JsonObject search = new JsonObject();
            search.addProperty("id", Members.nextId(member, "saved_searches"));
            search.add("search_title", Members.orNull(input.get("search_title")));
            search.add("resource_type", Members.orNull(input.get("resource_type")));
            search.add("alert_frequency", Members.orNull(input.get("alert_frequency")));
            search.add("note", Members.orNull(input.get("note")));
            search.add("enable_push_notifications", Members.orNull(input.get("enable_push_notifications")));
            search.add("client_meta", Members.orNull(input.get("client_meta")));
            search.add("search_query", userQuery.has("search_query") ? userQuery.get("search_query") : new JsonObject());
            search.add("search_params", Members.orNull(userQuery.get("search_params")));
            search.addProperty("created_date", Members.now());
            search.addProperty("updated_date", Members.now());
            Members.list(member, "saved_searches").add(search);
            return savedSearch(search);
        }

        private JsonElement savedSearchDelete(JsonObject input) {
            JsonArray deleted = new JsonArray();
            JsonArray failed = new JsonArray();
            JsonArray ids = input.has("id") && input.get("id").isJsonArray() ? input.getAsJsonArray("id") : new JsonArray();
            for (JsonElement id : ids) {
                (Members.remove(member, "saved_searches", "id", id.getAsString()) ? deleted : failed).add(id);
            }
            JsonObject answer = new JsonObject();
            answer.add("deleted_saved_searches", deleted);
            answer.add("unsuccessful_deleted_saved_searches", failed);
            return answer;
        }

        /** A saved search in the GraphQL form (user_query with the criteria as search_query). */
        private JsonObject savedSearch(JsonObject search) {
            JsonObject answer = new JsonObject();
            for (String field : new String[] {"id", "search_title", "alert_frequency", "note", "resource_type",
                    "enable_push_notifications", "created_date", "updated_date", "client_meta"}) {
                answer.add(field, Members.orNull(search.get(field)));
            }
            if (!search.has("resource_type")) {
                answer.add("resource_type", Members.orNull(Members.restQuery(search).get("prop_status")));
            }
            JsonObject userQuery = new JsonObject();
            userQuery.add("search_query", Members.graphQlCriteria(search).deepCopy());
            JsonObject params = search.has("search_params") && search.get("search_params").isJsonObject()
                    ? search.getAsJsonObject("search_params").deepCopy() : new JsonObject();
            JsonObject query = Members.restQuery(search);
            if (!params.has("city")) {
                params.add("city", Members.orNull(query.get("city")));
                params.add("state_code", Members.orNull(query.get("state_code")));
            }
            userQuery.add("search_params", params);
            answer.add("user_query", userQuery);
            JsonObject savedBy = new JsonObject();
            savedBy.add("first_name", Members.orNull(member.get("first_name")));
            savedBy.add("last_name", Members.orNull(member.get("last_name")));
            savedBy.addProperty("role", "self");
            savedBy.add("email", Members.orNull(member.get("email")));
            JsonArray by = new JsonArray();
            by.add(savedBy);
            answer.add("saved_by", by);
            return answer;
        }

        // ---- notifications ----

        private JsonElement notificationSettings(String visitorId) {
            JsonObject settings = member.has("notification_settings") ? member.getAsJsonObject("notification_settings").deepCopy() : new JsonObject();
            for (String flag : new String[] {"push_notification_optin", "home_alert_email_optin", "messaging_push_notification_optin"}) {
                if (!settings.has(flag)) {
                    settings.addProperty(flag, true);
                }
            }
            if (!settings.has("push_notification_frequency")) {
                settings.addProperty("push_notification_frequency", "realtime");
            }
            if (!settings.has("home_alert_email_frequency")) {
                settings.addProperty("home_alert_email_frequency", "daily");
            }
            String token = null;
            for (JsonElement item : Members.list(member, "device_tokens")) {
                if (token == null || visitorId != null && visitorId.equals(Members.text(item.getAsJsonObject(), "client_visitor_id"))) {
                    token = Members.text(item.getAsJsonObject(), "device_token");
                }
            }
            settings.addProperty("device_token", token);
            return settings;
        }

        private JsonElement deviceTokenAdd(JsonObject input) {
            String token = Members.text(input, "device_token");
            if (token == null || token.isEmpty()) {
                return JsonNull.INSTANCE;
            }
            Members.remove(member, "device_tokens", "device_token", token);
            JsonObject entry = new JsonObject();
            entry.addProperty("device_token", token);
            entry.add("client_visitor_id", Members.orNull(input.get("client_visitor_id")));
            entry.add("client_app_id", Members.orNull(input.get("client_app_id")));
            Members.list(member, "device_tokens").add(entry);
            JsonObject settings = member.has("notification_settings") ? member.getAsJsonObject("notification_settings") : new JsonObject();
            for (String field : new String[] {"push_notification_optin", "push_notification_frequency", "messaging_push_notification_optin"}) {
                if (input.has(field) && !input.get(field).isJsonNull()) {
                    settings.add(field, input.get(field));
                }
            }
            member.add("notification_settings", settings);
            JsonObject answer = new JsonObject();
            answer.addProperty("device_token", token);
            return answer;
        }

        private JsonElement alerts(JsonObject args) {
            JsonObject criteria = query(args);
            Date start = Members.date(Members.text(criteria, "start_date"));
            Date end = Members.date(Members.text(criteria, "end_date"));
            List<JsonObject[]> all = Members.alerts(store, member, start, end, Members.text(criteria, "status"));
            int offset = number(args, "offset", 0);
            int limit = number(args, "limit", 0) == 0 ? all.size() : number(args, "limit", 0);
            JsonArray list = new JsonArray();
            for (int i = offset; i < all.size() && i < offset + limit; i++) {
                JsonObject alert = all.get(i)[0];
                JsonObject listing = all.get(i)[1];
                JsonObject item = new JsonObject();
                item.add("id", alert.get("id"));
                item.add("property_id", listing.get("property_id"));
                item.add("listing_id", listing.get("listing_id"));
                item.add("created_date", alert.get("created_at"));
                item.addProperty("status", Members.resourceType(listing));
                item.add("match_condition", alert.get("source"));
                item.add("type", alert.get("change_type"));
                item.add("source_id", alert.get("source_id"));
                item.add("home", home(listing));
                list.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("count", list.size());
            answer.addProperty("total", all.size());
            answer.add("alerts_list", list);
            return answer;
        }

        private JsonElement feedbackLink(JsonObject input) {
            JsonObject listing = store.listing(Members.text(input, "property_id"));
            if (listing == null) {
                return JsonNull.INSTANCE;
            }
            JsonObject link = new JsonObject();
            link.addProperty("id", Members.nextId(member, "feedback_links"));
            link.addProperty("created_date", Members.now());
            link.addProperty("updated_date", Members.now());
            JsonObject home = new JsonObject();
            home.addProperty("href", Members.text(listing, "web_url") + "/feedback");
            link.add("home", home);
            Members.list(member, "feedback_links").add(link);
            return link;
        }
    }

    // ---- a listing as a GraphQL SearchHome ----

    /** A listing in the fields the PropertyCellDetail fragment and the other home selections read. */
    static JsonObject home(JsonObject listing) {
        JsonObject address = listing.getAsJsonObject("address");
        JsonObject home = new JsonObject();
        home.addProperty("__typename", "SearchHome");
        home.add("property_id", listing.get("property_id"));
        home.add("listing_id", listing.get("listing_id"));
        home.add("status", listing.get("prop_status"));
        home.add("href", Members.orNull(listing.get("web_url")));
        home.add("list_price", listing.get("price"));
        // a rental with one price answers it as its range's both ends
        JsonElement rent = "for_rent".equals(Members.text(listing, "prop_status")) ? listing.get("price") : null;
        home.add("list_price_min", Members.orNull(listing.has("price_min") ? listing.get("price_min") : rent));
        home.add("list_price_max", Members.orNull(listing.has("price_max") ? listing.get("price_max") : rent));
        home.add("list_date", Members.orNull(listing.get("list_date")));
        home.add("price_reduced_date", Members.orNull(listing.get("price_reduced_date")));
        JsonObject change = Members.lastPriceChange(listing, null, null);
        if (change != null && "price_decrease".equals(Members.text(change, "change_type"))) {
            home.addProperty("price_reduced_amount", -change.get("amount").getAsLong());
        }
        home.add("last_sold_date", Members.orNull(listing.get("sold_date")));
        home.add("last_sold_price", Members.orNull(listing.get("last_sold_price")));
        home.add("photo_count", Members.orNull(listing.get("photo_count")));
        JsonObject primary = new JsonObject();
        primary.add("href", listing.getAsJsonObject("photo").get("href"));
        home.add("primary_photo", primary);
        JsonArray photos = new JsonArray();
        for (JsonElement item : listing.getAsJsonArray("photos")) {
            JsonObject photo = new JsonObject();
            photo.add("href", item.getAsJsonObject().get("href"));
            photo.add("title", Members.orNull(item.getAsJsonObject().get("title")));
            photo.add("type", Members.orNull(item.getAsJsonObject().get("type")));
            photo.add("tags", new JsonArray());
            photos.add(photo);
        }
        home.add("photos", photos);

        JsonObject location = new JsonObject();
        JsonObject place = new JsonObject();
        place.add("line", address.get("line"));
        place.add("unit", Members.orNull(address.get("unit")));
        place.add("street_number", Members.orNull(address.get("street_number")));
        place.add("street_name", Members.orNull(address.get("street")));
        place.add("street_suffix", Members.orNull(address.get("street_suffix")));
        for (String field : new String[] {"city", "postal_code", "state_code", "state"}) {
            place.add(field, Members.orNull(address.get(field)));
        }
        place.addProperty("country", "USA");
        JsonObject coordinate = new JsonObject();
        coordinate.add("lat", address.get("lat"));
        coordinate.add("lon", address.get("lon"));
        place.add("coordinate", coordinate);
        location.add("address", place);
        JsonObject county = new JsonObject();
        county.add("name", Members.orNull(address.get("county")));
        location.add("county", county);
        JsonArray neighborhoods = new JsonArray();
        if (address.has("neighborhood_name")) {
            JsonObject neighborhood = new JsonObject();
            neighborhood.add("name", address.get("neighborhood_name"));
            neighborhood.add("city", address.get("city"));
            neighborhood.add("state_code", address.get("state_code"));
            neighborhood.addProperty("level", "neighborhood");
            neighborhoods.add(neighborhood);
        }
        location.add("neighborhoods", neighborhoods);
        home.add("location", location);

        JsonObject description = new JsonObject();
        for (String field : new String[] {"beds", "baths", "baths_full", "baths_half", "sqft", "lot_sqft", "beds_min", "beds_max"}) {
            description.add(field, Members.orNull(listing.get(field)));
        }
        description.add("type", listing.get("prop_type"));
        description.add("text", Members.orNull(listing.get("description")));
        home.add("description", description);

        JsonObject flags = new JsonObject();
        JsonObject display = listing.has("client_display_flags") ? listing.getAsJsonObject("client_display_flags") : new JsonObject();
        flags.add("is_new_listing", Members.orNull(display.get("is_new_listing")));
        flags.add("is_price_reduced", Members.orNull(display.get("price_reduced")));
        flags.add("is_pending", Members.orNull(display.get("is_pending")));
        flags.add("is_contingent", Members.orNull(display.get("is_contingent")));
        flags.add("is_foreclosure", Members.orNull(display.get("is_foreclosure")));
        flags.add("is_coming_soon", Members.orNull(display.get("is_coming_soon")));
        flags.addProperty("is_for_rent", "for_rent".equals(Members.text(listing, "prop_status")));
        flags.addProperty("is_plan", false);
        home.add("flags", flags);

        JsonObject products = new JsonObject();
        products.add("products", Members.orNull(listing.get("products")));
        home.add("products", products);
        JsonObject lead = new JsonObject();
        lead.addProperty("show_contact_an_agent", true);
        lead.addProperty("show_lead_form", true);
        lead.addProperty("lead_type", "co_broke");
        home.add("lead_attributes", lead);

        JsonArray advertisers = new JsonArray();
        JsonObject agent = listing.getAsJsonObject("agent");
        if (agent != null) {
            JsonObject advertiser = new JsonObject();
            advertiser.add("fulfillment_id", agent.get("id"));
            advertiser.add("name", agent.get("name"));
            advertiser.addProperty("type", "seller");
            advertiser.add("email", Members.orNull(agent.get("email")));
            advertiser.add("phones", Members.orNull(agent.get("phones")));
            advertiser.add("photo", Members.orNull(agent.get("photo")));
            JsonObject office = listing.getAsJsonObject("office");
            if (office != null) {
                JsonObject agentOffice = new JsonObject();
                agentOffice.add("fulfillment_id", office.get("id"));
                agentOffice.add("name", office.get("name"));
                agentOffice.add("phones", Members.orNull(office.get("phones")));
                advertiser.add("office", agentOffice);
            }
            advertisers.add(advertiser);
        }
        home.add("advertisers", advertisers);
        JsonObject source = new JsonObject();
        source.addProperty("type", "mls");
        source.add("listing_id", listing.get("listing_id"));
        source.add("id", listing.get("listing_id"));
        home.add("source", source);
        home.add("local", Members.orNull(listing.get("local")));
        return home;
    }

    private static JsonObject input(JsonObject args) {
        return args.has("input") && args.get("input").isJsonObject() ? args.getAsJsonObject("input") : new JsonObject();
    }

    private static JsonObject query(JsonObject args) {
        return args.has("query") && args.get("query").isJsonObject() ? args.getAsJsonObject("query") : new JsonObject();
    }

    private static int number(JsonObject args, String name, int otherwise) {
        JsonElement value = args.get(name);
        return value == null || value.isJsonNull() ? otherwise : value.getAsInt();
    }
}
