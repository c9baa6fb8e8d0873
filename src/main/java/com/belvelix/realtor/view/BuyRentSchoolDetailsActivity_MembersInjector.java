/*
 * Fills the dependencies of BuyRentSchoolDetailsActivity from Dagger providers. The constructor
 * and create() only store seven providers, and injectMembers does the work on a given instance.
 * Six values go into fields owned by the school details parent, through its injector's static
 * helpers. Then the activity's own mSearchIntents is set. The listing manager, school manager and
 * icon factory are wrapped lazily, so they are fetched on first use. The other four are fetched at
 * injection time.
 */
package com.belvelix.realtor.view;

import androidx.fragment.app.Fragment;

import com.belvelix.ldplib.card.school.SchoolDetailsActivity_MembersInjector;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BuyRentSchoolDetailsActivity_MembersInjector implements MembersInjector<BuyRentSchoolDetailsActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider;

  private final Provider<ListingManager> listingManagerProvider;

  private final Provider<MAPISchoolsManager> schoolManagerProvider;

  private final Provider<IconFactory> mIconFactoryProvider;

  private final Provider<IUserStore> mUserStoreProvider;

  private final Provider<ISettings> mSettingsProvider;

  private final Provider<SearchIntents> mSearchIntentsProvider;

  /**
   * Parameter order must match create() and the order in which the component passes the providers.
   */
  public BuyRentSchoolDetailsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider,
      Provider<ListingManager> listingManagerProvider,
      Provider<MAPISchoolsManager> schoolManagerProvider,
      Provider<IconFactory> mIconFactoryProvider,
      Provider<IUserStore> mUserStoreProvider,
      Provider<ISettings> mSettingsProvider,
      Provider<SearchIntents> mSearchIntentsProvider) {
    this.mFragmentInjectorProvider = mFragmentInjectorProvider;
    this.listingManagerProvider = listingManagerProvider;
    this.schoolManagerProvider = schoolManagerProvider;
    this.mIconFactoryProvider = mIconFactoryProvider;
    this.mUserStoreProvider = mUserStoreProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mSearchIntentsProvider = mSearchIntentsProvider;
  }

  public static MembersInjector<BuyRentSchoolDetailsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider,
      Provider<ListingManager> listingManagerProvider,
      Provider<MAPISchoolsManager> schoolManagerProvider,
      Provider<IconFactory> mIconFactoryProvider,
      Provider<IUserStore> mUserStoreProvider,
      Provider<ISettings> mSettingsProvider,
      Provider<SearchIntents> mSearchIntentsProvider) {
    return new BuyRentSchoolDetailsActivity_MembersInjector(
        mFragmentInjectorProvider,
        listingManagerProvider,
        schoolManagerProvider,
        mIconFactoryProvider,
        mUserStoreProvider,
        mSettingsProvider,
        mSearchIntentsProvider);
  }

  @Override
  public void injectMembers(BuyRentSchoolDetailsActivity instance) {
    // Parent fields are injected before the subclass field, mirroring the class hierarchy.
    SchoolDetailsActivity_MembersInjector.injectFragmentInjector(instance, mFragmentInjectorProvider.get());
    // DoubleCheck.lazy returns a Lazy that calls the provider's get() once on first access and
    // returns that same value afterwards.
    SchoolDetailsActivity_MembersInjector.injectListingManager(instance, DoubleCheck.lazy(listingManagerProvider));
    SchoolDetailsActivity_MembersInjector.injectSchoolManager(instance, DoubleCheck.lazy(schoolManagerProvider));
    SchoolDetailsActivity_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(mIconFactoryProvider));
    // get() is called now, so the instance holds whatever the provider returns at this moment.
    SchoolDetailsActivity_MembersInjector.injectUserStore(instance, mUserStoreProvider.get());
    SchoolDetailsActivity_MembersInjector.injectSettings(instance, mSettingsProvider.get());
    injectMSearchIntents(instance, mSearchIntentsProvider.get());
  }

  /**
   * Static so it can be called directly. It writes a package-private field, which is why this
   * class sits in the same package as the activity.
   */
  public static void injectMSearchIntents(BuyRentSchoolDetailsActivity instance,
      SearchIntents mSearchIntents) {
    instance.mSearchIntents = mSearchIntents;
  }
}
