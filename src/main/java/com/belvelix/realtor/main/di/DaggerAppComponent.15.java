package com.belvelix.realtor.main.di;
import android.content.Context;
import androidx.lifecycle.MutableLiveData;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.belvelix.androidlib.delegation.IRecentListingsStore;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.flutterlib.embedded.feature.PropertyNotesExtension;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.account.PropertyNotesRepository;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule;
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule_ProvideMyListingsViewModelFactoryFactory;
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule_ProvideMySearchesViewModelFactoryFactory;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_FiltersBottomSheetDialogFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_HiddenHomesFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_RecentSearchesFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_SavedSearchesFragment;
import com.belvelix.realtor.menu.fragment.ListMenuFragment_MembersInjector;
import com.belvelix.realtor.mylistings.BaseMySearchesFragment_MembersInjector;
import com.belvelix.realtor.mylistings.filters.FiltersBottomSheetDialogFragment;
import com.belvelix.realtor.mylistings.filters.FiltersBottomSheetDialogFragment_MembersInjector;
import com.belvelix.realtor.mylistings.recentsearches.RecentSearchesFragment;
import com.belvelix.realtor.mylistings.recentsearches.RecentSearchesFragment_MembersInjector;
import com.belvelix.realtor.mylistings.savedsearches.SavedSearchesFragment;
import com.belvelix.realtor.mylistings.savedsearches.SavedSearchesFragment_MembersInjector;
import com.belvelix.realtor.mylistings.vm.MyListingsViewModelFactory;
import com.belvelix.realtor.mylistings.vm.MySearchesViewModelFactory;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity_MembersInjector;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule_ProvideRecentlyViewedListingAdapterFactory;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule_ProvideSearchResultsFactory;
import com.belvelix.realtor.service.LocationParsingManager;
import com.belvelix.realtor.updates.data.UpdatesRepository;
import com.belvelix.realtor.util.AsyncGeocoder;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.repositories.hidelisting.HideListingRepository;
import dagger.BindsInstance;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Dependency graph for the app. Each field holds a Provider that the nested subcomponents read
 * directly from the enclosing instance, so every field must be assigned before any subcomponent
 * injects.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private Provider<MutableLiveData<Map<Object, Boolean>>> provideLoadingLiveDataProvider;

  private Provider<ListingManager> provideListingManagerProvider;

  private Provider<SearchManager> provideSearchManagerProvider;

  private Provider<HideListingRepository> provideSuppressedListingRepositoryProvider;

  private Provider<IRecentListingsStore> provideIRecentListingsStoreProvider;

  private Provider<IEventRepository> provideEventRepositoryProvider;

  private Provider<PropertyNotesRepository> propertyNotesRepositoryProvider;

  private Provider<IPostConnectionRepository> providesPostConnectionRepositoryProvider;

  private Provider<MonthlyCostManager> provideMonthlyCostManagerProvider;

  private Provider<PropertyNotesExtension> propertyNotesExtensionProvider;

  private Provider<IGraphQLManager> provideGraphQLManagerProvider;

  private Provider<AsyncGeocoder> provideAsyncGeocoderProvider;

  private Provider<IAwsMapiGateway> provideIAwsMapiGatewayProvider;

  private Provider<UpdatesRepository> provideUpdatesRepositoryProvider;

  private Provider<RecentSearchManager> provideRecentSearchManagerProvider;

  private Provider<SavedSearchManager> provideSavedSearchManagerProvider;

  private Provider<IFirebaseSettingsRepository> provideFirebaseSettingsRepositoryProvider;

  private Provider<ISettings> provideSettingsProvider;

  private Provider<IUserStore> provideIUserStoreProvider;

  private Provider<LocationParsingManager> provideLocationManagerProvider;

  private Provider<AuthenticationSettings> provideAuthenticationSettingsProvider;

  private Provider<IconFactory> provideIconFactoryProvider;

  private Provider<SearchIntents> provideSearchIntentsProvider;

  private Provider<MutableLiveData<AnalyticEventBuilder>>
      provideAnalyticEventBuilderLiveDataProvider;

  // Collects the inputs for one SearchResultsActivity subcomponent. build() needs a seeded
  // activity; the module is optional and falls back to a default instance.
  private final class SearchResultsActivitySubcomponentBuilder
      extends AndroidInjectorContributors_ContributeSearchResultActivity
          .SearchResultsActivitySubcomponent.Builder {
    private SearchResultActivityModule searchResultActivityModule;

    private SearchResultsActivity seedInstance;

    /**
     * Rejects a null activity at once with a NullPointerException, so a missing seed fails here
     * rather than deep inside injection.
     */
    @Override
    public void seedInstance(@BindsInstance SearchResultsActivity searchResultsActivity) {
      this.seedInstance = Preconditions.checkNotNull(searchResultsActivity);
    }

    /**
     * The module is defaulted before the seed check, but a missing seed still fails. Calling
     * build() without seedInstance() throws IllegalStateException naming the activity class.
     */
    @Override
    public AndroidInjectorContributors_ContributeSearchResultActivity.SearchResultsActivitySubcomponent
        build() {
      if (searchResultActivityModule == null) {
        this.searchResultActivityModule = new SearchResultActivityModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(
            SearchResultsActivity.class.getCanonicalName() + " must be set");
      }
      return new SearchResultsActivitySubcomponentImpl(this);
    }
  }

  // Injects one SearchResultsActivity. Field providers come from the enclosing component;
  // activity-scoped values come from the module copied out of the builder.
  private final class SearchResultsActivitySubcomponentImpl
      implements AndroidInjectorContributors_ContributeSearchResultActivity
          .SearchResultsActivitySubcomponent {
    private SearchResultActivityModule searchResultActivityModule;

    private SearchResultsActivitySubcomponentImpl(
        SearchResultsActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @Override
    public void inject(SearchResultsActivity instance) {
      injectSearchResultsActivity(instance);
    }

    /**
     * Fields wrapped in DoubleCheck.lazy are not built here. Each Lazy calls its provider on the
     * first get() and returns the same object afterwards, so the cost moves to first use. Fields
     * fed by provider.get() are resolved right now, so any failure in those providers surfaces
     * during inject(). Swapping a field between the two forms changes when its dependency is
     * created and whether creation can fail at injection time.
     */
    @CanIgnoreReturnValue
    private SearchResultsActivity injectSearchResultsActivity(SearchResultsActivity instance) {
      SearchResultsActivity_MembersInjector.injectMFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SearchResultsActivity_MembersInjector.injectMIconFactory(
          instance, DoubleCheck.lazy(provideIconFactoryProvider));
      // Called on every injection with this subcomponent's module. Any caching depends on the
      // module method, not on this call site.
      SearchResultsActivity_MembersInjector.injectMSearchResults(
          instance,
          SearchResultActivityModule_ProvideSearchResultsFactory.proxyProvideSearchResults(
              searchResultActivityModule));
      SearchResultsActivity_MembersInjector.injectMPolygonSearchManager(
          instance, getPolygonSearchManager());
      SearchResultsActivity_MembersInjector.injectMSearchService(instance, getSearchService());
      SearchResultsActivity_MembersInjector.injectMLocationParser(instance, getLocationParser());
      SearchResultsActivity_MembersInjector.injectMSearchContainer(
          instance, getSearchContainer());
      SearchResultsActivity_MembersInjector.injectMLocationParsingManager(
          instance, provideLocationManagerProvider.get());
      // Two separate factories are resolved for the two suppressed-listing fields, one for the
      // list and one for the count. They are not interchangeable.
      SearchResultsActivity_MembersInjector.injectMSuppressedListingViewModelFactory(
          instance, getNamedFactory());
      SearchResultsActivity_MembersInjector.injectMSuppressedListingCountViewModelFactory(
          instance, getNamedFactory2());
      SearchResultsActivity_MembersInjector.injectMHiddenListingAdapter(
          instance, getHiddenListingAdapter());
      SearchResultsActivity_MembersInjector.injectMAsyncGeoCoder(
          instance, provideAsyncGeocoderProvider.get());
      SearchResultsActivity_MembersInjector.injectMMapiGateway(
          instance, DoubleCheck.lazy(provideIAwsMapiGatewayProvider));
      SearchResultsActivity_MembersInjector.injectMUpdatesRepository(
          instance, DoubleCheck.lazy(provideUpdatesRepositoryProvider));
      // Taken from the same module as the search results, so both are tied to this subcomponent's
      // module instance.
      SearchResultsActivity_MembersInjector.injectMRecentlyViewedListingAdapter(
          instance,
          SearchResultActivityModule_ProvideRecentlyViewedListingAdapterFactory
              .proxyProvideRecentlyViewedListingAdapter(searchResultActivityModule));
      SearchResultsActivity_MembersInjector.injectMSavedListingAdapter(
          instance, getSavedListingAdapter());
      SearchResultsActivity_MembersInjector.injectMListingManager(
          instance, DoubleCheck.lazy(provideListingManagerProvider));
      SearchResultsActivity_MembersInjector.injectMSearchManager(
          instance, DoubleCheck.lazy(provideSearchManagerProvider));
      SearchResultsActivity_MembersInjector.injectMPostConnectionRepository(
          instance, providesPostConnectionRepositoryProvider.get());
      SearchResultsActivity_MembersInjector.injectMMonthlyCostManager(
          instance, provideMonthlyCostManagerProvider.get());
      SearchResultsActivity_MembersInjector.injectMGraphQLManager(
          instance, provideGraphQLManagerProvider.get());
      SearchResultsActivity_MembersInjector.injectMEventRepository(
          instance, provideEventRepositoryProvider.get());
      SearchResultsActivity_MembersInjector.injectMFirebaseSettingsRepository(
          instance, provideFirebaseSettingsRepositoryProvider.get());
      SearchResultsActivity_MembersInjector.injectMSavedListingsManager(
          instance, getSavedListingsManager());
      // The activity receives the shared loading map. The HiddenHomes view-model factory receives
      // the value from the same provider, so whether they share one map depends entirely on how
      // that provider is scoped.
      SearchResultsActivity_MembersInjector.injectAllSearchingStatuses(
          instance, provideLoadingLiveDataProvider.get());
      SearchResultsActivity_MembersInjector.injectMPropertyNotesRepository(
          instance, propertyNotesRepositoryProvider.get());
      SearchResultsActivity_MembersInjector.injectPropertyNotesExtension(
          instance, propertyNotesExtensionProvider.get());
      SearchResultsActivity_MembersInjector.injectMRecentSearchManager(
          instance, provideRecentSearchManagerProvider.get());
      SearchResultsActivity_MembersInjector.injectMSavedSearchManager(
          instance, provideSavedSearchManagerProvider.get());
      SearchResultsActivity_MembersInjector.injectMSearchIntents(
          instance, provideSearchIntentsProvider.get());
      SearchResultsActivity_MembersInjector.injectMAuthenticationSettings(
          instance, provideAuthenticationSettingsProvider.get());
      SearchResultsActivity_MembersInjector.injectMSettings(
          instance, provideSettingsProvider.get());
      SearchResultsActivity_MembersInjector.injectMUserStore(
          instance, provideIUserStoreProvider.get());
      // The instance is returned only for chaining. inject() ignores it, which the
      // @CanIgnoreReturnValue marker allows.
      return instance;
    }

    /**
     * Holds no state of its own; the builder is accepted but not read. Its only dependency is the
     * analytic event LiveData from the enclosing component.
     */
    private final class FiltersBottomSheetDialogFragmentSubcomponentImpl
        implements MyHomesContributor_FiltersBottomSheetDialogFragment
            .FiltersBottomSheetDialogFragmentSubcomponent {

      private FiltersBottomSheetDialogFragmentSubcomponentImpl(
          FiltersBottomSheetDialogFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(FiltersBottomSheetDialogFragment instance) {
        injectFiltersBottomSheetDialogFragment(instance);
      }

      /**
       * Resolves the LiveData once per injection. The fragment keeps whatever object the provider
       * handed out at that moment.
       */
      @CanIgnoreReturnValue
      private FiltersBottomSheetDialogFragment injectFiltersBottomSheetDialogFragment(
          FiltersBottomSheetDialogFragment instance) {
        FiltersBottomSheetDialogFragment_MembersInjector.injectEventLiveData(
            instance, provideAnalyticEventBuilderLiveDataProvider.get());
        return instance;
      }
    }

    /**
     * No module is involved, so the seed is the only required input.
     */
    private final class FiltersBottomSheetDialogFragmentSubcomponentBuilder
        extends MyHomesContributor_FiltersBottomSheetDialogFragment
            .FiltersBottomSheetDialogFragmentSubcomponent.Builder {
      private FiltersBottomSheetDialogFragment seedInstance;

      @Override
      public void seedInstance(@BindsInstance FiltersBottomSheetDialogFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public MyHomesContributor_FiltersBottomSheetDialogFragment
              .FiltersBottomSheetDialogFragmentSubcomponent
          build() {
        // A build without seedInstance() fails here with the fragment class name in the message.
        if (seedInstance == null) {
          throw new IllegalStateException(
              FiltersBottomSheetDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new FiltersBottomSheetDialogFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Like the activity builder, this one defaults MyListingsModule when none was set. It still
     * refuses to build without a seeded fragment.
     */
    private final class RecentSearchesFragmentSubcomponentBuilder
        extends MyHomesContributor_RecentSearchesFragment.RecentSearchesFragmentSubcomponent
            .Builder {
      private MyListingsModule myListingsModule;

      private RecentSearchesFragment seedInstance;

      @Override
      public void seedInstance(@BindsInstance RecentSearchesFragment recentSearchesFragment) {
        this.seedInstance = Preconditions.checkNotNull(recentSearchesFragment);
      }

      @Override
      public MyHomesContributor_RecentSearchesFragment.RecentSearchesFragmentSubcomponent build() {
        if (myListingsModule == null) {
          this.myListingsModule = new MyListingsModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(
              RecentSearchesFragment.class.getCanonicalName() + " must be set");
        }
        return new RecentSearchesFragmentSubcomponentImpl(this);
      }
    }

    /**
     * The module reference is copied in initialize(). The view-model factory below therefore
     * always uses the module chosen when build() ran.
     */
    private final class RecentSearchesFragmentSubcomponentImpl
        implements MyHomesContributor_RecentSearchesFragment.RecentSearchesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      private RecentSearchesFragmentSubcomponentImpl(
          RecentSearchesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final RecentSearchesFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      @Override
      public void inject(RecentSearchesFragment instance) {
        injectRecentSearchesFragment(instance);
      }

      /**
       * The ListMenuFragment fields are set first, then the BaseMySearchesFragment field, then the
       * RecentSearchesFragment field, walking from base type to subtype. Each call is independent;
       * the order only mirrors the class hierarchy.
       */
      @CanIgnoreReturnValue
      private RecentSearchesFragment injectRecentSearchesFragment(RecentSearchesFragment instance) {
        ListMenuFragment_MembersInjector.injectSavedListingsManager(
            instance, getSavedListingsManager());
        ListMenuFragment_MembersInjector.injectMUserStore(
            instance, provideIUserStoreProvider.get());
        ListMenuFragment_MembersInjector.injectMSettings(
            instance, provideSettingsProvider.get());
        ListMenuFragment_MembersInjector.injectMRecentSearchManager(
            instance, provideRecentSearchManagerProvider.get());
        ListMenuFragment_MembersInjector.injectMSavedSearchManager(
            instance, provideSavedSearchManagerProvider.get());
        ListMenuFragment_MembersInjector.injectMSearchIntents(
            instance, provideSearchIntentsProvider.get());
        BaseMySearchesFragment_MembersInjector.injectEventRepository(
            instance, provideEventRepositoryProvider.get());
        RecentSearchesFragment_MembersInjector.injectViewModelFactory(
            instance, getMySearchesViewModelFactory());
        return instance;
      }
      /**
       * Builds a new factory on every call through the module, using the current event repository
       * from the provider. Nothing is cached on this subcomponent.
       */
      @CanIgnoreReturnValue
      private MySearchesViewModelFactory getMySearchesViewModelFactory() {
        return MyListingsModule_ProvideMySearchesViewModelFactoryFactory
            .proxyProvideMySearchesViewModelFactory(
                myListingsModule, (IEventRepository) provideEventRepositoryProvider.get());
      }
    }

    /**
     * Mirrors the recent-searches builder: the default module is supplied when absent, and a
     * missing seed throws IllegalStateException.
     */
    private final class SavedSearchesFragmentSubcomponentBuilder
        extends MyHomesContributor_SavedSearchesFragment.SavedSearchesFragmentSubcomponent.Builder {
      private MyListingsModule myListingsModule;

      private SavedSearchesFragment seedInstance;

      @Override
      public void seedInstance(@BindsInstance SavedSearchesFragment savedSearchesFragment) {
        this.seedInstance = Preconditions.checkNotNull(savedSearchesFragment);
      }

      @Override
      public MyHomesContributor_SavedSearchesFragment.SavedSearchesFragmentSubcomponent build() {
        if (myListingsModule == null) {
          this.myListingsModule = new MyListingsModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(
              SavedSearchesFragment.class.getCanonicalName() + " must be set");
        }
        return new SavedSearchesFragmentSubcomponentImpl(this);
      }
    }

    /**
     * The same wiring as the recent-searches subcomponent, but for SavedSearchesFragment. The two
     * keep separate module references and separate factory calls.
     */
    private final class SavedSearchesFragmentSubcomponentImpl
        implements MyHomesContributor_SavedSearchesFragment.SavedSearchesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      private SavedSearchesFragmentSubcomponentImpl(
          SavedSearchesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SavedSearchesFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      @Override
      public void inject(SavedSearchesFragment instance) {
        injectSavedSearchesFragment(instance);
      }

      /**
       * Injection runs in base-to-subtype order, matching the recent-searches path, so both
       * fragments receive the same set of shared dependencies.
       */
      @CanIgnoreReturnValue
      private SavedSearchesFragment injectSavedSearchesFragment(SavedSearchesFragment instance) {
        ListMenuFragment_MembersInjector.injectSavedListingsManager(
            instance, getSavedListingsManager());
        ListMenuFragment_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
        ListMenuFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
        ListMenuFragment_MembersInjector.injectMRecentSearchManager(
            instance, provideRecentSearchManagerProvider.get());
        ListMenuFragment_MembersInjector.injectMSavedSearchManager(
            instance, provideSavedSearchManagerProvider.get());
        ListMenuFragment_MembersInjector.injectMSearchIntents(
            instance, provideSearchIntentsProvider.get());
        BaseMySearchesFragment_MembersInjector.injectEventRepository(
            instance, provideEventRepositoryProvider.get());
        SavedSearchesFragment_MembersInjector.injectViewModelFactory(
            instance, getMySearchesViewModelFactory());
        return instance;
      }
      /**
       * Creates a new MySearchesViewModelFactory on each call, which means one per injection here.
       */
      @CanIgnoreReturnValue
      private MySearchesViewModelFactory getMySearchesViewModelFactory() {
        return MyListingsModule_ProvideMySearchesViewModelFactoryFactory
            .proxyProvideMySearchesViewModelFactory(
                myListingsModule, (IEventRepository) provideEventRepositoryProvider.get());
      }
    }

    /**
     * Reads its module from the builder in initialize(). getMyListingsViewModelFactory() relies on
     * that reference being set first.
     */
    private final class HiddenHomesFragmentSubcomponentImpl
        implements MyHomesContributor_HiddenHomesFragment.HiddenHomesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      @SuppressWarnings("unchecked")
      private void initialize(final HiddenHomesFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      /**
       * Every argument is fetched at call time, so each call can see fresh provider results. The
       * order of arguments must match the module method's parameter list, since several share
       * broad types such as LiveData.
       */
      @CanIgnoreReturnValue
      private MyListingsViewModelFactory getMyListingsViewModelFactory() {
        return MyListingsModule_ProvideMyListingsViewModelFactoryFactory
            .proxyProvideMyListingsViewModelFactory(
                myListingsModule,
                provideContextProvider.get(),
                provideEventRepositoryProvider.get(),
                provideSuppressedListingRepositoryProvider.get(),
                getSearchService(),
                getSavedListingsManager(),
                provideIRecentListingsStoreProvider.get(),
                provideLoadingLiveDataProvider.get(),
                provideAnalyticEventBuilderLiveDataProvider.get(),
                propertyNotesRepositoryProvider.get());
      }
    }
  }
}
