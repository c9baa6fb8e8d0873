/*
 * Event kinds, each holding the name that toString returns; STANDARD holds null, so its toString
 * yields null.
 */
package com.belvelix.hammerlytics.consumers.mapi;

public enum MapiEventType {

    STANDARD(null),
    ACTION("action_event"),
    CLICK("cta_event"),
    PAGE_IMPRESSION("page_impression"),
    TEMP_IMPRESSION("temp_impression_event"),
    MODAL_IMPRESSION("modal_impression"),
    LOG("log");

    String mName;
    MapiEventType(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
