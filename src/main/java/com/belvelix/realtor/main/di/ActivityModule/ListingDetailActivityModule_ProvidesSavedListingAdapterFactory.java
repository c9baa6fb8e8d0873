/*
 * Adapts ListingDetailActivityModule.providesSavedListingAdapter to a Dagger Factory so the graph
 * can build the adapter on demand. The constructor, or create, stores the module and three
 * providers. Each get resolves the activity, saved listings manager and user store through
 * provideInstance, then hands them to the module method through proxyProvidesSavedListingAdapter,
 * which rejects a null result. Nothing is cached, so every get returns whatever the module method
 * builds, here a new adapter.
 */
package com.belvelix.realtor.main.di.ActivityModule;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor_core.settings.UserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListingDetailActivityModule_ProvidesSavedListingAdapterFactory implements Factory<RealEstateListingView.SavedListingAdapter> {
  /**
   * Module whose provides method does the construction; it is held because that method is an
   * instance method, not a static one.
   */
  private final ListingDetailActivityModule module;

  private final Provider<FullListingDetailActivity> activityProvider;

  private final Provider<SavedListingsManager> savedListingsManagerProvider;

  private final Provider<UserStore> userStoreProvider;

  /**
   * Only stores references; no provider is called until get, so creating the factory does not
   * build the activity, manager or user store.
   */
  public ListingDetailActivityModule_ProvidesSavedListingAdapterFactory(
      ListingDetailActivityModule module,
      Provider<FullListingDetailActivity> activityProvider,
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<UserStore> userStoreProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.savedListingsManagerProvider = savedListingsManagerProvider;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public RealEstateListingView.SavedListingAdapter get() {
    return provideInstance(
        module, activityProvider, savedListingsManagerProvider, userStoreProvider);
  }

  public static RealEstateListingView.SavedListingAdapter provideInstance(
      ListingDetailActivityModule module,
      Provider<FullListingDetailActivity> activityProvider,
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<UserStore> userStoreProvider) {
    // Providers are resolved at call time, in parameter order with the activity first, so each get
    // pulls current values from the graph rather than values captured at construction.
    return proxyProvidesSavedListingAdapter(
        module, activityProvider.get(), savedListingsManagerProvider.get(), userStoreProvider.get());
  }

  /**
   * Same as calling the public constructor with the same arguments in the same order.
   */
  public static ListingDetailActivityModule_ProvidesSavedListingAdapterFactory create(
      ListingDetailActivityModule module,
      Provider<FullListingDetailActivity> activityProvider,
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<UserStore> userStoreProvider) {
    return new ListingDetailActivityModule_ProvidesSavedListingAdapterFactory(
        module, activityProvider, savedListingsManagerProvider, userStoreProvider);
  }

  /**
   * Takes already-resolved values instead of providers, so a caller that holds the dependencies
   * can build the adapter without a factory object.
   */
  public static RealEstateListingView.SavedListingAdapter proxyProvidesSavedListingAdapter(
      ListingDetailActivityModule instance,
      FullListingDetailActivity activity,
      SavedListingsManager savedListingsManager,
      UserStore userStore) {
    // A null from the module becomes a NullPointerException carrying this message instead of
    // flowing into an injected field.
    return Preconditions.checkNotNull(instance.providesSavedListingAdapter(activity, savedListingsManager, userStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
