/*
 * Wraps a single building result together with the paging metadata returned alongside it.
 */
package com.belvelix.realtor_core.javalib.model.domain.building;

import com.belvelix.realtor_core.javalib.model.domain.MapiPagingMetadata;

import java.io.Serializable;

public class BuildingResponse implements Serializable {
    /**
     * Fixed at construction and not passed into the building, which needs its own setMetaData
     * call.
     */
    final private MapiPagingMetadata meta;
    public Results results;

    public BuildingResponse( MapiPagingMetadata meta ) {
        this.meta = meta;
    }

    public MapiPagingMetadata getMeta() {
        return meta;
    }

    public static class Results {
        public Building building;
    }
}
