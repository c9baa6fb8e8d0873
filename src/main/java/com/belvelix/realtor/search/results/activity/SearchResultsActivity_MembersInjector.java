/*
 * Fills the dependency fields of a SearchResultsActivity from thirty-three Dagger providers held
 * by one injector object. The providers go in through create or the constructor in a fixed
 * positional order, and each is stored in its own final field. injectMembers then goes through all
 * of them in one pass and hands each value to a static setter that writes the matching field on
 * the activity. Five dependencies are wrapped as memoizing Lazy handles, so they resolve only when
 * the activity first asks for them. The rest are resolved from their providers during the
 * injectMembers call itself.
 */
package com.belvelix.realtor.search.results.activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.flutterlib.embedded.feature.PropertyNotesExtension;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.account.PropertyNotesRepository;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchContainer;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.SearchResults;
import com.belvelix.realtor.search.service.SearchService;
import com.belvelix.realtor.service.LocationParsingManager;
import com.belvelix.realtor.updates.data.UpdatesRepository;
import com.belvelix.realtor.util.AsyncGeocoder;
import com.belvelix.realtor.util.LocationParser;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds only providers and no activity state, so one injector can serve any number of activities;
 * every injectMembers call asks the providers again rather than reusing earlier results.
 */
public final class SearchResultsActivity_MembersInjector implements MembersInjector<SearchResultsActivity> {
  /**
   * Its value is fetched at once in injectMembers, so the activity holds a ready
   * DispatchingAndroidInjector rather than a deferred handle.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider;

  /**
   * Stored as a plain Provider but handed to the activity wrapped by DoubleCheck.lazy, so no
   * IconFactory is requested while injection runs, only when the activity first calls get on its
   * Lazy.
   */
  private final Provider<IconFactory> mIconFactoryProvider;

  private final Provider<SearchResults> mSearchResultsProvider;

  /**
   * PolygonSearchManager needs no import because it belongs to this same package.
   */
  private final Provider<PolygonSearchManager> mPolygonSearchManagerProvider;

  private final Provider<SearchService> mSearchServiceProvider;

  private final Provider<LocationParser> mLocationParserProvider;

  private final Provider<SearchContainer> mSearchContainerProvider;

  private final Provider<LocationParsingManager> mLocationParsingManagerProvider;

  /**
   * This field and the next share the type Provider<ViewModelProvider.Factory>, so only their
   * position in the constructor and create arguments tells them apart; swapping those two
   * arguments still compiles but puts each factory into the other activity field.
   */
  private final Provider<ViewModelProvider.Factory> mSuppressedListingViewModelFactoryProvider;

  private final Provider<ViewModelProvider.Factory> mSuppressedListingCountViewModelFactoryProvider;

  private final Provider<RealEstateListingView.HiddenListingAdapter> mHiddenListingAdapterProvider;

  private final Provider<AsyncGeocoder> mAsyncGeoCoderProvider;

  /**
   * Like the icon factory, this gateway, the updates repository, the listing manager and the
   * search manager reach the activity as Lazy handles rather than as objects.
   */
  private final Provider<IAwsMapiGateway> mMapiGatewayProvider;

  private final Provider<UpdatesRepository> mUpdatesRepositoryProvider;

  private final Provider<RealEstateListingView.RecentlyViewedListingAdapter> mRecentlyViewedListingAdapterProvider;

  private final Provider<RealEstateListingView.SavedListingAdapter> mSavedListingAdapterProvider;

  private final Provider<ListingManager> mListingManagerProvider;

  private final Provider<SearchManager> mSearchManagerProvider;

  private final Provider<IPostConnectionRepository> mPostConnectionRepositoryProvider;

  private final Provider<MonthlyCostManager> mMonthlyCostManagerProvider;

  private final Provider<IGraphQLManager> mGraphQLManagerProvider;

  private final Provider<IEventRepository> mEventRepositoryProvider;

  private final Provider<IFirebaseSettingsRepository> mFirebaseSettingsRepositoryProvider;

  private final Provider<SavedListingsManager> mSavedListingsManagerProvider;

  /**
   * The only provider of a LiveData value here; whatever MutableLiveData its get returns is
   * assigned unchanged, so anything the activity observes or posts goes through that exact
   * instance.
   */
  private final Provider<MutableLiveData<Map<Object, Boolean>>> allSearchingStatusesProvider;

