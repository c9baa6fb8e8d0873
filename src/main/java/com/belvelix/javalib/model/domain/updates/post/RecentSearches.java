/*
 * Holds the Search entries sent under the JSON key "recent_searches", read and replaced only
 * through the getter and setter; the list is null until set.
 */
package com.belvelix.javalib.model.domain.updates.post;

import com.google.gson.annotations.SerializedName;
import com.belvelix.javalib.model.domain.updates.get.Search;

import java.util.List;

public class RecentSearches {

    @SerializedName("recent_searches")
    private List<Search> recentSearchList;

    public List<Search> getRecentSearchList() {
        return recentSearchList;
    }

    public void setRecentSearchList(List<Search> recentSearchList) {
        this.recentSearchList = recentSearchList;
    }
}
