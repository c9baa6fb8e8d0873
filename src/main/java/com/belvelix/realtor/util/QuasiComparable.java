/*
 * Lets an object answer whether it matches another object through a test kept separate from
 * equals.
 */
package com.belvelix.realtor.util;

public interface QuasiComparable {
    boolean quasiEquals(Object other);
}
