package com.belvelix.realtor.main.di;
import android.content.Context;
import androidx.lifecycle.MutableLiveData;
import com.belvelix.androidlib.delegation.IRecentListingsStore;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.account.PropertyNotesRepository;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule;
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule_ProvideMyListingsViewModelFactoryFactory;
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule_ProvideMySearchesViewModelFactoryFactory;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_ContactedHomesFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_FiltersBottomSheetDialogFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_HiddenHomesFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_RecentSearchesFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_SavedSearchesFragment;
import com.belvelix.realtor.main.flutter.FlutterEntryPointModule_ProvideRecentlyViewedListingAdapterFactory;
import com.belvelix.realtor.main.flutter.FlutterEntryPointModule_ProvideSearchResultsFactory;
import com.belvelix.realtor.main.flutter.FlutterFragmentInjectingActivity;
import com.belvelix.realtor.menu.fragment.ListMenuFragment_MembersInjector;
import com.belvelix.realtor.mylistings.BaseMyListingsPageFragment_MembersInjector;
import com.belvelix.realtor.mylistings.BaseMySearchesFragment_MembersInjector;
import com.belvelix.realtor.mylistings.filters.FiltersBottomSheetDialogFragment;
import com.belvelix.realtor.mylistings.filters.FiltersBottomSheetDialogFragment_MembersInjector;
import com.belvelix.realtor.mylistings.hiddenhomes.HiddenHomesFragment;
import com.belvelix.realtor.mylistings.hiddenhomes.HiddenHomesFragment_MembersInjector;
import com.belvelix.realtor.mylistings.recentsearches.RecentSearchesFragment;
import com.belvelix.realtor.mylistings.recentsearches.RecentSearchesFragment_MembersInjector;
import com.belvelix.realtor.mylistings.savedsearches.SavedSearchesFragment;
import com.belvelix.realtor.mylistings.savedsearches.SavedSearchesFragment_MembersInjector;
import com.belvelix.realtor.mylistings.vm.MyListingsViewModelFactory;
import com.belvelix.realtor.mylistings.vm.MySearchesViewModelFactory;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.repositories.hidelisting.HideListingRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root Dagger component. Every binding is held as a Provider field, and subcomponents read those
 * fields when they are built or used, so the fields must be assigned before any subcomponent is
 * created.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private Provider<AuthenticationSettings> provideAuthenticationSettingsProvider;

  private Provider<IEventRepository> provideEventRepositoryProvider;

  private Provider<HideListingRepository> provideSuppressedListingRepositoryProvider;

  private Provider<SearchManager> provideSearchManagerProvider;

  private Provider<IconFactory> provideIconFactoryProvider;

  private Provider<ListingManager> provideListingManagerProvider;

  private Provider<MonthlyCostManager> provideMonthlyCostManagerProvider;

  private Provider<IAwsMapiGateway> provideIAwsMapiGatewayProvider;

  private Provider<IGraphQLManager> provideGraphQLManagerProvider;

  private Provider<IFirebaseSettingsRepository> provideFirebaseSettingsRepositoryProvider;

  private Provider<ISettings> provideSettingsProvider;

  private Provider<IUserStore> provideIUserStoreProvider;

  private Provider<SavedSearchManager> provideSavedSearchManagerProvider;

  private Provider<RecentSearchManager> provideRecentSearchManagerProvider;

  private Provider<SearchIntents> provideSearchIntentsProvider;

  private Provider<IRecentListingsStore> provideIRecentListingsStoreProvider;

  private Provider<MutableLiveData<Map<Object, Boolean>>> provideLoadingLiveDataProvider;

  private Provider<MutableLiveData<AnalyticEventBuilder>> provideAnalyticEventBuilderLiveDataProvider;

  private Provider<PropertyNotesRepository> propertyNotesRepositoryProvider;

  /**
   * Subcomponent that serves one FlutterFragmentInjectingActivity. The fragment builders and impls
   * nested in it reach the parent's providers through the enclosing instances, so fragment graphs
   * share the application-level bindings.
   */
  private final class FlutterFragmentInjectingActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeFlutterFragmentInjectingActivity.FlutterFragmentInjectingActivitySubcomponent {
    private FlutterFragmentInjectingActivitySubcomponentImpl(FlutterFragmentInjectingActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @Override
    public void inject(FlutterFragmentInjectingActivity seedInstance) {
      injectFlutterFragmentInjectingActivity(seedInstance);
    }

    private final class RecentSearchesFragmentSubcomponentBuilder extends MyHomesContributor_RecentSearchesFragment.RecentSearchesFragmentSubcomponent.Builder {
      private MyListingsModule myListingsModule;

      private RecentSearchesFragment seedInstance;

      @Override
      public MyHomesContributor_RecentSearchesFragment.RecentSearchesFragmentSubcomponent build() {
        // If no module was supplied, a default MyListingsModule is created. That makes supplying a
        // module optional, while the seed instance below stays mandatory.
        if (myListingsModule == null) {
          this.myListingsModule = new MyListingsModule();
        }
        // build() fails fast if seedInstance(...) was never called. The exception names the
        // fragment class so the missing call can be traced.
        if (seedInstance == null) {
          throw new IllegalStateException(RecentSearchesFragment.class.getCanonicalName() + " must be set");
        }
        return new RecentSearchesFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RecentSearchesFragment seedInstance) {
        // A null fragment is rejected here with NullPointerException, so the null check in build()
        // only catches a missing call, never an explicit null.
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    private final class SavedSearchesFragmentSubcomponentBuilder extends MyHomesContributor_SavedSearchesFragment.SavedSearchesFragmentSubcomponent.Builder {
      private MyListingsModule myListingsModule;

      private SavedSearchesFragment seedInstance;

      @Override
      public MyHomesContributor_SavedSearchesFragment.SavedSearchesFragmentSubcomponent build() {
        // Same defaulting as the recent-searches builder. Each build gets its own module instance
        // unless one was set.
        if (myListingsModule == null) {
          this.myListingsModule = new MyListingsModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(SavedSearchesFragment.class.getCanonicalName() + " must be set");
        }
        return new SavedSearchesFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SavedSearchesFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    /**
     * Unlike the other fragment builders, this one carries no MyListingsModule, because the
     * filters sheet needs only the analytics LiveData.
     */
    private final class FiltersBottomSheetDialogFragmentSubcomponentBuilder extends MyHomesContributor_FiltersBottomSheetDialogFragment.FiltersBottomSheetDialogFragmentSubcomponent.Builder {
      private FiltersBottomSheetDialogFragment seedInstance;

      @Override
      public MyHomesContributor_FiltersBottomSheetDialogFragment.FiltersBottomSheetDialogFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(FiltersBottomSheetDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new FiltersBottomSheetDialogFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FiltersBottomSheetDialogFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    /**
     * The constructor reads nothing from the builder. The seed instance is checked in build() but
     * is not kept, and inject() works only on the instance passed to it.
     */
    private final class FiltersBottomSheetDialogFragmentSubcomponentImpl implements MyHomesContributor_FiltersBottomSheetDialogFragment.FiltersBottomSheetDialogFragmentSubcomponent {
      private FiltersBottomSheetDialogFragmentSubcomponentImpl(FiltersBottomSheetDialogFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(FiltersBottomSheetDialogFragment seedInstance) {
        injectFiltersBottomSheetDialogFragment(seedInstance);
      }

      private FiltersBottomSheetDialogFragment injectFiltersBottomSheetDialogFragment(FiltersBottomSheetDialogFragment instance) {
        // The LiveData comes from the root provider. Whether the sheet and the list fragments get
        // the same object depends on that provider's scoping.
        FiltersBottomSheetDialogFragment_MembersInjector.injectEventLiveData(instance, provideAnalyticEventBuilderLiveDataProvider.get());
        return instance;
      }
    }

    /**
     * Injects RecentSearchesFragment. The module is copied from the builder once, in the
     * constructor, and is then used for every factory this subcomponent creates.
     */
    private final class RecentSearchesFragmentSubcomponentImpl implements MyHomesContributor_RecentSearchesFragment.RecentSearchesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      private RecentSearchesFragmentSubcomponentImpl(RecentSearchesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      private void initialize(RecentSearchesFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      @Override
      public void inject(RecentSearchesFragment seedInstance) {
        injectRecentSearchesFragment(seedInstance);
      }

      /**
       * A new MySearchesViewModelFactory is made on each call, with no caching here, so each
       * inject gets its own factory built from the current event repository.
       */
      private MySearchesViewModelFactory getMySearchesViewModelFactory() {
        return MyListingsModule_ProvideMySearchesViewModelFactoryFactory.proxyProvideMySearchesViewModelFactory(myListingsModule, provideEventRepositoryProvider.get());
      }

      /**
       * Members go in superclass-first order: ListMenuFragment fields, then
       * BaseMySearchesFragment, then the subclass's own factory. Moving the subclass call earlier
       * does not change which values are set, but this order is the one used for every fragment
       * here.
       */
      private RecentSearchesFragment injectRecentSearchesFragment(RecentSearchesFragment instance) {
        ListMenuFragment_MembersInjector.injectSavedListingsManager(instance, getSavedListingsManager());
        ListMenuFragment_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
        ListMenuFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
        ListMenuFragment_MembersInjector.injectMRecentSearchManager(instance, provideRecentSearchManagerProvider.get());
        ListMenuFragment_MembersInjector.injectMSavedSearchManager(instance, provideSavedSearchManagerProvider.get());
        ListMenuFragment_MembersInjector.injectMSearchIntents(instance, provideSearchIntentsProvider.get());
        BaseMySearchesFragment_MembersInjector.injectEventRepository(instance, provideEventRepositoryProvider.get());
        RecentSearchesFragment_MembersInjector.injectViewModelFactory(instance, getMySearchesViewModelFactory());
        return instance;
      }
    }

    /**
     * Same layout as the recent-searches subcomponent. The only difference is the final injector,
     * which targets SavedSearchesFragment.
     */
    private final class SavedSearchesFragmentSubcomponentImpl implements MyHomesContributor_SavedSearchesFragment.SavedSearchesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      private SavedSearchesFragmentSubcomponentImpl(SavedSearchesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      private void initialize(SavedSearchesFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      @Override
      public void inject(SavedSearchesFragment seedInstance) {
        injectSavedSearchesFragment(seedInstance);
      }

      /**
       * As in the recent-searches subcomponent, this returns a fresh factory on each call. The
       * event repository is read from the root provider at that moment.
       */
      private MySearchesViewModelFactory getMySearchesViewModelFactory() {
        return MyListingsModule_ProvideMySearchesViewModelFactoryFactory.proxyProvideMySearchesViewModelFactory(myListingsModule, provideEventRepositoryProvider.get());
      }

      /**
       * The ListMenuFragment and BaseMySearchesFragment members match those of
       * RecentSearchesFragment. A change to the shared base fields has to be made in both inject
       * methods.
       */
      private SavedSearchesFragment injectSavedSearchesFragment(SavedSearchesFragment instance) {
        ListMenuFragment_MembersInjector.injectSavedListingsManager(instance, getSavedListingsManager());
        ListMenuFragment_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
        ListMenuFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
        ListMenuFragment_MembersInjector.injectMRecentSearchManager(instance, provideRecentSearchManagerProvider.get());
        ListMenuFragment_MembersInjector.injectMSavedSearchManager(instance, provideSavedSearchManagerProvider.get());
        ListMenuFragment_MembersInjector.injectMSearchIntents(instance, provideSearchIntentsProvider.get());
        BaseMySearchesFragment_MembersInjector.injectEventRepository(instance, provideEventRepositoryProvider.get());
        SavedSearchesFragment_MembersInjector.injectViewModelFactory(instance, getMySearchesViewModelFactory());
        return instance;
      }
    }

    private final class HiddenHomesFragmentSubcomponentBuilder extends MyHomesContributor_HiddenHomesFragment.HiddenHomesFragmentSubcomponent.Builder {
      private MyListingsModule myListingsModule;

      private HiddenHomesFragment seedInstance;

      /**
       * Defaults the module the same way the search builders do.
       * HiddenHomesFragmentSubcomponentImpl then copies it in initialize.
       */
      @Override
      public MyHomesContributor_HiddenHomesFragment.HiddenHomesFragmentSubcomponent build() {
        if (myListingsModule == null) {
          this.myListingsModule = new MyListingsModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(HiddenHomesFragment.class.getCanonicalName() + " must be set");
        }
        return new HiddenHomesFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(HiddenHomesFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    /**
     * This subcomponent holds the same factory recipe as the hidden-homes one. Its module field is
     * set only through initialize, and nothing in this class calls initialize.
     */
    private final class ContactedHomesFragmentSubcomponentImpl implements MyHomesContributor_ContactedHomesFragment.ContactedHomesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      private MyListingsViewModelFactory getMyListingsViewModelFactory() {
        // This takes the same ten arguments, in the same order, as the hidden-homes factory. If
        // the parameter list of the provide method changes, both call sites must change together.
        return MyListingsModule_ProvideMyListingsViewModelFactoryFactory.proxyProvideMyListingsViewModelFactory(myListingsModule, provideContextProvider.get(), provideEventRepositoryProvider.get(), provideSuppressedListingRepositoryProvider.get(), getSearchService(), getSavedListingsManager(), provideIRecentListingsStoreProvider.get(), provideLoadingLiveDataProvider.get(), provideAnalyticEventBuilderLiveDataProvider.get(), propertyNotesRepositoryProvider.get());
      }

      private void initialize(ContactedHomesFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }
    }

    private final class HiddenHomesFragmentSubcomponentImpl implements MyHomesContributor_HiddenHomesFragment.HiddenHomesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      private HiddenHomesFragmentSubcomponentImpl(HiddenHomesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      private void initialize(HiddenHomesFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      @Override
      public void inject(HiddenHomesFragment seedInstance) {
        injectHiddenHomesFragment(seedInstance);
      }

      /**
       * Builds a new MyListingsViewModelFactory on each call. Each argument is fetched from its
       * provider at call time, so no values are cached between injections.
       */
      private MyListingsViewModelFactory getMyListingsViewModelFactory() {
        return MyListingsModule_ProvideMyListingsViewModelFactoryFactory.proxyProvideMyListingsViewModelFactory(myListingsModule, provideContextProvider.get(), provideEventRepositoryProvider.get(), provideSuppressedListingRepositoryProvider.get(), getSearchService(), getSavedListingsManager(), provideIRecentListingsStoreProvider.get(), provideLoadingLiveDataProvider.get(), provideAnalyticEventBuilderLiveDataProvider.get(), propertyNotesRepositoryProvider.get());
      }

      /**
       * Injects the BaseMyListingsPageFragment members first and the subclass's view model factory
       * last. The icon factory and search manager are wrapped with DoubleCheck.lazy, so they are
       * not created during injection.
       */
      private HiddenHomesFragment injectHiddenHomesFragment(HiddenHomesFragment instance) {
        // DoubleCheck.lazy gives a Lazy that calls the provider at most once, on the first get(),
        // and then returns the same object every time.
        BaseMyListingsPageFragment_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(provideIconFactoryProvider));
        BaseMyListingsPageFragment_MembersInjector.injectMEventRepository(instance, provideEventRepositoryProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectSearchManager(instance, DoubleCheck.lazy(provideSearchManagerProvider));
        // The recently viewed adapter and the search results come straight from
        // flutterEntryPointModule. The other members come from providers.
        BaseMyListingsPageFragment_MembersInjector.injectRecentlyViewedListingAdapter(instance, FlutterEntryPointModule_ProvideRecentlyViewedListingAdapterFactory.proxyProvideRecentlyViewedListingAdapter(flutterEntryPointModule));
        BaseMyListingsPageFragment_MembersInjector.injectSavedListingAdapter(instance, getSavedListingAdapter());
        BaseMyListingsPageFragment_MembersInjector.injectSearchResults(instance, FlutterEntryPointModule_ProvideSearchResultsFactory.proxyProvideSearchResults(flutterEntryPointModule));
        BaseMyListingsPageFragment_MembersInjector.injectListingManager(instance, provideListingManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectPostConnectionRepository(instance, providesPostConnectionRepositoryProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectMonthlyCostManager(instance, provideMonthlyCostManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectHiddenListingAdapter(instance, getHiddenListingAdapter());
        BaseMyListingsPageFragment_MembersInjector.injectMapiGateway(instance, provideIAwsMapiGatewayProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectGraphQLManager(instance, provideGraphQLManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectFirebaseSettingsRepository(instance, provideFirebaseSettingsRepositoryProvider.get());
        // The saved-listings manager is injected here and also passed into the view model factory.
        // Each use calls getSavedListingsManager() on its own.
        BaseMyListingsPageFragment_MembersInjector.injectSavedListingsManager(instance, getSavedListingsManager());
        BaseMyListingsPageFragment_MembersInjector.injectAuthenticationSettings(instance, provideAuthenticationSettingsProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
        // The view model factory is injected last. Its construction reads the same providers as
        // the members above, so those providers must be ready before this call.
        HiddenHomesFragment_MembersInjector.injectViewModelFactory(instance, getMyListingsViewModelFactory());
        return instance;
      }
    }
  }
}
