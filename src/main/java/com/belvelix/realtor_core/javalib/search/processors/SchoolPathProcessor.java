package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SchoolPathProcessor implements ISrpPathProcessor {
    // joins the first i path parts and removes them from the list
    private String extractCityAndState(String str, List<String> list, int i) {
        for (int index = 0; index < i; index++) {
            str = str + ((String) list.get(index)) + " ";
        }
        for (int index = 0; index < i; index++) {
            list.remove(list.get(0));
        }
        str = str.trim();
        return str;
    }

    @Override
    public void apply(String str, SearchFilterBuilder searchFilterBuilder) {
        if (str != null && str.contains("-")) {
            String[] strArr = str.split("-");
            try {
                if (strArr.length > 0) {
                    int length = strArr.length - 1;
                    if (SrpPathProcessors.isNumeric(strArr[length]) && strArr[length] != null) {
                        // The status and school id are set before the "schools" check, so a
                        // segment without that token still gets them.
                        searchFilterBuilder.setPropertyStatus(PropertyStatus.for_sale);
                        searchFilterBuilder.setSchoolId(strArr[length]);
                        List arrayList = new ArrayList(Arrays.asList(strArr));
                        if (!arrayList.contains("schools")) {
                            return;
                        }
                        // The parts before "schools" must hold "city_state". For
                        // "austin_tx-schools-oak-12" this gives city "austin" and state "tx". A
                        // part with no underscore throws, and the catch prints the exception.
                        String[] cityAndState = extractCityAndState("", arrayList, arrayList.indexOf("schools")).split("_");
                        String city = cityAndState[0];
                        String state = cityAndState[1].trim();
                        arrayList.remove("schools");
                        String[] remaining = (String[]) arrayList.toArray(new String[0]);
                        int remainingCount = remaining.length;
                        String schoolName = "";
                        for (int i = 0; i < remainingCount; i++) {
                            String part = remaining[i];
                            // The filter drops the numeric id. Underscores are allowed, so they
                            // stay in the name.
                            if (part != null && part.matches("^[a-zA-Z'.()_]*$")) {
                                schoolName = schoolName + part + " ";
                            }
                        }
                        if (schoolName != null) {
                            // The result looks like "oak, austin, tx".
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
    public int getScore(String str, int i) {
        // Excludes layer-option segments that also mention "schools".
        return (str.contains("schools") && !str.contains("schools&layer_options")) ? 200 : 0;
    }
}
