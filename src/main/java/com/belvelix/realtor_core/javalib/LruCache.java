/*
 * Access-ordered LinkedHashMap that drops its least recently used entry once its size passes
 * maxSize; an initial capacity of 4/3 maxSize keeps it under the 0.75 load factor.
 */
package com.belvelix.realtor_core.javalib;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<K, V> extends LinkedHashMap<K, V> {
    final int maxSize;

    public LruCache(int initialCapacity) {
        // Maintains LRU strategy
        super((initialCapacity * 4) / 3, 0.75f, true);
        maxSize = initialCapacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
