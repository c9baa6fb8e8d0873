/*
 * Bundles metadata with lists of schools and districts; EMPTY_RESPONSE is one shared instance with
 * a non-null meta and empty lists.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import com.belvelix.realtor_core.javalib.model.domain.Metadata;

import java.util.Collections;
import java.util.List;

/**
 * This is what gets returned by MAPI
 */
public class SchoolSearchResponse {
    /**
     * Every user shares this one instance, so its public fields must not be reassigned.
     */
    public static final SchoolSearchResponse EMPTY_RESPONSE;

    static {
        EMPTY_RESPONSE = new SchoolSearchResponse();
        EMPTY_RESPONSE.meta = new Metadata();
    }

    public Metadata meta = null;
    public List<School> schools = Collections.emptyList();
    public List<SchoolDistrict> districts = Collections.emptyList();

}
