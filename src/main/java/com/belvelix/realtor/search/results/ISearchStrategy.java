package com.belvelix.realtor.search.results;

/**
 * Interface for SRP Strategy (Strategy Pattern).
 */
public interface ISearchStrategy {
    /**
     * Called before a search runs.
     */
    public void prepareForSearch();

    public void afterDisplayResults();

    /**
     * This method is called if there were no results.
     */
    public void gotNoResults();

    public void onPause();

    public void onResume();

}
