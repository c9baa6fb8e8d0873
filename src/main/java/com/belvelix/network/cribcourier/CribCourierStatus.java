/*
 * Gives the status strings a property reply may carry.
 */
package com.belvelix.network.cribcourier;

public enum CribCourierStatus {
    success, error
}
