package com.belvelix.realtor.main.di;

import android.app.Application;
import android.content.Context;
import androidx.lifecycle.MutableLiveData;
import com.belvelix.androidlib.delegation.ILegacySavedListingsStore;
import com.belvelix.androidlib.delegation.IRecentListingsStore;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.account.PropertyNotesRepository;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule;
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule_ProvideMyListingsViewModelFactoryFactory;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_ContactedHomesFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_RecentHomesFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_SavedHomesFragment;
import com.belvelix.realtor.main.flutter.FlutterEntryPointModule;
import com.belvelix.realtor.main.flutter.FlutterEntryPointModule_ProvideRecentlyViewedListingAdapterFactory;
import com.belvelix.realtor.main.flutter.FlutterEntryPointModule_ProvideSearchResultsFactory;
import com.belvelix.realtor.mylistings.BaseMyListingsPageFragment_MembersInjector;
import com.belvelix.realtor.mylistings.contactedhomes.ContactedHomesFragment;
import com.belvelix.realtor.mylistings.contactedhomes.ContactedHomesFragment_MembersInjector;
import com.belvelix.realtor.mylistings.recenthomes.RecentHomesFragment;
import com.belvelix.realtor.mylistings.recenthomes.RecentHomesFragment_MembersInjector;
import com.belvelix.realtor.mylistings.savedhomes.SavedHomesFragment;
import com.belvelix.realtor.mylistings.savedhomes.SavedHomesFragment_MembersInjector;
import com.belvelix.realtor.mylistings.vm.MyListingsViewModelFactory;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.repositories.hidelisting.HideListingRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;
import okhttp3.Interceptor;

