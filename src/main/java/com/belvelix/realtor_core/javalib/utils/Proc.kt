/*
 * Declares one call method that takes any nullable arguments and returns any nullable value.
 */
package com.belvelix.realtor_core.javalib.utils

interface Proc {
  fun call(vararg objects: Any?): Any?
}
