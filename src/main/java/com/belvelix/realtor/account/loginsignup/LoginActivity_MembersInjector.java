/*
 * Fills LoginActivity's injected fields from Dagger providers. The gateway and Gson providers are
 * wrapped by DoubleCheck.lazy, so each is resolved only when first read through get(), and later
 * get() calls on that Lazy return the same value. User management, notifications, the user store
 * and settings are fetched from their providers at once, during injection. Each static inject
 * method writes a single field directly, which works because those fields are package-private and
 * this class shares their package.
 */
package com.belvelix.realtor.account.loginsignup;

import com.google.gson.Gson;
import com.belvelix.realtor.account.IUserManagement;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor_core.network.gateways.IApiGateway;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements
        MembersInjector<LoginActivity> {
  /**
   * Providers are stored as given; nothing is resolved until injectMembers runs.
   */
  private final Provider<IAwsMapiGateway> mMapiGatewayProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<IApiGateway> mApiGatewayProvider;

  private final Provider<IUserManagement> mUserManagementProvider;

  private final Provider<INotificationsManager> mNotificationsManagerProvider;

  private final Provider<IUserStore> mUserStoreProvider;

  private final Provider<ISettings> mSettingsProvider;

  public LoginActivity_MembersInjector(Provider<IAwsMapiGateway> mMapiGatewayProvider,
      Provider<Gson> mGsonProvider, Provider<IApiGateway> mApiGatewayProvider,
      Provider<IUserManagement> mUserManagementProvider,
      Provider<INotificationsManager> mNotificationsManagerProvider,
      Provider<IUserStore> mUserStoreProvider, Provider<ISettings> mSettingsProvider) {
    this.mMapiGatewayProvider = mMapiGatewayProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApiGatewayProvider = mApiGatewayProvider;
    this.mUserManagementProvider = mUserManagementProvider;
    this.mNotificationsManagerProvider = mNotificationsManagerProvider;
    this.mUserStoreProvider = mUserStoreProvider;
    this.mSettingsProvider = mSettingsProvider;
  }

  /**
   * Forwards the providers in the same order as the constructor expects, so swapping two arguments
   * of the same type would inject the wrong object.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<IAwsMapiGateway> mMapiGatewayProvider, Provider<Gson> mGsonProvider,
      Provider<IApiGateway> mApiGatewayProvider, Provider<IUserManagement> mUserManagementProvider,
      Provider<INotificationsManager> mNotificationsManagerProvider,
      Provider<IUserStore> mUserStoreProvider, Provider<ISettings> mSettingsProvider) {
    return new LoginActivity_MembersInjector(mMapiGatewayProvider, mGsonProvider,
        mApiGatewayProvider, mUserManagementProvider, mNotificationsManagerProvider,
        mUserStoreProvider, mSettingsProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The Lazy wrappers defer these three providers until LoginActivity.onCreate calls get() on
    // them.
    injectMMapiGateway(instance, DoubleCheck.lazy(mMapiGatewayProvider));
    injectMGson(instance, DoubleCheck.lazy(mGsonProvider));
    injectMApiGateway(instance, DoubleCheck.lazy(mApiGatewayProvider));
    // These four are resolved eagerly, so their providers run at injection time, not when the
    // activity first uses them.
    injectMUserManagement(instance, mUserManagementProvider.get());
    injectMNotificationsManager(instance, mNotificationsManagerProvider.get());
    injectMUserStore(instance, mUserStoreProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
  }

  /**
   * Assigns with no null check, so a null argument leaves the field null, and onCreate fails when
   * it reads it.
   */
  public static void injectMMapiGateway(LoginActivity instance,
      Lazy<IAwsMapiGateway> mMapiGateway) {
    instance.mMapiGateway = mMapiGateway;
  }

  public static void injectMGson(LoginActivity instance, Lazy<Gson> mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApiGateway(LoginActivity instance, Lazy<IApiGateway> mApiGateway) {
    instance.mApiGateway = mApiGateway;
  }

  public static void injectMUserManagement(LoginActivity instance,
      IUserManagement mUserManagement) {
    instance.mUserManagement = mUserManagement;
  }

  public static void injectMNotificationsManager(LoginActivity instance,
      INotificationsManager mNotificationsManager) {
    instance.mNotificationsManager = mNotificationsManager;
  }

  public static void injectMUserStore(LoginActivity instance, IUserStore mUserStore) {
    instance.mUserStore = mUserStore;
  }

  public static void injectMSettings(LoginActivity instance, ISettings mSettings) {
    instance.mSettings = mSettings;
  }
}
