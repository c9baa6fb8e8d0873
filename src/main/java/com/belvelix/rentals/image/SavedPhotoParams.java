/*
 * Holds the photos for the full-screen viewer as parallel lists, where position i in each list
 * describes the same photo, plus flags for the viewer's buttons. init creates the lists and must
 * run before addPhoto, which appends one entry to each of the fourteen lists. removePhoto deletes
 * entries by index. The whole object travels between activities as a JSON string under the
 * "params" extra, written by addToIntent and read back by getFromIntent.
 */
package com.belvelix.rentals.image;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.belvelix.core.data.SavedPhoto;
import com.belvelix.rentals.image.sectionedgrid.SectionedPhotoGalleryAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SavedPhotoParams {

	public boolean showPageNumbers = true;
	public boolean showGalleryButton = true;
	public boolean showCameraButton = false;
	public boolean showThreeDotsButton = true;	
	public boolean hasAddresses = false;

	public int startIndex;
	public List<String> imageSources;
	public List<String> imageTitles;
	public List<String> imageFooters;
	public List<String> imageCaptions;
	public List<Long> listingIds;
	public List<Long> propertyIds;
	public List<String> photoIds;
	public List<String> resourceIds;
	public List<Integer> communityIds;
	public List<String> addressLongs;
	public List<String> communityNames;
	public List<String> webUrls;
	public List<Boolean> isShowcases;
	public List<Date> dates;

	/**
	 * Replaces the lists with new ones rather than clearing them, and resets every flag to its
	 * field default, so a reused object starts from an empty state.
	 */
	public void init() {
		imageSources = new ArrayList<String>();
		imageTitles = new ArrayList<String>();
		imageFooters = new ArrayList<String>();
		imageCaptions = new ArrayList<String>();
		listingIds = new ArrayList<Long>();
		propertyIds = new ArrayList<Long>();
		photoIds = new ArrayList<String>();
		resourceIds = new ArrayList<String>();
		communityIds = new ArrayList<Integer>();
		addressLongs = new ArrayList<String>();
		communityNames = new ArrayList<String>();
		webUrls = new ArrayList<String>();
		isShowcases = new ArrayList<Boolean>();
		dates = new ArrayList<Date>();
		startIndex = 0;
		showPageNumbers = true;
		showGalleryButton = true;
		showCameraButton = false;
		showThreeDotsButton = true;	
		hasAddresses = false;
	}

	/**
	 * The photo count is taken from imageSources, so calling this before init or a successful
	 * getFromIntent throws NullPointerException.
	 */
	public int size() {
		return imageSources.size();
	}
	
	public void addPhoto(SavedPhoto savedPhoto) {
		imageSources.add(savedPhoto.url);
		imageCaptions.add(savedPhoto.caption);
		listingIds.add(savedPhoto.listingId);
		propertyIds.add(savedPhoto.propertyId);
		photoIds.add(savedPhoto.id);
		resourceIds.add(savedPhoto.resourceId);
		dates.add(savedPhoto.updatedDate);
		// Listing metadata starts blank: empty strings, community 0 and showcase false. The
		// viewer's listing lookup later overwrites these positions by index.
		imageTitles.add("");
		imageFooters.add("");
		communityIds.add(0);
		addressLongs.add("");
		communityNames.add("");
		webUrls.add("");
		isShowcases.add(false);		
	}
	
	/**
	 * index must be in range for each list checked here, or List.remove throws and the lists after
	 * it are left untouched. Because index is an int, communityIds.remove picks the positional
	 * overload and does not remove by value.
	 */
	public void removePhoto(int index) {
		if (imageSources != null) {
			imageSources.remove(index);
		}
		if (imageTitles != null) {
			imageTitles.remove(index);
		}
		if (imageFooters != null) {
			imageFooters.remove(index);
		}
		if (imageCaptions != null) {
			imageCaptions.remove(index);
		}
		if (listingIds != null) {
			listingIds.remove(index);
		}
		if (propertyIds != null) {
			propertyIds.remove(index);
		}
		if (photoIds != null) {
			photoIds.remove(index);
		}
		if (resourceIds != null) {
			resourceIds.remove(index);
		}
		if (communityIds != null) {
			communityIds.remove(index);
		}
		if (addressLongs != null) {
			addressLongs.remove(index);
		}
		if (communityNames != null) {
			communityNames.remove(index);
		}
		if (webUrls != null) {
			webUrls.remove(index);
		}
		if (isShowcases != null) {
			isShowcases.remove(index);
		}
	}

	public void addToIntent(Intent intent) {
		Gson gson = new Gson();
		// Gson writes each field of this object, so all the lists and flags are carried inside the
		// Intent extra.
		String paramString = gson.toJson(this);
		intent.putExtra("params", paramString);
	}

	public static SavedPhotoParams getFromIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		Gson gson = new Gson();
		String paramString = bundle.getString("params");
		// Gson returns null for a null string, so a missing "params" extra yields null. An Intent
		// with no extras at all throws at bundle.getString.
		SavedPhotoParams spp = gson.fromJson(paramString, SavedPhotoParams.class);
		return spp;
	}

	public List<SectionedPhotoGalleryAdapter.GalleryPhoto> getGalleryPhotos() {
		// The loop bound comes from webUrls, but each row reads imageSources, addressLongs and
		// dates, so those lists need at least as many entries. gp.id is the position, so the third
		// photo gets id 2.
		int length = webUrls.size();
		List<SectionedPhotoGalleryAdapter.GalleryPhoto> galleryPhotos = new ArrayList<SectionedPhotoGalleryAdapter.GalleryPhoto>();
		for (int i=0; i<length; i++) {
			SectionedPhotoGalleryAdapter.GalleryPhoto gp = new SectionedPhotoGalleryAdapter.GalleryPhoto();
			gp.id = i;
			gp.src = imageSources.get(i);
			gp.title = addressLongs.get(i);
			gp.when = dates.get(i);
			galleryPhotos.add(gp);
		}
		return galleryPhotos;
	}


}
