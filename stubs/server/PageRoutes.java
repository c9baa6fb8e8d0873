// Stands in for the app's backend: the placeholder photos and the plain pages the app opens in its web view.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;

/**
 * GET /photos/{name}: every photo is the same small solid-colour PNG (photo.png beside this class).
 * The store's "pages" section holds the web pages (path, title, text: privacy, terms, the kill
 * switch's site), each served as a plain HTML page at its path.
 */
final class PageRoutes {
    private PageRoutes() {
    }

    static void register(Server server) {
        server.route("GET", "/photos/{name}", request -> photo());
        for (JsonElement item : server.store().section("pages")) {
            JsonObject page = item.getAsJsonObject();
            server.route("GET", page.get("path").getAsString(),
                    request -> Reply.page(page.get("title").getAsString(), page.get("text").getAsString()));
        }
    }

    static Reply photo() throws IOException {
        try (InputStream in = PageRoutes.class.getResourceAsStream("photo.png")) {
            return new Reply(200, "image/png", in.readAllBytes()).header("Cache-Control", "public, max-age=86400");
        }
    }
}
