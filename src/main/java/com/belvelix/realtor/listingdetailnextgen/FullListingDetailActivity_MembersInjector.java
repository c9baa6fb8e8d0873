/*
 * Fills the dependency fields of a FullListingDetailActivity from a fixed set of providers. The
 * constructor, or the static create factory, only stores the providers, and nothing is fetched
 * until injectMembers runs on an activity instance. injectMembers first passes values to the
 * static setters of NextGenLdpActivity_MembersInjector for the fields set at that level. It then
 * uses this class's own static setters for the remaining fields. Eight dependencies arrive as lazy
 * handles and are built only on first use, while the rest are taken from their providers at
 * injection time.
 */
package com.belvelix.realtor.listingdetailnextgen;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.belvelix.androidlib.delegation.IRecentListingsStore;
import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.googleads.IGoogleAds;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.ldplib.NextGenLdpActivity_MembersInjector;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.repositories.hidelisting.HideListingRepository;
import com.belvelix.repositories.pcx.BottomSheetRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * One injector can serve any number of activities because it keeps no per-activity state; each
 * injectMembers call asks the providers again.
 */
public final class FullListingDetailActivity_MembersInjector implements MembersInjector<FullListingDetailActivity> {
  /**
   * The first eight providers, down to the saved listing adapter, are wrapped in lazy handles by
   * injectMembers. The other sixteen are asked for a value directly when injection runs.
   */
  private final Provider<IconFactory> mIconFactoryProvider;

  private final Provider<SearchManager> mSearchManagerProvider;

  private final Provider<ListingManager> mListingManagerProvider;

  private final Provider<MonthlyCostManager> mMonthlyCostManagerProvider;

  private final Provider<ISmarterLeadUserHistory> mLeadUserHistoryProvider;

  private final Provider<LeadManager> mLeadManagerProvider;

  private final Provider<MAPISchoolsManager> mSchoolsManagerProvider;

  private final Provider<RealEstateListingView.SavedListingAdapter> mSavedListingAdapterProvider;

  /**
   * This provider is read twice in injectMembers: once for the parent-level setter and once for
   * this activity's own savedListingsManager field. Whether both reads give the same object
   * depends on how the provider is scoped.
   */
  private final Provider<SavedListingsManager> mSavedListingsManagerProvider;

  private final Provider<IAwsMapiGateway> mGatewayProvider;

  private final Provider<HideListingRepository> mHideListingRepositoryProvider;

  private final Provider<IGoogleAds> mGoogleAdsProvider;

  private final Provider<IRecentListingsStore> mRecentListingsStoreProvider;

  private final Provider<IPostConnectionRepository> mPostConnectionRepositoryProvider;

  private final Provider<BottomSheetRepository> mBottomSheetRepositoryProvider;

  private final Provider<IFirebaseSettingsRepository> mFirebaseSettingsRepositoryProvider;

  private final Provider<IEventRepository> mEventRepositoryProvider;

  private final Provider<IGraphQLManager> mGraphQLManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<AuthenticationSettings> mAuthenticationSettingsProvider;

  private final Provider<ISettings> mSettingsProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider;

  private final Provider<IUserStore> mUserStoreProvider;

  private final Provider<RecentSearchManager> mRecentSearchManagerProvider;

