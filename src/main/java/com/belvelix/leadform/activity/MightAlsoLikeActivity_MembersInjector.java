/*
 * Injects nine dependencies into the fields of a MightAlsoLikeActivity from Dagger Providers that
 * are stored when the injector is built. injectMembers passes the first four as Dagger Lazy
 * wrappers, so those objects are only resolved when the activity first calls get(). The other five
 * are fetched from their providers at once, during injection. The static inject methods each
 * assign one field and can also be called on their own.
 */
package com.belvelix.leadform.activity;

import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Keeps Providers rather than instances, so each injectMembers call asks the providers again and
 * one injector can serve several activity instances.
 */
public final class MightAlsoLikeActivity_MembersInjector implements MembersInjector<MightAlsoLikeActivity> {
  private final Provider<SearchManager> mSearchManagerProvider;

  private final Provider<IAwsMapiGateway> mMapiGatewayProvider;

  private final Provider<LeadManager> mLeadManagerProvider;

  private final Provider<ISmarterLeadUserHistory> mSmarterLeadUserHistoryProvider;

  private final Provider<IPostConnectionRepository> mPostConnectionRepositoryProvider;

  private final Provider<IEventRepository> mEventRepositoryProvider;

  private final Provider<IFirebaseSettingsRepository> mFirebaseSettingsRepositoryProvider;

  private final Provider<IUserStore> mUserStoreProvider;

  private final Provider<ISettings> mSettingsProvider;

  /**
   * Stores the nine providers as given, with no null checks; a null provider only fails later,
   * when injectMembers uses it.
   */
  public MightAlsoLikeActivity_MembersInjector(
      Provider<SearchManager> mSearchManagerProvider,
      Provider<IAwsMapiGateway> mMapiGatewayProvider,
      Provider<LeadManager> mLeadManagerProvider,
      Provider<ISmarterLeadUserHistory> mSmarterLeadUserHistoryProvider,
      Provider<IPostConnectionRepository> mPostConnectionRepositoryProvider,
      Provider<IEventRepository> mEventRepositoryProvider,
      Provider<IFirebaseSettingsRepository> mFirebaseSettingsRepositoryProvider,
      Provider<IUserStore> mUserStoreProvider,
      Provider<ISettings> mSettingsProvider) {
    this.mSearchManagerProvider = mSearchManagerProvider;
    this.mMapiGatewayProvider = mMapiGatewayProvider;
    this.mLeadManagerProvider = mLeadManagerProvider;
    this.mSmarterLeadUserHistoryProvider = mSmarterLeadUserHistoryProvider;
    this.mPostConnectionRepositoryProvider = mPostConnectionRepositoryProvider;
    this.mEventRepositoryProvider = mEventRepositoryProvider;
    this.mFirebaseSettingsRepositoryProvider = mFirebaseSettingsRepositoryProvider;
    this.mUserStoreProvider = mUserStoreProvider;
    this.mSettingsProvider = mSettingsProvider;
  }

  /**
   * Static factory that does exactly what the constructor does, returned as the MembersInjector
   * interface type.
   */
  public static MembersInjector<MightAlsoLikeActivity> create(
      Provider<SearchManager> mSearchManagerProvider,
      Provider<IAwsMapiGateway> mMapiGatewayProvider,
      Provider<LeadManager> mLeadManagerProvider,
      Provider<ISmarterLeadUserHistory> mSmarterLeadUserHistoryProvider,
      Provider<IPostConnectionRepository> mPostConnectionRepositoryProvider,
      Provider<IEventRepository> mEventRepositoryProvider,
      Provider<IFirebaseSettingsRepository> mFirebaseSettingsRepositoryProvider,
      Provider<IUserStore> mUserStoreProvider,
      Provider<ISettings> mSettingsProvider) {
    return new MightAlsoLikeActivity_MembersInjector(mSearchManagerProvider, mMapiGatewayProvider, mLeadManagerProvider, mSmarterLeadUserHistoryProvider, mPostConnectionRepositoryProvider, mEventRepositoryProvider, mFirebaseSettingsRepositoryProvider, mUserStoreProvider, mSettingsProvider);
  }

  @Override
  public void injectMembers(MightAlsoLikeActivity instance) {
    // DoubleCheck.lazy builds a new Lazy on each injection; it calls the provider on the first
    // get() and then caches that result, so each activity gets its own cached instance.
    injectMSearchManager(instance, DoubleCheck.lazy(mSearchManagerProvider));
    injectMMapiGateway(instance, DoubleCheck.lazy(mMapiGatewayProvider));
    injectMLeadManager(instance, DoubleCheck.lazy(mLeadManagerProvider));
    injectMSmarterLeadUserHistory(instance, DoubleCheck.lazy(mSmarterLeadUserHistoryProvider));
    // From here on the providers are called right away, so any failure in building these five
    // objects shows up during injection rather than on first use.
    injectMPostConnectionRepository(instance, mPostConnectionRepositoryProvider.get());
    injectMEventRepository(instance, mEventRepositoryProvider.get());
    injectMFirebaseSettingsRepository(instance, mFirebaseSettingsRepositoryProvider.get());
    injectMUserStore(instance, mUserStoreProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
  }

  /**
   * Each static setter writes straight to the activity field with no check; passing null stores
   * null, and the field must be reachable from this package.
   */
  public static void injectMSearchManager(MightAlsoLikeActivity instance,
      Lazy<SearchManager> mSearchManager) {
    instance.mSearchManager = mSearchManager;
  }

  public static void injectMMapiGateway(MightAlsoLikeActivity instance,
      Lazy<IAwsMapiGateway> mMapiGateway) {
    instance.mMapiGateway = mMapiGateway;
  }

  public static void injectMLeadManager(MightAlsoLikeActivity instance,
      Lazy<LeadManager> mLeadManager) {
    instance.mLeadManager = mLeadManager;
  }

  public static void injectMSmarterLeadUserHistory(MightAlsoLikeActivity instance,
      Lazy<ISmarterLeadUserHistory> mSmarterLeadUserHistory) {
    instance.mSmarterLeadUserHistory = mSmarterLeadUserHistory;
  }

  public static void injectMPostConnectionRepository(MightAlsoLikeActivity instance,
      IPostConnectionRepository mPostConnectionRepository) {
    instance.mPostConnectionRepository = mPostConnectionRepository;
  }

  public static void injectMEventRepository(MightAlsoLikeActivity instance,
      IEventRepository mEventRepository) {
    instance.mEventRepository = mEventRepository;
  }

  public static void injectMFirebaseSettingsRepository(MightAlsoLikeActivity instance,
      IFirebaseSettingsRepository mFirebaseSettingsRepository) {
    instance.mFirebaseSettingsRepository = mFirebaseSettingsRepository;
  }

  public static void injectMUserStore(MightAlsoLikeActivity instance, IUserStore mUserStore) {
    instance.mUserStore = mUserStore;
  }

  public static void injectMSettings(MightAlsoLikeActivity instance, ISettings mSettings) {
    instance.mSettings = mSettings;
  }
}
