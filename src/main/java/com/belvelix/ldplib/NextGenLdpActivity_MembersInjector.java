/*
 * Copies dependencies from Dagger Providers into the fields of NextGenLdpActivity. The constructor
 * or the create factory stores one Provider per field, 21 in all. injectMembers then calls get()
 * at once for 13 of them and wraps the other 8 in DoubleCheck.lazy. It hands each value to a
 * public static inject method that does the single field write. Nothing is read back from the
 * activity, and the stored Providers are the only state kept between calls, so one injector can
 * fill any number of activity instances.
 */
package com.belvelix.ldplib;

import com.belvelix.androidlib.delegation.IRecentListingsStore;
import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.googleads.IGoogleAds;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.repositories.hidelisting.HideListingRepository;
import com.belvelix.repositories.pcx.BottomSheetRepository;
import com.google.gson.Gson;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the injected fields of NextGenLdpActivity, in declaration order. The Lazy fields are given
 * a DoubleCheck wrapper, so each of those managers is built on its first get() only.
 */
public final class NextGenLdpActivity_MembersInjector implements MembersInjector<NextGenLdpActivity> {
  /**
   * One Provider per injected field. These are kept for the injector's life and used again on each
   * injectMembers call, so a second activity receives whatever the Provider's binding returns on a
   * repeat get().
   */
  private final Provider<ISettings> mSettingsProvider;

  private final Provider<AuthenticationSettings> mAuthenticationSettingsProvider;

  private final Provider<ListingManager> mListingManagerProvider;

  private final Provider<SearchManager> mSearchManagerProvider;

  private final Provider<LeadManager> mLeadManagerProvider;

  private final Provider<MAPISchoolsManager> mSchoolsManagerProvider;

  private final Provider<IAwsMapiGateway> mGatewayProvider;

  private final Provider<RealEstateListingView.SavedListingAdapter> mSavedListingAdapterProvider;

  private final Provider<IconFactory> mIconFactoryProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<IPostConnectionRepository> mPostConnectionRepositoryProvider;

  private final Provider<ISmarterLeadUserHistory> mLeadUserHistoryProvider;

  private final Provider<IGoogleAds> mGoogleAdsProvider;

  private final Provider<IRecentListingsStore> mRecentListingsStoreProvider;

  private final Provider<BottomSheetRepository> mBottomSheetRepositoryProvider;

  private final Provider<IEventRepository> mEventRepositoryProvider;

  private final Provider<SavedListingsManager> mSavedListingsManagerProvider;

  private final Provider<MonthlyCostManager> mMonthlyCostManagerProvider;

  private final Provider<IFirebaseSettingsRepository> mFirebaseSettingsRepositoryProvider;

  private final Provider<HideListingRepository> mHideListingRepositoryProvider;

  private final Provider<IGraphQLManager> mGraphQLManagerProvider;

  /**
   * Takes the Providers in the same order as the fields and only stores them. No get() runs here,
   * so building the injector constructs none of the dependencies.
   */
  public NextGenLdpActivity_MembersInjector(Provider<ISettings> mSettingsProvider, Provider<AuthenticationSettings> mAuthenticationSettingsProvider, Provider<ListingManager> mListingManagerProvider, Provider<SearchManager> mSearchManagerProvider, Provider<LeadManager> mLeadManagerProvider, Provider<MAPISchoolsManager> mSchoolsManagerProvider, Provider<IAwsMapiGateway> mGatewayProvider, Provider<RealEstateListingView.SavedListingAdapter> mSavedListingAdapterProvider, Provider<IconFactory> mIconFactoryProvider, Provider<Gson> mGsonProvider, Provider<IPostConnectionRepository> mPostConnectionRepositoryProvider, Provider<ISmarterLeadUserHistory> mLeadUserHistoryProvider, Provider<IGoogleAds> mGoogleAdsProvider, Provider<IRecentListingsStore> mRecentListingsStoreProvider, Provider<BottomSheetRepository> mBottomSheetRepositoryProvider, Provider<IEventRepository> mEventRepositoryProvider, Provider<SavedListingsManager> mSavedListingsManagerProvider, Provider<MonthlyCostManager> mMonthlyCostManagerProvider, Provider<IFirebaseSettingsRepository> mFirebaseSettingsRepositoryProvider, Provider<HideListingRepository> mHideListingRepositoryProvider, Provider<IGraphQLManager> mGraphQLManagerProvider) {
    this.mSettingsProvider = mSettingsProvider;
    this.mAuthenticationSettingsProvider = mAuthenticationSettingsProvider;
    this.mListingManagerProvider = mListingManagerProvider;
    this.mSearchManagerProvider = mSearchManagerProvider;
    this.mLeadManagerProvider = mLeadManagerProvider;
    this.mSchoolsManagerProvider = mSchoolsManagerProvider;
    this.mGatewayProvider = mGatewayProvider;
    this.mSavedListingAdapterProvider = mSavedListingAdapterProvider;
    this.mIconFactoryProvider = mIconFactoryProvider;
    this.mGsonProvider = mGsonProvider;
    this.mPostConnectionRepositoryProvider = mPostConnectionRepositoryProvider;
    this.mLeadUserHistoryProvider = mLeadUserHistoryProvider;
    this.mGoogleAdsProvider = mGoogleAdsProvider;
    this.mRecentListingsStoreProvider = mRecentListingsStoreProvider;
    this.mBottomSheetRepositoryProvider = mBottomSheetRepositoryProvider;
    this.mEventRepositoryProvider = mEventRepositoryProvider;
    this.mSavedListingsManagerProvider = mSavedListingsManagerProvider;
    this.mMonthlyCostManagerProvider = mMonthlyCostManagerProvider;
    this.mFirebaseSettingsRepositoryProvider = mFirebaseSettingsRepositoryProvider;
    this.mHideListingRepositoryProvider = mHideListingRepositoryProvider;
    this.mGraphQLManagerProvider = mGraphQLManagerProvider;
  }

