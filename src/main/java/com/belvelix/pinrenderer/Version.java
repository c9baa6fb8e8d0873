/*
 * Declares two version constants, V1 and V2, with no further data.
 */
package com.belvelix.pinrenderer;

public enum Version {
    V1,
    V2
}
