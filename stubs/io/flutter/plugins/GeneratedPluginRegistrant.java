// Stand-in for io.flutter.plugins.GeneratedPluginRegistrant, which the Flutter tool generates from the Dart app's
// plugin list (the Dart side is not in this tree). It adds the app's own plugins that the build holds, by name,
// so that it compiles without them.
package io.flutter.plugins;

import android.util.Log;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

public final class GeneratedPluginRegistrant {
    private static final String[] PLUGINS = {
            "com.example.chromecast.ChromecastPlugin",
            "com.belvelix.twilio_chat.TwilioChatPlugin",
    };

    public static void registerWith(FlutterEngine flutterEngine) {
        for (String name : PLUGINS) {
            try {
                flutterEngine.getPlugins().add(
                        (FlutterPlugin) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (Exception e) {
                Log.e("GeneratedPluginRegistrant", "Error registering plugin " + name, e);
            }
        }
    }
}