  /**
   * Same argument order as the constructor. It returns the instance typed as the MembersInjector
   * interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<NextGenLdpActivity> create(Provider<ISettings> mSettingsProvider, Provider<AuthenticationSettings> mAuthenticationSettingsProvider, Provider<ListingManager> mListingManagerProvider, Provider<SearchManager> mSearchManagerProvider, Provider<LeadManager> mLeadManagerProvider, Provider<MAPISchoolsManager> mSchoolsManagerProvider, Provider<IAwsMapiGateway> mGatewayProvider, Provider<RealEstateListingView.SavedListingAdapter> mSavedListingAdapterProvider, Provider<IconFactory> mIconFactoryProvider, Provider<Gson> mGsonProvider, Provider<IPostConnectionRepository> mPostConnectionRepositoryProvider, Provider<ISmarterLeadUserHistory> mLeadUserHistoryProvider, Provider<IGoogleAds> mGoogleAdsProvider, Provider<IRecentListingsStore> mRecentListingsStoreProvider, Provider<BottomSheetRepository> mBottomSheetRepositoryProvider, Provider<IEventRepository> mEventRepositoryProvider, Provider<SavedListingsManager> mSavedListingsManagerProvider, Provider<MonthlyCostManager> mMonthlyCostManagerProvider, Provider<IFirebaseSettingsRepository> mFirebaseSettingsRepositoryProvider, Provider<HideListingRepository> mHideListingRepositoryProvider, Provider<IGraphQLManager> mGraphQLManagerProvider) {
    return new NextGenLdpActivity_MembersInjector(mSettingsProvider, mAuthenticationSettingsProvider, mListingManagerProvider, mSearchManagerProvider, mLeadManagerProvider, mSchoolsManagerProvider, mGatewayProvider, mSavedListingAdapterProvider, mIconFactoryProvider, mGsonProvider, mPostConnectionRepositoryProvider, mLeadUserHistoryProvider, mGoogleAdsProvider, mRecentListingsStoreProvider, mBottomSheetRepositoryProvider, mEventRepositoryProvider, mSavedListingsManagerProvider, mMonthlyCostManagerProvider, mFirebaseSettingsRepositoryProvider, mHideListingRepositoryProvider, mGraphQLManagerProvider);
  }

  /**
   * Eager fields get their value here, so each of those dependencies is obtained while this method
   * runs. If one get() throws, the exception leaves this method, and the fields later in the
   * sequence keep whatever they held before. The activity must not read these fields before this
   * call has finished.
   */
  @Override
  public void injectMembers(NextGenLdpActivity instance) {
    injectSettings(instance, mSettingsProvider.get());
    injectAuthenticationSettings(instance, mAuthenticationSettingsProvider.get());
    // A new DoubleCheck is made on every call. Its first get() calls the Provider once and caches
    // the result, and later get() calls on the same Lazy return that cached object. Two activities
    // injected separately each hold their own Lazy, so each calls Provider.get() once on its own.
    injectListingManager(instance, DoubleCheck.lazy(mListingManagerProvider));
    injectSearchManager(instance, DoubleCheck.lazy(mSearchManagerProvider));
    injectLeadManager(instance, DoubleCheck.lazy(mLeadManagerProvider));
    injectSchoolsManager(instance, DoubleCheck.lazy(mSchoolsManagerProvider));
    // The gateway is read eagerly, unlike the managers around it, so it is in the field as soon as
    // injection ends.
    injectGateway(instance, mGatewayProvider.get());
    injectSavedListingAdapter(instance, DoubleCheck.lazy(mSavedListingAdapterProvider));
    injectIconFactory(instance, DoubleCheck.lazy(mIconFactoryProvider));
    injectGson(instance, mGsonProvider.get());
    injectPostConnectionRepository(instance, mPostConnectionRepositoryProvider.get());
    injectLeadUserHistory(instance, DoubleCheck.lazy(mLeadUserHistoryProvider));
    injectGoogleAds(instance, mGoogleAdsProvider.get());
    injectRecentListingsStore(instance, mRecentListingsStoreProvider.get());
    injectBottomSheetRepository(instance, mBottomSheetRepositoryProvider.get());
    injectEventRepository(instance, mEventRepositoryProvider.get());
    injectSavedListingsManager(instance, mSavedListingsManagerProvider.get());
    injectMonthlyCostManager(instance, DoubleCheck.lazy(mMonthlyCostManagerProvider));
    injectFirebaseSettingsRepository(instance, mFirebaseSettingsRepositoryProvider.get());
    injectHideListingRepository(instance, mHideListingRepositoryProvider.get());
    injectGraphQLManager(instance, mGraphQLManagerProvider.get());
  }

