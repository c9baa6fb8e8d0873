/*
 * Copies a saved search from the service response into a search params object so the search can be
 * run again. The name, id and update time are copied first, then the numeric limits and filters.
 * Next come the property types and community features, decoded from comma-separated enum names.
 * Location is copied last, and the search type is derived from how many polygon points ended up
 * set. The location step depends on rsp.locationInput already in the params, so the same saved
 * search can load differently depending on earlier state.
 */
package com.belvelix.rentals.networking;

import com.belvelix.core.network.mapi.RentalsSearchServiceParams;
import com.belvelix.core.network.mapi.RentalsSearchServiceParams.ListingSearchType;
import com.belvelix.core.network.mapi.RentalsSearchServiceParams.MapiCommunityFeatures;
import com.belvelix.core.network.mapi.RentalsSearchServiceParams.MapiPropertyTypes;
import com.belvelix.core.network.mapi.response.SavedSearchServiceResponse.Query;
import com.belvelix.core.network.mapi.response.SavedSearchServiceResponse.SavedSearch;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class RentalsSearchServiceHelper {

    public static void loadFromSavedSearchServiceResponse(RentalsSearchServiceParams rsp, SavedSearch savedSearch) {
	
        Query query = savedSearch.query;

        rsp.savedName = savedSearch.searchTitle;
        rsp.savedSearchId = savedSearch.id;

        try {
            // The format needs a date, a time and a zone name. A null or unparsable updatedAt
            // makes parse throw, and the catch leaves timeStamp null instead of stopping the load.
            SimpleDateFormat ts = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzz", Locale.ENGLISH);
            rsp.timeStamp = ts.parse(savedSearch.updatedAt);
        } catch (Exception e) {
            rsp.timeStamp = null;
        }

        //specs
        rsp.bathsMax = query.baths_max;
        rsp.bathsMin = query.baths_min;
        rsp.bedsMax = query.beds_max;
        rsp.bedsMin = query.beds_min;
        rsp.priceMax = query.price_max;
        rsp.priceMin = query.price_min;

        //filters
        rsp.cats = query.cats;
        rsp.dogs = query.dogs;
        rsp.showcase = query.showcase;
        rsp.minPhotoCount = query.photo_count_min;
        rsp.mapiRecentlyAdded = query.mapi_recently_added;
        rsp.radius = query.radius;


        //all potential property types in Rentals
        rsp.clearPropertyTypes();
        if (query.mapi_property_types != null) {

            String[] savedPropertyTypes = query.mapi_property_types.split(",");
            for (String savedPropertyType : savedPropertyTypes) {
                for (MapiPropertyTypes pt : MapiPropertyTypes.values()) {
                    if (pt.name().equals(savedPropertyType)) {
                        rsp.propertyTypes.add(pt);
                    }
                }
            }
        }

        if (query.mapi_property_types != null) {
            if (query.mapi_property_types.equals(MapiPropertyTypes.apartment)) {
                rsp.propertyTypes.add(MapiPropertyTypes.apartment);
            }
            if (query.mapi_property_types.equals(MapiPropertyTypes.single_family)) {
                rsp.propertyTypes.add(MapiPropertyTypes.single_family);
            }
            if (query.mapi_property_types.equals(MapiPropertyTypes.mapi_condo_townhome)) {
                rsp.propertyTypes.add(MapiPropertyTypes.mapi_condo_townhome);
            }
            if (query.mapi_property_types.equals(MapiPropertyTypes.other)) {
                rsp.propertyTypes.add(MapiPropertyTypes.other);
            }
        }

        //features
        rsp.clearCommunityFeatures();
        if (query.mapi_community_features != null) {
            String[] savedFeatures = query.mapi_community_features.split(",");
            for (String savedFeature : savedFeatures) {
                for (MapiCommunityFeatures cf : MapiCommunityFeatures.values()) {
                    if (cf.name().equals(savedFeature)) {
                        rsp.communityFeatures.add(cf);
                    }
                }
            }
        }

        //location
        if (rsp.locationInput != null && !rsp.locationInput.isEmpty()) {                        
            
            rsp.setPolygonFromPointString(null);
            
        } else {
            rsp.setPolygonFromPointString(query.points);

            rsp.geoCity = query.city;
            rsp.geoNeighborhood = query.neighborhood;
            rsp.geoPostalCode = query.postal_code;
            rsp.geoStateCode = query.state_code;
        }
        rsp.geoType = query.type;

        //searchType
        if (rsp.polygonLatitudes != null) {
            switch (rsp.polygonLatitudes.size()) {
            case 0: rsp.searchType = ListingSearchType.PLACENAME; break;
            case 1: rsp.searchType = ListingSearchType.POINTRADIUS; break;
            default: rsp.searchType = ListingSearchType.POLYGON; break;
            }
        } else {
            rsp.searchType = ListingSearchType.PLACENAME;
        }
    }

}
