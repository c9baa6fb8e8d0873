package com.belvelix.realtor.searchpanel.searchbroker;

import rx.Observable;

/**
 * A search source. A string is given and an Observable of T is returned.
 */
public interface ISearchBrokerSource<T> {
    /**
     * Get results for a search string.
     */
    public Observable<T> getResults(String search);
}
