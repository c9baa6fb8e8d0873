package com.belvelix.realtor.main.di;

import android.app.Application;
import android.content.Context;
import androidx.lifecycle.MutableLiveData;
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
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule_ProvideMyListingsParentViewModelFactoryFactory;
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule_ProvideMyListingsViewModelFactoryFactory;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_BaseMyListingsFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_MyListingsFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_SavedHomesFragment;
import com.belvelix.realtor.mylistings.BaseMyListingsPageFragment;
import com.belvelix.realtor.mylistings.BaseMyListingsPageFragment_MembersInjector;
import com.belvelix.realtor.mylistings.MyListingsFragment;
import com.belvelix.realtor.mylistings.MyListingsFragment_MembersInjector;
import com.belvelix.realtor.mylistings.savedhomes.SavedHomesFragment;
import com.belvelix.realtor.mylistings.savedhomes.SavedHomesFragment_MembersInjector;
import com.belvelix.realtor.mylistings.vm.MyListingsParentViewModelFactory;
import com.belvelix.realtor.mylistings.vm.MyListingsViewModelFactory;
import com.belvelix.realtor.search.editor.RealtorSearchEditorFragment;
import com.belvelix.realtor.search.editor.RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment;
import com.belvelix.realtor.search.editor.RealtorSearchEditorFragment_MembersInjector;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule_ProvideRecentlyViewedListingAdapterFactory;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule_ProvideSearchResultsFactory;
import com.belvelix.realtor.service.LocationParsingManager;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.UserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.repositories.hidelisting.HideListingRepository;
import com.belvelix.searcheditor.SearchEditorFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;
import okhttp3.Interceptor;