  /**
   * Each static inject method writes one field directly, so that field in NextGenLdpActivity can't
   * be private. The annotation names the exact field written. Because the method is public and
   * static, it can also be called alone to set that one field, for example with a hand-made value.
   */
  @InjectedFieldSignature("com.belvelix.ldplib.NextGenLdpActivity.mSettings")
  public static void injectSettings(NextGenLdpActivity instance, ISettings mSettings) {
    instance.mSettings = mSettings;
  }

  /**
   * Plain assignment with no null check, so a Provider that returns null leaves the field null.
   */
  @InjectedFieldSignature("com.belvelix.ldplib.NextGenLdpActivity.mAuthenticationSettings")
  public static void injectAuthenticationSettings(NextGenLdpActivity instance, AuthenticationSettings mAuthenticationSettings) {
    instance.mAuthenticationSettings = mAuthenticationSettings;
  }

  /**
   * Stores the Lazy itself, not a ListingManager. The activity has to call get() on it, and that
   * first get() is where the Provider is called.
   */
  @InjectedFieldSignature("com.belvelix.ldplib.NextGenLdpActivity.mListingManager")
  public static void injectListingManager(NextGenLdpActivity instance, Lazy<ListingManager> mListingManager) {
    instance.mListingManager = mListingManager;
  }

  /**
   * Also a Lazy: the SearchManager Provider is not called until the activity first asks this Lazy
   * for its value.
   */
  @InjectedFieldSignature("com.belvelix.ldplib.NextGenLdpActivity.mSearchManager")
  public static void injectSearchManager(NextGenLdpActivity instance, Lazy<SearchManager> mSearchManager) {
    instance.mSearchManager = mSearchManager;
  }

  /**
   * Lazy as well. An activity that never calls get() on this field never calls the LeadManager
   * Provider at all.
   */
  @InjectedFieldSignature("com.belvelix.ldplib.NextGenLdpActivity.mLeadManager")
  public static void injectLeadManager(NextGenLdpActivity instance, Lazy<LeadManager> mLeadManager) {
    instance.mLeadManager = mLeadManager;
  }

  /**
   * The schools manager arrives the same deferred way; repeated get() calls on this one Lazy
   * return one object.
   */
  @InjectedFieldSignature("com.belvelix.ldplib.NextGenLdpActivity.mSchoolsManager")
  public static void injectSchoolsManager(NextGenLdpActivity instance, Lazy<MAPISchoolsManager> mSchoolsManager) {
    instance.mSchoolsManager = mSchoolsManager;
  }

  /**
   * Takes the gateway object itself, already obtained by injectMembers.
   */
  @InjectedFieldSignature("com.belvelix.ldplib.NextGenLdpActivity.mGateway")
  public static void injectGateway(NextGenLdpActivity instance, IAwsMapiGateway mGateway) {
    instance.mGateway = mGateway;
  }

  /**
   * The field type names the nested SavedListingAdapter of RealEstateListingView; it is wrapped in
   * a Lazy like the managers.
   */
  @InjectedFieldSignature("com.belvelix.ldplib.NextGenLdpActivity.mSavedListingAdapter")
  public static void injectSavedListingAdapter(NextGenLdpActivity instance, Lazy<RealEstateListingView.SavedListingAdapter> mSavedListingAdapter) {
    instance.mSavedListingAdapter = mSavedListingAdapter;
  }

  /**
   * Lazy IconFactory: the factory is requested only on the first get() from this activity's field.
   */
  @InjectedFieldSignature("com.belvelix.ldplib.NextGenLdpActivity.mIconFactory")
  public static void injectIconFactory(NextGenLdpActivity instance, Lazy<IconFactory> mIconFactory) {
    instance.mIconFactory = mIconFactory;
  }

