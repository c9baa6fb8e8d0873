package com.belvelix.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * BiHashMap is a Bi-Directional Map
 */

@SuppressWarnings("serial")
public class BiHashMap<K, V>
{
    private HashMap<K, V> mKMap = new HashMap<K, V>();
    private HashMap<V, K> mVMap = new HashMap<V, K>();

    /**
     * Keeps two maps, key to value and value to key, which are meant to mirror each other.
     */
    public boolean containsKey(K key)
    {
        return mKMap.containsKey(key);
    }

    public boolean containsValue(V value)
    {
        return mVMap.containsKey(value);
    }

    public V get(K key)
    {
        return mKMap.get(key);
    }

    /**
     * Returns the inverse mapping for the Map.
     */
    public K getInverse(V value)
    {
        return mVMap.get(value);
    }

    public Set<K> keySet()
    {
        return Collections.unmodifiableSet(mKMap.keySet());
    }

    public void put(K key, V value)
    {
        // Null keys and values are rejected because each one is also stored as a key in the other
        // map.
        if (key == null)
        {
            throw new NullPointerException("Key can not be null");
        }
        else if (value == null)
        {
            throw new NullPointerException("Value can not be null");
        }

        // Replacing a key's value drops the old value from the inverse map. Reusing a value under a
        // new key drops the old key from the forward map.
        V oldValue = mKMap.put(key, value);
        if (oldValue != null) mVMap.remove(oldValue);
        K oldKey = mVMap.put(value, key);
        if (oldKey != null && !oldKey.equals(key)) mKMap.remove(oldKey);
    }

    /**
     * Removes the mapping for the Key in the Map.
     */
    public V remove(K key)
    {
        // The value is read before it is removed from the forward map, so the inverse entry can be
        // deleted. A missing key returns null.
        V value = mKMap.get(key);
        mVMap.remove(value);
        return mKMap.remove(key);
    }

    /**
     * Return the unmodifiable collection of Values.
     */
    public Set<V> values()
    {
        return Collections.unmodifiableSet(mVMap.keySet());
    }

}
