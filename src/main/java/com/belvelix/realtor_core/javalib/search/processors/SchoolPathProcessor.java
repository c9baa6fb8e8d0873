/*
 * Parses a school segment into a school id and a display name, and switches the search to
 * for_sale. The segment holds city_state tokens, then "schools", then name tokens, then a numeric
 * id. extractCityAndState joins and cuts the tokens before "schools" off the front of the list
 * before the name is built. City and state are then cleared, so the school takes the place of the
 * location.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SchoolPathProcessor implements ISrpPathProcessor {
    // joins the first count path parts and removes them from the list
    private String extractCityAndState(String prefix, List<String> tokens, int count) {
        // Appends each of the first count tokens and a space to prefix; the second loop then
        // removes the head count times, so the list starts at "schools". With count 0 the list is
        // unchanged and the trimmed prefix is returned.
        for (int index = 0; index < count; index++) {
            prefix = prefix + tokens.get(index) + " ";
        }
        for (int index = 0; index < count; index++) {
            tokens.remove(tokens.get(0));
        }
        prefix = prefix.trim();
        return prefix;
    }

    @Override
    public void apply(String path, SearchFilterBuilder searchFilterBuilder) {
        if (path != null && path.contains("-")) {
            String[] tokens = path.split("-");
            try {
                if (tokens.length > 0) {
                    int length = tokens.length - 1;
                    // Status and id are set before the "schools" check, so a segment without
                    // "schools" still sets both and then returns.
                    if (SrpPathProcessors.isNumeric(tokens[length]) && tokens[length] != null) {
                        searchFilterBuilder.setPropertyStatus(PropertyStatus.for_sale);
                        searchFilterBuilder.setSchoolId(tokens[length]);
                        List tokenList = new ArrayList(Arrays.asList(tokens));
                        if (!tokenList.contains("schools")) {
                            return;
                        }
                        // Example: "san-jose_ca-schools-lincoln-high-5678" gives the prefix "san
                        // jose_ca", which splits into city "san jose" and state "ca". The name
                        // tokens then give "lincoln high, san jose, ca". A prefix without "_"
                        // leaves one element, so reading index 1 throws and is printed after
                        // status and id are already set.
                        String[] cityAndState = extractCityAndState("", tokenList, tokenList.indexOf("schools")).split("_");
                        String city = cityAndState[0];
                        String state = cityAndState[1].trim();
                        tokenList.remove("schools");
                        String[] remaining = (String[]) tokenList.toArray(new String[0]);
                        int remainingCount = remaining.length;
                        String schoolName = "";
                        for (int i = 0; i < remainingCount; i++) {
                            String part = remaining[i];
                            // The same letters-only pattern as the district parser, so the numeric
                            // id stays out of the name.
                            if (part != null && part.matches("^[a-zA-Z'.()_]*$")) {
                                schoolName = schoolName + part + " ";
                            }
                        }
                        if (schoolName != null) {
                            searchFilterBuilder.setSchoolName(schoolName.trim() + ", " + city + ", " + state);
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
        // Segments containing "schools&layer_options" are rejected, even though they contain
        // "schools".
        return (path.contains("schools") && !path.contains("schools&layer_options")) ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }
}
