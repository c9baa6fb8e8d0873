/*
 * Fills the dependency fields of a BaseMyListingsPageFragment from sixteen providers held since
 * construction. A caller builds the injector through create or the constructor, then calls
 * injectMembers once per fragment instance. injectMembers pulls one value from each provider and
 * hands it to a matching static setter, which writes the fragment field directly. Two
 * dependencies, the icon factory and the search manager, are passed as Lazy wrappers, so they are
 * not obtained until the fragment first asks for them; the other fourteen are obtained
 * immediately. The final providers are the only state, and every injection this injector performs
 * shares them.
 */
package com.belvelix.realtor.mylistings;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector contract for BaseMyListingsPageFragment. It does not
 * construct the fragment; it only fills fields on an instance that already exists, so the fragment
 * must be created before injectMembers is called.
 */
public final class BaseMyListingsPageFragment_MembersInjector implements MembersInjector<BaseMyListingsPageFragment> {
  /**
   * Never asked for a value directly: injectMembers wraps it with DoubleCheck.lazy, so the
   * fragment receives a Lazy of IconFactory instead of an instance.
   */
  private final Provider<IconFactory> iconFactoryProvider;

  private final Provider<IEventRepository> mEventRepositoryProvider;

  /**
   * Handled like iconFactoryProvider, because the fragment field is a Lazy of SearchManager.
   * Changing that field to a plain SearchManager would mean changing both injectMembers and
   * injectSearchManager.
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
   * Stores each provider without calling it, so no dependency is created here. No provider is
   * checked for null at this point.
   */
  public BaseMyListingsPageFragment_MembersInjector(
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
      Provider<ISettings> settingsProvider) {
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
  }

  /**
   * Static factory equivalent to calling the constructor. The sixteen arguments are passed by
   * position, so they must stay in the constructor's parameter order. Each parameter has a
   * distinct type, so a wrong order fails to compile rather than crossing fields.
   */
  public static MembersInjector<BaseMyListingsPageFragment> create(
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
      Provider<ISettings> settingsProvider) {
    return new BaseMyListingsPageFragment_MembersInjector(iconFactoryProvider, mEventRepositoryProvider, searchManagerProvider, recentlyViewedListingAdapterProvider, savedListingAdapterProvider, searchResultsProvider, listingManagerProvider, postConnectionRepositoryProvider, monthlyCostManagerProvider, hiddenListingAdapterProvider, mapiGatewayProvider, graphQLManagerProvider, firebaseSettingsRepositoryProvider, savedListingsManagerProvider, authenticationSettingsProvider, settingsProvider);
  }