  /**
   * The constructor only stores references and calls no provider, so building this object
   * constructs no dependency. Every parameter has its own type, so a swapped argument fails to
   * compile rather than wiring the wrong provider.
   */
  public FullListingDetailActivity_MembersInjector(
      Provider<IconFactory> mIconFactoryProvider, Provider<SearchManager> mSearchManagerProvider,
      Provider<ListingManager> mListingManagerProvider,
      Provider<MonthlyCostManager> mMonthlyCostManagerProvider,
      Provider<ISmarterLeadUserHistory> mLeadUserHistoryProvider,
      Provider<LeadManager> mLeadManagerProvider,
      Provider<MAPISchoolsManager> mSchoolsManagerProvider,
      Provider<RealEstateListingView.SavedListingAdapter> mSavedListingAdapterProvider,
      Provider<SavedListingsManager> mSavedListingsManagerProvider,
      Provider<IAwsMapiGateway> mGatewayProvider,
      Provider<HideListingRepository> mHideListingRepositoryProvider,
      Provider<IGoogleAds> mGoogleAdsProvider,
      Provider<IRecentListingsStore> mRecentListingsStoreProvider,
      Provider<IPostConnectionRepository> mPostConnectionRepositoryProvider,
      Provider<BottomSheetRepository> mBottomSheetRepositoryProvider,
      Provider<IFirebaseSettingsRepository> mFirebaseSettingsRepositoryProvider,
      Provider<IEventRepository> mEventRepositoryProvider,
      Provider<IGraphQLManager> mGraphQLManagerProvider, Provider<Gson> mGsonProvider,
      Provider<AuthenticationSettings> mAuthenticationSettingsProvider,
      Provider<ISettings> mSettingsProvider,
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider,
      Provider<IUserStore> mUserStoreProvider,
      Provider<RecentSearchManager> mRecentSearchManagerProvider) {
    this.mIconFactoryProvider = mIconFactoryProvider;
    this.mSearchManagerProvider = mSearchManagerProvider;
    this.mListingManagerProvider = mListingManagerProvider;
    this.mMonthlyCostManagerProvider = mMonthlyCostManagerProvider;
    this.mLeadUserHistoryProvider = mLeadUserHistoryProvider;
    this.mLeadManagerProvider = mLeadManagerProvider;
    this.mSchoolsManagerProvider = mSchoolsManagerProvider;
    this.mSavedListingAdapterProvider = mSavedListingAdapterProvider;
    this.mSavedListingsManagerProvider = mSavedListingsManagerProvider;
    this.mGatewayProvider = mGatewayProvider;
    this.mHideListingRepositoryProvider = mHideListingRepositoryProvider;
    this.mGoogleAdsProvider = mGoogleAdsProvider;
    this.mRecentListingsStoreProvider = mRecentListingsStoreProvider;
    this.mPostConnectionRepositoryProvider = mPostConnectionRepositoryProvider;
    this.mBottomSheetRepositoryProvider = mBottomSheetRepositoryProvider;
    this.mFirebaseSettingsRepositoryProvider = mFirebaseSettingsRepositoryProvider;
    this.mEventRepositoryProvider = mEventRepositoryProvider;
    this.mGraphQLManagerProvider = mGraphQLManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mAuthenticationSettingsProvider = mAuthenticationSettingsProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mFragmentInjectorProvider = mFragmentInjectorProvider;
    this.mUserStoreProvider = mUserStoreProvider;
    this.mRecentSearchManagerProvider = mRecentSearchManagerProvider;
  }

  /**
   * Static entry point equal to the constructor, with no checks or caching. Two calls give two
   * independent injectors that share the same providers.
   */
  public static MembersInjector<FullListingDetailActivity> create(
      Provider<IconFactory> iconFactoryProvider, Provider<SearchManager> searchManagerProvider,
      Provider<ListingManager> listingManagerProvider,
      Provider<MonthlyCostManager> monthlyCostManagerProvider,
      Provider<ISmarterLeadUserHistory> leadUserHistoryProvider,
      Provider<LeadManager> leadManagerProvider,
      Provider<MAPISchoolsManager> schoolsManagerProvider,
      Provider<RealEstateListingView.SavedListingAdapter> savedListingAdapterProvider,
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<IAwsMapiGateway> gatewayProvider,
      Provider<HideListingRepository> hideListingRepositoryProvider,
      Provider<IGoogleAds> googleAdsProvider,
      Provider<IRecentListingsStore> recentListingsStoreProvider,
      Provider<IPostConnectionRepository> postConnectionRepositoryProvider,
      Provider<BottomSheetRepository> bottomSheetRepositoryProvider,
      Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider,
      Provider<IEventRepository> eventRepositoryProvider,
      Provider<IGraphQLManager> graphQLManagerProvider, Provider<Gson> gsonProvider,
      Provider<AuthenticationSettings> authenticationSettingsProvider,
      Provider<ISettings> settingsProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<IUserStore> userStoreProvider,
      Provider<RecentSearchManager> recentSearchManagerProvider) {
    return new FullListingDetailActivity_MembersInjector(iconFactoryProvider, searchManagerProvider, listingManagerProvider, monthlyCostManagerProvider, leadUserHistoryProvider, leadManagerProvider, schoolsManagerProvider, savedListingAdapterProvider, savedListingsManagerProvider, gatewayProvider, hideListingRepositoryProvider, googleAdsProvider, recentListingsStoreProvider, postConnectionRepositoryProvider, bottomSheetRepositoryProvider, firebaseSettingsRepositoryProvider, eventRepositoryProvider, graphQLManagerProvider, gsonProvider, authenticationSettingsProvider, settingsProvider, fragmentInjectorProvider, userStoreProvider, recentSearchManagerProvider);
  }

