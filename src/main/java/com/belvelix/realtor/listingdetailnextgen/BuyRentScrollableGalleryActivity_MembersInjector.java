/*
 * Fills the injectable fields of a BuyRentScrollableGalleryActivity from fourteen providers stored
 * at construction. Eleven values are set through the static setters of
 * ScrollableGalleryActivity_MembersInjector. The last three go through this class's own static
 * setters, which assign fields on the activity directly. Three of the eleven are passed as lazy
 * wrappers rather than resolved values, so those objects are not obtained until the activity first
 * asks for them. No provider is touched until injectMembers runs.
 */
package com.belvelix.realtor.listingdetailnextgen;

import androidx.fragment.app.Fragment;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.googleads.IGoogleAds;
import com.belvelix.ldplib.gallery.ScrollableGalleryActivity_MembersInjector;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.repositories.hidelisting.HideListingRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BuyRentScrollableGalleryActivity_MembersInjector implements MembersInjector<BuyRentScrollableGalleryActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider;

  private final Provider<ListingManager> mListingManagerProvider;

  private final Provider<HideListingRepository> mHideListingRepositoryProvider;

  /**
   * This provider and the next two are never called directly by injectMembers; they are wrapped so
   * the activity resolves them on demand.
   */
  private final Provider<ISmarterLeadUserHistory> mLeadUserHistoryProvider;

  private final Provider<LeadManager> mLeadManagerProvider;

  private final Provider<SearchManager> mSearchManagerProvider;

  private final Provider<IAwsMapiGateway> mGatewayProvider;

  private final Provider<IGoogleAds> googleAdsProvider;

  private final Provider<IPostConnectionRepository> postConnectionRepositoryProvider;

  private final Provider<AuthenticationSettings> mAuthenticationSettingsProvider;

  private final Provider<ISettings> mSettingsProvider;

  private final Provider<SavedListingsManager> savedListingsManagerProvider;

  private final Provider<IFirebaseSettingsRepository> firebasesettingsRepositoryProvider;

  private final Provider<IEventRepository> eventRepositoryProvider;

  /**
   * Only stores the providers, so constructing the injector creates no dependencies. The fourteen
   * arguments are positional and must line up with the fields of the same type.
   */
  public BuyRentScrollableGalleryActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider,
      Provider<ListingManager> mListingManagerProvider,
      Provider<HideListingRepository> mHideListingRepositoryProvider,
      Provider<ISmarterLeadUserHistory> mLeadUserHistoryProvider,
      Provider<LeadManager> mLeadManagerProvider,
      Provider<SearchManager> mSearchManagerProvider, Provider<IAwsMapiGateway> mGatewayProvider,
      Provider<IGoogleAds> googleAdsProvider,
      Provider<IPostConnectionRepository> postConnectionRepositoryProvider,
      Provider<AuthenticationSettings> mAuthenticationSettingsProvider,
      Provider<ISettings> mSettingsProvider,
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<IFirebaseSettingsRepository> firebasesettingsRepositoryProvider,
      Provider<IEventRepository> eventRepositoryProvider) {
    this.mFragmentInjectorProvider = mFragmentInjectorProvider;
    this.mListingManagerProvider = mListingManagerProvider;
    this.mHideListingRepositoryProvider = mHideListingRepositoryProvider;
    this.mLeadUserHistoryProvider = mLeadUserHistoryProvider;
    this.mLeadManagerProvider = mLeadManagerProvider;
    this.mSearchManagerProvider = mSearchManagerProvider;
    this.mGatewayProvider = mGatewayProvider;
    this.googleAdsProvider = googleAdsProvider;
    this.postConnectionRepositoryProvider = postConnectionRepositoryProvider;
    this.mAuthenticationSettingsProvider = mAuthenticationSettingsProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.savedListingsManagerProvider = savedListingsManagerProvider;
    this.firebasesettingsRepositoryProvider = firebasesettingsRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged to the constructor; its
   * firebaseSettingsRepositoryProvider parameter feeds the firebasesettingsRepositoryProvider
   * field.
   */
  public static MembersInjector<BuyRentScrollableGalleryActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ListingManager> listingManagerProvider,
      Provider<HideListingRepository> hideListingRepositoryProvider,
      Provider<ISmarterLeadUserHistory> leadUserHistoryProvider,
      Provider<LeadManager> leadManagerProvider,
      Provider<SearchManager> searchManagerProvider, Provider<IAwsMapiGateway> gatewayProvider,
      Provider<IGoogleAds> googleAdsProvider,
      Provider<IPostConnectionRepository> postConnectionRepositoryProvider,
      Provider<AuthenticationSettings> authenticationSettingsProvider,
      Provider<ISettings> settingsProvider,
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider,
      Provider<IEventRepository> eventRepositoryProvider) {
    return new BuyRentScrollableGalleryActivity_MembersInjector(
        fragmentInjectorProvider, listingManagerProvider, hideListingRepositoryProvider, leadUserHistoryProvider, leadManagerProvider, searchManagerProvider, gatewayProvider, googleAdsProvider, postConnectionRepositoryProvider, authenticationSettingsProvider, settingsProvider, savedListingsManagerProvider, firebaseSettingsRepositoryProvider, eventRepositoryProvider);
  }

  /**
   * The ScrollableGalleryActivity_MembersInjector setters run first, then the three setters
   * declared here. Every call invokes get() again on the non-lazy providers, so repeated injection
   * receives whatever each provider's scope yields. Values are stored without null checks.
   */
  @Override
  public void injectMembers(BuyRentScrollableGalleryActivity instance) {
    ScrollableGalleryActivity_MembersInjector.injectFragmentInjector(instance, mFragmentInjectorProvider.get());
    ScrollableGalleryActivity_MembersInjector.injectListingManager(instance, mListingManagerProvider.get());
    ScrollableGalleryActivity_MembersInjector.injectHideListingRepository(instance, mHideListingRepositoryProvider.get());
    // DoubleCheck.lazy turns the provider into a Lazy that calls the provider at most once, on its
    // first get(), and returns the cached result afterwards, guarded by double-checked locking;
    // the next two lines work the same way. Each injectMembers call builds a new Lazy, so the
    // caching is per injection and not shared across injections.
    ScrollableGalleryActivity_MembersInjector.injectLeadUserHistory(instance, DoubleCheck.lazy(mLeadUserHistoryProvider));
    ScrollableGalleryActivity_MembersInjector.injectLeadManager(instance, DoubleCheck.lazy(mLeadManagerProvider));
    ScrollableGalleryActivity_MembersInjector.injectSearchManager(instance, DoubleCheck.lazy(mSearchManagerProvider));
    ScrollableGalleryActivity_MembersInjector.injectGateway(instance, mGatewayProvider.get());
    ScrollableGalleryActivity_MembersInjector.injectInjectGoogleAds(instance, googleAdsProvider.get());
    ScrollableGalleryActivity_MembersInjector.injectPostConnectionRepository(instance, postConnectionRepositoryProvider.get());
    ScrollableGalleryActivity_MembersInjector.injectAuthenticationSettings(instance, mAuthenticationSettingsProvider.get());
    ScrollableGalleryActivity_MembersInjector.injectSettings(instance, mSettingsProvider.get());
    // These three fields are set by this class's own setters rather than by
    // ScrollableGalleryActivity_MembersInjector, which is why they are handled after the eleven
    // calls above.
    injectSavedListingsManager(instance, savedListingsManagerProvider.get());
    injectFirebasesettingsRepository(instance, firebasesettingsRepositoryProvider.get());
    injectEventRepository(instance, eventRepositoryProvider.get());
  }

  /**
   * Being public and static, it can be called without an injector instance. It writes the field
   * directly, so that field must stay visible from this package, and a null argument is stored as
   * is.
   */
  public static void injectSavedListingsManager(BuyRentScrollableGalleryActivity instance,
      SavedListingsManager savedListingsManager) {
    instance.savedListingsManager = savedListingsManager;
  }

  /**
   * Uses the same direct assignment as the saved-listings setter; the parameter spelling matches
   * the field name used on the activity.
   */
  public static void injectFirebasesettingsRepository(BuyRentScrollableGalleryActivity instance,
      IFirebaseSettingsRepository firebasesettingsRepository) {
    instance.firebasesettingsRepository = firebasesettingsRepository;
  }

  /**
   * This is the last field set during injectMembers, assigned directly with no check.
   */
  public static void injectEventRepository(BuyRentScrollableGalleryActivity instance,
      IEventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }
}
