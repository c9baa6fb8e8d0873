/*
 * Fills the injectable fields of a SavedHomesFragment from a fixed set of seventeen Dagger
 * providers, for the Dagger-generated dependency wiring. The providers are stored when the
 * injector is built but resolved only when injectMembers runs on a fragment instance. Sixteen
 * values go to fields declared for BaseMyListingsPageFragment through that class's static injector
 * helpers, and the last goes to the fragment's own viewModelFactory field. Two of them, the icon
 * factory and the search manager, are handed over as Lazy wrappers rather than resolved objects,
 * so they are built only when the fragment first asks for them.
 */
package com.belvelix.realtor.mylistings.savedhomes;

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
 * Stateless apart from the stored providers, so one injector can be reused across many fragment
 * instances; each call to injectMembers resolves its providers again.
 */
public final class SavedHomesFragment_MembersInjector
    implements MembersInjector<SavedHomesFragment> {
  /**
   * Every provider field is final and set once in the constructor; none is resolved here, so a
   * provider that fails or returns null does so only inside injectMembers.
   */
  private final Provider<IconFactory> iconFactoryProvider;

  private final Provider<IEventRepository> mEventRepositoryProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<RealEstateListingView.SavedListingAdapter> savedListingAdapterProvider;

  private final Provider<RealEstateListingView.RecentlyViewedListingAdapter> recentlyViewedListingAdapterProvider;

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

  private final Provider<MyListingsViewModelFactory> viewModelFactoryProvider;

  /**
   * The parameter order is not the field declaration order: the recently viewed adapter provider
   * comes before the saved adapter provider, so callers must follow this signature rather than the
   * field list.
   */
  public SavedHomesFragment_MembersInjector(
      Provider<IconFactory> iconFactoryProvider,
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
      Provider<MyListingsViewModelFactory> viewModelFactoryProvider) {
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
  }

  /**
   * Static factory that passes its arguments unchanged and in the same order to the constructor;
   * it does no checks, so a null provider surfaces only as a NullPointerException when
   * injectMembers later uses it.
   */
  public static MembersInjector<SavedHomesFragment> create(
      Provider<IconFactory> iconFactoryProvider,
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
      Provider<MyListingsViewModelFactory> viewModelFactoryProvider) {
    return new SavedHomesFragment_MembersInjector(iconFactoryProvider, mEventRepositoryProvider, searchManagerProvider, recentlyViewedListingAdapterProvider, savedListingAdapterProvider, searchResultsProvider, listingManagerProvider, postConnectionRepositoryProvider, monthlyCostManagerProvider, hiddenListingAdapterProvider, mapiGatewayProvider, graphQLManagerProvider, firebaseSettingsRepositoryProvider, savedListingsManagerProvider, authenticationSettingsProvider, settingsProvider, viewModelFactoryProvider);
  }

  /**
   * Writes the fields declared for BaseMyListingsPageFragment first, then the field that belongs
   * to SavedHomesFragment itself, so the fragment is fully populated before any of its own code
   * reads these values.
   */
  @Override
  public void injectMembers(SavedHomesFragment instance) {
    // DoubleCheck.lazy wraps the provider in a Lazy that calls it on the first get() and then
    // caches the result, so the IconFactory is not created during injection. A new Lazy is made on
    // each injectMembers call, so the cache is per fragment instance.
    BaseMyListingsPageFragment_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(iconFactoryProvider));
    // Plain get() resolves the event repository right away. Whether the same object is shared
    // between fragments depends on the provider's own scoping, not on this injector.
    BaseMyListingsPageFragment_MembersInjector.injectMEventRepository(instance, mEventRepositoryProvider.get());
    // The search manager is deferred the same way as the icon factory: it is resolved at most once
    // per fragment, and only if the fragment calls get() on the Lazy.
    BaseMyListingsPageFragment_MembersInjector.injectSearchManager(instance, DoubleCheck.lazy(searchManagerProvider));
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
    // The SavedHomesFragment-specific dependency is injected last through this class's own helper
    // rather than a base-class injector.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so a null factory is stored as is. Because it
   * writes instance.viewModelFactory from outside the fragment class, that field must stay visible
   * to this package.
   */
  public static void injectViewModelFactory(SavedHomesFragment instance,
      MyListingsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
