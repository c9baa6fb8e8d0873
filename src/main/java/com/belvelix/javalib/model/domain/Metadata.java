/*
 * Server metadata with build, schema and tracking strings, row counts, and lists of errors and
 * warnings, exposed only through getters. Nothing in the class writes the fields after their
 * initializers.
 */
package com.belvelix.javalib.model.domain;

import com.belvelix.javalib.model.MapiStatusLine;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Metadata returned by the server along with a response.
 */
public class Metadata implements Serializable {
    /**
     * Defaults when nothing sets a field: an empty tracking map, zero for both row counts, and
     * null for the rest.
     */
    private final Map<String, String> tracking_params = Collections.emptyMap();
    private final String build = null;
    private final List<MapiStatusLine> errors = null;
    private final List<MapiStatusLine> warnings = null;
    private final Integer returned_rows = 0;
    private final Integer matching_rows = 0;
    private final String schema = null;
    private final String tracking = null;

    public String getBuild() {
        return build;
    }

    /**
     * A null list is returned as an empty list, so callers can iterate without a null check;
     * getWarnings does the same.
     */
    public List<MapiStatusLine> getErrors() {
        return errors == null ? Collections.<MapiStatusLine>emptyList() : errors;
    }

    public Integer getMatchingRows() {
        return matching_rows;
    }

    public Integer getReturnedRows() {
        return returned_rows;
    }

    public String getSchema() {
        return schema;
    }

    @Deprecated
    public String getTracking() {
        return tracking;
    }

    public Map<String, String> getTrackingParams() {
        return tracking_params;
    }

    public List<MapiStatusLine> getWarnings() {
        return warnings == null ? Collections.<MapiStatusLine>emptyList() : warnings;
    }

    @Override public String toString() {
        return "Metadata{" +
                "build='" + build + '\'' +
                ", errors=" + errors +
                ", warnings=" + warnings +
                ", returned_rows=" + returned_rows +
                ", matching_rows=" + matching_rows +
                ", schema='" + schema + '\'' +
                ", tracking='" + tracking + '\'' +
                '}';
    }
}
