/*
 * Sets the minimum listed date from a segment starting with "since-", passing the rest on as a UTC
 * date string; getScore returns SrpPathProcessors.SUCCESS_NORMAL for such segments.
 */
package com.belvelix.realtor_core.javalib.search.processors;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilterBuilder;
import com.belvelix.realtor_core.javalib.search.ISrpPathProcessor;
import com.belvelix.realtor_core.javalib.search.SrpPathProcessors;
import com.belvelix.realtor_core.utils.Strings;

public class SincePathProcessor implements ISrpPathProcessor {

    @Override
    public void apply(String path, SearchFilterBuilder builder) {
        if (Strings.isEmpty(path)) {
            return;
        }

        // 6 is the length of "since-". A bare "since-" leaves an empty string and sets nothing,
        // while a non-empty segment shorter than six characters throws here.
        String sinceDate = path.substring(6);
        if (Strings.isNonEmpty(sinceDate)) {
            builder.setListedDateMinUtcTimeZoneString(sinceDate);
        }
    }

    @Override
    public int getScore(String path, int currentPathIndex) {
        return path.startsWith("since-") ? SrpPathProcessors.SUCCESS_NORMAL : 0;
    }

}
