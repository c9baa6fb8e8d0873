/*
 * Holds one page of search results with the total match count and the returned count.
 * removeInvalidRecords drops listings that fail isValidRecord and lowers both counters, so
 * hasAllMatchesReturned keeps comparing consistent numbers.
 */
package com.belvelix.javalib.model;

import com.belvelix.javalib.model.domain.SearchFilter;
import com.belvelix.javalib.model.domain.property.RealtyEntity;
import com.belvelix.javalib.model.responses.BaseMapiResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchResponse extends BaseMapiResponse {
    SearchFilter filter;
    public List<RealtyEntity> listings = new ArrayList<>();
    public int matching_rows;
    public int returned_rows;

    public SearchFilter getFilter() {
        return filter;
    }

    public List<RealtyEntity> getListings() {
        return listings;
    }

    @Override
    public int getMatchingRows() {
        return matching_rows;
    }

    @Override
    public int getReturnedRows() {
        return returned_rows;
    }

    public boolean hasAllMatchesReturned() {
        // A negative match count never reports completeness; 20 matched and 20 returned gives
        // true.
        return matching_rows >= 0 && returned_rows == matching_rows;
    }

    public void removeInvalidRecords() {
        Iterator<RealtyEntity> iterator = listings.iterator();
        while (iterator.hasNext()) {
            RealtyEntity realtyEntity = iterator.next();
            if (!realtyEntity.isValidRecord()) {
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                iterator.remove();
                // Both counts drop per removed record: 50 matched, 20 returned and 2 invalid
                // become 48 and 18.
                matching_rows--;
                returned_rows--;
            }
        }
    }

    public void setFilter(SearchFilter filter) {
        this.filter = filter;
    }

    @Override
    public String toString() {
        String str = "";
        for (RealtyEntity listing : getListings()) {
            // Each listing is printed on its own line.
            str += listing.toString() + "\n";
        }
        return "SearchResponse{" +
                "matching_rows=" + matching_rows +
                ", returned_rows=" + returned_rows + str
                + "}";
    }
}
