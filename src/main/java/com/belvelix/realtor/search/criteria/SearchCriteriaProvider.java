/*
 * Contract for any object that can supply its current search criteria.
 */
package com.belvelix.realtor.search.criteria;

public interface SearchCriteriaProvider {

    public AbstractSearchCriteria getSearchCriteria();
}
