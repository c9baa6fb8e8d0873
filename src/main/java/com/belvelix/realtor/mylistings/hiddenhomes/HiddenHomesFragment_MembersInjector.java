/*
 * Fills the injectable fields of an existing HiddenHomesFragment from seventeen providers captured
 * at construction. Sixteen are forwarded to the static setters of
 * BaseMyListingsPageFragment_MembersInjector for fields the fragment inherits. The last one, a
 * view-model factory, is assigned to a field by this class's own setter. The icon factory and the
 * search manager reach the fragment as lazy handles, and the rest are resolved while injectMembers
 * runs. Unlike the contacted-homes injector, this one has no legacy saved-listings store to
 * inject.
 */
package com.belvelix.realtor.mylistings.hiddenhomes;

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
 * Keeps only providers and no resolved values, so one instance can inject many fragments. Each
 * injectMembers call queries the providers again.
 */
public final class HiddenHomesFragment_MembersInjector implements MembersInjector<HiddenHomesFragment> {
  /**
   * Handed on as a lazy wrapper rather than resolved during injection.
   */
  private final Provider<IconFactory> iconFactoryProvider;

  private final Provider<IEventRepository> mEventRepositoryProvider;

  /**
   * Also handed on lazily. All other providers here are resolved eagerly.
   */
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
   * The only provider whose value lands in a field set by this class rather than by the base-class
   * injector.
   */
  private final Provider<MyListingsViewModelFactory> viewModelFactoryProvider;

  /**
   * Keeps each provider reference unchanged and unchecked. A null one fails only when
   * injectMembers first uses it.
   */
  public HiddenHomesFragment_MembersInjector(Provider<IconFactory> iconFactoryProvider,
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
   * Equivalent to the constructor, with the parameters in the same order. Every provider has a
   * different type argument, so a misordered call fails to compile.
   */
  public static MembersInjector<HiddenHomesFragment> create(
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
      Provider<MyListingsViewModelFactory> viewModelFactoryProvider) {
    return new HiddenHomesFragment_MembersInjector(iconFactoryProvider, mEventRepositoryProvider, searchManagerProvider, recentlyViewedListingAdapterProvider, savedListingAdapterProvider, searchResultsProvider, listingManagerProvider, postConnectionRepositoryProvider, monthlyCostManagerProvider, hiddenListingAdapterProvider, mapiGatewayProvider, graphQLManagerProvider, firebaseSettingsRepositoryProvider, savedListingsManagerProvider, authenticationSettingsProvider, settingsProvider, viewModelFactoryProvider);
  }

  /**
   * Base-class fields go in first and viewModelFactory last. If a provider throws, injection stops
   * there, leaving the fields after it unset on the fragment.
   */
  @Override
  public void injectMembers(HiddenHomesFragment instance) {
    // DoubleCheck.lazy returns a fresh wrapper on every call, so each fragment gets its own cache.
    // The icon factory is fetched on that fragment's first read and then reused.
    BaseMyListingsPageFragment_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(iconFactoryProvider));
    BaseMyListingsPageFragment_MembersInjector.injectMEventRepository(instance, mEventRepositoryProvider.get());
    // The search manager gets the same lazy treatment, so no search manager is obtained until the
    // fragment asks for it.
    BaseMyListingsPageFragment_MembersInjector.injectSearchManager(instance, DoubleCheck.lazy(searchManagerProvider));
    // The remaining base-class dependencies are fetched now, with one get() each, in this fixed
    // order.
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
    // The fragment's own field is set last, through the same public static setter that other code
    // may call directly.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so viewModelFactory must stay reachable from this package. The
   * value is stored as given, including null.
   */
  public static void injectViewModelFactory(HiddenHomesFragment instance,
      MyListingsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
