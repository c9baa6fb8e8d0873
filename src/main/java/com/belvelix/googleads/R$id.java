/*
 * Holds one integer id resource identifier for this package.
 */
package com.belvelix.googleads;

public final class R$id {
    public static final int idResourceId = 2131296389;
}
