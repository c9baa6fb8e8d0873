/*
 * A one-method function type that maps one input to an output.
 */
package com.belvelix.realtor_core.utils;

public interface Mapper<IV, OV> {
    OV map(IV iv);
}
