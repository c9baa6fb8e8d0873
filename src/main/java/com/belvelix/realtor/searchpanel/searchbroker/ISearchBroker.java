package com.belvelix.realtor.searchpanel.searchbroker;

/**
 * Hands each search term typed to every registered source and passes each source's results to
 * the handler registered with it.
 */
public interface ISearchBroker {

    void addSource(ISearchBrokerSource source, ISearchResultHandler handler);

    void setSearchTerm(String searchTerm);
}
