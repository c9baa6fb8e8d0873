/*
 * Fills the dependency fields of an AccountFragment from eight Dagger providers. The providers are
 * captured once, through the constructor or the static create factory. Each injectMembers call
 * then asks every provider for a value and passes it to a matching static setter, which writes
 * straight into the fragment's field. The static setters can also be called on their own to fill a
 * single field.
 */
package com.belvelix.realtor.bottombarnavigation;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.realtor.account.IUserManagement;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class AccountFragment_MembersInjector
    implements MembersInjector<AccountFragment> {
  /**
   * Each provider is final and is set only in the constructor. get() is called again on every
   * injectMembers, so whether fragments share one instance or get a fresh one depends on the
   * provider's scope.
   */
  private final Provider<SavedListingsManager> savedListingsManagerProvider;

  private final Provider<IAwsMapiGateway> gatewayProvider;

  private final Provider<IUserManagement> userManagementProvider;

  private final Provider<RecentSearchManager> recentSearchManagerProvider;

  private final Provider<SavedSearchManager> savedSearchManagerProvider;

  private final Provider<AuthenticationSettings> authenticationSettingsProvider;

  private final Provider<IGraphQLManager> graphQLManagerProvider;

  private final Provider<ISettings> settingsProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until injectMembers runs.
   */
  public AccountFragment_MembersInjector(
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<IAwsMapiGateway> gatewayProvider,
      Provider<IUserManagement> userManagementProvider,
      Provider<RecentSearchManager> recentSearchManagerProvider,
      Provider<SavedSearchManager> savedSearchManagerProvider,
      Provider<AuthenticationSettings> authenticationSettingsProvider,
      Provider<IGraphQLManager> graphQLManagerProvider,
      Provider<ISettings> settingsProvider) {
    this.savedListingsManagerProvider = savedListingsManagerProvider;
    this.gatewayProvider = gatewayProvider;
    this.userManagementProvider = userManagementProvider;
    this.recentSearchManagerProvider = recentSearchManagerProvider;
    this.savedSearchManagerProvider = savedSearchManagerProvider;
    this.authenticationSettingsProvider = authenticationSettingsProvider;
    this.graphQLManagerProvider = graphQLManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Delegates to the constructor with the providers in the same order, and invokes none of them.
   */
  public static MembersInjector<AccountFragment> create(
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<IAwsMapiGateway> gatewayProvider,
      Provider<IUserManagement> userManagementProvider,
      Provider<RecentSearchManager> recentSearchManagerProvider,
      Provider<SavedSearchManager> savedSearchManagerProvider,
      Provider<AuthenticationSettings> authenticationSettingsProvider,
      Provider<IGraphQLManager> graphQLManagerProvider,
      Provider<ISettings> settingsProvider) {
    return new AccountFragment_MembersInjector(
        savedListingsManagerProvider,
        gatewayProvider,
        userManagementProvider,
        recentSearchManagerProvider,
        savedSearchManagerProvider,
        authenticationSettingsProvider,
        graphQLManagerProvider,
        settingsProvider);
  }

  /**
   * Calls get() on each provider in declaration order and assigns each result before asking the
   * next provider. If a provider throws, the fields already assigned stay set and the later ones,
   * down to settings, stay unset. A null instance fails with a NullPointerException in the first
   * setter, after the first provider has already been called.
   */
  @Override
  public void injectMembers(AccountFragment instance) {
    injectSavedListingsManager(instance, savedListingsManagerProvider.get());
    injectGateway(instance, gatewayProvider.get());
    injectUserManagement(instance, userManagementProvider.get());
    injectRecentSearchManager(instance, recentSearchManagerProvider.get());
    injectSavedSearchManager(instance, savedSearchManagerProvider.get());
    injectAuthenticationSettings(instance, authenticationSettingsProvider.get());
    injectGraphQLManager(instance, graphQLManagerProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Assigns directly with no null check, so a null value is stored as is. The field must be
   * visible to this package in AccountFragment for the assignment to compile; the same holds for
   * every setter below.
   */
  public static void injectSavedListingsManager(
      AccountFragment instance, SavedListingsManager savedListingsManager) {
    instance.savedListingsManager = savedListingsManager;
  }

  public static void injectGateway(
      AccountFragment instance, IAwsMapiGateway gateway) {
    instance.gateway = gateway;
  }

  public static void injectUserManagement(
      AccountFragment instance, IUserManagement userManagement) {
    instance.userManagement = userManagement;
  }

  public static void injectRecentSearchManager(
      AccountFragment instance, RecentSearchManager recentSearchManager) {
    instance.recentSearchManager = recentSearchManager;
  }

  public static void injectSavedSearchManager(
      AccountFragment instance, SavedSearchManager savedSearchManager) {
    instance.savedSearchManager = savedSearchManager;
  }

  public static void injectAuthenticationSettings(
      AccountFragment instance, AuthenticationSettings authenticationSettings) {
    instance.authenticationSettings = authenticationSettings;
  }

  public static void injectGraphQLManager(
      AccountFragment instance, IGraphQLManager graphQLManager) {
    instance.graphQLManager = graphQLManager;
  }

  public static void injectSettings(
      AccountFragment instance, ISettings settings) {
    instance.settings = settings;
  }
}
