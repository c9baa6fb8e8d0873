/*
 * Cache that reads from its storage and, when that gives null, asks a fallback cache instead,
 * storing the fetched data before the handler sees it.
 */
package com.belvelix.realtor.cache;

import com.belvelix.realtor.net.HttpResponseData;
import com.belvelix.realtor.util.Procedure;

class CacheImpl extends Cache<HttpResponseData> {
  Storage<HttpResponseData> storage;
  private Cache<HttpResponseData> fallbackCache;

  CacheImpl(Storage<HttpResponseData> storage, Cache<HttpResponseData> fallbackCache) {
    this.storage = storage;
    this.fallbackCache = fallbackCache;
  }

  public CacheImpl(Storage<HttpResponseData> storage) {
    this(storage, null);
  }

  @Override public <V> V get(final String url, final Procedure<HttpResponseData, V> handler) {
    V response = storage.get(url, handler);
    // A null from storage counts as a miss. The wrapper stores the fetched data first, so a
    // FileCache writes the network body to disk, then passes the stored copy to the handler.
    if (response == null && fallbackCache != null) {
      return fallbackCache.get(url, new Procedure<HttpResponseData, V>() {
        @Override public V run(HttpResponseData data) {
          return handler.run(storage.store(url, data));
        }
      });
    }
    return response;
  }

  @Override public boolean isCached(String url) {
    // has is asked only of local storage, since non-local storage may not support it.
    return (storage.isLocal() && storage.has(url)
      || fallbackCache != null && fallbackCache.isCached(url));
  }
}
