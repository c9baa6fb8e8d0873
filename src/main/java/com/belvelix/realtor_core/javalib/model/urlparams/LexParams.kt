/*
 * Holds four optional, mutable values, one an Int, in a serializable object.
 */
package com.belvelix.realtor_core.javalib.model.urlparams

import java.io.Serializable

class LexParams(
        var cid: String? = null,
        var lexAdvertiserId: Int? = null,
        var lexAssetId: String? = null,
        var lexId: String? = null
) : Serializable
