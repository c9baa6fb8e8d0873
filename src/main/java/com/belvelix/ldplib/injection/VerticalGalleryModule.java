/*
 * Carries the listing manager and hide-listing repository handed to the gallery component, which
 * reads them through the getters; the listing-manager factory rejects a null manager when it is
 * provided.
 */
package com.belvelix.ldplib.injection;

import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.repositories.hidelisting.HideListingRepository;

public class VerticalGalleryModule {
  private ListingManager listingManager;

  private HideListingRepository listingRepository;

  public VerticalGalleryModule(ListingManager listingManager, HideListingRepository listingRepository) {
    this.listingManager = listingManager;
    this.listingRepository = listingRepository;
  }

  public HideListingRepository getListingRepository() {
    return listingRepository;
  }

  public ListingManager getListingManager() {
    return listingManager;
  }
}
