/*
 * No-op IListingChromecastManager that ChromecastResolver returns when it cannot load or construct
 * the reflective manager; every method body is empty, so the connected callback passed in is never
 * run and media button calls change nothing.
 */
package com.belvelix.ldplib.cast;

import androidx.fragment.app.FragmentActivity;

import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.Photo;

public class StubListingChromecastManager implements IListingChromecastManager {
	@Override
	public void setConnectedCallback(Runnable callback) {}
	@Override
	public void setListingPhoto(ListingDetail listingDetail, int listingPhoto) {}
	@Override
	public void setListingPhotoFromObject(ListingDetail listingDetail, Photo photo) {}
	@Override
	public void initializeMediaButton(FragmentActivity activity) {}
	@Override
	public void onActivityResume() {}
	@Override
	public void onActivityPause() {}
	@Override
	public void hideMediaButton() {}
}
