/*
 * Selects the Crib Courier environment; the constant's name is sent as the env query value.
 */
package com.belvelix.realtor_core.network.cribcourier;

public enum CribCourierEnv {
    qa, prod
}
