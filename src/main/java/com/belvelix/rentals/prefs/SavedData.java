/*
 * Keeps one shared in-memory copy of the user's saved listings, contacted listings, saved and
 * recent searches, recently viewed listings and saved photos, loaded from the preference stores
 * and written back to them after local edits. Signed-in actions call the remote services first and
 * update the copy in their callbacks. Signed-out saves are stored locally with isSignedOut set, so
 * pushSignedOutSavedResourcesToServer can upload them once the user signs in. The saved and
 * contacted id lists are derived from the saved-resource list, so
 * pullSavedContactedFromLocalStorage must run again after every change to that list. Static
 * helpers reach the copy through getInstance, which loads local storage on first use.
 */
package com.belvelix.rentals.prefs;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.belvelix.core.data.SavedPhoto;
import com.belvelix.core.network.mapi.RentalsSearchServiceParams;
import com.belvelix.core.network.mapi.SavedPhotoService;
import com.belvelix.core.network.mapi.SavedResourceService;
import com.belvelix.core.network.mapi.SavedSearchService;
import com.belvelix.core.network.mapi.response.RentalsSearchServiceResponse;
import com.belvelix.core.network.mapi.response.SavedPhotoServiceResponse;
import com.belvelix.core.network.mapi.response.SavedResourceServiceResponse;
import com.belvelix.core.network.mapi.response.SavedSearchServiceResponse;
import com.belvelix.core.network.mapi.response.SavedSearchServiceResponse.Query;
import com.belvelix.core.network.mapi.response.SavedSearchServiceResponse.SavedSearch;
import com.belvelix.core.util.Logger;
import com.belvelix.rentals.networking.RentalsServiceHelper;
import com.belvelix.rentals.prefs.RecentlyViewedPrefs.RecentlyViewed;
import com.belvelix.rentals.prefs.SavedResourcePrefs.SavedResource;
import com.belvelix.rentals.util.Strings;
import com.belvelix.rentals.util.Toasts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class SavedData {
	/**
	 * Log tag passed to Logger by the service callbacks below.
	 */
	static String sTag = SavedData.class.getSimpleName();
	
	public static int MAX_SAVED_SIGNED_OUT = 40;

	/**
	 * Master list of per-listing records (saved flag, contacted flag, note, rating, description).
	 * The three id lists below are rebuilt from it.
	 */
	private List<SavedResource> mSavedResources;
	private List<SavedSearch> mSavedSearches;
	private List<RentalsSearchServiceParams> mRecentSearches; 
	private RecentlyViewed mRecentlyViewedListings;
	
	/**
	 * Package-visible so the static photo helpers can edit it in place through getInstance before
	 * persisting the whole list.
	 */
	List<SavedPhoto> mSavedPhotos; 
			
	/**
	 * Kept parallel to mSavedPropertyIds: both get one entry per saved record, in the same order,
	 * so index i in each refers to the same resource.
	 */
	List<Long> mSavedListingIds = new ArrayList<Long>();
	List<Long> mSavedPropertyIds = new ArrayList<Long>();
	List<Long> mContactedListingIds = new ArrayList<Long>();

	/**
	 * Created lazily by getInstance; a single instance serves every caller.
	 */
	private static SavedData mInstance = null;
	
	/***********************************************************************************************
	 * Constructors
	 **********************************************************************************************/
	private SavedData() {
		// The constructor fills every cache field, so getters can use the lists right away. Only
		// mSavedPhotos is ever checked for null.
		pullFromLocalStorage();
	}
	
	/***********************************************************************************************
	 * Static methods
	 **********************************************************************************************/
	
	public static void pullFromRemoteService(final Context ctx, final CountDownLatch latch) {
		// When signed out nothing starts, and the latch is never handed on.
		if (Session.getUser().isSignedIn) {
			// The three server loads run on separate threads, each given the same latch, so a
			// caller can wait on the latch while they run in parallel.
			new Thread(new Runnable() {
				@Override
				public void run() {
					SavedResourcePrefs.getFromServer(ctx, latch);
				}
			}).start();
			
			new Thread(new Runnable() {
				@Override
				public void run() {
					SavedSearchPrefs.getFromServer(ctx, latch);
				}
			}).start();
			
			new Thread(new Runnable() {
				@Override
				public void run() {
					SavedPhotoPrefs.getFromServer(latch);
				}
			}).start();
			
		}
	}
	
	/***********************************************************************************************
	 * Methods
	 **********************************************************************************************/
	public void pullFromLocalStorage() {
		// Replaces each cached reference with whatever the preference stores hold now, dropping
		// any in-memory state not yet persisted.
		mSavedSearches = SavedSearchPrefs.getSavedSearches();
		mRecentSearches = RecentSearchPrefs.getRecentSearches();
		mSavedResources = SavedResourcePrefs.getSavedResources();
		mRecentlyViewedListings = RecentlyViewedPrefs.getRecentlyViewed();		
		mSavedPhotos = SavedPhotoPrefs.getSavedPhotos();
		
		// Must come after mSavedResources is reloaded, because the derived id lists are built from
		// it.
		pullSavedContactedFromLocalStorage();
	}
	

	private void pullSavedContactedFromLocalStorage() {
		// Clearing first stops ids from piling up as duplicates when this runs after each edit.
		mSavedListingIds.clear();
		mSavedPropertyIds.clear();
		mContactedListingIds.clear();		
		for (SavedResource sr : mSavedResources) {
			// A listingId of 0 marks a record with no listing, so it feeds none of the lists.
			if (sr.listingId != 0) {
				if (sr.isSaved()) {
					mSavedListingIds.add(sr.listingId);
					mSavedPropertyIds.add(sr.propertyId);
				}
				// contacted is a nullable Boolean. The null check comes before unboxing, and null
				// counts as not contacted.
				if ( sr.contacted != null && sr.contacted) {
					mContactedListingIds.add(sr.listingId);
				}
			}
		}
	}

	/***********************************************************************************************
	 * Singleton Methods
	 **********************************************************************************************/
	public static SavedData getInstance() {				
		if (mInstance == null) {			
			mInstance = new SavedData();			
		}
		
		return mInstance;
	}

	/***********************************************************************************************
	 * Other
	 **********************************************************************************************/
	public void signOut() {
		// Only the saved searches, saved resources and saved photos are cleared. Recent searches
		// and recently viewed listings survive sign-out and are reloaded by the next call.
		SavedSearchPrefs.clearSavedSearches();
		SavedResourcePrefs.clearSavedResources();
		SavedPhotoPrefs.clearSavedPhotos();
		pullFromLocalStorage();
	}

	/* Saved/Follow listings */
	public boolean isSavedListing(long listingId) {
		return mSavedListingIds.contains(listingId);
	}
	
	public boolean isContactedListing(long listingId){
		return mContactedListingIds.contains(listingId);
	}
	
	/* Recently viewed listings */
	public boolean isRecentlyViewedListing(long listingId) {
		// Linear contains on the persisted id list, so the cost grows with the number of viewed
		// listings.
		return mRecentlyViewedListings.longList.contains(listingId);
	}
	
	public void setListingAsViewed(Long listingId, String address) {
		// Duplicates are ignored, so each listing appears once and the id and address lists stay
		// the same length and aligned by index.
		if (!isRecentlyViewedListing(listingId)) {
			mRecentlyViewedListings.longList.add(listingId);
			mRecentlyViewedListings.addressList.add(address);
			// The in-memory lists are updated directly and the same pair is persisted, so both
			// stay in step without a reload.
			RecentlyViewedPrefs.addRecentlyViewed(listingId, address);			
		}
	}
		
	public static void setListingAsSaved(final Context ctx, long listingId, long propertyId) {

		// Signed-out calls do nothing here. Signed-out saves go through addSavedResource instead.
		if (Session.getUser().isSignedIn) {
	    	
			SavedResourceService.createOrUpdate(RentalsServiceHelper.getMapiServiceParams(), ctx, 
					null, null, true, null, listingId, propertyId,
					null, new SavedResourceService.ResponseHandler() {
				@Override
				public void onSuccess(SavedResourceServiceResponse response) {		    	
					// On success the saved resources are re-fetched from the server with no latch,
					// rather than the cache being updated locally.
					SavedResourcePrefs.getFromServer(ctx, null);
				}
		
				// Failures are ignored, so the listing simply stays unsaved.
				@Override
				public void onFailure(Throwable e, String response) {

				}
			});
		}
	}
	
	public int getSavedPhotoCount() {
		// Null-safe, unlike the other counters, which assume their lists were loaded.
		return (mSavedPhotos == null) ? 0 : mSavedPhotos.size();
	}

	public int getRecentlyViewedCount() {
		return mRecentlyViewedListings.longList.size();
	}
	public List<Long> getRecentlyViewedListingIds() {
		return mRecentlyViewedListings.longList;
	}
	public List<String> getRecentlyViewedListingAddresses() {
		return mRecentlyViewedListings.addressList;
	}
	/**
	 * Finds the listing's position in the id list and returns the address at that index. It relies
	 * on both lists being parallel. Returns null when the listing is absent or listingId is null.
	 */
	public String getRecentlyViewedListing(Long listingId){
		String address = null;
		int index = 0;
		if (mRecentlyViewedListings != null){
			for (Long rListingId: mRecentlyViewedListings.longList){
				// equals on the boxed Long compares values. == would compare object identity.
				if (listingId != null && listingId.equals(rListingId)){						
					if (mRecentlyViewedListings.addressList != null){
						address = mRecentlyViewedListings.addressList.get(index);
					}
					break;
				}
				index++;
			}
		}
		return address;
	}
	/* Recent Searches */
	public int getRecentSearchCount() {
		return mRecentSearches.size();
	}
	public List<RentalsSearchServiceParams> getRecentSearches() {
		return mRecentSearches;
	}
	/**
	 * Static: it reads the preference store directly and does not use the cached mRecentSearches.
	 */
	public static RentalsSearchServiceParams getMostRecentSearch() {
		return RecentSearchPrefs.getMostRecentSearch();
	}

	/* Saved listings */
	public int getSavedListingCount() {
		return mSavedListingIds.size();
	}      
	public List<Long> getSavedListings() {
		return mSavedListingIds;
	}
	
	/* Contacted listings */
	public int getContactedListingCount() {
		return mContactedListingIds.size();
	}
	public List<Long> getContactedListings() {
		return mContactedListingIds;
	}
	
	/***********************************************************************************************
	 * Saved Search Methods
	 **********************************************************************************************/
	public int getSavedSearchCount() {
		return mSavedSearches.size();
	}
	public List<SavedSearch> getSavedSearches() {
		return mSavedSearches;
	}
	
	public void removeSavedSearches(List<String> idList) {		
		SavedSearchPrefs.removeSavedSearches(idList);
		// After the removal the list is re-read from the store rather than edited in place, so the
		// cache matches what was persisted.
		mSavedSearches = SavedSearchPrefs.getSavedSearches();
	}
	
	public void addSavedSearch(SavedSearch query) {
		SavedSearchPrefs.addSavedSearch(query);
		mSavedSearches = SavedSearchPrefs.getSavedSearches();
	}
	
	/**
	 * Counts only searches created locally while signed out, i.e. those built by
	 * addSavedSearchSignedOut.
	 */
	public int getSavedSearchCountSignedOut() {
		int nSavedSearches = mSavedSearches.size();
		int count = 0;
		SavedSearch ss;
		for (int i = 0; i < nSavedSearches; i++) {
			ss = mSavedSearches.get(i);
			if (ss.isSignedOut) count++;
		}
		return count;
	}
	
	/**
	 * Builds a saved search entirely on the device from the request parameters the search service
	 * would send, then stores it only if no signed-out saved search already has an equal query.
	 * Returns true only when a new entry was added.
	 */
	public static boolean addSavedSearchSignedOut(String name, RentalsSearchServiceResponse.Geocode geocode, String iqp, 
			String cqp) {
		boolean ret = false;
		SavedSearchServiceResponse sssr = new SavedSearchServiceResponse();
		SavedSearch ss = sssr.new SavedSearch(); 
		// Timestamps are formatted in UTC with a fixed Locale.US pattern, so the digits do not
		// depend on the device's zone or language.
		SimpleDateFormat dateUtc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		dateUtc.setTimeZone(TimeZone.getTimeZone("UTC"));
		String dateNow = dateUtc.format(new Date());
		
		// The same parameter map the create-search request would use is reused here, so the stored
		// query matches the fields the server would receive.
		Map<String, String> paramMap = SavedSearchService.getRequestParamsCreateSearchAsMap(
				RentalsServiceHelper.getMapiServiceParams(), 
				name, iqp, geocode, cqp);		
		
		// A random UUID with its four dashes removed gives a 32-character hex id.
		ss.id = UUID.randomUUID().toString().replace("-", "");
		ss.interpolatedQueryParams = iqp;
		ss.isSignedOut = true;
		ss.createdDate = dateNow;
		ss.resourceType = "rental";
		ss.version = "1";
		ss.searchTitle = name;
		ss.updatedAt = dateNow;
		ss.query = sssr.new Query();
		
		ss.query.price_max = null;
		// Each numeric field starts as null and keeps null when its parameter is missing or not a
		// number. Integer.parseInt(null) throws and the catch swallows it.
		try {
			ss.query.price_max = Integer.parseInt(paramMap.get("price_max")); 
		}
		catch (Exception e) {}
		
		ss.query.price_min = null;
		try {
			ss.query.price_min = Integer.parseInt(paramMap.get("price_min")); 
		} catch (Exception e) {}
		
		ss.query.baths_max = null;
		try {
			// Bath counts are parsed as floats because they can be fractional, unlike bed counts
			// and prices.
			ss.query.baths_max = Float.parseFloat(paramMap.get("baths_max")); 
		} 
		catch (Exception e) {}
		
		ss.query.beds_max = null;
		try {
			ss.query.beds_max = Integer.parseInt(paramMap.get("beds_max")); 
		} catch (Exception e) {}

		ss.query.baths_min = null;
		try {
			ss.query.baths_min = Float.parseFloat(paramMap.get("baths_min")); 
		} 
		catch (Exception e) {}
		
		ss.query.beds_min = null;
		try {
			ss.query.beds_min = Integer.parseInt(paramMap.get("beds_min"));
		} catch (Exception e) {}
		
		// Unlike the other numeric fields, photo_count_min defaults to 0 instead of null. Only
		// NumberFormatException is caught, and that is what parseInt throws for a missing (null)
		// value.
		ss.query.photo_count_min = 0;
		try {
			ss.query.photo_count_min = Integer.parseInt(paramMap.get("photo_count_min")); 
		} catch (NumberFormatException e) {}
		
		String cats = paramMap.get("cats");
		// Boolean.valueOf gives true only for "true" in any letter case. Everything else,
		// including null, is stored as null, never false, so an unchecked filter and an absent one
		// compare as equal.
		ss.query.cats = (Boolean.valueOf(cats) == true) ? true : null;
		cats = paramMap.get("dogs");
		ss.query.dogs = (Boolean.valueOf(cats) == true) ? true : null;
		cats = paramMap.get("showcase");
		ss.query.showcase = (Boolean.valueOf(cats) == true) ? true : null;
		cats = paramMap.get("mapi_recently_added");
		ss.query.mapi_recently_added = (Boolean.valueOf(cats) == true) ? true : null;
		ss.query.mapi_community_features = paramMap.get("mapi_community_features");
		ss.query.type = paramMap.get("type");		
		ss.query.mapi_property_types = paramMap.get("mapi_property_types");
		ss.query.points = paramMap.get("points");
		
		// A non-empty cqp means the location came from the query parameters, including a radius
		// that defaults to 0.0. Otherwise the location comes from geocode, which must then be
		// non-null.
		if ((cqp != null) && !cqp.isEmpty()) {
			ss.query.city = paramMap.get("city");
			ss.query.state_code = paramMap.get("state_code");
			ss.query.neighborhood = paramMap.get("neighborhood");
			ss.query.postal_code = paramMap.get("postal_code");
			ss.query.radius = 0.0;
			try {
				ss.query.radius = Double.valueOf(paramMap.get("radius"));
			} 
			catch (Exception e) {}
		}
		else {
			ss.query.postal_code = geocode.postalCode;
			ss.query.state_code = geocode.stateCode;
			ss.query.city = geocode.city;
			ss.query.neighborhood = geocode.neighborhood; 
		}
		
		// The duplicate check runs before the store, so saving the same signed-out search twice
		// adds one entry and returns false the second time.
		if (!SavedData.getInstance().isSSQueryAlreadySaved(ss.query)) {			
			SavedData.getInstance().addSavedSearch(ss);
			ret = true;
		}
		return ret;
	}
		
	/**
	 * Returns true when some signed-out saved search has a query equal to the given one, field by
	 * field. Searches saved while signed in are never compared, and a null query returns false.
	 */
	private boolean isSSQueryAlreadySaved(Query query) {
		boolean ret = false;
		SavedSearch ss;
		if (query != null) {
			for (int i = 0; i < mSavedSearches.size(); i++) {
				ss = mSavedSearches.get(i);

				// For each field, the three clauses together require that both values are null, or
				// both are non-null and equal. For example, price_max 1500 against null fails, and
				// null against null passes. Strings are compared ignoring case. Name, id, dates
				// and interpolatedQueryParams are not part of the match.
				if ( (ss != null) && ss.isSignedOut && (ss.query != null) &&
						( ((ss.query.price_max == null) || (query.price_max == null)) ||
								(ss.query.price_max.intValue() == query.price_max.intValue())) &&
								( (ss.query.price_max != null) || (query.price_max == null) ) &&
						( (ss.query.price_max == null) || (query.price_max != null) ) &&
						( ((ss.query.price_min == null) || (query.price_min == null)) ||
								(ss.query.price_min.intValue() == query.price_min.intValue())) &&
								( (ss.query.price_min != null) || (query.price_min == null) ) &&
						( (ss.query.price_min == null) || (query.price_min != null) ) &&		
						
						( ((ss.query.baths_max == null) || (query.baths_max == null)) ||
								(ss.query.baths_max.intValue() == query.baths_max.intValue())) &&
								( (ss.query.baths_max != null) || (query.baths_max == null) ) &&
						( (ss.query.baths_max == null) || (query.baths_max != null) ) &&
						( ((ss.query.baths_min == null) || (query.baths_min == null)) ||
								(ss.query.baths_min.intValue() == query.baths_min.intValue())) &&
								( (ss.query.baths_min != null) || (query.baths_min == null) ) &&
						( (ss.query.baths_min == null) || (query.baths_min != null) ) &&
						
						( ((ss.query.beds_max == null) || (query.beds_max == null)) ||
								(ss.query.beds_max.intValue() == query.beds_max.intValue())) &&
								( (ss.query.beds_max != null) || (query.beds_max == null) ) &&
						( (ss.query.beds_max == null) || (query.beds_max != null) ) &&
						( ((ss.query.beds_min == null) || (query.beds_min == null)) ||
								(ss.query.beds_min.intValue() == query.beds_min.intValue())) &&
								( (ss.query.beds_min != null) || (query.beds_min == null) ) &&
						( (ss.query.beds_min == null) || (query.beds_min != null) ) &&

						( ((ss.query.radius == null) || (query.radius == null)) ||
								(ss.query.radius.doubleValue() == query.radius.doubleValue())) &&
								( (ss.query.radius != null) || (query.radius == null) ) &&
						( (ss.query.radius == null) || (query.radius != null) ) &&

						( ((ss.query.cats == null) || (query.cats == null)) ||
								(ss.query.cats.booleanValue() == query.cats.booleanValue())) &&
								( (ss.query.cats != null) || (query.cats == null) ) &&
						( (ss.query.cats == null) || (query.cats != null) ) &&
						( ((ss.query.dogs == null) || (query.dogs == null)) ||
								(ss.query.dogs.booleanValue() == query.dogs.booleanValue())) &&
								( (ss.query.dogs != null) || (query.dogs == null) ) &&
						( (ss.query.dogs == null) || (query.dogs != null) ) &&						
						( ((ss.query.showcase == null) || (query.showcase == null)) ||
								(ss.query.showcase.booleanValue() == query.showcase.booleanValue())) &&
								( (ss.query.showcase != null) || (query.showcase == null) ) &&
						( (ss.query.showcase == null) || (query.showcase != null) ) &&						
						
						( ((ss.query.mapi_community_features == null) || (query.mapi_community_features == null)) ||
								(ss.query.mapi_community_features.equalsIgnoreCase(query.mapi_community_features))) &&
								( (ss.query.mapi_community_features != null) || (query.mapi_community_features == null) ) &&
						( (ss.query.mapi_community_features == null) || (query.mapi_community_features != null) ) &&

						( ((ss.query.photo_count_min == null) || (query.photo_count_min == null)) ||
								(ss.query.photo_count_min.intValue() == query.photo_count_min.intValue())) &&
								( (ss.query.photo_count_min != null) || (query.photo_count_min == null) ) &&
						( (ss.query.photo_count_min == null) || (query.photo_count_min != null) ) && 
						
						( ((ss.query.mapi_recently_added == null) || (query.mapi_recently_added == null)) ||
								(ss.query.mapi_recently_added.booleanValue() == query.mapi_recently_added.booleanValue())) &&
								( (ss.query.mapi_recently_added != null) || (query.mapi_recently_added == null) ) &&
						( (ss.query.mapi_recently_added == null) || (query.mapi_recently_added != null) ) &&
						( ((ss.query.type == null) || (query.type == null)) ||
								(ss.query.type.equalsIgnoreCase(query.type))) &&
								( (ss.query.type != null) || (query.type == null) ) &&
						( (ss.query.type == null) || (query.type != null) ) && 	
						( ((ss.query.mapi_property_types == null) || (query.mapi_property_types == null)) ||
								(ss.query.mapi_property_types.equalsIgnoreCase(query.mapi_property_types))) &&
								( (ss.query.mapi_property_types != null) || (query.mapi_property_types == null) ) &&
						( (ss.query.mapi_property_types == null) || (query.mapi_property_types != null) ) &&								
						( ((ss.query.points == null) || (query.points == null)) ||
								(ss.query.points.equalsIgnoreCase(query.points))) &&
								( (ss.query.points != null) || (query.points == null) ) &&								
						( (ss.query.points == null) || (query.points != null) ) &&						
						
						( ((ss.query.postal_code == null) || (query.postal_code == null)) ||
								(ss.query.postal_code.equalsIgnoreCase(query.postal_code))) &&
								( (ss.query.postal_code != null) || (query.postal_code == null) ) &&								
						( (ss.query.postal_code == null) || (query.postal_code != null) ) &&
												
						( ((ss.query.state_code == null) || (query.state_code == null)) ||
								(ss.query.state_code.equalsIgnoreCase(query.state_code))) &&
								( (ss.query.state_code != null) || (query.state_code == null) ) &&								
						( (ss.query.state_code == null) || (query.state_code != null) ) &&				
						
						( ((ss.query.city == null) || (query.city == null)) ||
								(ss.query.city.equalsIgnoreCase(query.city))) &&
								( (ss.query.city != null) || (query.city == null) ) &&								
						( (ss.query.city == null) || (query.city != null) ) &&				

						( ((ss.query.neighborhood == null) || (query.neighborhood == null)) ||
								(ss.query.neighborhood.equalsIgnoreCase(query.neighborhood))) &&
								( (ss.query.neighborhood != null) || (query.neighborhood == null) ) &&								
						( (ss.query.neighborhood == null) || (query.neighborhood != null) )
				) {
					ret = true;
					break;
				}
			}
		}
		return ret;
	}

	/***********************************************************************************************
	 * Notes and ratings
	 **********************************************************************************************/
	public SavedResource getSavedResource(long listingId) {
		// Returns the first record for the listing, or null if none exists. The caller gets the
		// live cached object, so changing it changes the cache without persisting.
		SavedResource ret = null;

		for (SavedResource sr : mSavedResources) {
			if (listingId == sr.listingId) {
				ret = sr;
				break;
			}
		}
		
		return ret;
	}
	
	/**
	 * Returns a boxed Integer so that a missing listing can be null rather than a valid index.
	 */
	private Integer getSavedResourcePositionInList(long listingId) {
		Integer index;
		SavedResource sr;
		for (int i = 0; i < mSavedResources.size(); i++) {
			sr = mSavedResources.get(i);
			if (listingId == sr.listingId) {
				index = i;
				return index;
			}
		}
		return null;
	}
	
	public void removeSavedResourceLocally( SavedResource srToRemove ) {
		// Records with listingId 0 are never matched or removed.
		if (srToRemove.listingId == 0) return;
		
		Integer srPosInList = getSavedResourcePositionInList(srToRemove.listingId);
		if (srPosInList != null) {
			// intValue selects List.remove(int index). Passing the Integer itself would call
			// remove(Object), look for an Integer among SavedResource entries and remove nothing.
			mSavedResources.remove(srPosInList.intValue()); // remove this offender!
			// The whole list is rewritten to the store, then the derived id lists are rebuilt so
			// isSavedListing and isContactedListing reflect the removal.
			SavedResourcePrefs.addSavedResources(mSavedResources); // and push to prefs
			pullSavedContactedFromLocalStorage();
		}		
	}

	/**
	 * Merges an incoming record into the cached one for the same listing, or appends it if none
	 * exists, then persists and rebuilds the derived id lists.
	 */
	public void addSavedResourceLocally( SavedResource srToSave ) {
		if (srToSave.listingId == 0) return;
		SavedResource srStored;
		
		Integer srPosInList = getSavedResourcePositionInList(srToSave.listingId);
		if (srPosInList == null) {
			mSavedResources.add(srToSave); // no previous sr found, so add it
			// For a new listing only that record is appended to the store, instead of the whole
			// list being rewritten.
			SavedResourcePrefs.addSavedResource(srToSave);
		}
		else { // previous sr found
			srStored = mSavedResources.get(srPosInList);
			if (srToSave.listingId != 0) {
				// Only non-null or non-zero incoming fields overwrite the stored ones, so a
				// partial update such as a new note keeps the existing saved and contacted flags.
				srStored.listingId = srToSave.listingId;
			}
			if (srToSave.propertyId != 0) {
				srStored.propertyId = srToSave.propertyId;
			}
			if (srToSave.description != null) {
				srStored.description = srToSave.description;
			}
			if (srToSave.saved != null) { // saved/follow action
				srStored.saved = srToSave.saved;
			}				
			if (srToSave.contacted != null) { // contacted action
				srStored.contacted = srToSave.contacted;
			}
			if (srToSave.note != null) {
				srStored.note = srToSave.note;
			}		
			// rating and isSignedOut are copied without a null check, so every update replaces
			// them, including a null rating.
			srStored.rating = srToSave.rating;
			srStored.isSignedOut = srToSave.isSignedOut;	
			
			// The merged record is removed and re-appended only if it is still saved or contacted.
			// For example, stored saved=true and contacted=null, updated with saved=false, drops
			// the record entirely. A kept record moves to the end of the list.
			mSavedResources.remove(srPosInList.intValue()); // remove this offender!
			if ((srStored.contacted != null && srStored.contacted) || 
					(srStored.saved != null && srStored.saved)) {				
				mSavedResources.add(srStored);
			}
			SavedResourcePrefs.addSavedResources(mSavedResources); // and push to prefs
		}	
		pullSavedContactedFromLocalStorage();
	}
	
	/**
	 * Uploads every record created while signed out, clearing its flag before the request. Server
	 * responses are ignored, so a failed upload is not re-flagged for another try.
	 */
	public void pushSignedOutSavedResourcesToServer(final Context ctx) {
		if (!Session.getUser().isSignedIn) return;
				
		// updates mSavedResources
		mSavedResources = SavedResourcePrefs.getSavedResources();		
		
		int nSavedResources = mSavedResources.size();	
		SavedResource sr;
		for (int i = 0; i < nSavedResources; i++) {
			sr = mSavedResources.get(i);			
			if ( sr.isSignedOut ) {
				sr.isSignedOut = false;
				mSavedResources.set(i, sr);
				SavedResourceService.createOrUpdate(RentalsServiceHelper.getMapiServiceParams(), ctx, 
						sr.description, sr.note, sr.saved, sr.contacted, sr.listingId, 
						sr.propertyId, sr.rating, 
							new SavedResourceService.ResponseHandler() {
						@Override public void onSuccess(SavedResourceServiceResponse response) {}
						@Override public void onFailure(Throwable e, String response) {}
					});							
			}
		}
		// Persisting after the loop stores the cleared isSignedOut flags, so the next call does
		// not resend the same records.
		SavedResourcePrefs.addSavedResources(mSavedResources); 
	}
	
	/**
	 * Counts records that were saved while signed out and are still marked saved.
	 */
	public int getSignedOutSavedListingCount() {
		int nSavedResources = mSavedResources.size();	
		int count = 0;
		SavedResource sr;
		for (int i = 0; i < nSavedResources; i++) {
			sr = mSavedResources.get(i);
			if ( sr.isSignedOut && sr.isSaved() ) count++;			
		}
		return count;
	}
	
	/***********************************************************************************************
	 * Interfaces
	 **********************************************************************************************/
	public interface CompleteListener {
		void onComplete();
	}
	
	public interface OnPhotoUploadListener {
		void onPhotoUploadComplete();
	}	
	
	/* the activity passed here must implement OnPhotoUploadListener */
	public static void setOnPhotoUploadListener(Activity activity) {
		// The cast throws ClassCastException if the activity does not implement
		// OnPhotoUploadListener. The listener is static, so later photo uploads and deletes from
		// any caller notify this activity.
		sPhotoUploadListener = (OnPhotoUploadListener) activity;
	}

	public static void addSavedResourceWithSavingToast(final Activity a, final SavedResource sr) {
		// The saving toast is cancelled only in the success callback of addSavedResource. On
		// failure or when signed out it stays until it expires.
		Toasts.showCustomSearchToast(a, null, "Saving...");
		addSavedResource(a, sr);
	}
	/**
	 * Saves to the server when signed in. Whatever the outcome, the record is then merged locally
	 * so the interface reflects it right away.
	 */
	public static void addSavedResource(final Context ctx, final SavedResource sr) {
		if (Session.getUser().isSignedIn) {
			SavedResourceService.createOrUpdate(RentalsServiceHelper.getMapiServiceParams(), ctx, 
					sr.description, sr.note, sr.saved, sr.contacted, sr.listingId, sr.propertyId, 
					sr.rating, new SavedResourceService.ResponseHandler() {
				@Override
				public void onSuccess(SavedResourceServiceResponse response) {
					if (response.hasErrors()) {						
						Logger.serviceError(sTag, response.meta);
						// A response with errors marks the record as signed-out, so
						// pushSignedOutSavedResourcesToServer will try the upload again after a
						// later sign-in.
						sr.isSignedOut = true;
					}
					SavedData.getInstance().addSavedResourceLocally(sr);
					Toasts.cancelLastCustomToast();
				}
				@Override
				public void onFailure(Throwable e, String response) {
					Logger.e(sTag, response);
					sr.isSignedOut = true;
					SavedData.getInstance().addSavedResourceLocally(sr);
				}
			});			
		}
		else {
			// Signed-out saves never reach the server here. They are kept locally and flagged for
			// a later upload.
			sr.isSignedOut = true;
			SavedData.getInstance().addSavedResourceLocally(sr);
		}
	}

	/**
	 * Uploads a photo record when signed in and, on success, adds it to the front of the cached
	 * photo list. Signed-out calls do nothing, and the handler is called only when the upload
	 * succeeds without errors.
	 */
	public static void addSavedPhoto(final Context ctx, final String resourceUri, 
			final String resourceId, final long listingId, final long propertyId, final String caption, 
			Date createdDate, final SavedPhotoService.ResponseHandler handler) {
		if (Session.getUser().isSignedIn) {
			SavedPhotoService.createOrUpdate(RentalsServiceHelper.getMapiServiceParams(), ctx, resourceUri, resourceId,
					listingId, propertyId, createdDate, caption, 
					new SavedPhotoService.ResponseHandler() {
						@Override
						public void onSuccess(SavedPhotoServiceResponse response) {
							if (response.hasErrors()) {						
								Logger.serviceError(sTag, response.meta);
							}
							else {
								// The server-assigned id of the first returned photo becomes the
								// local id. Later edits and deletes match photos by this id.
								String id = response.savedPhotos.get(0).id; 
								SavedData.getInstance().mSavedPhotos.add(0, new SavedPhoto(
										resourceId, id, listingId, propertyId, resourceUri, caption, new Date()));
								SavedPhotoPrefs.addSavedPhotos(SavedData.getInstance().mSavedPhotos);
								if ( sPhotoUploadListener != null ) {
									sPhotoUploadListener.onPhotoUploadComplete();
								}
								Toasts.cancelLastCustomToast();
								if (handler != null) handler.onSuccess(response);
							}
						}
						@Override
						public void onFailure(Throwable e, String response) {
							Logger.e(sTag, response);
						}
					});
		}
	}
	
	/**
	 * Set by setOnPhotoUploadListener and notified after both uploads and deletes.
	 */
	static OnPhotoUploadListener sPhotoUploadListener = null;
	
	/**
	 * Sends the new caption to the server and, on success, updates the cached photo with the
	 * matching id and persists the list. Signed-out calls do nothing.
	 */
	public static void editPhotoCaption(final Context ctx,String resourceId, 
			final String photoId, long listingId, final String caption) {
		if (Session.getUser().isSignedIn) {
			SavedPhotoService.editCaption(RentalsServiceHelper.getMapiServiceParams(), ctx, 
					resourceId, photoId, listingId, caption, new SavedPhotoService.ResponseHandler() {
						@Override
						public void onFailure(Throwable e, String response) {
							Logger.e(sTag, response);
							Toast.makeText(ctx, "Oops - something went wrong.  Please try again later",
									Toast.LENGTH_SHORT).show();
						}
						@Override
						public void onSuccess(SavedPhotoServiceResponse response) {
							if (!response.hasErrors()) {
								int toEdit = -1; 
								for (int i = 0; i < SavedData.getInstance().mSavedPhotos.size(); i++) {
									if (SavedData.getInstance().mSavedPhotos.get(i).id.equals(photoId)) {
										toEdit = i;
										break;
									}
								}
								// A photo id not in the cache leaves local data unchanged, even
								// though the server accepted the edit.
								if ( toEdit != -1 ) {
									SavedData.getInstance().mSavedPhotos.get(toEdit).caption = caption;
									SavedPhotoPrefs.addSavedPhotos(
											SavedData.getInstance().mSavedPhotos);
								}
							}
							else {
								Logger.serviceError(sTag, response.meta);
								Toast.makeText(ctx, "Oops - something went wrong.  Please try again later",
										Toast.LENGTH_SHORT).show();
							}
						}
					});
		}
	}

	/***********************************************************************************************
	 * Add Recent Saved Searches
	 **********************************************************************************************/
	public static void addRecentSearch(RentalsSearchServiceParams query) {
		// Only searches with a non-blank saved name are recorded as recent. Nameless searches are
		// dropped silently.
		if ((query != null) && (query.savedName != null) && 
				!Strings.isEmptyOrWhiteSpace(query.savedName)) {
			RecentSearchPrefs.addRecentSearch(query);
		}
	}

	/***********************************************************************************************
	 * Get Saved Photo urls
	 **********************************************************************************************/
	public List<String> getSavedPhotoUrls(long listingId, long propertyId) {
		List<String> strList = new ArrayList<String>();
		// Keeps only photos whose listing and property ids both match. For example, listing 7 with
		// property 0 will not match a photo stored with property 3.
		for (SavedPhoto p : mSavedPhotos) {
			if (p.listingId == listingId && p.propertyId == propertyId) {
				strList.add(p.url);
			}
		}
		return strList;
	}
	
	public List<String> getSavedPhotoUrls() {
		List<String> strList = new ArrayList<String>();
		for (SavedPhoto p : mSavedPhotos) {
			strList.add(p.url);
		}
		return strList;
	}
	
	public List<SavedPhoto> getSavedPhotoList(long listingId, long propertyId) {
		List<SavedPhoto> strList = new ArrayList<SavedPhoto>();
		for (SavedPhoto p : mSavedPhotos) {
			if (p.listingId == listingId && p.propertyId == propertyId) {
				strList.add(p);
			}
		}
		return strList;
	}
	
	public List<SavedPhoto> getSavedPhotoList() {
		// Returns the live cached list, so changes made by callers affect the cache without being
		// persisted.
		return mSavedPhotos;
	}

	/***********************************************************************************************
	 * Delete photos
	 **********************************************************************************************/	
	public static void deleteSavedPhoto(Context ctx, String resourceId, String photoId, long listingId) {
		// Only the ids needed for the delete request and the local match are filled in on this
		// stub record.
		SavedPhoto sp = new SavedPhoto();
		sp.resourceId = resourceId;
		sp.id = photoId;
		sp.listingId = listingId;
		List<SavedPhoto> spList = new ArrayList<SavedPhoto>();
		spList.add(sp);
		deleteSavedPhotosByList(ctx, spList, null);
	}
	
	public void deleteSavedPhotos(Context ctx, long listingId, long propertyId, CompleteListener dl) {
		// The filtered list is a new list, so removing entries from the cache below does not
		// disturb the loop over it.
		deleteSavedPhotosByList(ctx, getSavedPhotoList(listingId, propertyId), dl);
	}
	
	private static void deleteSavedPhotosByList(final Context ctx, final List<SavedPhoto> spList,
			final CompleteListener dl) {
		// Signed-out calls change nothing, and dl is never called.
		if (Session.getUser().isSignedIn) {
			int toDelete;
			// Each photo is removed from the cache by id before the server is contacted. The local
			// removal is not undone if the request later fails.
			for (SavedPhoto sp: spList) {
				toDelete = -1;
				for (int i = 0; i < SavedData.getInstance().mSavedPhotos.size(); i++) {
					if (SavedData.getInstance().mSavedPhotos.get(i).id.equals(sp.id)) {
						toDelete = i;
						break;
					}
				}
				if ( toDelete != -1 ) {
					SavedData.getInstance().mSavedPhotos.remove(toDelete);
				}
			}
			// The trimmed list is persisted once after all removals, not once per photo.
			SavedPhotoPrefs.addSavedPhotos(SavedData.getInstance().mSavedPhotos);
			
			SavedPhotoService.delete(RentalsServiceHelper.getMapiServiceParams(), ctx, spList,
					new SavedPhotoService.ResponseHandler() {
						@Override
						public void onSuccess(SavedPhotoServiceResponse response) {
							if (response.hasErrors()) {
								Logger.serviceError(sTag, response.meta);							
							}
							// dl and the upload listener run on any server response, even one with
							// errors. On a transport failure neither is called.
							if (dl != null) dl.onComplete();
							if (SavedData.sPhotoUploadListener != null) {
								SavedData.sPhotoUploadListener.onPhotoUploadComplete();
							}
						}
						@Override
						public void onFailure(Throwable e, String response) {
							Logger.e(sTag, response);
						}
					});			
		}
	}

}
