// Stands in for the app's backend: the app's configuration, visitor ids, leads, performance events and
// the privacy service's opt-out, stored in and answered from the store.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.UUID;

/**
 * GET /api/v1/configs (the store's "configs" entry of the platform asked), GET /id (a new visitor
 * id), POST /api/v1/leads (stored in "leads"), the performance events' POST
 * /v1/accounts/{account}/events ("performance_events") and the privacy service's POST
 * /api/datasubject/v2/requestqueues (stored in "consents").
 */
final class SiteRoutes {
    private SiteRoutes() {
    }

    static void register(Server server) {
        Store store = server.store();
        server.route("GET", "/api/v1/configs", request -> config(store, request));
        server.route("GET", "/id", request -> visitorId(request));
        server.route("POST", "/api/v1/leads", request -> lead(store, request));
        server.route("POST", "/api/datasubject/v2/requestqueues", request -> consent(store, request));
        server.route("POST", "/v1/accounts/{account}/events", request -> keep(store, "performance_events", request));
    }

    static Reply config(Store store, Request request) {
        if (request.query("platform") == null) {
            return Reply.status(400, "platform is required");
        }
        JsonObject config = store.find("configs", "platform", request.query("platform"));
        if (config == null) {
            return Reply.status(404, "no configuration for " + request.query("platform"));
        }
        JsonObject answer = config.deepCopy();
        answer.remove("platform");
        return Reply.json(answer);
    }

    /** The visitor id service: a new 38-digit id for each visitor that asks for one. */
    static Reply visitorId(Request request) {
        if (request.query("d_orgid") == null) {
            return Reply.status(400, "d_orgid is required");
        }
        UUID uuid = UUID.randomUUID();
        String digits = (Long.toUnsignedString(uuid.getMostSignificantBits()) + Long.toUnsignedString(uuid.getLeastSignificantBits())
                + "00000000000000000000000000000000000000").substring(0, 38);
        JsonObject answer = new JsonObject();
        answer.addProperty("d_mid", digits);
        return Reply.json(answer);
    }

    /**
     * A lead: stored with the time it came; the answer carries the request's id and, for a listing
     * of the data, the query of the listings near it that the app offers next.
     */
    static Reply lead(Store store, Request request) {
        JsonArray events = request.jsonObject().getAsJsonArray("events");
        if (events == null || events.size() == 0 || !events.get(0).getAsJsonObject().has("payload")) {
            return Reply.status(400, "a lead needs events with a payload");
        }
        String guid = UUID.randomUUID().toString();
        JsonObject stored = new JsonObject();
        stored.addProperty("request_guid", guid);
        stored.addProperty("received", Instant.now().toString());
        stored.add("events", events);
        store.add("leads", stored);
        JsonObject payload = events.get(0).getAsJsonObject().getAsJsonObject("payload");
        JsonObject answer = new JsonObject();
        JsonObject tracking = new JsonObject();
        tracking.addProperty("leadDelivery", "basic");
        JsonObject meta = new JsonObject();
        meta.add("tracking_params", tracking);
        answer.add("meta", meta);
        answer.addProperty("request_guid", guid);
        answer.addProperty("status", "success");
        answer.addProperty("message", "Your message was sent.");
        JsonObject listing = store.listing(ListingRoutes.text(payload, "property_id"));
        if (listing != null) {
            JsonObject address = listing.getAsJsonObject("address");
            JsonObject query = new JsonObject();
            query.addProperty("property_id", listing.get("property_id").getAsString().replaceAll("\\D", ""));
            query.addProperty("postal_code", ListingRoutes.text(address, "postal_code"));
            query.addProperty("lead_type", ListingRoutes.text(payload, "lead_type"));
            query.addProperty("price", listing.get("price").getAsString());
            query.addProperty("lat", address.get("lat").getAsDouble());
            query.addProperty("lon", address.get("lon").getAsDouble());
            query.addProperty("prop_status", ListingRoutes.text(listing, "prop_status"));
            answer.add("might_also_like_query", query);
        }
        return Reply.json(answer);
    }

    private static Reply keep(Store store, String section, Request request) {
        JsonElement body = request.json();
        if (body.isJsonNull()) {
            return Reply.status(400, "a body is required");
        }
        store.add(section, body);
        return Reply.empty(204);
    }

    /** The privacy service's opt-out of data sharing: the consent is stored, its request queued. */
    static Reply consent(Store store, Request request) {
        JsonObject consent = request.jsonObject();
        if (consent.size() == 0) {
            return Reply.status(400, "a request body is required");
        }
        consent.addProperty("received", Instant.now().toString());
        consent.addProperty("requestQueueRefId", UUID.randomUUID().toString());
        store.add("consents", consent);
        JsonObject answer = new JsonObject();
        answer.addProperty("requestQueueRefId", consent.get("requestQueueRefId").getAsString());
        return Reply.json(201, answer);
    }
}
