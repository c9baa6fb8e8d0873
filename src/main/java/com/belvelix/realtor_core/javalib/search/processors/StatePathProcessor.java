/*
 * Resolves a state segment into a state abbreviation through StateNameUtil and stores it; getScore
 * accepts the segment only at path position 2.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;
import com.belvelix.realtor_core.javalib.utils.StateNameUtil;

public class StatePathProcessor implements ISrpPathProcessor {
    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        String fromAbbreviation = StateNameUtil.Companion.getAbbreviationForState(path);
        String[] tokens = path.split("-");
        // Hyphenated names are looked up again with spaces for hyphens, so "new-york" is looked up
        // as "new york" and the first lookup's result is discarded. Single-word segments keep the
        // first lookup.
        if (tokens != null && tokens.length > 1) {
            StringBuilder stringBuilder = new StringBuilder();
            int length = tokens.length;
            int i = 0;
            while (i < length) {
                stringBuilder.append(tokens[i] + " ");
                i++;
            }
            fromAbbreviation = StateNameUtil.Companion.getAbbreviationForState(stringBuilder.toString().trim());
        }
        searchFilterBuilder.setState(fromAbbreviation);
    }

    @Override
    public int getScore(String path, int position) {
        // Only segments made of letters and hyphens score, so "new-york" does and "ny2" does not.
        return (position == 2 && (path.matches("^[a-zA-Z-]*-[a-zA-Z]*") || path.matches("^[a-zA-Z-]*"))) ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
