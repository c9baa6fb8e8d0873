/*
 * Exposes a single remote-config flag as a read-only Boolean property.
 */
package com.belvelix.realtor_core.settings.variants

interface IFirebaseRemoteConfigDelegate {
  val isBxMyListingsHamburgerMenu: Boolean
}
