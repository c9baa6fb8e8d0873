/*
 * Builds a short location phrase for an updates Search from the first populated query field, in
 * priority order: MLS id, postal code, state-qualified place, search title, then street address.
 * If none applies, the double-dash placeholder is returned.
 */
package com.belvelix.realtor.updates.util;

import android.content.Context;

import com.belvelix.realtor.updates.R;
import com.belvelix.realtor_core.javalib.model.domain.SavedSearch;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Search;
import com.belvelix.realtor_core.utils.Strings;

public class UpdatesUtil {

    private UpdatesUtil() {
    }

    public static String getAddressString(Context context, Search search) {
        // Null context or null search gives null rather than the placeholder.
        if (context == null || search == null) {
            return null;
        }
        String emptyListingPlaceholder = context.getString(com.obdato.android.lib.R.string.double_dash);
        String addressString = emptyListingPlaceholder;
        SavedSearch.Query query = search.getQuery();
        if (Strings.isNonEmpty(query.mls_id)) {
            addressString = "for " + context.getString(R.string.mls_id, query.mls_id);
        } else if (Strings.isNonEmpty(query.postal_code)) {
            // The search title, when present, is shown in place of the raw postal code.
            addressString = "in " + (Strings.isNonEmpty(search.getSearchTitle()) ? search.getSearchTitle() : query.postal_code);
        } else if (Strings.isNonEmpty(query.state_code)) {
            // With a state code but no neighborhood, county or city, the placeholder is kept; for
            // example, neighborhood Midtown and state NY give "in Midtown, NY".
            if (Strings.isNonEmpty(query.neighborhood)) {
                addressString = "in " + query.neighborhood + ", " + query.state_code;
            } else if (Strings.isNonEmpty(query.county)) {
                addressString = "in " + query.county + ", " + query.state_code;

            } else if (Strings.isNonEmpty(query.city)) {
                addressString = "in " + query.city + ", " + query.state_code;

            }
        } else if (Strings.isNonEmpty(search.search_title)) {
            String placeHolderAreaIn = context.getString(com.obdato.android.lib.R.string.area_in);
            // When the title already contains the area_in text, that text is replaced with the
            // around text, so no extra prefix is added.
            if (search.search_title.contains(placeHolderAreaIn)) {
                addressString = search.search_title.replace(placeHolderAreaIn, context.getString(R.string.around));
            } else {
                addressString = "around " + search.search_title;
            }
        } else if (Strings.isNonEmpty(query.address)) {
            addressString = "around " + query.address;
        }

        return addressString;
    }
}
