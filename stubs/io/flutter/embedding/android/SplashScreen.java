// Stand-in for Flutter's io.flutter.embedding.android.SplashScreen (the Flutter engine is not served by any
// registry).
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public interface SplashScreen {
    View createSplashView(Context context, Bundle savedInstanceState);

    void transitionToFlutter(Runnable onTransitionComplete);
}
