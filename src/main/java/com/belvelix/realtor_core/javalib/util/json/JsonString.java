/*
 * Lets an object supply its own JSON text through one method.
 */
package com.belvelix.realtor_core.javalib.util.json;

public interface JsonString {
    String toJsonString();
}
