package com.belvelix.realtor_core.javalib.model.responses;

import java.io.Serializable;
import java.util.List;

/**
 * Commute-time area around a point: the polygon reachable within the asked time, as GeoJSON
 * ([longitude, latitude] pairs).
 */
public class CommuteTimeResponse extends BaseMapiResponse {

    public Result result;

    public static class Result implements Serializable {
        public double lat;
        public double lon;
        public Polygon polygon;
    }

    public static class Polygon implements Serializable {
        public List<List<List<Double>>> coordinates;
        public String type;
    }
}
