/*
 * Receives the listing entity that was clicked in a results list.
 */
package com.belvelix.searchresults;

import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

public interface ISearchResultsItemClickListener {
    void onItemClick(RealtyEntity item);
}
