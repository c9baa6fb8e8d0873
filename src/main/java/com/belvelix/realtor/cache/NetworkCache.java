/*
 * Network-only cache with no fallback; every get goes out over HTTP.
 */
package com.belvelix.realtor.cache;

class NetworkCache extends CacheImpl {
  public NetworkCache(NetworkStorage storage) {
    super(storage);
  }
}
