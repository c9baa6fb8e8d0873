/*
 * Holds a geometry's type label and its coordinates as a list of coordinate lists, and can tell
 * whether they form a single point.
 */
package com.belvelix.javalib.model.responses;

import com.belvelix.javalib.model.domain.LatLong;

import java.io.Serializable;
import java.util.List;

public class LatLongGeometry implements Serializable {

    private String type;
    private List<List<LatLong>> coordinates;

    public LatLongGeometry(String type, List<List<LatLong>> coordinates) {
        this.type = type;
        this.coordinates = coordinates;
    }

    public List<List<LatLong>> getCoordinates() {
        return coordinates;
    }

    /**
     * True only for exactly one inner list holding exactly one coordinate, like [[p]]. [[p, q]],
     * [[p], [q]], an empty outer list or a null inner list all give false.
     */
    public boolean isPoint() {
        if (coordinates == null) {
            return false;
        }
        return coordinates.size() == 1 &&
                coordinates.get(0) != null &&
                coordinates.get(0).size() == 1;
    }

    @Override
    public String toString() {
        return "LatLongGeometry{" +
                "type='" + type + '\'' +
                ", coordinates=" + coordinates +
                '}';
    }
}
