/*
 * Holds response metadata behind read-only getters: build, status-line errors and warnings, row
 * counts, schema and tracking values. MapiPagingMetadata extends it with paging links.
 */
package com.belvelix.realtor_core.javalib.model.domain;

import com.belvelix.realtor_core.javalib.model.MapiStatusLine;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Metadata implements Serializable {

    /**
     * No constructor or setter assigns these final fields, so values other than these defaults can
     * only arrive through reflective deserialization; plain Java code sees the defaults.
     */
    private final String                    build          = null;

    private final List<MapiStatusLine>      errors         = null;

    private final List<MapiStatusLine>      warnings       = null;

    private final Integer                   returned_rows  = 0;

    private final Integer                   matching_rows  = 0;

    private final String                    schema         = null;

    private final String                    tracking       = null;

    private final Map<String, String>       tracking_params = Collections.emptyMap();

    public Map<String, String> getTrackingParams() {
        return tracking_params;
    }

    public String getSchema() {
        return schema;
    }

    public String getBuild() {
        return build;
    }

    public List<MapiStatusLine> getErrors() {
        // A missing errors list is returned as an immutable empty list, so callers can iterate
        // without a null check. getWarnings does the same.
        if(this.errors==null){
            return Collections.emptyList();
        }
        return errors;
    }

    public Integer getReturnedRows() {
        return returned_rows;
    }

    public Integer getMatchingRows() {
        return matching_rows;
    }

    @Override
    public String toString() {
        // tracking_params is not included in this text.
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

    public List<MapiStatusLine> getWarnings(){
        if(this.warnings==null){
            return Collections.emptyList();
        }
        return warnings;
    }

    /** @deprecated */
    @Deprecated
    public String getTracking() {
        return tracking;
    }
}
