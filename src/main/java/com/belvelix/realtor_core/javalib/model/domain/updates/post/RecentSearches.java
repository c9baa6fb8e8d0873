/*
 * Carries a list of searches under the "recent_searches" key; the list is stored and returned by
 * reference, so callers share it.
 */
package com.belvelix.realtor_core.javalib.model.domain.updates.post;

import com.google.gson.annotations.SerializedName;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.Search;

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
