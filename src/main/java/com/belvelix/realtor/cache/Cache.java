/*
 * Abstract URL-keyed cache that hands each fetched value to a callback and returns the callback's
 * result. The make method builds either a network-only cache or a file cache that falls back to
 * the network.
 */
package com.belvelix.realtor.cache;

import com.belvelix.realtor.net.HttpResponseData;
import com.belvelix.realtor.util.Procedure;

public abstract class Cache<T> {
  public static Cache<HttpResponseData> make(Type type) {
    switch (type) {
      case NETWORK:
        return new NetworkCache(new NetworkStorage());
      case FILE:
        // FILE checks disk first. On a miss it fetches from the network and writes the response to
        // disk.
        return new FileCache(new FileStorage(), new NetworkCache(new NetworkStorage()));
      default:
        return null;
    }
  }

  public abstract <V> V get(String url, Procedure<T, V> whenFetched);

  public abstract boolean isCached(String url);

  public enum Type {
    FILE,
    NETWORK
  }
}
