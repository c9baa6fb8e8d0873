/*
 * Serializable holder for a single optional video href.
 */
package com.belvelix.realtor_core.javalib.model.domain.property

import java.io.Serializable

data class Video(val href: String?) : Serializable
