/*
 * Translates a client SortStyle into the ordered list of SearchAPISort entries used by a search
 * request. The single entry point builds a fresh ArrayList on each call. It adds one sort for most
 * styles, three for best match, and none for any style not listed. The isSold flag swaps the
 * listing-based price and date fields for their sold counterparts.
 */
package com.belvelix.realtor.search.criteria.converter

import com.belvelix.realtor.type.SearchAPISort
import com.belvelix.realtor.type.SearchSortField
import com.belvelix.realtor.type.SortDirection
import com.belvelix.realtor_core.javalib.model.SortStyle

/**
 * Converter for entities in `com.belvelix.realtor.search.criteria`
 */
class SortStyleConverter {
    companion object{
        /**
         * Works the case through when: PRICE_ASC with isSold true yields [SOLD_PRICE ASC], while a
         * style that reaches the else branch yields an empty list.
         */
        fun getSearchAPISortList(clientSort: SortStyle, isSold: Boolean): List<SearchAPISort> =
            ArrayList<SearchAPISort>().apply {

                when (clientSort) {
                    // Price sorts use SOLD_PRICE instead of LIST_PRICE when isSold is true;
                    // PRICE_DESC below differs only in direction.
                    SortStyle.PRICE_ASC ->
                        add(
                            SearchAPISort.builder()
                                .field(if (isSold) SearchSortField.SOLD_PRICE else SearchSortField.LIST_PRICE)
                                .direction(SortDirection.ASC)
                                .build()
                        )
                    SortStyle.PRICE_DESC ->
                        add(
                            SearchAPISort.builder()
                                .field(if (isSold) SearchSortField.SOLD_PRICE else SearchSortField.LIST_PRICE)
                                .direction(SortDirection.DESC)
                                .build()
                        )
                    // Photo count, open house date, square footage and price reduced date ignore
                    // isSold and always sort descending.
                    SortStyle.NUM_PHOTOS_DESC -> add(
                        SearchAPISort.builder()
                            .field(SearchSortField.PHOTO_COUNT)
                            .direction(SortDirection.DESC)
                            .build()
                    )
                    // Sorts newest first by list date, or by sold date when isSold is true.
                    SortStyle.CREATE_DATE_DESC -> add(
                        SearchAPISort.builder()
                            .field(if (isSold) SearchSortField.SOLD_DATE else SearchSortField.LIST_DATE)
                            .direction(SortDirection.DESC)
                            .build()
                    )
                    SortStyle.OPEN_HOUSE_DESC -> add(
                        SearchAPISort.builder()
                            .field(SearchSortField.OPEN_HOUSE_DATE)
                            .direction(SortDirection.DESC)
                            .build()
                    )
                    SortStyle.LARGEST_SQFT -> add(
                        SearchAPISort.builder()
                            .field(SearchSortField.SQFT)
                            .direction(SortDirection.DESC)
                            .build()
                    )
                    SortStyle.PRICE_REDUCED_DATE -> add(
                        SearchAPISort.builder()
                            .field(SearchSortField.PRICE_REDUCED_DATE)
                            .direction(SortDirection.DESC)
                            .build()
                    )
                    // Entries are appended in this order: completeness, then photo count, then
                    // date. With isSold false this gives [COMPLETENESS DESC, PHOTO_COUNT DESC,
                    // LIST_DATE DESC].
                    SortStyle.BEST_MATCH_DESC -> {
                        add(
                            SearchAPISort.builder()
                                .field(SearchSortField.COMPLETENESS)
                                .direction(SortDirection.DESC)
                                .build()
                        )
                        add(
                            SearchAPISort.builder()
                                .field(SearchSortField.PHOTO_COUNT)
                                .direction(SortDirection.DESC)
                                .build()
                        )
                        add(
                            SearchAPISort.builder()
                                .field(if (isSold) SearchSortField.SOLD_DATE else SearchSortField.LIST_DATE)
                                .direction(SortDirection.DESC)
                                .build()
                        )
                    }
                    else -> Unit
                }
            }

    }
}
