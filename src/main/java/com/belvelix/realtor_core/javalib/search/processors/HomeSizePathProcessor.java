/*
 * Reads a "sqft-MIN-MAX" segment into home-size bounds via HomeSize.getHomeSizeByValue, handing
 * LambdaPathProcessor a scoring lambda and an applying lambda.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.enums.HomeSize;
import com.belvelix.realtor_core.javalib.search.LambdaPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

public class HomeSizePathProcessor extends LambdaPathProcessor {
    public HomeSizePathProcessor() {
        // Uses startsWith, so "lot-sqft-..." segments are not claimed here; the lambda receives
        // only the path, not its position.
        super((p) -> { return p.startsWith("sqft-") ? SrpPathProcessors.SUCCESS_NORMAL : 0; },
              (p, s) -> {
                    try {
                        String[] tokens = p.split("-");

                        // "sqft-1000-2000" gives three tokens and sets both bounds; "sqft-1000"
                        // sets only the minimum; a parse failure is printed and skips the rest.
                        if (tokens.length > 2) {
                            s.setMinimumHomeSize(HomeSize.getHomeSizeByValue(Integer.parseInt(tokens[1])));
                            s.setMaximumHomeSize(HomeSize.getHomeSizeByValue(Integer.parseInt(tokens[2])));
                        } else if (tokens.length > 1) {
                            s.setMinimumHomeSize(HomeSize.getHomeSizeByValue(Integer.parseInt(tokens[1])));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
              });
    }
}
