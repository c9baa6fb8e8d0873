package com.belvelix.realtor_core.settings.variants

/**
 * A remote-config delegate whose flags are read from a map of the fetched values, keyed by
 * remote-config key.
 */
interface IFirebaseRemoteConfigMapDelegate : IFirebaseRemoteConfigDelegate {
  val configMap: MutableMap<String, Any>
}
