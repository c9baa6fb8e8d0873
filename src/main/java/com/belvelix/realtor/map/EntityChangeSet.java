/*
 * Collects map entities to add, update and remove, each grouped by LatLong, and is built by
 * chaining calls after create(). Each call stores sets by key into the matching map. A later call
 * with the same LatLong replaces the earlier set rather than merging with it, and the sets are
 * stored by reference, not copied. The three maps are public, so they can be read or changed
 * directly.
 */
package com.belvelix.realtor.map;

import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class EntityChangeSet {
    public Map<LatLong, Set<RealtyEntity>> toAdd = new HashMap<>();
    public Map<LatLong, Set<RealtyEntity>> toUpdate = new HashMap<>();
    public Map<LatLong, Set<RealtyEntity>> toRemove = new HashMap<>();

    /**
     * Private, so instances come only from create().
     */
    private EntityChangeSet() {
    }

    public static EntityChangeSet create() {
        return new EntityChangeSet();
    }

    public EntityChangeSet add(Map<LatLong, Set<RealtyEntity>> toAdd) {
        this.toAdd.putAll(toAdd);
        return this;
    }

    public EntityChangeSet remove(Map<LatLong, Set<RealtyEntity>> toRemove) {
        this.toRemove.putAll(toRemove);
        return this;
    }

    public EntityChangeSet update(Map<LatLong, Set<RealtyEntity>> toUpdate) {
        this.toUpdate.putAll(toUpdate);
        return this;
    }

    public EntityChangeSet add(LatLong latLong, Set<RealtyEntity> toAdd) {
        this.toAdd.put(latLong, toAdd);
        return this;
    }

    public EntityChangeSet remove(LatLong latLong, Set<RealtyEntity> toRemove) {
        this.toRemove.put(latLong, toRemove);
        return this;
    }

    public EntityChangeSet update(LatLong latLong, Set<RealtyEntity> toUpdate) {
        this.toUpdate.put(latLong, toUpdate);
        return this;
    }
}
