/*
 * Holds one integer array resource identifier for this package.
 */
package com.belvelix.googleads;

public final class R$array {
    public static final int arrayResourceId = 2130903042;
}
