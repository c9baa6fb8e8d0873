/*
 * Injects a ScrollableGalleryViewModel with the listing manager and hide-listing repository held
 * by a VerticalGalleryModule. The Builder requires the module before build. initialize wraps each
 * module factory in DoubleCheck, so every injection through one component receives the same two
 * instances. inject writes them through the view model's static member setters.
 */
package com.belvelix.ldplib.injection;

import com.belvelix.ldplib.gallery.ScrollableGalleryViewModel;
import com.belvelix.ldplib.gallery.ScrollableGalleryViewModel_MembersInjector;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.repositories.hidelisting.HideListingRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVerticalGalleryComponent implements VerticalGalleryComponent {
  private Provider<ListingManager> listingManagerProvider;

  private Provider<HideListingRepository> hideListingRepositoryProvider;

  private DaggerVerticalGalleryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * DoubleCheck caches the first get() result with thread-safe lazy initialization, so each module
   * getter runs at most once per component.
   */
  private void initialize(final Builder builder) {
    this.listingManagerProvider =
        DoubleCheck.provider(VerticalGalleryModule_ProvidesListingManagerFactory.create(builder.module));

    this.hideListingRepositoryProvider =
        DoubleCheck.provider(VerticalGalleryModule_ProvideSuppressedListingRepositoryFactory.create(builder.module));
  }

  @Override
  public void inject(ScrollableGalleryViewModel scrollableGalleryViewModel) {
    injectScrollableGalleryViewModel(scrollableGalleryViewModel);
  }

  private ScrollableGalleryViewModel injectScrollableGalleryViewModel(
      ScrollableGalleryViewModel instance) {
    ScrollableGalleryViewModel_MembersInjector.injectListingManager(instance, listingManagerProvider.get());
    ScrollableGalleryViewModel_MembersInjector.injectHideListingRepository(instance, hideListingRepositoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private VerticalGalleryModule module;

    private Builder() {
    }

    /**
     * A null module is rejected here with a NullPointerException, before build() is reached.
     */
    public Builder module(VerticalGalleryModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public VerticalGalleryComponent build() {
      // build fails at once when module() was never called, naming the missing module class in the
      // message.
      if (module == null) {
        throw new IllegalStateException(VerticalGalleryModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerVerticalGalleryComponent(this);
    }
  }
}
