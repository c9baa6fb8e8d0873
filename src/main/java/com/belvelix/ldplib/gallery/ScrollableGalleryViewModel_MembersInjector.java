/*
 * Sets a ScrollableGalleryViewModel's listing manager and hide-listing repository fields.
 * injectMembers takes the values from the stored providers, and the two static setters take values
 * passed in directly. The gallery component calls these static setters itself, using values from
 * its own cached providers.
 */
package com.belvelix.ldplib.gallery;

import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.repositories.hidelisting.HideListingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScrollableGalleryViewModel_MembersInjector implements MembersInjector<ScrollableGalleryViewModel> {
  /**
   * The listing manager is assigned before the repository, and each value is fetched from its
   * provider at the moment of injection.
   */
  @Override
  public void injectMembers(ScrollableGalleryViewModel instance) {
    injectListingManager(instance, listingManagerProvider.get());
    injectHideListingRepository(instance, hideListingRepositoryProvider.get());
  }

  private final Provider<ListingManager> listingManagerProvider;

  private final Provider<HideListingRepository> hideListingRepositoryProvider;

  public ScrollableGalleryViewModel_MembersInjector(
      Provider<ListingManager> listingManagerProvider,
      Provider<HideListingRepository> hideListingRepositoryProvider) {
    this.listingManagerProvider = listingManagerProvider;
    this.hideListingRepositoryProvider = hideListingRepositoryProvider;
  }

  public static void injectListingManager(ScrollableGalleryViewModel instance,
      ListingManager listingManager) {
    instance.listingManager = listingManager;
  }

  public static void injectHideListingRepository(ScrollableGalleryViewModel instance,
      HideListingRepository hideListingRepository) {
    instance.hideListingRepository = hideListingRepository;
  }
}
