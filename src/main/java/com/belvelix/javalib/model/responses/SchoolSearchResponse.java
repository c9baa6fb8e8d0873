/*
 * Bundles school and district results with metadata, and both lists default to immutable empty
 * lists. EMPTY_RESPONSE is a single shared instance, and the static block sets its meta to a new
 * Metadata.
 */
package com.belvelix.javalib.model.responses;

import com.belvelix.javalib.model.domain.Metadata;

import java.util.Collections;
import java.util.List;

public class SchoolSearchResponse {
    public Metadata meta = null;

    public List<School> schools = Collections.emptyList();
    public List<SchoolDistrict> districts = Collections.emptyList();

    public static final SchoolSearchResponse EMPTY_RESPONSE = new SchoolSearchResponse();

    static {
        EMPTY_RESPONSE.meta = new Metadata();
    }
}
