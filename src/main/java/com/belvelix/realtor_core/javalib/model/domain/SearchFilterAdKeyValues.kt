/*
 * Mutable search filter values, serializable and open for subclasses; every field defaults to
 * false or zero.
 */
package com.belvelix.realtor_core.javalib.model.domain

import java.io.Serializable

open class SearchFilterAdKeyValues constructor(
        var openHouseFilter: Boolean = false,
        var minPrice: Int = 0,
        var maxPrice: Int = 0,
        var minBath: Float = 0f,
        var minBed: Int = 0
) : Serializable
