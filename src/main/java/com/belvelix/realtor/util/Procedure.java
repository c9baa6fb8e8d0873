/*
 * Single-method callback that maps an input value to a result.
 */
package com.belvelix.realtor.util;

public interface Procedure<IN, OUT> {

	OUT run(IN pIn);
}
