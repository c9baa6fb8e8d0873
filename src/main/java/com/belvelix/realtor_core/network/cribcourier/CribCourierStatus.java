/*
 * Names the reply statuses; callers treat a response as successful only when its status equals the
 * name success.
 */
package com.belvelix.realtor_core.network.cribcourier;

public enum CribCourierStatus {
    success,
    error
}
