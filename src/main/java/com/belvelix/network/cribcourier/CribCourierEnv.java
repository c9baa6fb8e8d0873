/*
 * Names the environments a Crib Courier property request can target.
 */
package com.belvelix.network.cribcourier;

public enum CribCourierEnv {
    qa, prod, mocki
}
