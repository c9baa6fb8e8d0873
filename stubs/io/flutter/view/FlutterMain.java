// Stand-in for Flutter's io.flutter.view.FlutterMain (the Flutter engine is not served by any registry).
package io.flutter.view;

public class FlutterMain {
    /** The folder name Flutter gives the app's Dart bundle inside the apk's assets. */
    public static String findAppBundlePath() {
        return "flutter_assets";
    }
}
