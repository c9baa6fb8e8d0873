/*
 * Exposes saved searches as a public list, which the constructor leaves null.
 */
package com.belvelix.realtor_core.javalib.model.responses;

import com.belvelix.realtor_core.javalib.model.domain.SavedSearch;

import java.util.List;

public class GetSearchesResponse {

    public GetSearchesResponse() {}

    public List<SavedSearch> searches;

}
