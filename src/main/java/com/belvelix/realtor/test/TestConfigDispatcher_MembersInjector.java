/*
 * Fills the three package-visible fields of a TestConfigDispatcher from providers. The injector
 * keeps one provider per field. injectMembers asks each provider for a value and hands it to a
 * static setter, in the order user management, user store, settings.
 */
package com.belvelix.realtor.test;

import com.belvelix.realtor.account.IUserManagement;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestConfigDispatcher_MembersInjector implements MembersInjector<TestConfigDispatcher> {
  private final Provider<IUserManagement> mUserManagementProvider;

  private final Provider<IUserStore> mUserStoreProvider;

  private final Provider<ISettings> mSettingsProvider;

  /**
   * Providers are stored as given, and none is called until injection.
   */
  public TestConfigDispatcher_MembersInjector(
      Provider<IUserManagement> mUserManagementProvider,
      Provider<IUserStore> mUserStoreProvider,
      Provider<ISettings> mSettingsProvider) {
    this.mUserManagementProvider = mUserManagementProvider;
    this.mUserStoreProvider = mUserStoreProvider;
    this.mSettingsProvider = mSettingsProvider;
  }

  /**
   * get() is called on every provider on each injection, so a dispatcher injected twice receives
   * whatever the providers return the second time.
   */
  @Override
  public void injectMembers(TestConfigDispatcher instance) {
    injectMUserManagement(instance, mUserManagementProvider.get());
    injectMUserStore(instance, mUserStoreProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
  }

  public static MembersInjector<TestConfigDispatcher> create(
      Provider<IUserManagement> mUserManagementProvider,
      Provider<IUserStore> mUserStoreProvider,
      Provider<ISettings> mSettingsProvider) {
    return new TestConfigDispatcher_MembersInjector(
        mUserManagementProvider, mUserStoreProvider, mSettingsProvider);
  }

  /**
   * Static setters let code in the same package assign a single field directly, without going
   * through a provider.
   */
  public static void injectMUserManagement(
      TestConfigDispatcher instance, IUserManagement mUserManagement) {
    instance.mUserManagement = mUserManagement;
  }

  public static void injectMUserStore(
      TestConfigDispatcher instance, IUserStore mUserStore) {
    instance.mUserStore = mUserStore;
  }

  public static void injectMSettings(
      TestConfigDispatcher instance, ISettings mSettings) {
    instance.mSettings = mSettings;
  }
}
