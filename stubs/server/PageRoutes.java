// Stands in for the app's backend: the placeholder photos and the plain pages the app opens in its web view.
package server;

import java.io.IOException;
import java.io.InputStream;

/** GET /photos/{name}: every photo is the same small solid-colour PNG (photo.png beside this class). */
final class PageRoutes {
    private PageRoutes() {
    }

    static void register(Server server) {
        server.route("GET", "/photos/{name}", request -> photo());
    }

    static Reply photo() throws IOException {
        try (InputStream in = PageRoutes.class.getResourceAsStream("photo.png")) {
            return new Reply(200, "image/png", in.readAllBytes()).header("Cache-Control", "public, max-age=86400");
        }
    }
}