  /**
   * Sets the fields in the listed order, calling each provider's get once per call. Each injected
   * fragment gets whatever the provider yields at that moment, which is a fresh object unless the
   * provider reuses one. If a get throws, the fields already set stay set and the rest are left
   * untouched.
   */
  @Override
  public void injectMembers(BaseMyListingsPageFragment instance) {
    // DoubleCheck.lazy returns a Lazy that calls iconFactoryProvider.get only on its first get and
    // returns that same result on later calls. A new Lazy is made on each injectMembers call, so
    // two fragments do not share that cache.
    injectIconFactory(instance, DoubleCheck.lazy(iconFactoryProvider));
    injectMEventRepository(instance, mEventRepositoryProvider.get());
    // Uses the same deferred wrapping as the icon factory. No SearchManager is obtained during
    // injection, which keeps its construction out of fragment setup until first use.
    injectSearchManager(instance, DoubleCheck.lazy(searchManagerProvider));
    injectRecentlyViewedListingAdapter(instance, recentlyViewedListingAdapterProvider.get());
    injectSavedListingAdapter(instance, savedListingAdapterProvider.get());
    injectSearchResults(instance, searchResultsProvider.get());
    injectListingManager(instance, listingManagerProvider.get());
    injectPostConnectionRepository(instance, postConnectionRepositoryProvider.get());
    injectMonthlyCostManager(instance, monthlyCostManagerProvider.get());
    injectHiddenListingAdapter(instance, hiddenListingAdapterProvider.get());
    injectMapiGateway(instance, mapiGatewayProvider.get());
    injectGraphQLManager(instance, graphQLManagerProvider.get());
    injectFirebaseSettingsRepository(instance, firebaseSettingsRepositoryProvider.get());
    injectSavedListingsManager(instance, savedListingsManagerProvider.get());
    injectAuthenticationSettings(instance, authenticationSettingsProvider.get());
    // Settings is set last. Code that reads the fragment's fields must run after injectMembers
    // returns, because partway through, the earlier fields are set and the later ones are still
    // unset.
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * These public static setters let other injectors or components set one field without running
   * the full injectMembers. Each writes the field directly, so the field must be visible from this
   * package, and a repeat call replaces the value rather than merging it.
   */
  public static void injectIconFactory(BaseMyListingsPageFragment instance,
      Lazy<IconFactory> iconFactory) {
    instance.iconFactory = iconFactory;
  }

  public static void injectMEventRepository(BaseMyListingsPageFragment instance,
      IEventRepository mEventRepository) {
    instance.mEventRepository = mEventRepository;
  }

  /**
   * Takes the Lazy itself, not a SearchManager, so a caller setting this field directly must
   * supply its own Lazy wrapper.
   */
  public static void injectSearchManager(BaseMyListingsPageFragment instance,
      Lazy<SearchManager> searchManager) {
    instance.searchManager = searchManager;
  }

  public static void injectRecentlyViewedListingAdapter(BaseMyListingsPageFragment instance,
      RealEstateListingView.RecentlyViewedListingAdapter recentlyViewedListingAdapter) {
    instance.recentlyViewedListingAdapter = recentlyViewedListingAdapter;
  }

  public static void injectSavedListingAdapter(BaseMyListingsPageFragment instance,
      RealEstateListingView.SavedListingAdapter savedListingAdapter) {
    instance.savedListingAdapter = savedListingAdapter;
  }

  public static void injectSearchResults(BaseMyListingsPageFragment instance,
      SearchResults searchResults) {
    instance.searchResults = searchResults;
  }

  public static void injectListingManager(BaseMyListingsPageFragment instance,
      ListingManager listingManager) {
    instance.listingManager = listingManager;
  }

  public static void injectPostConnectionRepository(BaseMyListingsPageFragment instance,
      IPostConnectionRepository postConnectionRepository) {
    instance.postConnectionRepository = postConnectionRepository;
  }

  public static void injectMonthlyCostManager(BaseMyListingsPageFragment instance,
      MonthlyCostManager monthlyCostManager) {
    instance.monthlyCostManager = monthlyCostManager;
  }

  public static void injectHiddenListingAdapter(BaseMyListingsPageFragment instance,
      RealEstateListingView.HiddenListingAdapter hiddenListingAdapter) {
    instance.hiddenListingAdapter = hiddenListingAdapter;
  }

  public static void injectMapiGateway(BaseMyListingsPageFragment instance,
      IAwsMapiGateway mapiGateway) {
    instance.mapiGateway = mapiGateway;
  }

  public static void injectGraphQLManager(BaseMyListingsPageFragment instance,
      IGraphQLManager graphQLManager) {
    instance.graphQLManager = graphQLManager;
  }

  public static void injectFirebaseSettingsRepository(BaseMyListingsPageFragment instance,
      IFirebaseSettingsRepository firebaseSettingsRepository) {
    instance.firebaseSettingsRepository = firebaseSettingsRepository;
  }

  public static void injectSavedListingsManager(BaseMyListingsPageFragment instance,
      SavedListingsManager savedListingsManager) {
    instance.savedListingsManager = savedListingsManager;
  }

  public static void injectAuthenticationSettings(BaseMyListingsPageFragment instance,
      AuthenticationSettings authenticationSettings) {
    instance.authenticationSettings = authenticationSettings;
  }

  /**
   * Like the other eager setters, accepts whatever value is passed, including null, and performs
   * no checks.
   */
  public static void injectSettings(BaseMyListingsPageFragment instance, ISettings settings) {
    instance.settings = settings;
  }
}
