/*
 * Swipe directions reported in tracking; toString yields the lowercase value, left or right.
 */
package com.belvelix.network.mapitracking.enums;

import com.belvelix.realtor_core.network.mapitracking.enums.TrackingEnum;

public enum SwipeDirection implements TrackingEnum {
    LEFT("left"),
    RIGHT("right");

    private final String mValue;

    SwipeDirection(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
