package com.belvelix.realtor_core.javalib.model.domain;

/**
 * An {@code enum} indicating the legitimacy of a resource, if it has been verified as such.
 */
public enum Legitimacy {
    /**
     * The resource is determined to be real.
     */
    REAL,

    /**
     * The resource is determined to be fake.
     */
    FAKE
}
