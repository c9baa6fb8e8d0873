/*
 * Fills the injectable fields of an existing ContactedHomesFragment from eighteen providers
 * captured at construction. Sixteen of them feed fields the fragment inherits, and are passed to
 * the static setters of BaseMyListingsPageFragment_MembersInjector. The last two, a view-model
 * factory and a legacy saved-listings store, are written straight into the fragment by this
 * class's own setters. Two dependencies, the icon factory and the search manager, reach the
 * fragment as lazy handles, while every other provider is resolved during the injectMembers call.
 * injectMembers must therefore run before any code on the fragment reads these fields.
 */
package com.belvelix.realtor.mylistings.contactedhomes;

import com.belvelix.androidlib.delegation.ILegacySavedListingsStore;
import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor.mylistings.BaseMyListingsPageFragment_MembersInjector;
import com.belvelix.realtor.mylistings.vm.MyListingsViewModelFactory;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Holds providers rather than resolved objects, so one injector can fill any number of fragments.
 * Each injectMembers call asks the providers again, so whether two fragments share an object
 * depends on how each provider was bound, not on this class.
 */
public final class ContactedHomesFragment_MembersInjector implements MembersInjector<ContactedHomesFragment> {
  /**
   * This is one of only two providers the fragment receives lazily. The other is the search
   * manager, and every other provider is resolved during injection.
   */
  private final Provider<IconFactory> iconFactoryProvider;

  private final Provider<IEventRepository> mEventRepositoryProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<RealEstateListingView.RecentlyViewedListingAdapter> recentlyViewedListingAdapterProvider;

  private final Provider<RealEstateListingView.SavedListingAdapter> savedListingAdapterProvider;

  private final Provider<SearchResults> searchResultsProvider;

  private final Provider<ListingManager> listingManagerProvider;

  private final Provider<IPostConnectionRepository> postConnectionRepositoryProvider;

  private final Provider<MonthlyCostManager> monthlyCostManagerProvider;

  private final Provider<RealEstateListingView.HiddenListingAdapter> hiddenListingAdapterProvider;

  private final Provider<IAwsMapiGateway> mapiGatewayProvider;

  private final Provider<IGraphQLManager> graphQLManagerProvider;

  private final Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider;

  private final Provider<SavedListingsManager> savedListingsManagerProvider;

  private final Provider<AuthenticationSettings> authenticationSettingsProvider;

  private final Provider<ISettings> settingsProvider;

  /**
   * Feeds a field set by this class's own injectViewModelFactory rather than by the base-class
   * injector.
   */
  private final Provider<MyListingsViewModelFactory> viewModelFactoryProvider;

  /**
   * Also set by a setter of this class. The hidden-homes injector has no counterpart to this
   * provider.
   */
  private final Provider<ILegacySavedListingsStore> savedListingsProvider;

  /**
   * Stores each provider reference exactly as given, with no null check. A null provider is not
   * caught here and fails only later, when injectMembers uses it.
   */
  public ContactedHomesFragment_MembersInjector(Provider<IconFactory> iconFactoryProvider,
      Provider<IEventRepository> mEventRepositoryProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<RealEstateListingView.RecentlyViewedListingAdapter> recentlyViewedListingAdapterProvider,
      Provider<RealEstateListingView.SavedListingAdapter> savedListingAdapterProvider,
      Provider<SearchResults> searchResultsProvider,
      Provider<ListingManager> listingManagerProvider,
      Provider<IPostConnectionRepository> postConnectionRepositoryProvider,
      Provider<MonthlyCostManager> monthlyCostManagerProvider,
      Provider<RealEstateListingView.HiddenListingAdapter> hiddenListingAdapterProvider,
      Provider<IAwsMapiGateway> mapiGatewayProvider,
      Provider<IGraphQLManager> graphQLManagerProvider,
      Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider,
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<AuthenticationSettings> authenticationSettingsProvider,
      Provider<ISettings> settingsProvider,
      Provider<MyListingsViewModelFactory> viewModelFactoryProvider,
      Provider<ILegacySavedListingsStore> savedListingsProvider) {
    this.iconFactoryProvider = iconFactoryProvider;
    this.mEventRepositoryProvider = mEventRepositoryProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.recentlyViewedListingAdapterProvider = recentlyViewedListingAdapterProvider;
    this.savedListingAdapterProvider = savedListingAdapterProvider;
    this.searchResultsProvider = searchResultsProvider;
    this.listingManagerProvider = listingManagerProvider;
    this.postConnectionRepositoryProvider = postConnectionRepositoryProvider;
    this.monthlyCostManagerProvider = monthlyCostManagerProvider;
    this.hiddenListingAdapterProvider = hiddenListingAdapterProvider;
    this.mapiGatewayProvider = mapiGatewayProvider;
    this.graphQLManagerProvider = graphQLManagerProvider;
    this.firebaseSettingsRepositoryProvider = firebaseSettingsRepositoryProvider;
    this.savedListingsManagerProvider = savedListingsManagerProvider;
    this.authenticationSettingsProvider = authenticationSettingsProvider;
    this.settingsProvider = settingsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.savedListingsProvider = savedListingsProvider;
  }

