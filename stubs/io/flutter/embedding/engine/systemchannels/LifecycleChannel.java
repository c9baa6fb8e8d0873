// Stand-in for Flutter's io.flutter.embedding.engine.systemchannels.LifecycleChannel (the Flutter engine is not
// served by any registry): sends the app's lifecycle state on "flutter/lifecycle".
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;

public class LifecycleChannel {
    private final BinaryMessenger messenger;

    public LifecycleChannel(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public void appIsResumed() {
        messenger.send("flutter/lifecycle", "AppLifecycleState.resumed", null);
    }
}
