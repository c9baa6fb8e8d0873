package com.belvelix.realtor_core.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

/**
 * Two-way map; each put writes both directions, so a key can be found from its value through
 * getInverse.
 */
public class BiHashMap<K,V> {

    private HashMap<K,V> mKMap;
    private HashMap<V,K> mVMap;

    public BiHashMap() {
        mKMap = new HashMap<>();
        mVMap = new HashMap<>();
    }

    public boolean containsKey(K key) {
        return mKMap.containsKey(key);
    }

    public boolean containsValue(V value) {
        return mVMap.containsKey(value);
    }

    public V get(K key) {
        return mKMap.get(key);
    }

    public K getInverse(V value) {
        return mVMap.get(value);
    }

    public Set<K> keySet() {
        return Collections.unmodifiableSet(mKMap.keySet());
    }

    public void put(K key, V value) {
        Objects.requireNonNull(key, "Key can not be null");
        Objects.requireNonNull(value, "Value can not be null");

        // Putting an existing key with a new value drops the old value's inverse entry from mVMap,
        // and reusing a value for another key drops the old key's forward entry from mKMap.
        V oldValue = mKMap.put(key, value);
        K oldKey = mVMap.put(value, key);
        if (oldValue != null && !oldValue.equals(value)) {
            mVMap.remove(oldValue);
        }
        if (oldKey != null && !oldKey.equals(key)) {
            mKMap.remove(oldKey);
        }
    }

    public V remove(K key) {
        // The inverse entry is looked up before the forward entry is removed, since after removal
        // the value could no longer be found.
        V v = mKMap.get(key);
        mVMap.remove(v);
        return mKMap.remove(key);
    }

    public Set<V> values() {
        return Collections.unmodifiableSet(mVMap.keySet());
    }
}
