/*
 * Maps a "sqft-min-max" segment to minimum and maximum HomeSize values. The LambdaPathProcessor
 * constructor receives the scoring rule and the apply step as two lambdas, and segments starting
 * with "sqft-" score 200.
 */
package com.belvelix.javalib.search.processors;

import com.belvelix.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.javalib.model.domain.enums.HomeSize;
import com.belvelix.javalib.search.LambdaPathProcessor;

public class HomeSizePathProcessor extends LambdaPathProcessor {

    private static final String HYPEN = "-";
    private static String SQFT = "sqft-";

    public HomeSizePathProcessor() {
        super(
            path -> path.startsWith(SQFT) ? 200 : 0,
            (path, builder) -> {
                try {
                    // "sqft-1000-2000" splits into three parts, setting the minimum from 1000 and
                    // the maximum from 2000, while "sqft-1000" sets only the minimum. Fragments
                    // after the third are ignored, and a parse failure is printed after any bound
                    // already set.
                    String[] splitString = path.split("-");
                    if (splitString.length > 2) {
                        builder.setMinimumHomeSize(HomeSize.getHomeSizeByValue(Integer.parseInt(splitString[1])));
                        builder.setMaximumHomeSize(HomeSize.getHomeSizeByValue(Integer.parseInt(splitString[2])));

                    } else if (splitString.length > 1) {
                        builder.setMinimumHomeSize(HomeSize.getHomeSizeByValue(Integer.parseInt(splitString[1])));
                    }

                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        );
    }


}
