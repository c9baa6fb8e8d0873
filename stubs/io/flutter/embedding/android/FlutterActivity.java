// Stand-in for Flutter's io.flutter.embedding.android.FlutterActivity (the Flutter engine is not served by any
// registry): takes the engine the subclass provides (or makes one), attaches its plugins to this activity and
// shows the splash view; no Dart UI is drawn, so the splash stays.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;
    private boolean engineCreatedByHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(this);
            engineCreatedByHost = true;
        }
        flutterEngine.getPlugins().attachToActivity(this);
        FrameLayout root = new FrameLayout(this);
        SplashScreen splashScreen = provideSplashScreen();
        if (splashScreen != null) {
            root.addView(splashScreen.createSplashView(this, savedInstanceState));
        }
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        flutterEngine.getLifecycleChannel().appIsResumed();
    }

    @Override
    protected void onDestroy() {
        flutterEngine.getPlugins().detachFromActivity();
        if (shouldDestroyEngineWithHost()) {
            flutterEngine.destroy();
        }
        super.onDestroy();
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public SplashScreen provideSplashScreen() {
        return null;
    }

    public boolean shouldDestroyEngineWithHost() {
        return engineCreatedByHost;
    }
}
