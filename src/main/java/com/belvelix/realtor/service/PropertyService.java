/*
 * Holds a process-wide singleton that sends property searches through the application's map API
 * gateway, plus a holder type for one page of search listings. search turns a request builder's
 * URI into query text, optionally appends a boundary flag, and hands the asynchronous call to the
 * caller's Retrofit callback. If the builder cannot produce a valid URI, the error is only logged
 * and the callback is not called. MapSearchOutput keeps the listings with their metadata and two
 * row counts, which stay at -1 until a non-null list is given.
 */
package com.belvelix.realtor.service;

import android.content.Context;

import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.SearchResponse;
import com.belvelix.realtor_core.javalib.model.domain.Metadata;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor.command.AbstractSearchRequestBuilder;
import com.belvelix.realtor.main.MainApplication;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Callback;

public class PropertyService {
    private static final String TAG = "PropertyService";
    private static PropertyService gInstance;

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls cannot build two.
     */
    public static synchronized PropertyService getInstance() {
        if (gInstance == null) {
            gInstance = new PropertyService();
        }

        return gInstance;
    }

    public static class MapSearchOutput {
        /**
         * return this many properties within search result
         */
        public int returned_rows = -1;

        /**
         * this is the total number of properties that could have been returned if paging
         * didn't restrict.
         */
        public int matching_rows = -1;

        public List<RealtyEntity> listings;
        public Metadata meta;

        /**
         * A null result leaves listings null and both counts at -1; otherwise both counts start
         * equal to the list size, since no separate total is supplied here.
         */
        public MapSearchOutput(Metadata meta, List<RealtyEntity> result) {
            this.meta = meta;
            if (result != null) {
                listings = result;
                returned_rows = listings.size();
                matching_rows = returned_rows;
            }
        }

        /**
         * A count of -1 fails the first test, so this is false when no list was given; with the
         * constructor's equal counts it is true for any non-null list.
         */
        public boolean hasAllMatchesReturned() {
            return matching_rows >= 0 && returned_rows == matching_rows;
        }

        /**
         * Drops records that fail isValidRecord and lowers both counts once per drop, e.g. 10
         * listings with 2 invalid leave 8 listings and counts 8/8; a null list becomes an empty
         * list while the counts stay at -1.
         */
        @Deprecated
        public void normalize(Context context) {
            if (listings != null) {
                List<RealtyEntity> normalizedList = new ArrayList<>();
                for (RealtyEntity realtyEntity : listings) {
                    if (realtyEntity.isValidRecord()) {
                        normalizedList.add(realtyEntity);
                    } else {
                        matching_rows--;
                        returned_rows--;
                    }
                }

                listings = normalizedList;
            } else {
                listings = new ArrayList<>();
            }
        }
    }

    public void search(AbstractSearchRequestBuilder searchBuilder, boolean searchBoundary, Callback<SearchResponse> callbacks) {
        try {
            StringBuilder sb = new StringBuilder(searchBuilder.getUri().toString());
            if (searchBoundary) {
                // Joined with '&', so the flag is added as one more parameter after the query text
                // already in the builder's URI.
                sb.append("&searchboundary=true");
            }
            // The request is queued asynchronously, so this method returns before any result;
            // success or failure reaches only the supplied callback.
            MainApplication.getInstance().getAwsMapiGateway().get().searchProperties(null, sb.toString()).enqueue(callbacks);

        } catch (URISyntaxException e) {
            RealtorLog.logErrorWithThrowable(TAG, "Couldn't build map url: ", e);
        }
    }
}
