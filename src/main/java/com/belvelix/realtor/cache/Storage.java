/*
 * Key-based backend for CacheImpl: get hands found values to a callback, store persists, isLocal
 * marks device storage.
 */
package com.belvelix.realtor.cache;

import com.belvelix.realtor.util.Procedure;

public interface Storage<T> {
  public <V> V get(String key, Procedure<T, V> whenFetched);

  public boolean has(String key);

  public T store(String key, T value);

  public boolean isLocal();
}
