package com.belvelix.realtor.main.di;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.flutterlib.embedded.feature.PropertyNotesExtension;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.account.PropertyNotesRepository;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule;
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule_ProvideMyListingsParentViewModelFactoryFactory;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_BaseMyListingsFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_ContactedHomesFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_FiltersBottomSheetDialogFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_HiddenHomesFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_MyListingsFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_RecentHomesFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_RecentSearchesFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_SavedHomesFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_SavedSearchesFragment;
import com.belvelix.realtor.main.flutter.FlutterEntryPointModule;
import com.belvelix.realtor.main.flutter.FlutterEntryPointModule_ProvideRecentlyViewedListingAdapterFactory;
import com.belvelix.realtor.main.flutter.FlutterEntryPointModule_ProvideSearchResultsFactory;
import com.belvelix.realtor.main.flutter.FlutterFragmentInjectingActivity;
import com.belvelix.realtor.mylistings.BaseMyListingsPageFragment;
import com.belvelix.realtor.mylistings.BaseMyListingsPageFragment_MembersInjector;
import com.belvelix.realtor.mylistings.MyListingsFragment;
import com.belvelix.realtor.mylistings.MyListingsFragment_MembersInjector;
import com.belvelix.realtor.mylistings.vm.MyListingsParentViewModelFactory;
import com.belvelix.realtor.search.editor.RealtorSearchEditorFragment;
import com.belvelix.realtor.search.editor.RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment;
import com.belvelix.realtor.search.editor.RealtorSearchEditorFragment_MembersInjector;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule_ProvideHiddenListingAdapterFactory;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule_ProvideLocationParserFactory;
import com.belvelix.realtor.service.LocationParsingManager;
import com.belvelix.realtor.util.LocationParser;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.repositories.hidelisting.HideListingRepository;
import com.belvelix.searcheditor.SearchEditorFragment_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;
import okhttp3.Interceptor;

