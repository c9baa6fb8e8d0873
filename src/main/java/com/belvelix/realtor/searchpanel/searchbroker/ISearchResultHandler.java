package com.belvelix.realtor.searchpanel.searchbroker;

import rx.Observable;

/**
 * Take results of a search.
 */
public interface ISearchResultHandler<T> {
    /**
     * Called once per non-empty search term with that term's results, so an implementation may
     * receive several streams over time.
     */
    public void startObserving(Observable<T> results);
}
