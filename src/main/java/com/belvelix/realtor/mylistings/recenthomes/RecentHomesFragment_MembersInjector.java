/*
 * Fills the dependency fields of a RecentHomesFragment through Dagger's MembersInjector contract.
 * The constructor, or create, stores seventeen providers without resolving any of them.
 * injectMembers then resolves them and passes each value to the matching static setter of
 * BaseMyListingsPageFragment_MembersInjector for the fields that setter assigns. It finishes with
 * injectViewModelFactory for the fragment's own field. The icon factory and the search manager are
 * passed as Lazy wrappers, so they are built only when the fragment first asks for them; every
 * other provider is called during injection.
 */
package com.belvelix.realtor.mylistings.recenthomes;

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
 * Only the providers are held, so one injector can serve any number of fragment instances. Each
 * injectMembers call asks the providers again, and whether two fragments share an object depends
 * on how each provider is scoped.
 */
public final class RecentHomesFragment_MembersInjector implements MembersInjector<RecentHomesFragment> {

  /**
   * Never called directly here; injectMembers wraps it in DoubleCheck.lazy, so the icon factory is
   * resolved on first use rather than at injection time.
   */
  private final Provider<IconFactory> iconFactoryProvider;

  private final Provider<IEventRepository> mEventRepositoryProvider;

  /**
   * Like the icon factory provider, this is handed over as a Lazy, so the search manager is not
   * created while the fragment is being injected.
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
   * The only provider that feeds a field declared on RecentHomesFragment itself rather than
   * through the base fragment's injector.
   */
  private final Provider<MyListingsViewModelFactory> viewModelFactoryProvider;

  /**
   * Only stores the providers; no get() happens here, so creating the injector never builds a
   * dependency. All seventeen parameters have distinct type arguments, so passing two of them in
   * swapped order fails to compile.
   */
  public RecentHomesFragment_MembersInjector(
      Provider<IconFactory> iconFactoryProvider,
      Provider<IEventRepository> mEventRepositoryProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<RealEstateListingView.RecentlyViewedListingAdapter> recentlyViewedListingAdapterProvider,
      Provider<RealEstateListingView.SavedListingAdapter> savedListingAdapterProvider,
      Provider<SearchResults> searchResultsProvider, Provider<ListingManager> listingManagerProvider,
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
   * Static factory that returns the injector typed as MembersInjector<RecentHomesFragment>, so
   * callers depend only on the interface; it forwards the providers to the constructor in the same
   * order.
   */
  public static MembersInjector<RecentHomesFragment> create(
      Provider<IconFactory> iconFactoryProvider,
      Provider<IEventRepository> mEventRepositoryProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<RealEstateListingView.RecentlyViewedListingAdapter> recentlyViewedListingAdapterProvider,
      Provider<RealEstateListingView.SavedListingAdapter> savedListingAdapterProvider,
      Provider<SearchResults> searchResultsProvider, Provider<ListingManager> listingManagerProvider,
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
    return new RecentHomesFragment_MembersInjector(iconFactoryProvider, mEventRepositoryProvider, searchManagerProvider, recentlyViewedListingAdapterProvider, savedListingAdapterProvider, searchResultsProvider, listingManagerProvider, postConnectionRepositoryProvider, monthlyCostManagerProvider, hiddenListingAdapterProvider, mapiGatewayProvider, graphQLManagerProvider, firebaseSettingsRepositoryProvider, savedListingsManagerProvider, authenticationSettingsProvider, settingsProvider, viewModelFactoryProvider);
  }

  /**
   * Base-class fields are filled first through the base fragment's own static setters, and the
   * subclass field comes last. Every non-lazy provider is called here, so a failure while building
   * any of them surfaces from this method. Fields assigned before the failing call stay set and
   * the later ones stay untouched.
   */
  @Override
  public void injectMembers(RecentHomesFragment instance) {
    // DoubleCheck.lazy returns a Lazy whose get() calls the provider at most once and then returns
    // the cached value, even when first calls race. A new Lazy is made for each injected fragment,
    // so the cache is per fragment, not shared.
    BaseMyListingsPageFragment_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(iconFactoryProvider));
    // From here on each value is obtained eagerly with get(), so these objects already exist when
    // injection returns.
    BaseMyListingsPageFragment_MembersInjector.injectMEventRepository(instance, mEventRepositoryProvider.get());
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
    // Assigned through this class's own setter because viewModelFactory is set on
    // RecentHomesFragment directly rather than through the base fragment's injector.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, which needs viewModelFactory to be visible from this package.
   * Because the method is public and static, other code can set just this field on a fragment
   * without constructing the whole injector.
   */
  public static void injectViewModelFactory(RecentHomesFragment instance,
      MyListingsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