  private final Provider<PropertyNotesRepository> mPropertyNotesRepositoryProvider;

  private final Provider<PropertyNotesExtension> propertyNotesExtensionProvider;

  private final Provider<RecentSearchManager> mRecentSearchManagerProvider;

  private final Provider<SavedSearchManager> mSavedSearchManagerProvider;

  private final Provider<SearchIntents> mSearchIntentsProvider;

  private final Provider<AuthenticationSettings> mAuthenticationSettingsProvider;

  private final Provider<ISettings> mSettingsProvider;

  private final Provider<IUserStore> mUserStoreProvider;

  /**
   * Only stores the providers and calls none of them, so building the injector creates no
   * dependencies; the parameter order must match create exactly, as the two Factory providers
   * show.
   */
  public SearchResultsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider,
      Provider<IconFactory> mIconFactoryProvider,
      Provider<SearchResults> mSearchResultsProvider,
      Provider<PolygonSearchManager> mPolygonSearchManagerProvider,
      Provider<SearchService> mSearchServiceProvider,
      Provider<LocationParser> mLocationParserProvider,
      Provider<SearchContainer> mSearchContainerProvider,
      Provider<LocationParsingManager> mLocationParsingManagerProvider,
      Provider<ViewModelProvider.Factory> mSuppressedListingViewModelFactoryProvider,
      Provider<ViewModelProvider.Factory> mSuppressedListingCountViewModelFactoryProvider,
      Provider<RealEstateListingView.HiddenListingAdapter> mHiddenListingAdapterProvider,
      Provider<AsyncGeocoder> mAsyncGeoCoderProvider,
      Provider<IAwsMapiGateway> mMapiGatewayProvider,
      Provider<UpdatesRepository> mUpdatesRepositoryProvider,
      Provider<RealEstateListingView.RecentlyViewedListingAdapter> mRecentlyViewedListingAdapterProvider,
      Provider<RealEstateListingView.SavedListingAdapter> mSavedListingAdapterProvider,
      Provider<ListingManager> mListingManagerProvider,
      Provider<SearchManager> mSearchManagerProvider,
      Provider<IPostConnectionRepository> mPostConnectionRepositoryProvider,
      Provider<MonthlyCostManager> mMonthlyCostManagerProvider,
      Provider<IGraphQLManager> mGraphQLManagerProvider,
      Provider<IEventRepository> mEventRepositoryProvider,
      Provider<IFirebaseSettingsRepository> mFirebaseSettingsRepositoryProvider,
      Provider<SavedListingsManager> mSavedListingsManagerProvider,
      Provider<MutableLiveData<Map<Object, Boolean>>> allSearchingStatusesProvider,
      Provider<PropertyNotesRepository> mPropertyNotesRepositoryProvider,
      Provider<PropertyNotesExtension> propertyNotesExtensionProvider,
      Provider<RecentSearchManager> mRecentSearchManagerProvider,
      Provider<SavedSearchManager> mSavedSearchManagerProvider,
      Provider<SearchIntents> mSearchIntentsProvider,
      Provider<AuthenticationSettings> mAuthenticationSettingsProvider,
      Provider<ISettings> mSettingsProvider,
      Provider<IUserStore> mUserStoreProvider) {
    // No null checks are done on the providers; a null one fails only later, when injectMembers
    // uses it.
    this.mFragmentInjectorProvider = mFragmentInjectorProvider;
    this.mIconFactoryProvider = mIconFactoryProvider;
    this.mSearchResultsProvider = mSearchResultsProvider;
    this.mPolygonSearchManagerProvider = mPolygonSearchManagerProvider;
    this.mSearchServiceProvider = mSearchServiceProvider;
    this.mLocationParserProvider = mLocationParserProvider;
    this.mSearchContainerProvider = mSearchContainerProvider;
    this.mLocationParsingManagerProvider = mLocationParsingManagerProvider;
    this.mSuppressedListingViewModelFactoryProvider = mSuppressedListingViewModelFactoryProvider;
    this.mSuppressedListingCountViewModelFactoryProvider = mSuppressedListingCountViewModelFactoryProvider;
    this.mHiddenListingAdapterProvider = mHiddenListingAdapterProvider;
    this.mAsyncGeoCoderProvider = mAsyncGeoCoderProvider;
    this.mMapiGatewayProvider = mMapiGatewayProvider;
    this.mUpdatesRepositoryProvider = mUpdatesRepositoryProvider;
    this.mRecentlyViewedListingAdapterProvider = mRecentlyViewedListingAdapterProvider;
    this.mSavedListingAdapterProvider = mSavedListingAdapterProvider;
    this.mListingManagerProvider = mListingManagerProvider;
    this.mSearchManagerProvider = mSearchManagerProvider;
    this.mPostConnectionRepositoryProvider = mPostConnectionRepositoryProvider;
    this.mMonthlyCostManagerProvider = mMonthlyCostManagerProvider;
    this.mGraphQLManagerProvider = mGraphQLManagerProvider;
    this.mEventRepositoryProvider = mEventRepositoryProvider;
    this.mFirebaseSettingsRepositoryProvider = mFirebaseSettingsRepositoryProvider;
    this.mSavedListingsManagerProvider = mSavedListingsManagerProvider;
    this.allSearchingStatusesProvider = allSearchingStatusesProvider;
    this.mPropertyNotesRepositoryProvider = mPropertyNotesRepositoryProvider;
    this.propertyNotesExtensionProvider = propertyNotesExtensionProvider;
    this.mRecentSearchManagerProvider = mRecentSearchManagerProvider;
    this.mSavedSearchManagerProvider = mSavedSearchManagerProvider;
    this.mSearchIntentsProvider = mSearchIntentsProvider;
    this.mAuthenticationSettingsProvider = mAuthenticationSettingsProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mUserStoreProvider = mUserStoreProvider;
  }

  /**
   * Static entry point that forwards its thirty-three arguments unchanged and in the same order to
   * the constructor, and returns the result typed as the MembersInjector interface.
   */
  public static MembersInjector<SearchResultsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> mFragmentInjectorProvider,
      Provider<IconFactory> mIconFactoryProvider,
      Provider<SearchResults> mSearchResultsProvider,
      Provider<PolygonSearchManager> mPolygonSearchManagerProvider,
      Provider<SearchService> mSearchServiceProvider,
      Provider<LocationParser> mLocationParserProvider,
      Provider<SearchContainer> mSearchContainerProvider,
      Provider<LocationParsingManager> mLocationParsingManagerProvider,
      Provider<ViewModelProvider.Factory> mSuppressedListingViewModelFactoryProvider,
      Provider<ViewModelProvider.Factory> mSuppressedListingCountViewModelFactoryProvider,
      Provider<RealEstateListingView.HiddenListingAdapter> mHiddenListingAdapterProvider,
      Provider<AsyncGeocoder> mAsyncGeoCoderProvider,
      Provider<IAwsMapiGateway> mMapiGatewayProvider,
      Provider<UpdatesRepository> mUpdatesRepositoryProvider,
      Provider<RealEstateListingView.RecentlyViewedListingAdapter> mRecentlyViewedListingAdapterProvider,
      Provider<RealEstateListingView.SavedListingAdapter> mSavedListingAdapterProvider,
      Provider<ListingManager> mListingManagerProvider,
      Provider<SearchManager> mSearchManagerProvider,
      Provider<IPostConnectionRepository> mPostConnectionRepositoryProvider,
      Provider<MonthlyCostManager> mMonthlyCostManagerProvider,
      Provider<IGraphQLManager> mGraphQLManagerProvider,
      Provider<IEventRepository> mEventRepositoryProvider,
      Provider<IFirebaseSettingsRepository> mFirebaseSettingsRepositoryProvider,
      Provider<SavedListingsManager> mSavedListingsManagerProvider,
      Provider<MutableLiveData<Map<Object, Boolean>>> allSearchingStatusesProvider,
      Provider<PropertyNotesRepository> mPropertyNotesRepositoryProvider,
      Provider<PropertyNotesExtension> propertyNotesExtensionProvider,
      Provider<RecentSearchManager> mRecentSearchManagerProvider,
      Provider<SavedSearchManager> mSavedSearchManagerProvider,
      Provider<SearchIntents> mSearchIntentsProvider,
      Provider<AuthenticationSettings> mAuthenticationSettingsProvider,
      Provider<ISettings> mSettingsProvider,
      Provider<IUserStore> mUserStoreProvider) {
    return new SearchResultsActivity_MembersInjector(mFragmentInjectorProvider, mIconFactoryProvider, mSearchResultsProvider, mPolygonSearchManagerProvider, mSearchServiceProvider, mLocationParserProvider, mSearchContainerProvider, mLocationParsingManagerProvider, mSuppressedListingViewModelFactoryProvider, mSuppressedListingCountViewModelFactoryProvider, mHiddenListingAdapterProvider, mAsyncGeoCoderProvider, mMapiGatewayProvider, mUpdatesRepositoryProvider, mRecentlyViewedListingAdapterProvider, mSavedListingAdapterProvider, mListingManagerProvider, mSearchManagerProvider, mPostConnectionRepositoryProvider, mMonthlyCostManagerProvider, mGraphQLManagerProvider, mEventRepositoryProvider, mFirebaseSettingsRepositoryProvider, mSavedListingsManagerProvider, allSearchingStatusesProvider, mPropertyNotesRepositoryProvider, propertyNotesExtensionProvider, mRecentSearchManagerProvider, mSavedSearchManagerProvider, mSearchIntentsProvider, mAuthenticationSettingsProvider, mSettingsProvider, mUserStoreProvider);
  }

  /**
   * Runs the setters in the same order as the constructor parameters; a provider that throws stops
   * injection part-way, leaving every later field unset while the fields written before it keep
   * their values.
   */
  @Override
  public void injectMembers(SearchResultsActivity instance) {
    injectMFragmentInjector(instance, mFragmentInjectorProvider.get());
    // DoubleCheck.lazy wraps the provider in a handle that calls get only on first use and returns
    // that same object on every later call, guarded by double-checked locking, so the IconFactory
    // is neither built here nor rebuilt afterwards.
    injectMIconFactory(instance, DoubleCheck.lazy(mIconFactoryProvider));
    // Plain get calls like this one run during injectMembers itself, so the cost of building each
    // non-Lazy dependency is paid before the activity's fields are all set.
    injectMSearchResults(instance, mSearchResultsProvider.get());
    injectMPolygonSearchManager(instance, mPolygonSearchManagerProvider.get());
    injectMSearchService(instance, mSearchServiceProvider.get());
    injectMLocationParser(instance, mLocationParserProvider.get());
    injectMSearchContainer(instance, mSearchContainerProvider.get());
    injectMLocationParsingManager(instance, mLocationParsingManagerProvider.get());
    // The two Factory fields are filled from their own provider fields, so each activity field
    // gets the factory passed at its own constructor position.
    injectMSuppressedListingViewModelFactory(instance, mSuppressedListingViewModelFactoryProvider.get());
    injectMSuppressedListingCountViewModelFactory(instance, mSuppressedListingCountViewModelFactoryProvider.get());
    injectMHiddenListingAdapter(instance, mHiddenListingAdapterProvider.get());
    injectMAsyncGeoCoder(instance, mAsyncGeoCoderProvider.get());
    // Deferred the same way as the icon factory: nothing is requested from the gateway or updates
    // repository providers until the activity calls get on these handles.
    injectMMapiGateway(instance, DoubleCheck.lazy(mMapiGatewayProvider));
    injectMUpdatesRepository(instance, DoubleCheck.lazy(mUpdatesRepositoryProvider));
    injectMRecentlyViewedListingAdapter(instance, mRecentlyViewedListingAdapterProvider.get());
    injectMSavedListingAdapter(instance, mSavedListingAdapterProvider.get());
    // The listing and search managers are likewise Lazy, so activity code reading these fields
    // must call get on the handle rather than use the field as the manager itself.
    injectMListingManager(instance, DoubleCheck.lazy(mListingManagerProvider));
    injectMSearchManager(instance, DoubleCheck.lazy(mSearchManagerProvider));
    injectMPostConnectionRepository(instance, mPostConnectionRepositoryProvider.get());
    injectMMonthlyCostManager(instance, mMonthlyCostManagerProvider.get());
    injectMGraphQLManager(instance, mGraphQLManagerProvider.get());
    injectMEventRepository(instance, mEventRepositoryProvider.get());
    injectMFirebaseSettingsRepository(instance, mFirebaseSettingsRepositoryProvider.get());
    injectMSavedListingsManager(instance, mSavedListingsManagerProvider.get());
    // The live map is resolved eagerly, so it exists on the activity as soon as injection returns,
    // unlike the Lazy handles above.
    injectAllSearchingStatuses(instance, allSearchingStatusesProvider.get());
    injectMPropertyNotesRepository(instance, mPropertyNotesRepositoryProvider.get());
    injectPropertyNotesExtension(instance, propertyNotesExtensionProvider.get());
    injectMRecentSearchManager(instance, mRecentSearchManagerProvider.get());
    injectMSavedSearchManager(instance, mSavedSearchManagerProvider.get());
    injectMSearchIntents(instance, mSearchIntentsProvider.get());
    injectMAuthenticationSettings(instance, mAuthenticationSettingsProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
    // Last step of the pass; once it returns, all thirty-three fields on the activity have been
    // assigned.
    injectMUserStore(instance, mUserStoreProvider.get());
  }

  /**
   * The static setters assign straight to fields of the activity, so those fields must be
   * reachable from this package and not private; each can also be called alone to replace one
   * field without touching the rest.
   */
  public static void injectAllSearchingStatuses(SearchResultsActivity instance,
      MutableLiveData<Map<Object, Boolean>> allSearchingStatuses) {
    instance.allSearchingStatuses = allSearchingStatuses;
  }

  public static void injectMAsyncGeoCoder(SearchResultsActivity instance,
      AsyncGeocoder mAsyncGeoCoder) {
    instance.mAsyncGeoCoder = mAsyncGeoCoder;
  }

  public static void injectMAuthenticationSettings(SearchResultsActivity instance,
      AuthenticationSettings mAuthenticationSettings) {
    instance.mAuthenticationSettings = mAuthenticationSettings;
  }

  public static void injectMEventRepository(SearchResultsActivity instance,
      IEventRepository mEventRepository) {
    instance.mEventRepository = mEventRepository;
  }

  public static void injectMFirebaseSettingsRepository(SearchResultsActivity instance,
      IFirebaseSettingsRepository mFirebaseSettingsRepository) {
    instance.mFirebaseSettingsRepository = mFirebaseSettingsRepository;
  }

  /**
   * Receives the injector object itself; the activity keeps the same instance the provider
   * returned during injectMembers.
   */
  public static void injectMFragmentInjector(SearchResultsActivity instance,
      DispatchingAndroidInjector<Fragment> mFragmentInjector) {
    instance.mFragmentInjector = mFragmentInjector;
  }

  public static void injectMGraphQLManager(SearchResultsActivity instance,
      IGraphQLManager mGraphQLManager) {
    instance.mGraphQLManager = mGraphQLManager;
  }

  public static void injectMHiddenListingAdapter(SearchResultsActivity instance,
      RealEstateListingView.HiddenListingAdapter mHiddenListingAdapter) {
    instance.mHiddenListingAdapter = mHiddenListingAdapter;
  }

  /**
   * Takes the Lazy handle, not an IconFactory; the setters for the listing manager, map gateway,
   * search manager and updates repository have the same shape.
   */
  public static void injectMIconFactory(SearchResultsActivity instance,
      Lazy<IconFactory> mIconFactory) {
    instance.mIconFactory = mIconFactory;
  }

  /**
   * Only the handle is stored here, so no ListingManager exists yet when this setter returns
   * unless the provider had already made one.
   */
  public static void injectMListingManager(SearchResultsActivity instance,
      Lazy<ListingManager> mListingManager) {
    instance.mListingManager = mListingManager;
  }

  public static void injectMLocationParser(SearchResultsActivity instance,
      LocationParser mLocationParser) {
    instance.mLocationParser = mLocationParser;
  }

  public static void injectMLocationParsingManager(SearchResultsActivity instance,
      LocationParsingManager mLocationParsingManager) {
    instance.mLocationParsingManager = mLocationParsingManager;
  }

  /**
   * Storing the Lazy keeps gateway creation out of injection; the first get on the activity field
   * triggers it.
   */
  public static void injectMMapiGateway(SearchResultsActivity instance,
      Lazy<IAwsMapiGateway> mMapiGateway) {
    instance.mMapiGateway = mMapiGateway;
  }

  public static void injectMMonthlyCostManager(SearchResultsActivity instance,
      MonthlyCostManager mMonthlyCostManager) {
    instance.mMonthlyCostManager = mMonthlyCostManager;
  }

  /**
   * Unlike the five Lazy setters, this and the other plain setters receive a value that the
   * provider has already produced.
   */
  public static void injectMPolygonSearchManager(SearchResultsActivity instance,
      PolygonSearchManager mPolygonSearchManager) {
    instance.mPolygonSearchManager = mPolygonSearchManager;
  }

  public static void injectMPostConnectionRepository(SearchResultsActivity instance,
      IPostConnectionRepository mPostConnectionRepository) {
    instance.mPostConnectionRepository = mPostConnectionRepository;
  }

  public static void injectMPropertyNotesRepository(SearchResultsActivity instance,
      PropertyNotesRepository mPropertyNotesRepository) {
    instance.mPropertyNotesRepository = mPropertyNotesRepository;
  }

  public static void injectMRecentSearchManager(SearchResultsActivity instance,
      RecentSearchManager mRecentSearchManager) {
    instance.mRecentSearchManager = mRecentSearchManager;
  }

  public static void injectMRecentlyViewedListingAdapter(SearchResultsActivity instance,
      RealEstateListingView.RecentlyViewedListingAdapter mRecentlyViewedListingAdapter) {
    instance.mRecentlyViewedListingAdapter = mRecentlyViewedListingAdapter;
  }

  public static void injectMSavedListingAdapter(SearchResultsActivity instance,
      RealEstateListingView.SavedListingAdapter mSavedListingAdapter) {
    instance.mSavedListingAdapter = mSavedListingAdapter;
  }

  public static void injectMSavedListingsManager(SearchResultsActivity instance,
      SavedListingsManager mSavedListingsManager) {
    instance.mSavedListingsManager = mSavedListingsManager;
  }

  public static void injectMSavedSearchManager(SearchResultsActivity instance,
      SavedSearchManager mSavedSearchManager) {
    instance.mSavedSearchManager = mSavedSearchManager;
  }

  public static void injectMSearchContainer(SearchResultsActivity instance,
      SearchContainer mSearchContainer) {
    instance.mSearchContainer = mSearchContainer;
  }

  public static void injectMSearchIntents(SearchResultsActivity instance,
      SearchIntents mSearchIntents) {
    instance.mSearchIntents = mSearchIntents;
  }

  /**
   * The search manager field holds a Lazy, so replacing it through this setter swaps the handle,
   * and any manager an earlier handle had produced is no longer reached through this field.
   */
  public static void injectMSearchManager(SearchResultsActivity instance,
      Lazy<SearchManager> mSearchManager) {
    instance.mSearchManager = mSearchManager;
  }

  public static void injectMSearchResults(SearchResultsActivity instance,
      SearchResults mSearchResults) {
    instance.mSearchResults = mSearchResults;
  }

  public static void injectMSearchService(SearchResultsActivity instance,
      SearchService mSearchService) {
    instance.mSearchService = mSearchService;
  }

  /**
   * Assigns the settings object as given; injectMembers passes whatever mSettingsProvider returns
   * at that moment.
   */
  public static void injectMSettings(SearchResultsActivity instance, ISettings mSettings) {
    instance.mSettings = mSettings;
  }

  /**
   * This setter and the next take the same parameter type, so a caller can pass either factory to
   * either one and the compiler will not object; injectMembers pairs each with its own provider
   * field.
   */
  public static void injectMSuppressedListingCountViewModelFactory(SearchResultsActivity instance,
      ViewModelProvider.Factory mSuppressedListingCountViewModelFactory) {
    instance.mSuppressedListingCountViewModelFactory = mSuppressedListingCountViewModelFactory;
  }

  public static void injectMSuppressedListingViewModelFactory(SearchResultsActivity instance,
      ViewModelProvider.Factory mSuppressedListingViewModelFactory) {
    instance.mSuppressedListingViewModelFactory = mSuppressedListingViewModelFactory;
  }

  /**
   * Holds the updates repository as a Lazy handle, so the repository is requested on first get,
   * not here.
   */
  public static void injectMUpdatesRepository(SearchResultsActivity instance,
      Lazy<UpdatesRepository> mUpdatesRepository) {
    instance.mUpdatesRepository = mUpdatesRepository;
  }

  /**
   * The user store is the final field written by injectMembers.
   */
  public static void injectMUserStore(SearchResultsActivity instance, IUserStore mUserStore) {
    instance.mUserStore = mUserStore;
  }

  /**
   * Its name has no m prefix, and it writes the field propertyNotesExtension under that exact
   * name; it is filled separately from mPropertyNotesRepository, from a provider of its own.
   */
  public static void injectPropertyNotesExtension(SearchResultsActivity instance,
      PropertyNotesExtension propertyNotesExtension) {
    instance.propertyNotesExtension = propertyNotesExtension;
  }
}
