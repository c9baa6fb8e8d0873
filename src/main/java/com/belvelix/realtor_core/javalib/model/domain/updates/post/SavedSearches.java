/*
 * Carries a list of searches under the "saved_searches" key; the list is stored and returned by
 * reference, so callers share it.
 */
package com.belvelix.realtor_core.javalib.model.domain.updates.post;

import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Search;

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
