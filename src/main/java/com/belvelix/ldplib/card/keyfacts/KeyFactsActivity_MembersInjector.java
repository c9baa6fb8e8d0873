/*
 * Dagger members injector for KeyFactsActivity. It holds one provider per injected field.
 * injectMembers asks each provider for a value and writes it straight into the activity's field
 * through a static setter. The fields are set in a fixed order: fragment injector, listing
 * manager, user store, then settings. Each provider is read once per injection. The setters assign
 * the fields directly from another class, so those fields in KeyFactsActivity cannot be private.
 */
package com.belvelix.ldplib.card.keyfacts;

import androidx.fragment.app.Fragment;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the four injected fields of KeyFactsActivity. Subclasses such as BuyRentKeyFactsActivity
 * call these static setters from their own injectors.
 */
public final class KeyFactsActivity_MembersInjector implements MembersInjector<KeyFactsActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider;

  private final Provider<ListingManager> listingManagerProvider;

  private final Provider<IUserStore> mUserStoreProvider;

  private final Provider<ISettings> mSettingsProvider;

  public KeyFactsActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider, Provider<ListingManager> listingManagerProvider, Provider<IUserStore> mUserStoreProvider, Provider<ISettings> mSettingsProvider) {
    this.mFragmentInjectorProvider = mFragmentInjectorProvider;
    this.listingManagerProvider = listingManagerProvider;
    this.mUserStoreProvider = mUserStoreProvider;
    this.mSettingsProvider = mSettingsProvider;
  }

  /**
   * Builds a new injector on each call; the providers are kept as given and only read when
   * injectMembers runs.
   */
  public static MembersInjector<KeyFactsActivity> create(Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider, Provider<ListingManager> listingManagerProvider, Provider<IUserStore> mUserStoreProvider, Provider<ISettings> mSettingsProvider) {
    return new KeyFactsActivity_MembersInjector(mFragmentInjectorProvider, listingManagerProvider, mUserStoreProvider, mSettingsProvider);
  }

  @Override
  public void injectMembers(KeyFactsActivity instance) {
    injectFragmentInjector(instance, mFragmentInjectorProvider.get());
    injectListingManager(instance, listingManagerProvider.get());
    injectUserStore(instance, mUserStoreProvider.get());
    injectSettings(instance, mSettingsProvider.get());
  }

  /**
   * The annotation names the field this setter writes, so the setter must keep matching the
   * activity's field name and type.
   */
  @InjectedFieldSignature("com.belvelix.ldplib.card.keyfacts.KeyFactsActivity.mFragmentInjector")
  public static void injectFragmentInjector(KeyFactsActivity instance, DispatchingAndroidInjector<Fragment> mFragmentInjector) {
    instance.mFragmentInjector = mFragmentInjector;
  }

  @InjectedFieldSignature("com.belvelix.ldplib.card.keyfacts.KeyFactsActivity.listingManager")
  public static void injectListingManager(KeyFactsActivity instance, ListingManager listingManager) {
    instance.listingManager = listingManager;
  }

  @InjectedFieldSignature("com.belvelix.ldplib.card.keyfacts.KeyFactsActivity.mUserStore")
  public static void injectUserStore(KeyFactsActivity instance, IUserStore mUserStore) {
    instance.mUserStore = mUserStore;
  }

  @InjectedFieldSignature("com.belvelix.ldplib.card.keyfacts.KeyFactsActivity.mSettings")
  public static void injectSettings(KeyFactsActivity instance, ISettings mSettings) {
    instance.mSettings = mSettings;
  }
}
