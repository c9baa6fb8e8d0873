/*
 * Two legitimacy values, REAL and FAKE, with no further state.
 */
package com.belvelix.javalib.model.domain;

public enum Legitimacy {
    REAL, FAKE
}