/**
 * Application-level component. Holds one provider per shared binding; the nested activity and
 * fragment subcomponents read these providers directly.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<PropertyNotesExtension> propertyNotesExtensionProvider;
  private Provider<PropertyNotesRepository> propertyNotesRepositoryProvider;
  private Provider<AuthenticationSettings> provideAuthenticationSettingsProvider;
  private Provider<IEventRepository> provideEventRepositoryProvider;
  private Provider<IFirebaseSettingsRepository> provideFirebaseSettingsRepositoryProvider;
  private Provider<IGraphQLManager> provideGraphQLManagerProvider;
  private Provider<IAwsMapiGateway> provideIAwsMapiGatewayProvider;
  private Provider<IconFactory> provideIconFactoryProvider;
  private Provider<ListingManager> provideListingManagerProvider;
  private Provider<MutableLiveData<Map<Object, Boolean>>> provideLoadingLiveDataProvider;
  private Provider<LocationParsingManager> provideLocationManagerProvider;
  private Provider<MonthlyCostManager> provideMonthlyCostManagerProvider;
  private Provider<SavedSearchManager> provideSavedSearchManagerProvider;
  private Provider<SearchManager> provideSearchManagerProvider;
  private Provider<ISettings> provideSettingsProvider;
  private Provider<HideListingRepository> provideSuppressedListingRepositoryProvider;
  private Provider<IPostConnectionRepository> providesPostConnectionRepositoryProvider;

  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;
    private Application application;
    private Interceptor mapiDomainChangeIntercepter;

    @Override
    public AppComponent build() {
      // The app module has a no-argument constructor, so it is optional and a default is created
      // here when the caller does not supply one.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // The application and the MAPI domain interceptor have no default. Building without either
      // fails here with IllegalStateException, before any provider is created.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      if (mapiDomainChangeIntercepter == null) {
        throw new IllegalStateException(Interceptor.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // Null is rejected at the setter with NullPointerException, so build() only sees null when
      // the setter was never called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder mapiDomainChangeIntercepter(Interceptor interceptor) {
      // Same rule as application(): null fails immediately, and a missing call is caught later in
      // build().
      this.mapiDomainChangeIntercepter = Preconditions.checkNotNull(interceptor);
      return this;
    }
  }

  /**
   * Subcomponent for one search results activity. The seed instance is the activity being
   * injected, and its module supplies the activity-bound parser and adapter.
   */
  private final class SearchResultsActivitySubcomponentImpl
      implements AndroidInjectorContributors_ContributeSearchResultActivity.SearchResultsActivitySubcomponent {
    private SearchResultsActivity seedInstance;

    /**
     * A new parser is produced on each call and bound to this activity's seed instance. It must
     * only be called after the seed is set.
     */
    private LocationParser getLocationParser() {
      return SearchResultActivityModule_ProvideLocationParserFactory.proxyProvideLocationParser(searchResultActivityModule, seedInstance);
    }

    /**
     * A new adapter is produced on each call. It pairs this activity with the hidden-listing
     * repository resolved at call time.
     */
    private RealEstateListingView.HiddenListingAdapter getHiddenListingAdapter() {
      return SearchResultActivityModule_ProvideHiddenListingAdapterFactory.proxyProvideHiddenListingAdapter(searchResultActivityModule, seedInstance, provideSuppressedListingRepositoryProvider.get());
    }

    private SearchResultActivityModule searchResultActivityModule;

    /**
     * A fresh dispatching injector is built on every call from the map of fragment subcomponent
     * builders. The map decides which fragment classes can be injected under this activity; a
     * class with no entry cannot be injected here.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private Provider<MyHomesContributor_SavedSearchesFragment.SavedSearchesFragmentSubcomponent.Builder> savedSearchesFragmentSubcomponentBuilderProvider;

    private Provider<MyHomesContributor_RecentSearchesFragment.RecentSearchesFragmentSubcomponent.Builder> recentSearchesFragmentSubcomponentBuilderProvider;

    private Provider<MyHomesContributor_RecentHomesFragment.RecentHomesFragmentSubcomponent.Builder> recentHomesFragmentSubcomponentBuilderProvider;

    private Provider<MyHomesContributor_ContactedHomesFragment.ContactedHomesFragmentSubcomponent.Builder> contactedHomesFragmentSubcomponentBuilderProvider;

    private Provider<MyHomesContributor_SavedHomesFragment.SavedHomesFragmentSubcomponent.Builder> savedHomesFragmentSubcomponentBuilderProvider;

    private Provider<MyHomesContributor_HiddenHomesFragment.HiddenHomesFragmentSubcomponent.Builder> hiddenHomesFragmentSubcomponentBuilderProvider;

    private Provider<MyHomesContributor_BaseMyListingsFragment.BaseMyListingsPageFragmentSubcomponent.Builder> baseMyListingsPageFragmentSubcomponentBuilderProvider;

    private Provider<MyHomesContributor_MyListingsFragment.MyListingsFragmentSubcomponent.Builder> myListingsFragmentSubcomponentBuilderProvider;

    private Provider<RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment.RealtorSearchEditorFragmentSubcomponent.Builder> realtorSearchEditorFragmentSubcomponentBuilderProvider;

    private Provider<MyHomesContributor_FiltersBottomSheetDialogFragment.FiltersBottomSheetDialogFragmentSubcomponent.Builder> filtersBottomSheetDialogFragmentSubcomponentBuilderProvider;
  }

  /**
   * Subcomponent for one flutter host activity. Its fragment subcomponents are inner classes so
   * they can read both this activity's module and the application providers.
   */
  private final class FlutterFragmentInjectingActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeFlutterFragmentInjectingActivity.FlutterFragmentInjectingActivitySubcomponent {

    private FlutterEntryPointModule flutterEntryPointModule;

    /**
     * Collects the fragment to inject; build() refuses to run until that fragment is set.
     */
    private final class BaseMyListingsPageFragmentSubcomponentBuilder extends MyHomesContributor_BaseMyListingsFragment.BaseMyListingsPageFragmentSubcomponent.Builder {
      private BaseMyListingsPageFragment seedInstance;

      @Override
      public MyHomesContributor_BaseMyListingsFragment.BaseMyListingsPageFragmentSubcomponent build() {
        // The fragment being injected is mandatory. Building without it throws
        // IllegalStateException instead of producing a subcomponent with nothing to inject.
        if (seedInstance == null) {
          throw new IllegalStateException(BaseMyListingsPageFragment.class.getCanonicalName() + " must be set");
        }
        return new BaseMyListingsPageFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(BaseMyListingsPageFragment instance) {
        // Null is rejected here with NullPointerException, so the check in build() only fires when
        // seedInstance() was never called.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class BaseMyListingsPageFragmentSubcomponentImpl implements MyHomesContributor_BaseMyListingsFragment.BaseMyListingsPageFragmentSubcomponent {
      /**
       * Nothing is read from the builder because this subcomponent holds no module or state of its
       * own. Every dependency comes from the enclosing components.
       */
      private BaseMyListingsPageFragmentSubcomponentImpl(
          BaseMyListingsPageFragmentSubcomponentBuilder builder) {
      }

      /**
       * Injects all fields into the given fragment and returns the same instance. Values marked
       * scoped in the outer graph are shared; other values are created per call.
       */
      private BaseMyListingsPageFragment injectBaseMyListingsPageFragment(
          BaseMyListingsPageFragment instance) {
        BaseMyListingsPageFragment_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(provideIconFactoryProvider));
        // Lazy wrapper around the provider: the icon factory is only obtained on the first get()
        // of the Lazy, and that Lazy then keeps returning the same instance. Injection itself
        // never forces creation.
        BaseMyListingsPageFragment_MembersInjector.injectMEventRepository(instance, provideEventRepositoryProvider.get());
        // Lazy for the same reason as the icon factory: the search manager is not resolved until
        // the fragment first asks for it.
        BaseMyListingsPageFragment_MembersInjector.injectSearchManager(instance, DoubleCheck.lazy(provideSearchManagerProvider));
        // The module method runs on every injection, so each fragment instance gets the value
        // produced for that call rather than one shared across fragments.
        BaseMyListingsPageFragment_MembersInjector.injectRecentlyViewedListingAdapter(instance, FlutterEntryPointModule_ProvideRecentlyViewedListingAdapterFactory.proxyProvideRecentlyViewedListingAdapter(flutterEntryPointModule));
        BaseMyListingsPageFragment_MembersInjector.injectSavedListingAdapter(instance, getSavedListingAdapter());
        BaseMyListingsPageFragment_MembersInjector.injectSearchResults(instance, FlutterEntryPointModule_ProvideSearchResultsFactory.proxyProvideSearchResults(flutterEntryPointModule));
        BaseMyListingsPageFragment_MembersInjector.injectListingManager(instance, provideListingManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectPostConnectionRepository(instance, providesPostConnectionRepositoryProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectMonthlyCostManager(instance, provideMonthlyCostManagerProvider.get());
        // Resolved through the activity-level helper, which reads the hidden-listing repository
        // from the app-level provider at the moment of injection.
        BaseMyListingsPageFragment_MembersInjector.injectHiddenListingAdapter(instance, getHiddenListingAdapter());
        BaseMyListingsPageFragment_MembersInjector.injectMapiGateway(instance, provideIAwsMapiGatewayProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectGraphQLManager(instance, provideGraphQLManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectFirebaseSettingsRepository(instance, provideFirebaseSettingsRepositoryProvider.get());
        // Resolved on the outer component, so the saved listings manager comes from the
        // application graph, not from this activity subcomponent.
        BaseMyListingsPageFragment_MembersInjector.injectSavedListingsManager(instance, DaggerAppComponent.this.getSavedListingsManager());
        BaseMyListingsPageFragment_MembersInjector.injectAuthenticationSettings(instance, provideAuthenticationSettingsProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
        return instance;
      }

      @Override
      public void inject(BaseMyListingsPageFragment fragment) {
        injectBaseMyListingsPageFragment(fragment);
      }
    }

    private final class MyListingsFragmentSubcomponentBuilder extends MyHomesContributor_MyListingsFragment.MyListingsFragmentSubcomponent.Builder {
      private MyListingsFragment seedInstance;

      private MyListingsModule myListingsModule;

      @Override
      public MyHomesContributor_MyListingsFragment.MyListingsFragmentSubcomponent build() {
        // The module is optional and gets a default instance. The seed fragment is still required.
        if (myListingsModule == null) {
          this.myListingsModule = new MyListingsModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(MyListingsFragment.class.getCanonicalName() + " must be set");
        }
        return new MyListingsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MyListingsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class MyListingsFragmentSubcomponentImpl implements MyHomesContributor_MyListingsFragment.MyListingsFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      private MyListingsFragmentSubcomponentImpl(MyListingsFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * Copies the module chosen in the builder, either supplied by the caller or defaulted, so
       * that the view model factory uses it.
       */
      private void initialize(MyListingsFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      private MyListingsParentViewModelFactory getMyListingsParentViewModelFactory() {
        // The view model factory is rebuilt on every injection from the four current provider
        // values. A fragment recreated later gets a new factory carrying whatever those providers
        // return then.
        return MyListingsModule_ProvideMyListingsParentViewModelFactoryFactory.proxyProvideMyListingsParentViewModelFactory(myListingsModule, provideFirebaseSettingsRepositoryProvider.get(), provideEventRepositoryProvider.get(), propertyNotesRepositoryProvider.get(), provideLoadingLiveDataProvider.get());
      }

      /**
       * Injects the view model factory, notes extension, user store and settings into the given
       * fragment and returns the same instance.
       */
      private MyListingsFragment injectMyListingsFragment(MyListingsFragment instance) {
        MyListingsFragment_MembersInjector.injectViewModelFactory(instance, getMyListingsParentViewModelFactory());
        MyListingsFragment_MembersInjector.injectPropertyNotesExtension(instance, propertyNotesExtensionProvider.get());
        // The user store comes from the enclosing activity subcomponent, so fragments under the
        // same activity share that scope's answer.
        MyListingsFragment_MembersInjector.injectUserStore(instance, FlutterFragmentInjectingActivitySubcomponentImpl.this.getUserStore());
        MyListingsFragment_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
        return instance;
      }

      @Override
      public void inject(MyListingsFragment fragment) {
        injectMyListingsFragment(fragment);
      }
    }

    private final class RealtorSearchEditorFragmentSubcomponentBuilder extends RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment.RealtorSearchEditorFragmentSubcomponent.Builder {
      private RealtorSearchEditorFragment seedInstance;

      @Override
      public RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment.RealtorSearchEditorFragmentSubcomponent build() {
        // A subcomponent cannot be built without the fragment it will inject.
        if (seedInstance == null) {
          throw new IllegalStateException(RealtorSearchEditorFragment.class.getCanonicalName() + " must be set");
        }
        return new RealtorSearchEditorFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RealtorSearchEditorFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    private final class RealtorSearchEditorFragmentSubcomponentImpl implements RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment.RealtorSearchEditorFragmentSubcomponent {
      /**
       * This subcomponent has no module of its own. It draws from the enclosing activity
       * subcomponent and the application component.
       */
      private RealtorSearchEditorFragmentSubcomponentImpl(
          RealtorSearchEditorFragmentSubcomponentBuilder builder) {
      }

      private RealtorSearchEditorFragment injectRealtorSearchEditorFragment(
          RealtorSearchEditorFragment instance) {
        // Members declared on the search editor base class are set before those of the subclass. A
        // later injector call writing the same field replaces the earlier value.
        SearchEditorFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
        // Resolved on the outer component, so the search service is taken from the application
        // graph.
        RealtorSearchEditorFragment_MembersInjector.injectMSearchService(instance, DaggerAppComponent.this.getSearchService());
        RealtorSearchEditorFragment_MembersInjector.injectMSearchResults(instance, FlutterEntryPointModule_ProvideSearchResultsFactory.proxyProvideSearchResults(flutterEntryPointModule));
        RealtorSearchEditorFragment_MembersInjector.injectMLocationParsingManager(instance, provideLocationManagerProvider.get());
        RealtorSearchEditorFragment_MembersInjector.injectMSavedSearchManager(instance, provideSavedSearchManagerProvider.get());
        RealtorSearchEditorFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
        return instance;
      }

      @Override
      public void inject(RealtorSearchEditorFragment fragment) {
        injectRealtorSearchEditorFragment(fragment);
      }
    }
  }

  /**
   * Collects the activity and an optional module before creating the activity subcomponent.
   */
  private final class FlutterFragmentInjectingActivitySubcomponentBuilder extends AndroidInjectorContributors_ContributeFlutterFragmentInjectingActivity.FlutterFragmentInjectingActivitySubcomponent.Builder {
    private FlutterEntryPointModule flutterEntryPointModule;

    private FlutterFragmentInjectingActivity seedInstance;

    @Override
    public AndroidInjectorContributors_ContributeFlutterFragmentInjectingActivity.FlutterFragmentInjectingActivitySubcomponent build() {
      // The flutter entry point module is optional and defaults to a new instance. The activity
      // itself is required.
      if (flutterEntryPointModule == null) {
        this.flutterEntryPointModule = new FlutterEntryPointModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(FlutterFragmentInjectingActivity.class.getCanonicalName() + " must be set");
      }
      return new FlutterFragmentInjectingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FlutterFragmentInjectingActivity instance) {
      // Null fails here with NullPointerException. A missing call is caught in build() with
      // IllegalStateException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }
}