// Generated Dagger component wiring the search results activity and its my listings and
// search editor fragment subcomponents.
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every Provider field is shared by all the nested subcomponents below. They are inner,
   * non-static classes so they can read these fields directly. Calling get() on a field may or may
   * not return a shared instance, depending on how that binding is scoped.
   */
  private Provider<Context> provideContextProvider;

  private Provider<MonthlyCostManager> provideMonthlyCostManagerProvider;

  private Provider<IGraphQLManager> provideGraphQLManagerProvider;

  private Provider<IPostConnectionRepository> providesPostConnectionRepositoryProvider;

  private Provider<AuthenticationSettings> provideAuthenticationSettingsProvider;

  private Provider<PropertyNotesExtension> propertyNotesExtensionProvider;

  private Provider<IFirebaseSettingsRepository> provideFirebaseSettingsRepositoryProvider;

  private Provider<HideListingRepository> provideSuppressedListingRepositoryProvider;

  private Provider<PropertyNotesRepository> propertyNotesRepositoryProvider;

  private Provider<IRecentListingsStore> provideIRecentListingsStoreProvider;

  private Provider<IconFactory> provideIconFactoryProvider;

  private Provider<ISettings> provideSettingsProvider;

  private Provider<SearchManager> provideSearchManagerProvider;

  private Provider<ListingManager> provideListingManagerProvider;

  private Provider<IAwsMapiGateway> provideIAwsMapiGatewayProvider;

  private Provider<IEventRepository> provideEventRepositoryProvider;

  private Provider<LocationParsingManager> provideLocationManagerProvider;

  private Provider<MutableLiveData<Map<Object, Boolean>>> provideLoadingLiveDataProvider;

  private Provider<MutableLiveData<AnalyticEventBuilder>> provideAnalyticEventBuilderLiveDataProvider;

  /**
   * Collects the required bindings for the root component. Both setters reject null immediately,
   * and build() reports any value that was never set.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private Application application;

    private Interceptor mapiDomainChangeIntercepter;

    @Override
    public Builder application(Application application) {
      // Preconditions.checkNotNull throws NullPointerException right away, so a null never reaches
      // build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder mapiDomainChangeIntercepter(Interceptor interceptor) {
      // Same null rejection as application(). Passing null fails at this call, not in build().
      this.mapiDomainChangeIntercepter = Preconditions.checkNotNull(interceptor);
      return this;
    }

    @Override
    public AppComponent build() {
      // AppModule needs no arguments, so a default instance is created when the caller did not
      // supply one.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Application and the interceptor have no default. A missing value fails here with
      // IllegalStateException instead of failing later during injection.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      if (mapiDomainChangeIntercepter == null) {
        throw new IllegalStateException(Interceptor.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }

  /**
   * Creates the per-activity subcomponent. The seed activity is required, and
   * SearchResultActivityModule is created with a default when none was supplied.
   */
  private final class SearchResultsActivitySubcomponentBuilder
      extends AndroidInjectorContributors_ContributeSearchResultActivity.SearchResultsActivitySubcomponent.Builder {
    private SearchResultActivityModule searchResultActivityModule;

    private SearchResultsActivity seedInstance;

    @Override
    public void seedInstance(SearchResultsActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjectorContributors_ContributeSearchResultActivity.SearchResultsActivitySubcomponent build() {
      // A default module is only made when none was set, so a module supplied earlier is kept.
      if (searchResultActivityModule == null) {
        this.searchResultActivityModule = new SearchResultActivityModule();
      }
      // The activity seed is mandatory. Building without seedInstance() throws instead of
      // returning an unusable subcomponent.
      if (seedInstance == null) {
        throw new IllegalStateException(SearchResultsActivity.class.getCanonicalName() + " must be set");
      }
      return new SearchResultsActivitySubcomponentImpl(this);
    }
  }

  /**
   * Child subcomponents for the fragments hosted by the search results activity. Module-based
   * bindings come from searchResultActivityModule, and the other bindings come from the outer
   * component's providers.
   */
  private final class SearchResultsActivitySubcomponentImpl
      implements AndroidInjectorContributors_ContributeSearchResultActivity.SearchResultsActivitySubcomponent {
    private SearchResultActivityModule searchResultActivityModule;

    private final class MyListingsFragmentSubcomponentImpl
        implements MyHomesContributor_MyListingsFragment.MyListingsFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      /**
       * The module is copied from the builder once. Every factory call afterwards uses this same
       * module instance.
       */
      private void initialize(final MyListingsFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      /**
       * UserStore has no provider here. A fresh instance wrapping the application Context is made
       * for every MyListingsFragment injection.
       */
      private UserStore getUserStore() {
        return new UserStore(provideContextProvider.get());
      }

      /**
       * Injects the fields of a MyListingsFragment in place and returns that same object. Nothing
       * is created for the fragment itself.
       */
      private MyListingsFragment injectMyListingsFragment(MyListingsFragment instance) {
        MyListingsFragment_MembersInjector.injectViewModelFactory(instance, getMyListingsParentViewModelFactory());
        MyListingsFragment_MembersInjector.injectPropertyNotesExtension(instance, propertyNotesExtensionProvider.get());
        MyListingsFragment_MembersInjector.injectUserStore(instance, getUserStore());
        MyListingsFragment_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
        return instance;
      }

      private MyListingsParentViewModelFactory getMyListingsParentViewModelFactory() {
        // A new parent view model factory is built each time this runs. It draws the settings,
        // event, notes and loading live data bindings from the shared component providers.
        return MyListingsModule_ProvideMyListingsParentViewModelFactoryFactory.proxyProvideMyListingsParentViewModelFactory(myListingsModule, provideFirebaseSettingsRepositoryProvider.get(), provideEventRepositoryProvider.get(), propertyNotesRepositoryProvider.get(), provideLoadingLiveDataProvider.get());
      }

      @Override
      public void inject(MyListingsFragment fragment) {
        injectMyListingsFragment(fragment);
      }

      private MyListingsFragmentSubcomponentImpl(MyListingsFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }
    }

    /**
     * Builder for the MyListingsFragment child subcomponent. Its rules match the activity builder:
     * the module is optional and the seed is required.
     */
    private final class MyListingsFragmentSubcomponentBuilder
        extends MyHomesContributor_MyListingsFragment.MyListingsFragmentSubcomponent.Builder {
      private MyListingsModule myListingsModule;

      private MyListingsFragment seedInstance;

      @Override
      public void seedInstance(MyListingsFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public MyHomesContributor_MyListingsFragment.MyListingsFragmentSubcomponent build() {
        // MyListingsModule has a no-argument default, so it is created here if unset.
        if (myListingsModule == null) {
          this.myListingsModule = new MyListingsModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(MyListingsFragment.class.getCanonicalName() + " must be set");
        }
        return new MyListingsFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Child subcomponent for SavedHomesFragment. It fills in both the BaseMyListingsPageFragment
     * members and SavedHomesFragment's own view model factory.
     */
    private final class SavedHomesFragmentSubcomponentImpl
        implements MyHomesContributor_SavedHomesFragment.SavedHomesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      /**
       * Copies the builder's module so that getMyListingsViewModelFactory uses the module chosen
       * at build time.
       */
      private void initialize(final SavedHomesFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      private MyListingsViewModelFactory getMyListingsViewModelFactory() {
        // A new factory is built on every call. It reads the current value of each provider at
        // that moment, so it is not shared across fragment instances.
        return MyListingsModule_ProvideMyListingsViewModelFactoryFactory.proxyProvideMyListingsViewModelFactory(myListingsModule, provideContextProvider.get(), provideEventRepositoryProvider.get(), provideSuppressedListingRepositoryProvider.get(), getSearchService(), getSavedListingsManager(), provideIRecentListingsStoreProvider.get(), provideLoadingLiveDataProvider.get(), provideAnalyticEventBuilderLiveDataProvider.get(), propertyNotesRepositoryProvider.get());
      }

      private SavedHomesFragment injectSavedHomesFragment(SavedHomesFragment instance) {
        // DoubleCheck.lazy defers creating the IconFactory until the fragment first calls get() on
        // it. After that, the same Lazy returns the cached value. Each injection gets its own Lazy
        // wrapper.
        BaseMyListingsPageFragment_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(provideIconFactoryProvider));
        BaseMyListingsPageFragment_MembersInjector.injectMEventRepository(instance, provideEventRepositoryProvider.get());
        // SearchManager is wrapped lazily in the same way, so injecting this fragment never builds
        // a SearchManager up front.
        BaseMyListingsPageFragment_MembersInjector.injectSearchManager(instance, DoubleCheck.lazy(provideSearchManagerProvider));
        // The adapter and search results bindings are created through the activity-level module on
        // every call. They are not cached per fragment.
        BaseMyListingsPageFragment_MembersInjector.injectRecentlyViewedListingAdapter(instance, SearchResultActivityModule_ProvideRecentlyViewedListingAdapterFactory.proxyProvideRecentlyViewedListingAdapter(searchResultActivityModule));
        BaseMyListingsPageFragment_MembersInjector.injectSavedListingAdapter(instance, getSavedListingAdapter());
        BaseMyListingsPageFragment_MembersInjector.injectSearchResults(instance, SearchResultActivityModule_ProvideSearchResultsFactory.proxyProvideSearchResults(searchResultActivityModule));
        BaseMyListingsPageFragment_MembersInjector.injectListingManager(instance, provideListingManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectPostConnectionRepository(instance, providesPostConnectionRepositoryProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectMonthlyCostManager(instance, provideMonthlyCostManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectHiddenListingAdapter(instance, getHiddenListingAdapter());
        BaseMyListingsPageFragment_MembersInjector.injectMapiGateway(instance, provideIAwsMapiGatewayProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectGraphQLManager(instance, provideGraphQLManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectFirebaseSettingsRepository(instance, provideFirebaseSettingsRepositoryProvider.get());
        // getSavedListingsManager is called separately here and inside
        // getMyListingsViewModelFactory, so each call site gets its own result from that method.
        BaseMyListingsPageFragment_MembersInjector.injectSavedListingsManager(instance, getSavedListingsManager());
        BaseMyListingsPageFragment_MembersInjector.injectAuthenticationSettings(instance, provideAuthenticationSettingsProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
        // The subclass's own member is injected after all BaseMyListingsPageFragment members. This
        // matches the superclass-first order of member injection.
        SavedHomesFragment_MembersInjector.injectViewModelFactory(instance, getMyListingsViewModelFactory());
        return instance;
      }

      @Override
      public void inject(SavedHomesFragment fragment) {
        injectSavedHomesFragment(fragment);
      }

      private SavedHomesFragmentSubcomponentImpl(SavedHomesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }
    }

    /**
     * Builder for the SavedHomesFragment child subcomponent. Its module and seed rules match
     * MyListingsFragmentSubcomponentBuilder.
     */
    private final class SavedHomesFragmentSubcomponentBuilder
        extends MyHomesContributor_SavedHomesFragment.SavedHomesFragmentSubcomponent.Builder {
      private MyListingsModule myListingsModule;

      private SavedHomesFragment seedInstance;

      @Override
      public void seedInstance(SavedHomesFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public MyHomesContributor_SavedHomesFragment.SavedHomesFragmentSubcomponent build() {
        if (myListingsModule == null) {
          this.myListingsModule = new MyListingsModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(SavedHomesFragment.class.getCanonicalName() + " must be set");
        }
        return new SavedHomesFragmentSubcomponentImpl(this);
      }
    }

    /**
     * This builder has no module to default, so the seed fragment is its only requirement.
     */
    private final class BaseMyListingsPageFragmentSubcomponentBuilder
        extends MyHomesContributor_BaseMyListingsFragment.BaseMyListingsPageFragmentSubcomponent.Builder {
      private BaseMyListingsPageFragment seedInstance;

      @Override
      public void seedInstance(BaseMyListingsPageFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public MyHomesContributor_BaseMyListingsFragment.BaseMyListingsPageFragmentSubcomponent build() {
        // Fails fast when no fragment was seeded, the same as the other subcomponent builders.
        if (seedInstance == null) {
          throw new IllegalStateException(BaseMyListingsPageFragment.class.getCanonicalName() + " must be set");
        }
        return new BaseMyListingsPageFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Holds no state of its own. Every binding is read from the enclosing activity subcomponent or
     * from the root component at injection time.
     */
    private final class BaseMyListingsPageFragmentSubcomponentImpl
        implements MyHomesContributor_BaseMyListingsFragment.BaseMyListingsPageFragmentSubcomponent {
      private BaseMyListingsPageFragment injectBaseMyListingsPageFragment(BaseMyListingsPageFragment instance) {
        // This sequence is the same as the BaseMyListingsPageFragment part of SavedHomesFragment
        // injection. Any new base member must be added in both places.
        BaseMyListingsPageFragment_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(provideIconFactoryProvider));
        BaseMyListingsPageFragment_MembersInjector.injectMEventRepository(instance, provideEventRepositoryProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectSearchManager(instance, DoubleCheck.lazy(provideSearchManagerProvider));
        BaseMyListingsPageFragment_MembersInjector.injectRecentlyViewedListingAdapter(instance, SearchResultActivityModule_ProvideRecentlyViewedListingAdapterFactory.proxyProvideRecentlyViewedListingAdapter(searchResultActivityModule));
        BaseMyListingsPageFragment_MembersInjector.injectSavedListingAdapter(instance, getSavedListingAdapter());
        BaseMyListingsPageFragment_MembersInjector.injectSearchResults(instance, SearchResultActivityModule_ProvideSearchResultsFactory.proxyProvideSearchResults(searchResultActivityModule));
        BaseMyListingsPageFragment_MembersInjector.injectListingManager(instance, provideListingManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectPostConnectionRepository(instance, providesPostConnectionRepositoryProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectMonthlyCostManager(instance, provideMonthlyCostManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectHiddenListingAdapter(instance, getHiddenListingAdapter());
        BaseMyListingsPageFragment_MembersInjector.injectMapiGateway(instance, provideIAwsMapiGatewayProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectGraphQLManager(instance, provideGraphQLManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectFirebaseSettingsRepository(instance, provideFirebaseSettingsRepositoryProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectSavedListingsManager(instance, getSavedListingsManager());
        BaseMyListingsPageFragment_MembersInjector.injectAuthenticationSettings(instance, provideAuthenticationSettingsProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
        return instance;
      }

      @Override
      public void inject(BaseMyListingsPageFragment fragment) {
        injectBaseMyListingsPageFragment(fragment);
      }

      private BaseMyListingsPageFragmentSubcomponentImpl(BaseMyListingsPageFragmentSubcomponentBuilder builder) {
      }
    }

    /**
     * Builder for the search editor child subcomponent. It needs only the seed fragment.
     */
    private final class RealtorSearchEditorFragmentSubcomponentBuilder
        extends RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment.RealtorSearchEditorFragmentSubcomponent.Builder {
      private RealtorSearchEditorFragment seedInstance;

      @Override
      public void seedInstance(RealtorSearchEditorFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment.RealtorSearchEditorFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(RealtorSearchEditorFragment.class.getCanonicalName() + " must be set");
        }
        return new RealtorSearchEditorFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Injects RealtorSearchEditorFragment. The search results binding comes from the enclosing
     * activity's module, so the editor uses the activity-level wiring.
     */
    private final class RealtorSearchEditorFragmentSubcomponentImpl
        implements RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment.RealtorSearchEditorFragmentSubcomponent {
      private RealtorSearchEditorFragment injectRealtorSearchEditorFragment(RealtorSearchEditorFragment instance) {
        // The SearchEditorFragment superclass member is injected before the
        // RealtorSearchEditorFragment members, keeping the superclass-first order.
        SearchEditorFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
        RealtorSearchEditorFragment_MembersInjector.injectMSearchService(instance, getSearchService());
        RealtorSearchEditorFragment_MembersInjector.injectMSearchResults(instance, SearchResultActivityModule_ProvideSearchResultsFactory.proxyProvideSearchResults(searchResultActivityModule));
        RealtorSearchEditorFragment_MembersInjector.injectMLocationParsingManager(instance, provideLocationManagerProvider.get());
        RealtorSearchEditorFragment_MembersInjector.injectMSavedSearchManager(instance, provideSavedSearchManagerProvider.get());
        RealtorSearchEditorFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
        return instance;
      }

      @Override
      public void inject(RealtorSearchEditorFragment fragment) {
        injectRealtorSearchEditorFragment(fragment);
      }

      /**
       * The builder is accepted but never read, because this subcomponent keeps no per-instance
       * module.
       */
      private RealtorSearchEditorFragmentSubcomponentImpl(RealtorSearchEditorFragmentSubcomponentBuilder builder) {
      }
    }
  }
}
