// Stands in for Google Cloud Vision's POST /v1/images:annotate (TEXT_DETECTION), which can't be had here:
// a plain stand-in that reads no picture. The sign in front of the camera is the store's "signs" entry
// that is "in_view" (data.json); each image asked about is answered with that sign's lines of text as
// Vision's text annotations: the whole text first, then one annotation per word.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The Cloud Vision stand-in, on the stand-in server (the app's cloud_vision_url setting points there). */
final class VisionRoutes {
    private VisionRoutes() {
    }

    static void register(Server server) {
        Store store = server.store();
        server.route("POST", "/v1/images:annotate", request -> annotate(store, request));
    }

    static Reply annotate(Store store, Request request) {
        JsonArray asked = request.jsonObject().getAsJsonArray("requests");
        if (asked == null) {
            return Reply.status(400, "requests is required");
        }
        String text = signInView(store);
        JsonArray responses = new JsonArray();
        for (JsonElement each : asked) {
            JsonObject response = new JsonObject();
            if (text != null && asksForText(each.getAsJsonObject())) {
                response.add("textAnnotations", annotations(text));
            }
            responses.add(response);
        }
        JsonObject answer = new JsonObject();
        answer.add("responses", responses);
        return Reply.json(answer);
    }

    /** The lines of the sign in view, one a line, or null when no sign is in view. */
    private static String signInView(Store store) {
        for (JsonElement item : store.section("signs")) {
            JsonObject sign = item.getAsJsonObject();
            if (ListingRoutes.bool(sign, "in_view")) {
                StringBuilder text = new StringBuilder();
                for (JsonElement line : sign.getAsJsonArray("lines")) {
                    text.append(line.getAsString()).append('\n');
                }
                return text.toString();
            }
        }
        return null;
    }

    private static boolean asksForText(JsonObject request) {
        JsonArray features = request.getAsJsonArray("features");
        for (JsonElement feature : features == null ? new JsonArray() : features) {
            if ("TEXT_DETECTION".equals(ListingRoutes.text(feature.getAsJsonObject(), "type"))) {
                return true;
            }
        }
        return false;
    }

    /** The whole text (with its locale), then each word. */
    private static JsonArray annotations(String text) {
        JsonArray annotations = new JsonArray();
        JsonObject whole = new JsonObject();
        whole.addProperty("locale", "en");
        whole.addProperty("description", text);
        annotations.add(whole);
        for (String word : text.trim().split("\\s+")) {
            JsonObject annotation = new JsonObject();
            annotation.addProperty("description", word);
            annotations.add(annotation);
        }
        return annotations;
    }
}
