/*
 * Holds three optional, mutable string parameters in a serializable object.
 */
package com.belvelix.realtor_core.javalib.model.urlparams

import java.io.Serializable

class AeParams(
        var cid: String? = null,
        var aeId: String? = null,
        var adSrc: String? = null
) : Serializable
