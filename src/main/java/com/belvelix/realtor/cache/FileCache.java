/*
 * File-backed cache that falls back to a network-only cache on a miss.
 */
package com.belvelix.realtor.cache;

class FileCache extends CacheImpl {
  FileCache(FileStorage storage, NetworkCache cache) {
    super(storage, cache);
  }
}
