// Stands in for the app's backend: the stand-in server's data, kept in memory and loaded at start from
// data.json (a class path resource beside this class).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The store: one JSON object of named sections (listings, buildings, schools, districts, ...; each an
 * array of objects), as data.json holds them. Strings in the data that start with "/photos/" or
 * "/realestateandhomes-detail/" (the listings' web_url) or "/tours/" (their 3D and virtual tours' pages) become URLs of this server. Handlers run with the store locked (the server synchronizes on it), so they
 * read and change it freely; anything else that touches it synchronizes on it too.
 */
public final class Store {
    private final JsonObject data;
    private final String baseUrl;

    private Store(JsonObject data, String baseUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
    }

    /** Loads data.json; baseUrl is the server's own address, e.g. http://127.0.0.1:8080. */
    static Store load(String baseUrl) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IOException("server/data.json is not on the class path");
            }
            JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new Store(absolute(data, baseUrl).getAsJsonObject(), baseUrl);
        }
    }

    private static JsonElement absolute(JsonElement element, String baseUrl) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (!entry.getKey().equals("path")) { // a page's path (the "pages" section) is where it is served
                    entry.setValue(absolute(entry.getValue(), baseUrl));
                }
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, absolute(array.get(i), baseUrl));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && (element.getAsString().startsWith("/photos/") || element.getAsString().startsWith("/realestateandhomes-detail/")
                || element.getAsString().startsWith("/tours/"))) {
            return new JsonPrimitive(baseUrl + element.getAsString());
        }
        return element;
    }

    /** The server's own address, e.g. http://127.0.0.1:8080. */
    public String baseUrl() {
        return baseUrl;
    }

    /** The whole data object. */
    public JsonObject data() {
        return data;
    }

    /** A section's array; an absent section is created empty. */
    public synchronized JsonArray section(String name) {
        JsonElement section = data.get(name);
        if (section == null || !section.isJsonArray()) {
            section = new JsonArray();
            data.add(name, section);
        }
        return section.getAsJsonArray();
    }

    /** The first object of a section whose field has the given value (compared as text), or null. */
    public synchronized JsonObject find(String section, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement item : section(section)) {
            JsonElement found = item.getAsJsonObject().get(field);
            if (found != null && !found.isJsonNull() && value.equals(found.getAsString())) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds an object to a section. */
    public synchronized void add(String section, JsonElement item) {
        section(section).add(item);
    }

    /** Listings are the data's main section: one object per listing, in its detail form. */
    public JsonArray listings() {
        return section("listings");
    }

    public JsonObject listing(String propertyId) {
        return find("listings", "property_id", propertyId);
    }
}
