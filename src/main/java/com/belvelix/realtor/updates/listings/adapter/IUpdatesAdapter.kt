/*
 * Exposes the mutable list of Serializable items that an updates adapter holds.
 */
package com.belvelix.realtor.updates.listings.adapter

import java.io.Serializable

interface IUpdatesAdapter<T : Serializable>{
    val items: MutableList<T>
}
