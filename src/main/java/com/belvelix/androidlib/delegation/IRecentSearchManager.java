/*
 * Contract that supplies the list of recent searches to check for updates.
 */
package com.belvelix.androidlib.delegation;

import com.belvelix.realtor_core.javalib.model.ISearch;

import java.util.List;

public interface IRecentSearchManager {
    /**
     * @return List of recent searches
     */
    public List<? extends ISearch> getRecentSearchesForUpdates();
}
