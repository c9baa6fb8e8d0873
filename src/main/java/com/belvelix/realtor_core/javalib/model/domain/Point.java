package com.belvelix.realtor_core.javalib.model.domain;

/**
 * A point with whole-number coordinates, such as a map tile or a pixel of the tile grid.
 */
public class Point {
    public final int x;
    public final int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
