// Stand-in for Tune's (MobileAppTracker) attribution SDK class com.tune.Tune, which no registry
// here serves. Only the members the app calls; measuring sends nothing anywhere.
package com.tune;

public class Tune {
    private static final Tune INSTANCE = new Tune();

    public static Tune getInstance() {
        return INSTANCE;
    }

    public void measureEvent(String eventName) {
    }

    public void measureEvent(TuneEvent event) {
    }
}
