/*
 * Holds one Search list under "saved_searches", exposed through a getter and setter, stored by
 * reference and null until the setter runs.
 */
package com.belvelix.javalib.model.domain.updates.post;

import com.google.gson.annotations.SerializedName;
import com.belvelix.javalib.model.domain.updates.get.Search;

import java.util.List;

public class SavedSearches {

    @SerializedName("saved_searches")
    private List<Search> savedSearchList;

    public List<Search> getSavedSearchList() {
        return savedSearchList;
    }

    public void setSavedSearchList(List<Search> savedSearchList) {
        this.savedSearchList = savedSearchList;
    }
}
