/*
 * Four orientation constants in 90-degree steps, from zero to 270.
 */
package com.belvelix.javalib.model;

public enum Rotation {
    ROTATION_O, ROTATION_90, ROTATION_180, ROTATION_270
}
