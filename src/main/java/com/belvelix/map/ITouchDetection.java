package com.belvelix.map;

/**
 * Receives the start and the end of each touch gesture on the map.
 */
public interface ITouchDetection {

    void onTouchDown();

    void onTouchUp();
}