  /**
   * Each static setter is a plain field assignment with no null check, so passing null leaves the
   * field null. The target field must be visible to this class for the assignment to compile.
   */
  public static void injectMFragmentInjector(
      FullListingDetailActivity instance,
      DispatchingAndroidInjector<Fragment> mFragmentInjector) {
    instance.mFragmentInjector = mFragmentInjector;
  }

  public static void injectMRecentSearchManager(FullListingDetailActivity instance,
      RecentSearchManager mRecentSearchManager) {
    instance.mRecentSearchManager = mRecentSearchManager;
  }

  public static void injectMUserStore(FullListingDetailActivity instance,
      IUserStore mUserStore) {
    instance.mUserStore = mUserStore;
  }

  /**
   * Runs after the parent-level injectSavedListingsManager call in injectMembers. If both write
   * the same field, the value passed here is the one kept.
   */
  public static void injectSavedListingsManager(FullListingDetailActivity instance,
      SavedListingsManager savedListingsManager) {
    instance.savedListingsManager = savedListingsManager;
  }

  /**
   * Order matters where two calls write the same field. The parent-level setters run first and
   * this class's setters run last, so a value set by this class wins.
   */
  @Override
  public void injectMembers(FullListingDetailActivity instance) {
    // DoubleCheck.lazy wraps the provider in a Lazy that calls get() on the first Lazy.get() and
    // returns the cached object after that. The icon factory is therefore not built until the
    // activity first asks for it.
    NextGenLdpActivity_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(mIconFactoryProvider));
    NextGenLdpActivity_MembersInjector.injectSearchManager(instance, DoubleCheck.lazy(mSearchManagerProvider));
    NextGenLdpActivity_MembersInjector.injectListingManager(instance, DoubleCheck.lazy(mListingManagerProvider));
    NextGenLdpActivity_MembersInjector.injectMonthlyCostManager(instance, DoubleCheck.lazy(mMonthlyCostManagerProvider));
    NextGenLdpActivity_MembersInjector.injectLeadUserHistory(instance, DoubleCheck.lazy(mLeadUserHistoryProvider));
    NextGenLdpActivity_MembersInjector.injectLeadManager(instance, DoubleCheck.lazy(mLeadManagerProvider));
    NextGenLdpActivity_MembersInjector.injectSchoolsManager(instance, DoubleCheck.lazy(mSchoolsManagerProvider));
    NextGenLdpActivity_MembersInjector.injectSavedListingAdapter(instance, DoubleCheck.lazy(mSavedListingAdapterProvider));
    // From here on, each provider's get() runs at once. A failure while building any of these
    // dependencies surfaces during injectMembers rather than on later use.
    NextGenLdpActivity_MembersInjector.injectSavedListingsManager(instance, mSavedListingsManagerProvider.get());
    NextGenLdpActivity_MembersInjector.injectGateway(instance, mGatewayProvider.get());
    NextGenLdpActivity_MembersInjector.injectHideListingRepository(instance, mHideListingRepositoryProvider.get());
    NextGenLdpActivity_MembersInjector.injectGoogleAds(instance, mGoogleAdsProvider.get());
    NextGenLdpActivity_MembersInjector.injectRecentListingsStore(instance, mRecentListingsStoreProvider.get());
    NextGenLdpActivity_MembersInjector.injectPostConnectionRepository(instance, mPostConnectionRepositoryProvider.get());
    NextGenLdpActivity_MembersInjector.injectBottomSheetRepository(instance, mBottomSheetRepositoryProvider.get());
    NextGenLdpActivity_MembersInjector.injectFirebaseSettingsRepository(instance, mFirebaseSettingsRepositoryProvider.get());
    NextGenLdpActivity_MembersInjector.injectEventRepository(instance, mEventRepositoryProvider.get());
    NextGenLdpActivity_MembersInjector.injectGraphQLManager(instance, mGraphQLManagerProvider.get());
    NextGenLdpActivity_MembersInjector.injectGson(instance, mGsonProvider.get());
    NextGenLdpActivity_MembersInjector.injectAuthenticationSettings(instance, mAuthenticationSettingsProvider.get());
    NextGenLdpActivity_MembersInjector.injectSettings(instance, mSettingsProvider.get());
    // This class's own fields are filled only after every parent-level field is set.
    injectMFragmentInjector(instance, mFragmentInjectorProvider.get());
    // A second get() on the provider already read for the parent-level call above.
    injectSavedListingsManager(instance, mSavedListingsManagerProvider.get());
    injectMUserStore(instance, mUserStoreProvider.get());
    injectMRecentSearchManager(instance, mRecentSearchManagerProvider.get());
  }
}
