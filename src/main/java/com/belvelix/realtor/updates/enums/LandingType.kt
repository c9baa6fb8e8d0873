/*
 * Int constants for a landing view, list or map, checked against values passed by the IntDef
 * annotation.
 */
package com.belvelix.realtor.updates.enums

import androidx.annotation.IntDef

@IntDef(LandingType.LIST, LandingType.MAP)
annotation class LandingType {
    companion object {
        const val LIST = 10
        const val MAP = 20
    }
}
