/*
 * Parses a hyphen-separated school district segment whose last token is a numeric id into a
 * district id and a district name. It then clears city and state, so the district takes the place
 * of the location.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SchoolDistrictPathProcessor implements ISrpPathProcessor {
    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        // A segment without a hyphen, or whose last token is not numeric, changes nothing.
        if (path != null && path.contains("-")) {
            String[] tokens = path.split("-");
            try {
                if (tokens.length > 0) {
                    int length = tokens.length - 1;
                    if (SrpPathProcessors.isNumeric(tokens[length]) && tokens[length] != null) {
                        searchFilterBuilder.setSchoolDistrictId(tokens[length]);
                        // Example: "springfield-school-district-1234" splits into springfield,
                        // school, district and 1234. The id is 1234, the "district" token is
                        // removed, and the tokens made only of letters join to "springfield
                        // school".
                        List tokenList = new ArrayList(Arrays.asList(tokens));
                        // Only the first "district" token is dropped; a second one would stay in
                        // the name.
                        tokenList.remove("district");
                        String[] remaining = (String[]) tokenList.toArray(new String[0]);
                        int remainingCount = remaining.length;
                        int i = 0;
                        String districtName = "";
                        while (i < remainingCount) {
                            String part = remaining[i];
                            // The pattern allows letters, apostrophes, dots, parentheses and
                            // underscores, so numeric tokens, the id among them, are left out.
                            // Underscores stay as they are.
                            if (part != null && part.matches("^[a-zA-Z'.()_]*$")) {
                                districtName = districtName + part + " ";
                            }
                            i++;
                        }
                        if (districtName != null) {
                            districtName = districtName.trim();
                            searchFilterBuilder.setSchoolDistrictName(districtName);
                        }
                        searchFilterBuilder.setCity(null);
                        searchFilterBuilder.setState(null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getScore(String path, int position) {
        // Any segment containing "district" scores, even one with no numeric id, in which case
        // apply leaves the builder unchanged.
        return path.contains("district") ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
