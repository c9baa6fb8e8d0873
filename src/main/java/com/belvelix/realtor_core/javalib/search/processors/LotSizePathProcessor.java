/*
 * Reads a "lot-sqft-MIN-MAX" segment into lot-size bounds through LotSize.getLotSizeByValue; parse
 * failures are printed and leave later bounds unset.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.LotSize;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;
import com.belvelix.realtor_core.utils.Strings;

public class LotSizePathProcessor implements ISrpPathProcessor {

    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        if (Strings.isEmpty(path)) {
            return;
        }

        try {
            // substring(9) removes "lot-sqft-", which apply expects at the start although getScore
            // only checks that it occurs somewhere; the limit of 2 keeps any further dashes inside
            // the second token.
            String[] tokens = path.substring(9).split("-", 2);

            // "lot-sqft-2000-5000" gives tokens "2000" and "5000" for the minimum and maximum.
            if (tokens.length == 2) {
                searchFilterBuilder.setMinimumLotSize(LotSize.getLotSizeByValue(Integer.parseInt(tokens[0])));
                searchFilterBuilder.setMaximumLotSize(LotSize.getLotSizeByValue(Integer.parseInt(tokens[1])));
            } else if (tokens.length == 1) {
                searchFilterBuilder.setMinimumLotSize(LotSize.getLotSizeByValue(Integer.parseInt(tokens[0])));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getScore(String path, int position) {
        return path.contains("lot-sqft-") ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