// Generated dependency-injection component: provider fields, the builder, and the subcomponents
// that inject the my-homes list fragments.
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private Provider<IconFactory> provideIconFactoryProvider;

  private Provider<IEventRepository> provideEventRepositoryProvider;

  private Provider<SearchManager> provideSearchManagerProvider;

  private Provider<ListingManager> provideListingManagerProvider;

  private Provider<IRecentListingsStore> provideIRecentListingsStoreProvider;

  private Provider<MonthlyCostManager> provideMonthlyCostManagerProvider;

  private Provider<ISettings> provideSettingsProvider;

  private Provider<MutableLiveData<Map<Object, Boolean>>> provideLoadingLiveDataProvider;

  private Provider<MutableLiveData<AnalyticEventBuilder>> provideAnalyticEventBuilderLiveDataProvider;

  private Provider<PropertyNotesRepository> propertyNotesRepositoryProvider;

  private Provider<HideListingRepository> provideSuppressedListingRepositoryProvider;

  private Provider<ILegacySavedListingsStore> provideLegacySavedListingsStoreProvider;

  private Provider<IAwsMapiGateway> provideIAwsMapiGatewayProvider;

  private Provider<IGraphQLManager> provideGraphQLManagerProvider;

  private Provider<IFirebaseSettingsRepository> provideFirebaseSettingsRepositoryProvider;

  private Provider<AuthenticationSettings> provideAuthenticationSettingsProvider;

  private Provider<IPostConnectionRepository> providesPostConnectionRepositoryProvider;

  /**
   * Collects the app-wide inputs before the component is built; setters reject null right away,
   * and build() rejects any required input that was never set.
   */
  private static final class Builder implements AppComponent.Builder {
    private Interceptor mapiDomainChangeIntercepter;

    private AppModule appModule;

    private Application application;

    @Override
    public DaggerAppComponent.Builder mapiDomainChangeIntercepter(
        Interceptor mapiDomainChangeIntercepter) {
      // A null interceptor fails here with a NullPointerException, not later inside the graph, so
      // the error points at the caller that passed it.
      this.mapiDomainChangeIntercepter = Preconditions.checkNotNull(mapiDomainChangeIntercepter);
      return this;
    }

    @Override
    public DaggerAppComponent.Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // AppModule may be left unset; a default instance is made so the caller only has to supply
      // the application and the interceptor.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Application and interceptor have no defaults: leaving either unset makes build() throw
      // IllegalStateException naming the missing type.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      if (mapiDomainChangeIntercepter == null) {
        throw new IllegalStateException(Interceptor.class.getCanonicalName() + " must be set");
      }
      // The component is built only after every check above passes, so its fields can assume both
      // required inputs are non-null.
      return new DaggerAppComponent(this);
    }
  }

  /**
   * Holds the module the list fragments share for their adapters and search results, so every
   * my-homes fragment injected under one activity subcomponent reads from this same module
   * instance.
   */
  private final class FlutterFragmentInjectingActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeFlutterFragmentInjectingActivity.FlutterFragmentInjectingActivitySubcomponent {
    private FlutterEntryPointModule flutterEntryPointModule;

    /**
     * Builds the contacted-homes subcomponent for one fragment; the fragment passed to
     * seedInstance is the one that subcomponent injects.
     */
    private final class ContactedHomesFragmentSubcomponentBuilder extends MyHomesContributor_ContactedHomesFragment.ContactedHomesFragmentSubcomponent.Builder {
      private MyListingsModule myListingsModule;

      private ContactedHomesFragment seedInstance;

      @Override
      public void seedInstance(ContactedHomesFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MyHomesContributor_ContactedHomesFragment.ContactedHomesFragmentSubcomponent build() {
        // As with AppModule, a missing MyListingsModule is replaced by a default, while a missing
        // seed fragment is an error.
        if (myListingsModule == null) {
          this.myListingsModule = new MyListingsModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(ContactedHomesFragment.class.getCanonicalName() + " must be set");
        }
        return new ContactedHomesFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Same contract as the contacted-homes builder, for the saved-homes fragment.
     */
    private final class SavedHomesFragmentSubcomponentBuilder extends MyHomesContributor_SavedHomesFragment.SavedHomesFragmentSubcomponent.Builder {
      private MyListingsModule myListingsModule;

      private SavedHomesFragment seedInstance;

      @Override
      public void seedInstance(SavedHomesFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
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
     * Same contract as the contacted-homes builder, for the recent-homes fragment.
     */
    private final class RecentHomesFragmentSubcomponentBuilder extends MyHomesContributor_RecentHomesFragment.RecentHomesFragmentSubcomponent.Builder {
      private MyListingsModule myListingsModule;

      private RecentHomesFragment seedInstance;

      @Override
      public void seedInstance(RecentHomesFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MyHomesContributor_RecentHomesFragment.RecentHomesFragmentSubcomponent build() {
        if (myListingsModule == null) {
          this.myListingsModule = new MyListingsModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(RecentHomesFragment.class.getCanonicalName() + " must be set");
        }
        return new RecentHomesFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Injects one saved-homes fragment using the app-wide providers of the outer component plus
     * the activity-level flutter module.
     */
    private final class SavedHomesFragmentSubcomponentImpl implements MyHomesContributor_SavedHomesFragment.SavedHomesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      private SavedHomesFragmentSubcomponentImpl(SavedHomesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * Builds the view model factory from this subcomponent's MyListingsModule and app-level
       * dependencies; nothing here caches the result, so each call asks the module for a factory
       * again.
       */
      private MyListingsViewModelFactory getMyListingsViewModelFactory() {
        return MyListingsModule_ProvideMyListingsViewModelFactoryFactory.proxyProvideMyListingsViewModelFactory(myListingsModule, (Context) DaggerAppComponent.this.provideContextProvider.get(), (IEventRepository) DaggerAppComponent.this.provideEventRepositoryProvider.get(), (HideListingRepository) DaggerAppComponent.this.provideSuppressedListingRepositoryProvider.get(), DaggerAppComponent.this.getSearchService(), DaggerAppComponent.this.getSavedListingsManager(), (IRecentListingsStore) DaggerAppComponent.this.provideIRecentListingsStoreProvider.get(), (MutableLiveData<Map<Object, Boolean>>) DaggerAppComponent.this.provideLoadingLiveDataProvider.get(), (MutableLiveData<AnalyticEventBuilder>) DaggerAppComponent.this.provideAnalyticEventBuilderLiveDataProvider.get(), (PropertyNotesRepository) DaggerAppComponent.this.propertyNotesRepositoryProvider.get());
      }

      /**
       * Copies the module from the builder; build() has already replaced a null module with a
       * default, so this field is non-null.
       */
      private void initialize(SavedHomesFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      /**
       * Base-class fields are injected first and the subclass view model factory last, so every
       * member the base fragment needs is in place before the subclass-specific one is set.
       */
      private SavedHomesFragment injectSavedHomesFragment(SavedHomesFragment instance) {
        // Icon factory and search manager arrive wrapped in DoubleCheck.lazy, so they are not
        // created until the fragment first calls get(); after that the same Lazy returns the
        // cached value.
        BaseMyListingsPageFragment_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(DaggerAppComponent.this.provideIconFactoryProvider));
        BaseMyListingsPageFragment_MembersInjector.injectMEventRepository(instance, DaggerAppComponent.this.provideEventRepositoryProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectSearchManager(instance, DoubleCheck.lazy(DaggerAppComponent.this.provideSearchManagerProvider));
        // Recently viewed adapter and search results come from the activity-level module, not the
        // app component, so fragments in the same activity share that module's source.
        BaseMyListingsPageFragment_MembersInjector.injectRecentlyViewedListingAdapter(instance, FlutterEntryPointModule_ProvideRecentlyViewedListingAdapterFactory.proxyProvideRecentlyViewedListingAdapter(FlutterFragmentInjectingActivitySubcomponentImpl.this.flutterEntryPointModule));
        BaseMyListingsPageFragment_MembersInjector.injectSavedListingAdapter(instance, FlutterFragmentInjectingActivitySubcomponentImpl.this.getSavedListingAdapter());
        BaseMyListingsPageFragment_MembersInjector.injectSearchResults(instance, FlutterEntryPointModule_ProvideSearchResultsFactory.proxyProvideSearchResults(FlutterFragmentInjectingActivitySubcomponentImpl.this.flutterEntryPointModule));
        BaseMyListingsPageFragment_MembersInjector.injectListingManager(instance, DaggerAppComponent.this.provideListingManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectPostConnectionRepository(instance, DaggerAppComponent.this.providesPostConnectionRepositoryProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectMonthlyCostManager(instance, DaggerAppComponent.this.provideMonthlyCostManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectHiddenListingAdapter(instance, FlutterFragmentInjectingActivitySubcomponentImpl.this.getHiddenListingAdapter());
        BaseMyListingsPageFragment_MembersInjector.injectMapiGateway(instance, DaggerAppComponent.this.provideIAwsMapiGatewayProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectGraphQLManager(instance, DaggerAppComponent.this.provideGraphQLManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectFirebaseSettingsRepository(instance, DaggerAppComponent.this.provideFirebaseSettingsRepositoryProvider.get());
        // Saved listings are supplied through the outer component's getter, the same source the
        // view model factory uses, so the fragment and its view models draw from one place.
        BaseMyListingsPageFragment_MembersInjector.injectSavedListingsManager(instance, DaggerAppComponent.this.getSavedListingsManager());
        BaseMyListingsPageFragment_MembersInjector.injectAuthenticationSettings(instance, DaggerAppComponent.this.provideAuthenticationSettingsProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectSettings(instance, DaggerAppComponent.this.provideSettingsProvider.get());
        // Only the saved-homes fragment adds a view model factory on top of the base members.
        SavedHomesFragment_MembersInjector.injectViewModelFactory(instance, getMyListingsViewModelFactory());
        return instance;
      }

      @Override
      public void inject(SavedHomesFragment fragment) {
        injectSavedHomesFragment(fragment);
      }
    }

    private final class ContactedHomesFragmentSubcomponentImpl implements MyHomesContributor_ContactedHomesFragment.ContactedHomesFragmentSubcomponent {

      private ContactedHomesFragmentSubcomponentImpl(ContactedHomesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * Follows the same base-member order as the saved-homes path, then sets the two members
       * specific to contacted homes.
       */
      private ContactedHomesFragment injectContactedHomesFragment(ContactedHomesFragment instance) {
        BaseMyListingsPageFragment_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(DaggerAppComponent.this.provideIconFactoryProvider));
        BaseMyListingsPageFragment_MembersInjector.injectMEventRepository(instance, DaggerAppComponent.this.provideEventRepositoryProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectSearchManager(instance, DoubleCheck.lazy(DaggerAppComponent.this.provideSearchManagerProvider));
        BaseMyListingsPageFragment_MembersInjector.injectRecentlyViewedListingAdapter(instance, FlutterEntryPointModule_ProvideRecentlyViewedListingAdapterFactory.proxyProvideRecentlyViewedListingAdapter(FlutterFragmentInjectingActivitySubcomponentImpl.this.flutterEntryPointModule));
        BaseMyListingsPageFragment_MembersInjector.injectSavedListingAdapter(instance, FlutterFragmentInjectingActivitySubcomponentImpl.this.getSavedListingAdapter());
        BaseMyListingsPageFragment_MembersInjector.injectSearchResults(instance, FlutterEntryPointModule_ProvideSearchResultsFactory.proxyProvideSearchResults(FlutterFragmentInjectingActivitySubcomponentImpl.this.flutterEntryPointModule));
        BaseMyListingsPageFragment_MembersInjector.injectListingManager(instance, DaggerAppComponent.this.provideListingManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectPostConnectionRepository(instance, DaggerAppComponent.this.providesPostConnectionRepositoryProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectMonthlyCostManager(instance, DaggerAppComponent.this.provideMonthlyCostManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectHiddenListingAdapter(instance, FlutterFragmentInjectingActivitySubcomponentImpl.this.getHiddenListingAdapter());
        BaseMyListingsPageFragment_MembersInjector.injectMapiGateway(instance, DaggerAppComponent.this.provideIAwsMapiGatewayProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectGraphQLManager(instance, DaggerAppComponent.this.provideGraphQLManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectFirebaseSettingsRepository(instance, DaggerAppComponent.this.provideFirebaseSettingsRepositoryProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectSavedListingsManager(instance, DaggerAppComponent.this.getSavedListingsManager());
        BaseMyListingsPageFragment_MembersInjector.injectAuthenticationSettings(instance, DaggerAppComponent.this.provideAuthenticationSettingsProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectSettings(instance, DaggerAppComponent.this.provideSettingsProvider.get());
        ContactedHomesFragment_MembersInjector.injectViewModelFactory(instance, getMyListingsViewModelFactory());
        // Contacted homes additionally receives the legacy saved listings store, which the other
        // two fragment types do not get.
        ContactedHomesFragment_MembersInjector.injectSavedListings(instance, DaggerAppComponent.this.provideLegacySavedListingsStoreProvider.get());
        return instance;
      }

      @Override
      public void inject(ContactedHomesFragment fragment) {
        injectContactedHomesFragment(fragment);
      }
    }

    /**
     * Injects one recent-homes fragment; its dependencies match the saved-homes path apart from
     * the subclass injector used at the end.
     */
    private final class RecentHomesFragmentSubcomponentImpl implements MyHomesContributor_RecentHomesFragment.RecentHomesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      private RecentHomesFragmentSubcomponentImpl(RecentHomesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * Same arguments and order as the saved-homes factory, so both fragment types get view model
       * factories built from identical dependencies.
       */
      private MyListingsViewModelFactory getMyListingsViewModelFactory() {
        return MyListingsModule_ProvideMyListingsViewModelFactoryFactory.proxyProvideMyListingsViewModelFactory(myListingsModule, (Context) DaggerAppComponent.this.provideContextProvider.get(), (IEventRepository) DaggerAppComponent.this.provideEventRepositoryProvider.get(), (HideListingRepository) DaggerAppComponent.this.provideSuppressedListingRepositoryProvider.get(), DaggerAppComponent.this.getSearchService(), DaggerAppComponent.this.getSavedListingsManager(), (IRecentListingsStore) DaggerAppComponent.this.provideIRecentListingsStoreProvider.get(), (MutableLiveData<Map<Object, Boolean>>) DaggerAppComponent.this.provideLoadingLiveDataProvider.get(), (MutableLiveData<AnalyticEventBuilder>) DaggerAppComponent.this.provideAnalyticEventBuilderLiveDataProvider.get(), (PropertyNotesRepository) DaggerAppComponent.this.propertyNotesRepositoryProvider.get());
      }

      private void initialize(RecentHomesFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      private RecentHomesFragment injectRecentHomesFragment(RecentHomesFragment instance) {
        BaseMyListingsPageFragment_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(DaggerAppComponent.this.provideIconFactoryProvider));
        BaseMyListingsPageFragment_MembersInjector.injectMEventRepository(instance, DaggerAppComponent.this.provideEventRepositoryProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectSearchManager(instance, DoubleCheck.lazy(DaggerAppComponent.this.provideSearchManagerProvider));
        BaseMyListingsPageFragment_MembersInjector.injectRecentlyViewedListingAdapter(instance, FlutterEntryPointModule_ProvideRecentlyViewedListingAdapterFactory.proxyProvideRecentlyViewedListingAdapter(FlutterFragmentInjectingActivitySubcomponentImpl.this.flutterEntryPointModule));
        BaseMyListingsPageFragment_MembersInjector.injectSavedListingAdapter(instance, FlutterFragmentInjectingActivitySubcomponentImpl.this.getSavedListingAdapter());
        BaseMyListingsPageFragment_MembersInjector.injectSearchResults(instance, FlutterEntryPointModule_ProvideSearchResultsFactory.proxyProvideSearchResults(FlutterFragmentInjectingActivitySubcomponentImpl.this.flutterEntryPointModule));
        BaseMyListingsPageFragment_MembersInjector.injectListingManager(instance, DaggerAppComponent.this.provideListingManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectPostConnectionRepository(instance, DaggerAppComponent.this.providesPostConnectionRepositoryProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectMonthlyCostManager(instance, DaggerAppComponent.this.provideMonthlyCostManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectHiddenListingAdapter(instance, FlutterFragmentInjectingActivitySubcomponentImpl.this.getHiddenListingAdapter());
        BaseMyListingsPageFragment_MembersInjector.injectMapiGateway(instance, DaggerAppComponent.this.provideIAwsMapiGatewayProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectGraphQLManager(instance, DaggerAppComponent.this.provideGraphQLManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectFirebaseSettingsRepository(instance, DaggerAppComponent.this.provideFirebaseSettingsRepositoryProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectSavedListingsManager(instance, DaggerAppComponent.this.getSavedListingsManager());
        BaseMyListingsPageFragment_MembersInjector.injectAuthenticationSettings(instance, DaggerAppComponent.this.provideAuthenticationSettingsProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectSettings(instance, DaggerAppComponent.this.provideSettingsProvider.get());
        // Subclass member is set after all base members, keeping the same order as the other
        // fragment types.
        RecentHomesFragment_MembersInjector.injectViewModelFactory(instance, getMyListingsViewModelFactory());
        return instance;
      }

      @Override
      public void inject(RecentHomesFragment fragment) {
        injectRecentHomesFragment(fragment);
      }
    }
  }
}
