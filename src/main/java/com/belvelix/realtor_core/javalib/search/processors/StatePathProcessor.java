package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.utils.StateNameUtil;

public class StatePathProcessor implements ISrpPathProcessor {
    @Override
    public void apply(String str, SearchFilterBuilder searchFilterBuilder) {
        // A single-word state is looked up as is. Dashed names such as "new-york" are re-looked up
        // as "new york".
        String fromAbbreviation = StateNameUtil.Companion.getAbbreviationForState(str);
        String[] strArr = str.split("-");
        if (strArr != null && strArr.length > 1) {
            StringBuilder stringBuilder = new StringBuilder();
            int length = strArr.length;
            int i = 0;
            while (i < length) {
                stringBuilder.append(strArr[i] + " ");
                i++;
            }
            fromAbbreviation = StateNameUtil.Companion.getAbbreviationForState(stringBuilder.toString().trim());
        }
        searchFilterBuilder.setState(fromAbbreviation);
    }

    @Override
    public int getScore(String str, int i) {
        // Scores only the segment at position 2 that holds letters and dashes only.
        return (i == 2 && (str.matches("^[a-zA-Z-]*-[a-zA-Z]*") || str.matches("^[a-zA-Z-]*"))) ? 200 : 0;
    }
}
