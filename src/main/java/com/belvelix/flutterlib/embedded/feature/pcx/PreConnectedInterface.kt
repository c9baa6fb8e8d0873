/*
 * Declares one callback that receives a PropertyIndex.
 */
package com.belvelix.flutterlib.embedded.feature.pcx

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex

interface PreConnectedInterface {
    fun handlePropertyIndex(propertyIndex: PropertyIndex)
}
