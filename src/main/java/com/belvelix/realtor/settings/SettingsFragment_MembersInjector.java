/*
 * Injects SettingsFragment's eight @Inject fields from providers supplied when it is built. The
 * constructor, or create, stores one Provider per field. injectMembers takes a value from each and
 * writes it straight into the fragment's package-visible fields through the static inject methods.
 * Only the repository is wrapped as a Lazy through DoubleCheck, so it is not obtained until first
 * asked for; each other provider is called during injection.
 */
package com.belvelix.realtor.settings;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.realtor.account.IUserManagement;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.updates.data.UpdatesRepository;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Held as a Provider rather than a value, so the provider's own scope decides whether each
   * injection gets a new or a shared instance.
   */
  private final Provider<UpdatesRepository> mUpdatesRepositoryProvider;

  private final Provider<SavedListingsManager> savedListingsManagerProvider;

  private final Provider<IAwsMapiGateway> gatewayProvider;

  private final Provider<IUserStore> mUserStoreProvider;

  private final Provider<IUserManagement> mUserManagementProvider;

  private final Provider<SavedSearchManager> mSavedSearchManagerProvider;

  private final Provider<IGraphQLManager> mGraphQLManagerProvider;

  private final Provider<ISettings> mSettingsProvider;

  public SettingsFragment_MembersInjector(
      Provider<UpdatesRepository> mUpdatesRepositoryProvider,
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<IAwsMapiGateway> gatewayProvider,
      Provider<IUserStore> mUserStoreProvider,
      Provider<IUserManagement> mUserManagementProvider,
      Provider<SavedSearchManager> mSavedSearchManagerProvider,
      Provider<IGraphQLManager> mGraphQLManagerProvider,
      Provider<ISettings> mSettingsProvider) {
    this.mUpdatesRepositoryProvider = mUpdatesRepositoryProvider;
    this.savedListingsManagerProvider = savedListingsManagerProvider;
    this.gatewayProvider = gatewayProvider;
    this.mUserStoreProvider = mUserStoreProvider;
    this.mUserManagementProvider = mUserManagementProvider;
    this.mSavedSearchManagerProvider = mSavedSearchManagerProvider;
    this.mGraphQLManagerProvider = mGraphQLManagerProvider;
    this.mSettingsProvider = mSettingsProvider;
  }

  /**
   * Static factory that takes the same eight providers in the same order as the constructor and
   * passes them on unchanged.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<UpdatesRepository> mUpdatesRepositoryProvider,
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<IAwsMapiGateway> gatewayProvider,
      Provider<IUserStore> mUserStoreProvider,
      Provider<IUserManagement> mUserManagementProvider,
      Provider<SavedSearchManager> mSavedSearchManagerProvider,
      Provider<IGraphQLManager> mGraphQLManagerProvider,
      Provider<ISettings> mSettingsProvider) {
    return new SettingsFragment_MembersInjector(mUpdatesRepositoryProvider, savedListingsManagerProvider, gatewayProvider, mUserStoreProvider, mUserManagementProvider, mSavedSearchManagerProvider, mGraphQLManagerProvider, mSettingsProvider);
  }

  /**
   * Writes every injected field of the given fragment; this must finish before the fragment reads
   * any of them.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    // DoubleCheck.lazy memoizes: the first get() calls the provider, and later calls return that
    // same instance.
    injectMUpdatesRepository(instance, DoubleCheck.lazy(mUpdatesRepositoryProvider));
    // The remaining providers are called right here, so a failure to build any of these
    // dependencies shows up at injection time.
    injectSavedListingsManager(instance, savedListingsManagerProvider.get());
    injectGateway(instance, gatewayProvider.get());
    injectMUserStore(instance, mUserStoreProvider.get());
    injectMUserManagement(instance, mUserManagementProvider.get());
    injectMSavedSearchManager(instance, mSavedSearchManagerProvider.get());
    injectMGraphQLManager(instance, mGraphQLManagerProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
  }

  /**
   * Assigns the field directly, so the fragment's field must stay non-private and in this package.
   */
  public static void injectMUpdatesRepository(SettingsFragment instance,
      Lazy<UpdatesRepository> mUpdatesRepository) {
    instance.mUpdatesRepository = mUpdatesRepository;
  }

  public static void injectSavedListingsManager(SettingsFragment instance,
      SavedListingsManager savedListingsManager) {
    instance.savedListingsManager = savedListingsManager;
  }

  /**
   * Like the other static inject methods, this can set one field alone without building an
   * injector.
   */
  public static void injectGateway(SettingsFragment instance, IAwsMapiGateway gateway) {
    instance.gateway = gateway;
  }

  public static void injectMUserStore(SettingsFragment instance, IUserStore mUserStore) {
    instance.mUserStore = mUserStore;
  }

  public static void injectMUserManagement(SettingsFragment instance,
      IUserManagement mUserManagement) {
    instance.mUserManagement = mUserManagement;
  }

  public static void injectMSavedSearchManager(SettingsFragment instance,
      SavedSearchManager mSavedSearchManager) {
    instance.mSavedSearchManager = mSavedSearchManager;
  }

  public static void injectMGraphQLManager(SettingsFragment instance,
      IGraphQLManager mGraphQLManager) {
    instance.mGraphQLManager = mGraphQLManager;
  }

  public static void injectMSettings(SettingsFragment instance, ISettings mSettings) {
    instance.mSettings = mSettings;
  }
}
