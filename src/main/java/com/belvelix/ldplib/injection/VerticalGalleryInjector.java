/*
 * Holds one process-wide gallery component built by initialize from a listing manager and a
 * hide-listing repository. getComponent returns null until initialize has run, and each later
 * initialize replaces the component.
 */
package com.belvelix.ldplib.injection;

import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.repositories.hidelisting.HideListingRepository;

public class VerticalGalleryInjector {
  private static VerticalGalleryComponent component;

  public static synchronized VerticalGalleryComponent getComponent() {
    return component;
  }

  public static void initialize(ListingManager listingManager, HideListingRepository listingRepository) {
    DaggerVerticalGalleryComponent.Builder builder =
        DaggerVerticalGalleryComponent.builder();

    VerticalGalleryModule module = new VerticalGalleryModule(listingManager, listingRepository);
    builder.module(module);

    component = builder.build();
  }
}