  /**
   * The Gson instance is set directly; whether it is shared with other classes depends on how its
   * Provider is bound.
   */
  @InjectedFieldSignature("com.belvelix.ldplib.NextGenLdpActivity.mGson")
  public static void injectGson(NextGenLdpActivity instance, Gson mGson) {
    instance.mGson = mGson;
  }

  /**
   * Direct value, fetched during injectMembers before the lead user history Lazy is even created.
   */
  @InjectedFieldSignature("com.belvelix.ldplib.NextGenLdpActivity.mPostConnectionRepository")
  public static void injectPostConnectionRepository(NextGenLdpActivity instance, IPostConnectionRepository mPostConnectionRepository) {
    instance.mPostConnectionRepository = mPostConnectionRepository;
  }

  /**
   * Lazy<ISmarterLeadUserHistory>. The implementation comes from the Provider's binding and is
   * obtained only when get() runs.
   */
  @InjectedFieldSignature("com.belvelix.ldplib.NextGenLdpActivity.mLeadUserHistory")
  public static void injectLeadUserHistory(NextGenLdpActivity instance, Lazy<ISmarterLeadUserHistory> mLeadUserHistory) {
    instance.mLeadUserHistory = mLeadUserHistory;
  }

  /**
   * Like the other eager fields, the ads object is requested when injectMembers runs, not when the
   * activity first uses it.
   */
  @InjectedFieldSignature("com.belvelix.ldplib.NextGenLdpActivity.mGoogleAds")
  public static void injectGoogleAds(NextGenLdpActivity instance, IGoogleAds mGoogleAds) {
    instance.mGoogleAds = mGoogleAds;
  }

  /**
   * The recent listings store is passed through as the interface type, with no wrapping.
   */
  @InjectedFieldSignature("com.belvelix.ldplib.NextGenLdpActivity.mRecentListingsStore")
  public static void injectRecentListingsStore(NextGenLdpActivity instance, IRecentListingsStore mRecentListingsStore) {
    instance.mRecentListingsStore = mRecentListingsStore;
  }

  /**
   * Repository value requested during injection, in the fixed sequence of injectMembers, right
   * after the recent listings store.
   */
  @InjectedFieldSignature("com.belvelix.ldplib.NextGenLdpActivity.mBottomSheetRepository")
  public static void injectBottomSheetRepository(NextGenLdpActivity instance, BottomSheetRepository mBottomSheetRepository) {
    instance.mBottomSheetRepository = mBottomSheetRepository;
  }

  @InjectedFieldSignature("com.belvelix.ldplib.NextGenLdpActivity.mEventRepository")
  public static void injectEventRepository(NextGenLdpActivity instance, IEventRepository mEventRepository) {
    instance.mEventRepository = mEventRepository;
  }

  /**
   * Two names are close here: this sets the saved listings manager, while
   * injectSavedListingAdapter sets a Lazy adapter field.
   */
  @InjectedFieldSignature("com.belvelix.ldplib.NextGenLdpActivity.mSavedListingsManager")
  public static void injectSavedListingsManager(NextGenLdpActivity instance, SavedListingsManager mSavedListingsManager) {
    instance.mSavedListingsManager = mSavedListingsManager;
  }

  /**
   * Lazy<MonthlyCostManager> is the last deferred field; every field set after it in injectMembers
   * is eager.
   */
  @InjectedFieldSignature("com.belvelix.ldplib.NextGenLdpActivity.mMonthlyCostManager")
  public static void injectMonthlyCostManager(NextGenLdpActivity instance, Lazy<MonthlyCostManager> mMonthlyCostManager) {
    instance.mMonthlyCostManager = mMonthlyCostManager;
  }

  /**
   * Direct value of the settings repository interface, fetched at injection time.
   */
  @InjectedFieldSignature("com.belvelix.ldplib.NextGenLdpActivity.mFirebaseSettingsRepository")
  public static void injectFirebaseSettingsRepository(NextGenLdpActivity instance, IFirebaseSettingsRepository mFirebaseSettingsRepository) {
    instance.mFirebaseSettingsRepository = mFirebaseSettingsRepository;
  }

  @InjectedFieldSignature("com.belvelix.ldplib.NextGenLdpActivity.mHideListingRepository")
  public static void injectHideListingRepository(NextGenLdpActivity instance, HideListingRepository mHideListingRepository) {
    instance.mHideListingRepository = mHideListingRepository;
  }

  /**
   * Last field written; once this returns, injectMembers has assigned all 21 fields of the
   * activity.
   */
  @InjectedFieldSignature("com.belvelix.ldplib.NextGenLdpActivity.mGraphQLManager")
  public static void injectGraphQLManager(NextGenLdpActivity instance, IGraphQLManager mGraphQLManager) {
    instance.mGraphQLManager = mGraphQLManager;
  }
}
