/*
 * Fills eleven dependencies on a ScrollableGalleryActivity by writing values straight into the
 * activity's fields. The constructor stores one Provider per dependency. injectMembers calls get()
 * on each provider in a fixed order and passes the result to a matching static setter. The static
 * setters can also be called directly with a value, bypassing the providers. Three dependencies
 * are injected as Dagger Lazy handles, so those objects are only built when the activity first
 * asks for them.
 */
package com.belvelix.ldplib.gallery;

import androidx.fragment.app.Fragment;

import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.googleads.IGoogleAds;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.repositories.hidelisting.HideListingRepository;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ScrollableGalleryActivity_MembersInjector implements MembersInjector<ScrollableGalleryActivity> {
  /**
   * get() is called at injection time on every provider, so a null provider fails here with a
   * NullPointerException; a provider that builds a new object on each call gives this activity its
   * own instance.
   */
  @Override
  public void injectMembers(ScrollableGalleryActivity instance) {
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectPostConnectionRepository(instance, postConnectionRepositoryProvider.get());
    injectInjectGoogleAds(instance, injectGoogleAdsProvider.get());
    injectAuthenticationSettings(instance, authenticationSettingsProvider.get());
    injectGateway(instance, gatewayProvider.get());
    injectLeadManager(instance, leadManagerProvider.get());
    injectLeadUserHistory(instance, leadUserHistoryProvider.get());
    injectSearchManager(instance, searchManagerProvider.get());
    injectListingManager(instance, listingManagerProvider.get());
    injectHideListingRepository(instance, hideListingRepositoryProvider.get());
  }

  /**
   * Yields the dispatcher the activity uses to inject its fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<ISettings> settingsProvider;

  private final Provider<IPostConnectionRepository> postConnectionRepositoryProvider;

  private final Provider<IGoogleAds> injectGoogleAdsProvider;

  private final Provider<AuthenticationSettings> authenticationSettingsProvider;

  private final Provider<IAwsMapiGateway> gatewayProvider;

  /**
   * Provider of a Lazy handle: the LeadManager itself is created only when the activity first
   * calls get() on the handle, not during injection.
   */
  private final Provider<Lazy<LeadManager>> leadManagerProvider;

  private final Provider<Lazy<ISmarterLeadUserHistory>> leadUserHistoryProvider;

  private final Provider<Lazy<SearchManager>> searchManagerProvider;

  private final Provider<ListingManager> listingManagerProvider;

  private final Provider<HideListingRepository> hideListingRepositoryProvider;

  /**
   * Only stores the providers without calling them, so no dependency is created until
   * injectMembers runs.
   */
  public ScrollableGalleryActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ISettings> settingsProvider,
      Provider<IPostConnectionRepository> postConnectionRepositoryProvider,
      Provider<IGoogleAds> injectGoogleAdsProvider,
      Provider<AuthenticationSettings> authenticationSettingsProvider,
      Provider<IAwsMapiGateway> gatewayProvider, Provider<Lazy<LeadManager>> leadManagerProvider,
      Provider<Lazy<ISmarterLeadUserHistory>> leadUserHistoryProvider,
      Provider<Lazy<SearchManager>> searchManagerProvider,
      Provider<ListingManager> listingManagerProvider,
      Provider<HideListingRepository> hideListingRepositoryProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.settingsProvider = settingsProvider;
    this.postConnectionRepositoryProvider = postConnectionRepositoryProvider;
    this.injectGoogleAdsProvider = injectGoogleAdsProvider;
    this.authenticationSettingsProvider = authenticationSettingsProvider;
    this.gatewayProvider = gatewayProvider;
    this.leadManagerProvider = leadManagerProvider;
    this.leadUserHistoryProvider = leadUserHistoryProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.listingManagerProvider = listingManagerProvider;
    this.hideListingRepositoryProvider = hideListingRepositoryProvider;
  }

  /**
   * Each static setter assigns the activity field directly, so these fields must be visible to
   * this package and cannot be private.
   */
  public static void injectFragmentInjector(ScrollableGalleryActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.mFragmentInjector = fragmentInjector;
  }

  public static void injectSettings(ScrollableGalleryActivity instance, ISettings settings) {
    instance.mSettings = settings;
  }

  public static void injectPostConnectionRepository(ScrollableGalleryActivity instance,
      IPostConnectionRepository postConnectionRepository) {
    instance.postConnectionRepository = postConnectionRepository;
  }

  /**
   * Assigns to the googleAds field, whose name differs from the injectGoogleAds parameter.
   */
  public static void injectInjectGoogleAds(ScrollableGalleryActivity instance,
      IGoogleAds injectGoogleAds) {
    instance.googleAds = injectGoogleAds;
  }

  public static void injectAuthenticationSettings(ScrollableGalleryActivity instance,
      AuthenticationSettings authenticationSettings) {
    instance.mAuthenticationSettings = authenticationSettings;
  }

  public static void injectGateway(ScrollableGalleryActivity instance,
      IAwsMapiGateway gateway) {
    instance.mGateway = gateway;
  }

  /**
   * Stores the Lazy wrapper itself; the activity reaches the LeadManager later through the
   * wrapper's get().
   */
  public static void injectLeadManager(ScrollableGalleryActivity instance,
      Lazy<LeadManager> leadManager) {
    instance.mLeadManager = leadManager;
  }

  public static void injectLeadUserHistory(ScrollableGalleryActivity instance,
      Lazy<ISmarterLeadUserHistory> leadUserHistory) {
    instance.mLeadUserHistory = leadUserHistory;
  }

  public static void injectSearchManager(ScrollableGalleryActivity instance,
      Lazy<SearchManager> searchManager) {
    instance.mSearchManager = searchManager;
  }

  public static void injectListingManager(ScrollableGalleryActivity instance,
      ListingManager listingManager) {
    instance.mListingManager = listingManager;
  }

  public static void injectHideListingRepository(ScrollableGalleryActivity instance,
      HideListingRepository hideListingRepository) {
    instance.mHideListingRepository = hideListingRepository;
  }
}
