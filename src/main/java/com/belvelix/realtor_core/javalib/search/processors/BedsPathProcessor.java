/*
 * Turns a beds segment into a bedroom range on the filter builder, reading up to two
 * dash-separated values after the leading word, where "studio" stands for zero bedrooms. apply
 * branches on the token count, and the two private setters parse the text and swallow
 * NumberFormatException, so a bad value leaves that bound unset; getScore claims any segment
 * containing "beds".
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class BedsPathProcessor implements ISrpPathProcessor {

    /**
     * Matches "studio" in any letter case; null gives false.
     */
    private boolean isParamStudio(String bedParam) {
        return bedParam != null && bedParam.equalsIgnoreCase("studio");
    }

    private void setBedMax(SearchFilterBuilder searchFilterBuilder, String max) {
        try {
            searchFilterBuilder.setBedsMax(Integer.valueOf(max));
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
        }
    }

    private void setBedMin(SearchFilterBuilder searchFilterBuilder, String min) {
        try {
            searchFilterBuilder.setBedsMin(Integer.valueOf(min));
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        String[] tokens = path.split("-");

        // Token counts other than two or three, such as a bare "beds", set nothing.
        switch (tokens.length) {
            case 2:
                // beds-3
                if (SrpPathProcessors.isNumeric(tokens[1])) {
                    setBedMin(searchFilterBuilder, tokens[1]);
                } else if (isParamStudio(tokens[1])) {
                    // "beds-studio" sets both bounds to 0, an exact zero-bedroom range.
                    searchFilterBuilder.setBedsMin(0);
                    searchFilterBuilder.setBedsMax(0);
                }
                break;

            case 3:
                // beds-3-4
                if (SrpPathProcessors.isNumeric(tokens[1])) {
                    setBedMin(searchFilterBuilder, tokens[1]);
                    // tokens[2] is not checked first, so "beds-3-x" sets the minimum to 3, then
                    // setBedMax prints the parse failure and no maximum is set.
                    setBedMax(searchFilterBuilder, tokens[2]);
                } else if (isParamStudio(tokens[1])) {
                    searchFilterBuilder.setBedsMin(0);

                    // beds-studio-studio
                    if (isParamStudio(tokens[2])) {
                        searchFilterBuilder.setBedsMax(0);
                        // beds-studio-3
                    } else if (SrpPathProcessors.isNumeric(tokens[2])) {
                        // A third token that is neither "studio" nor numeric leaves only the
                        // minimum of 0.
                        setBedMax(searchFilterBuilder, tokens[2]);
                    }
                }
                break;
        }
    }

    @Override
    public int getScore(String path, int position) {
        return path.contains("beds") ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
