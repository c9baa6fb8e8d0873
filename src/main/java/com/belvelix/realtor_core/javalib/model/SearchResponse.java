/*
 * Holds search listings with total and returned counts, on top of the shared response base.
 * removeInvalidRecords prunes listings in place and keeps both counts in step;
 * hasAllMatchesReturned compares the counts.
 */
package com.belvelix.realtor_core.javalib.model;

import com.belvelix.realtor_core.javalib.model.domain.SearchFilter;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.responses.BaseMapiResponse;
import com.belvelix.realtor_core.javalib.model.responses.LatLongGeometry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * Response for the Search API
 */
public class SearchResponse extends BaseMapiResponse {

	SearchFilter filter;
	public LatLongGeometry boundary;
	public List<RealtyEntity> listings;
	public int matching_rows;
	public int returned_rows;
	
	/**
	 * Starts with an empty list so getListings and removeInvalidRecords work on a fresh instance.
	 */
	public SearchResponse() {
		listings = new ArrayList<RealtyEntity>();
	}
	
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
		// Example: 25 matching and 25 returned gives true, 50 matching and 25 returned gives
		// false, and a negative matching count gives false.
		return matching_rows >= 0 && returned_rows == matching_rows;
	}
	
	public void removeInvalidRecords() {
		Iterator<RealtyEntity> it = listings.iterator();
		while (it.hasNext()) {
			RealtyEntity re = it.next();
			if (!re.isValidRecord()) {
				// Removing through the iterator avoids a ConcurrentModificationException. Each
				// removal lowers both counts, so 50 and 25 with two invalid records become 48 and
				// 23.
				it.remove();
				--matching_rows;
				--returned_rows;
			}
		}
	}

	public void setFilter(SearchFilter filter) {
		this.filter = filter;
	}

	@Override
	public String toString() {
		String listingsText = "";
		for (RealtyEntity re : getListings()) {
			listingsText = listingsText + re.toString() + "\n";
		}

		return "SearchResponse{" +
				"matching_rows=" + matching_rows +
				", returned_rows=" + returned_rows +
				listingsText +
				'}';
	}

	/**
	 * Shares the source's listings list and filter, so pruning either response changes both;
	 * boundary stays null.
	 */
	public SearchResponse(SearchResponse response) {
		this.filter = response.filter;
		this.matching_rows = response.matching_rows;
		this.returned_rows = response.returned_rows;
		this.listings = response.listings;
	}
}
