/*
 * Holds a GeoJSON-style feature collection and can pick out the geometry of its first feature that
 * has one.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import java.util.List;

@Deprecated
public class GeoJsonSearchBoundaries  {

    public String type;

    public List<Feature> features;

    /**
     * Walks features in order and skips those whose geometry is null. Returns null for a null list
     * or when no feature has a geometry. Entries of the list must be non-null.
     */
    public LatLongGeometry getFirstLatLongGeometry(){
        if (features == null) {
            return null;
        }

        for (Feature f : features) {
            if (f.geometry != null) {
                return f.geometry;
            }
        }

        return null;
    }

    public static class Feature {
        public String id;
        public String type;
        public LatLongGeometry geometry;
        @Override
        public String toString() {
            return "Feature{" +
                    "id='" + id + '\'' +
                    ", type='" + type + '\'' +
                    ", geometry=" + geometry +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "SearchBoundaries{" +
                "type='" + type + '\'' +
                ", features=" + features +
                '}';
    }
}
