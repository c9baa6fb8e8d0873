// Stand-in for Tune's (MobileAppTracker) com.tune.TuneEvent, which no registry here serves.
// Only the members the app calls: an event name with two attributes.
package com.tune;

public class TuneEvent {
    private final String eventName;
    private String attribute1;
    private String attribute2;

    public TuneEvent(String eventName) {
        this.eventName = eventName;
    }

    public TuneEvent withAttribute1(String attribute1) {
        this.attribute1 = attribute1;
        return this;
    }

    public TuneEvent withAttribute2(String attribute2) {
        this.attribute2 = attribute2;
        return this;
    }
}
