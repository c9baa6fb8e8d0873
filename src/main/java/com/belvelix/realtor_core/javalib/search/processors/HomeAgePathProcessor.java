/*
 * Reads an "age-MIN+MAX" segment into home-age bounds through HomeAge.findByValue; for "age-5+10"
 * the maximum comes from 10 and the minimum from 5.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.HomeAge;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;
import com.belvelix.realtor_core.utils.Strings;

public class HomeAgePathProcessor implements ISrpPathProcessor {

    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        if (Strings.isEmpty(path)) {
            return;
        }

        try {
            // substring(4) removes the "age-" prefix that getScore requires.
            String[] tokens = path.substring(4).split("\\+");

            if (tokens.length <= 0) {
                return;
            }

            if (tokens.length > 1) {
                // The maximum is set before the minimum, so a bad second number jumps to the catch
                // and leaves the minimum unset too.
                searchFilterBuilder.setMaximumHomeAge(HomeAge.findByValue(Integer
                        .parseInt(tokens[1])));

            }

            searchFilterBuilder.setMinimumHomeAge(HomeAge.findByValue(Integer
                    .parseInt(tokens[0])));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getScore(String path, int position) {
        return Strings.isNonEmpty(path) && path.startsWith("age-") ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
