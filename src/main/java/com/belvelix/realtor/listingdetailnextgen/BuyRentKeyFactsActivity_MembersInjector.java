/*
 * Fills the injectable fields of a BuyRentKeyFactsActivity from four providers. The constructor
 * and the static create factory only store the providers, and nothing is obtained from them at
 * that point. Each time injectMembers runs, it calls get() on every provider and hands the results
 * to the static setters of KeyFactsActivity_MembersInjector, which do the actual field writes.
 */
package com.belvelix.realtor.listingdetailnextgen;

import androidx.fragment.app.Fragment;

import com.belvelix.ldplib.card.keyfacts.KeyFactsActivity_MembersInjector;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BuyRentKeyFactsActivity_MembersInjector implements MembersInjector<BuyRentKeyFactsActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider;

  private final Provider<ListingManager> listingManagerProvider;

  private final Provider<IUserStore> mUserStoreProvider;

  private final Provider<ISettings> mSettingsProvider;

  /**
   * Takes the providers in the same order as create and keeps them unresolved.
   */
  public BuyRentKeyFactsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider,
      Provider<ListingManager> listingManagerProvider, Provider<IUserStore> mUserStoreProvider,
      Provider<ISettings> mSettingsProvider) {
    this.mFragmentInjectorProvider = mFragmentInjectorProvider;
    this.listingManagerProvider = listingManagerProvider;
    this.mUserStoreProvider = mUserStoreProvider;
    this.mSettingsProvider = mSettingsProvider;
  }

  public static MembersInjector<BuyRentKeyFactsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<ListingManager> listingManagerProvider, Provider<IUserStore> userStoreProvider,
      Provider<ISettings> settingsProvider) {
    return new BuyRentKeyFactsActivity_MembersInjector(fragmentInjectorProvider, listingManagerProvider, userStoreProvider, settingsProvider);
  }

  @Override
  public void injectMembers(BuyRentKeyFactsActivity instance) {
    // Every injectMembers call invokes get() again, so whether an activity shares instances with
    // earlier ones depends on how each provider is scoped. Values are passed through with no null
    // checks.
    KeyFactsActivity_MembersInjector.injectFragmentInjector(instance, mFragmentInjectorProvider.get());
    KeyFactsActivity_MembersInjector.injectListingManager(instance, listingManagerProvider.get());
    KeyFactsActivity_MembersInjector.injectUserStore(instance, mUserStoreProvider.get());
    KeyFactsActivity_MembersInjector.injectSettings(instance, mSettingsProvider.get());
  }
}
