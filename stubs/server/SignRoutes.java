// Stands in for the app's backend: sign snap's POST /api/v1/signs/parse. From a sign's text (the text
// annotations Cloud Vision read), the device's position and a radius in miles, it finds the listings
// within the radius whose address, or an advertiser's phone or name, the sign holds, and scores each
// by how much of the sign's text they account for.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The answer is the app's SignSnapResponse: sign[{id, match, winner, score, distance (feet), percent}]
 * and properties[{property}] (each listing in its search summary form). The score counts the letters
 * and digits of the listing's parts that the sign holds, the percent is that share of the sign's;
 * the listings with the highest score are the winners.
 */
final class SignRoutes {
    private static final double FEET_PER_MILE = 5280;

    private SignRoutes() {
    }

    static void register(Server server) {
        Store store = server.store();
        server.route("POST", "/api/v1/signs/parse", request -> parse(store, request));
    }

    static Reply parse(Store store, Request request) {
        JsonObject body = request.jsonObject();
        JsonObject location = body.getAsJsonObject("location");
        JsonArray annotations = body.getAsJsonArray("textAnnotations");
        Double radius = request.queryDouble("radius");
        if (location == null || annotations == null || annotations.size() == 0 || radius == null) {
            return Reply.status(400, "location, textAnnotations and radius are required");
        }
        double lat = location.get("latitude").getAsDouble();
        double lon = location.get("longitude").getAsDouble();
        // the first annotation is the sign's whole text
        String sign = words(ListingRoutes.text(annotations.get(0).getAsJsonObject(), "description"));
        List<JsonObject> found = new ArrayList<>();
        List<Integer> scores = new ArrayList<>();
        int best = 0;
        for (JsonElement item : store.listings()) {
            JsonObject listing = item.getAsJsonObject();
            int score = score(listing, sign);
            if (score > 0 && ListingRoutes.distance(listing, lat, lon) <= radius) {
                found.add(listing);
                scores.add(score);
                best = Math.max(best, score);
            }
        }
        JsonArray signs = new JsonArray();
        JsonArray properties = new JsonArray();
        for (int i = 0; i < found.size(); i++) {
            JsonObject match = new JsonObject();
            match.addProperty("id", ListingRoutes.text(found.get(i), "property_id"));
            match.addProperty("match", true);
            match.addProperty("winner", scores.get(i) == best);
            match.addProperty("score", scores.get(i));
            match.addProperty("distance", Math.round(ListingRoutes.distance(found.get(i), lat, lon) * FEET_PER_MILE));
            match.addProperty("percent", Math.round(100f * scores.get(i) / letters(sign)));
            signs.add(match);
            JsonObject property = new JsonObject();
            property.add("property", ListingRoutes.summary(found.get(i)));
            properties.add(property);
        }
        JsonObject answer = new JsonObject();
        answer.add("sign", signs);
        answer.add("properties", properties);
        return Reply.json(answer);
    }

    /** The letters and digits of the listing's address line and advertisers' names and phones that the sign holds. */
    private static int score(JsonObject listing, String sign) {
        Set<String> parts = new LinkedHashSet<>();
        parts.add(words(ListingRoutes.text(listing.getAsJsonObject("address"), "line")));
        List<JsonObject> advertisers = new ArrayList<>();
        for (String field : new String[] {"agent", "office"}) {
            if (listing.has(field)) {
                advertisers.add(listing.getAsJsonObject(field));
            }
        }
        for (JsonElement advertiser : listing.has("advertisers") ? listing.getAsJsonArray("advertisers") : new JsonArray()) {
            advertisers.add(advertiser.getAsJsonObject());
        }
        for (JsonObject advertiser : advertisers) {
            parts.add(words(ListingRoutes.text(advertiser, "name")));
            for (JsonElement phone : advertiser.has("phones") ? advertiser.getAsJsonArray("phones") : new JsonArray()) {
                parts.add(words(ListingRoutes.text(phone.getAsJsonObject(), "number")));
            }
        }
        int score = 0;
        for (String part : parts) {
            if (!part.isEmpty() && (" " + sign + " ").contains(" " + part + " ")) {
                score += letters(part);
            }
        }
        return score;
    }

    /** Lower-case words of letters and digits, single spaces: "(512) 555-0177" is "512 555 0177". */
    private static String words(String text) {
        return text == null ? "" : text.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", " ").trim();
    }

    private static int letters(String words) {
        return words.replace(" ", "").length();
    }
}
