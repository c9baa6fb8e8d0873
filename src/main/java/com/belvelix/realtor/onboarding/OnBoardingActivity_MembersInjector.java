/*
 * Fills the three injected fields of an OnBoardingActivity from providers held since construction.
 * injectMembers pulls one value from each provider per call and assigns the user store, search
 * intents and settings in that order. The static inject methods set a single field from a value
 * supplied directly, without a provider.
 */
package com.belvelix.realtor.onboarding;

import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.UserStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingActivity_MembersInjector implements MembersInjector<OnBoardingActivity> {
  private final Provider<UserStore> userStoreProvider;

  private final Provider<SearchIntents> searchIntentsProvider;

  private final Provider<ISettings> settingsProvider;

  public OnBoardingActivity_MembersInjector(Provider<UserStore> userStoreProvider,
      Provider<SearchIntents> searchIntentsProvider, Provider<ISettings> settingsProvider) {
    this.userStoreProvider = userStoreProvider;
    this.searchIntentsProvider = searchIntentsProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<OnBoardingActivity> create(Provider<UserStore> userStoreProvider,
      Provider<SearchIntents> searchIntentsProvider, Provider<ISettings> settingsProvider) {
    return new OnBoardingActivity_MembersInjector(userStoreProvider, searchIntentsProvider, settingsProvider);
  }

  /**
   * Each call asks every provider again, so whether instances are shared depends on how the
   * providers are scoped.
   */
  @Override
  public void injectMembers(OnBoardingActivity instance) {
    injectUserStore(instance, userStoreProvider.get());
    injectSearchIntents(instance, searchIntentsProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectUserStore(OnBoardingActivity instance, UserStore userStore) {
    // Direct field assignment from another class requires the activity's fields to be visible in
    // this package, so they cannot be private.
    instance.userStore = userStore;
  }

  public static void injectSearchIntents(OnBoardingActivity instance, SearchIntents searchIntents) {
    instance.searchIntents = searchIntents;
  }

  public static void injectSettings(OnBoardingActivity instance, ISettings settings) {
    instance.settings = settings;
  }
}
