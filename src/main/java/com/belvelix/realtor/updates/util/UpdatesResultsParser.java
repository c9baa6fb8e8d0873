/*
 * Returns the Results of an UpdatesResponse, or null when the response or its results are null, so
 * callers need only one null check.
 */
package com.belvelix.realtor.updates.util;

import com.belvelix.realtor_core.javalib.model.domain.updates.get.Results;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.UpdatesResponse;

public class UpdatesResultsParser {
    public static Results parseResults(UpdatesResponse response) {
        if (response == null) {
            return null;
        }

        Results results = response.getResults();
        if (results == null) {
            return null;
        } else {
            return results;
        }
    }
}