  /**
   * Static factory that does the same job as the constructor, with the parameters in the same
   * order. Each provider has a distinct type argument, so passing them out of order fails to
   * compile instead of silently swapping dependencies.
   */
  public static MembersInjector<ContactedHomesFragment> create(
      Provider<IconFactory> iconFactoryProvider, Provider<IEventRepository> mEventRepositoryProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<RealEstateListingView.RecentlyViewedListingAdapter> recentlyViewedListingAdapterProvider,
      Provider<RealEstateListingView.SavedListingAdapter> savedListingAdapterProvider,
      Provider<SearchResults> searchResultsProvider,
      Provider<ListingManager> listingManagerProvider,
      Provider<IPostConnectionRepository> postConnectionRepositoryProvider,
      Provider<MonthlyCostManager> monthlyCostManagerProvider,
      Provider<RealEstateListingView.HiddenListingAdapter> hiddenListingAdapterProvider,
      Provider<IAwsMapiGateway> mapiGatewayProvider,
      Provider<IGraphQLManager> graphQLManagerProvider,
      Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider,
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<AuthenticationSettings> authenticationSettingsProvider,
      Provider<ISettings> settingsProvider,
      Provider<MyListingsViewModelFactory> viewModelFactoryProvider,
      Provider<ILegacySavedListingsStore> savedListingsProvider) {
    return new ContactedHomesFragment_MembersInjector(iconFactoryProvider, mEventRepositoryProvider, searchManagerProvider, recentlyViewedListingAdapterProvider, savedListingAdapterProvider, searchResultsProvider, listingManagerProvider, postConnectionRepositoryProvider, monthlyCostManagerProvider, hiddenListingAdapterProvider, mapiGatewayProvider, graphQLManagerProvider, firebaseSettingsRepositoryProvider, savedListingsManagerProvider, authenticationSettingsProvider, settingsProvider, viewModelFactoryProvider, savedListingsProvider);
  }

  /**
   * Sets all inherited fields first, in a fixed order, and then the two fields declared on
   * ContactedHomesFragment. Every get() here runs synchronously. If a provider throws, the fields
   * before it are already set and the later ones are left untouched.
   */
  @Override
  public void injectMembers(ContactedHomesFragment instance) {
    // No icon factory is built here. DoubleCheck.lazy wraps the provider so that its get() runs
    // only on the fragment's first read, and later reads return the cached object. A new wrapper
    // is made on every injectMembers call, so this cache belongs to one fragment.
    BaseMyListingsPageFragment_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(iconFactoryProvider));
    // Unlike the icon factory, the event repository is fetched now, and the fragment holds the
    // object itself.
    BaseMyListingsPageFragment_MembersInjector.injectMEventRepository(instance, mEventRepositoryProvider.get());
    // Wrapped the same way as the icon factory, so the search manager is obtained only when the
    // fragment first reads it.
    BaseMyListingsPageFragment_MembersInjector.injectSearchManager(instance, DoubleCheck.lazy(searchManagerProvider));
    // From here on, each remaining dependency costs exactly one get() call per injection.
    BaseMyListingsPageFragment_MembersInjector.injectRecentlyViewedListingAdapter(instance, recentlyViewedListingAdapterProvider.get());
    BaseMyListingsPageFragment_MembersInjector.injectSavedListingAdapter(instance, savedListingAdapterProvider.get());
    BaseMyListingsPageFragment_MembersInjector.injectSearchResults(instance, searchResultsProvider.get());
    BaseMyListingsPageFragment_MembersInjector.injectListingManager(instance, listingManagerProvider.get());
    BaseMyListingsPageFragment_MembersInjector.injectPostConnectionRepository(instance, postConnectionRepositoryProvider.get());
    BaseMyListingsPageFragment_MembersInjector.injectMonthlyCostManager(instance, monthlyCostManagerProvider.get());
    BaseMyListingsPageFragment_MembersInjector.injectHiddenListingAdapter(instance, hiddenListingAdapterProvider.get());
    BaseMyListingsPageFragment_MembersInjector.injectMapiGateway(instance, mapiGatewayProvider.get());
    BaseMyListingsPageFragment_MembersInjector.injectGraphQLManager(instance, graphQLManagerProvider.get());
    BaseMyListingsPageFragment_MembersInjector.injectFirebaseSettingsRepository(instance, firebaseSettingsRepositoryProvider.get());
    BaseMyListingsPageFragment_MembersInjector.injectSavedListingsManager(instance, savedListingsManagerProvider.get());
    BaseMyListingsPageFragment_MembersInjector.injectAuthenticationSettings(instance, authenticationSettingsProvider.get());
    BaseMyListingsPageFragment_MembersInjector.injectSettings(instance, settingsProvider.get());
    // The fragment's own fields come last, after every base-class field is in place. Both setters
    // are public and static, so they can also be called on their own without building this
    // injector.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSavedListings(instance, savedListingsProvider.get());
  }

  /**
   * Assigns the field directly, so viewModelFactory must stay visible to this class, which shares
   * the fragment's package. Making the field private would break this assignment. A null argument
   * is stored as is.
   */
  public static void injectViewModelFactory(ContactedHomesFragment instance,
      MyListingsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Follows the same direct-assignment rule as injectViewModelFactory. The store is whatever
   * savedListingsProvider returned, with no check on it.
   */
  public static void injectSavedListings(ContactedHomesFragment instance,
      ILegacySavedListingsStore savedListings) {
    instance.savedListings = savedListings;
  }
}
