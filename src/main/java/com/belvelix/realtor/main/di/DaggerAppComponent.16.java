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
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_HiddenHomesFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_RecentHomesFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_SavedHomesFragment;
import com.belvelix.realtor.mylistings.BaseMyListingsPageFragment_MembersInjector;
import com.belvelix.realtor.mylistings.contactedhomes.ContactedHomesFragment;
import com.belvelix.realtor.mylistings.contactedhomes.ContactedHomesFragment_MembersInjector;
import com.belvelix.realtor.mylistings.hiddenhomes.HiddenHomesFragment;
import com.belvelix.realtor.mylistings.hiddenhomes.HiddenHomesFragment_MembersInjector;
import com.belvelix.realtor.mylistings.recenthomes.RecentHomesFragment;
import com.belvelix.realtor.mylistings.recenthomes.RecentHomesFragment_MembersInjector;
import com.belvelix.realtor.mylistings.vm.MyListingsViewModelFactory;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule_ProvideRecentlyViewedListingAdapterFactory;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule_ProvideSearchResultsFactory;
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

public final class DaggerAppComponent implements AppComponent {
  /**
   * Root-level providers are assigned when the component is constructed. Fragment subcomponents
   * call get() on them each time they inject, so the scoping of each provider decides sharing
   * across fragments.
   */
  private Provider<Context> provideContextProvider;

  private Provider<PropertyNotesRepository> propertyNotesRepositoryProvider;

  private Provider<ISettings> provideSettingsProvider;

  private Provider<IGraphQLManager> provideGraphQLManagerProvider;

  private Provider<IAwsMapiGateway> provideIAwsMapiGatewayProvider;

  private Provider<IFirebaseSettingsRepository> provideFirebaseSettingsRepositoryProvider;

  private Provider<SearchManager> provideSearchManagerProvider;

  /**
   * The loading LiveData is keyed by arbitrary objects and passed to every view model factory
   * built here. Whether pages share one map depends on how this provider is scoped.
   */
  private Provider<MutableLiveData<Map<Object, Boolean>>> provideLoadingLiveDataProvider;

  private Provider<MutableLiveData<AnalyticEventBuilder>> provideAnalyticEventBuilderLiveDataProvider;

  private Provider<IconFactory> provideIconFactoryProvider;

  private Provider<IEventRepository> provideEventRepositoryProvider;

  private Provider<ListingManager> provideListingManagerProvider;

  private Provider<IPostConnectionRepository> providesPostConnectionRepositoryProvider;

  private Provider<MonthlyCostManager> provideMonthlyCostManagerProvider;

  private Provider<AuthenticationSettings> provideAuthenticationSettingsProvider;

  private Provider<ILegacySavedListingsStore> provideLegacySavedListingsStoreProvider;

  private Provider<HideListingRepository> provideSuppressedListingRepositoryProvider;

  private Provider<IRecentListingsStore> provideIRecentListingsStoreProvider;

  /**
   * Builder for the root component. Setters fail fast on null, and build() checks that every
   * required input is present before any provider is wired.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private Application application;

    private Interceptor mapiDomainChangeIntercepter;

    @Override
    public AppComponent build() {
      // AppModule has a no-argument default, so callers may leave it unset. Application and the
      // interceptor have no default and must be supplied.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (application == null) {
        // A missing required input fails here with IllegalStateException naming the type, rather
        // than later as a null inside a provider.
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      if (mapiDomainChangeIntercepter == null) {
        throw new IllegalStateException(Interceptor.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // Null is rejected at the setter with NullPointerException, so the null checks in build()
      // only catch a setter that was never called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder mapiDomainChangeIntercepter(Interceptor mapiDomainChangeIntercepter) {
      this.mapiDomainChangeIntercepter = Preconditions.checkNotNull(mapiDomainChangeIntercepter);
      return this;
    }
  }

  /**
   * Activity-scoped subcomponent. The inner fragment subcomponents are non-static, so they read
   * the root providers above and this subcomponent's searchResultActivityModule directly.
   */
  private final class SearchResultsActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeSearchResultActivity.SearchResultsActivitySubcomponent {
    private SearchResultActivityModule searchResultActivityModule;

    /**
     * One builder exists per fragment type. Each carries its own MyListingsModule and the fragment
     * that is about to be injected.
     */
    private final class RecentHomesFragmentSubcomponentBuilder extends MyHomesContributor_RecentHomesFragment.RecentHomesFragmentSubcomponent.Builder {
      private MyListingsModule myListingsModule;

      private RecentHomesFragment seedInstance;

      @Override
      public void seedInstance(RecentHomesFragment instance) {
        // The seed is the fragment instance being injected. Null is refused here, and build()
        // refuses a seed that was never set.
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MyHomesContributor_RecentHomesFragment.RecentHomesFragmentSubcomponent build() {
        // MyListingsModule can be built with no arguments, so an unset module is defaulted instead
        // of being treated as an error.
        if (myListingsModule == null) {
          this.myListingsModule = new MyListingsModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(RecentHomesFragment.class.getCanonicalName() + " must be set");
        }
        return new RecentHomesFragmentSubcomponentImpl(this);
      }
    }

    private final class ContactedHomesFragmentSubcomponentBuilder extends MyHomesContributor_ContactedHomesFragment.ContactedHomesFragmentSubcomponent.Builder {
      private MyListingsModule myListingsModule;

      private ContactedHomesFragment seedInstance;

      @Override
      public void seedInstance(ContactedHomesFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MyHomesContributor_ContactedHomesFragment.ContactedHomesFragmentSubcomponent build() {
        if (myListingsModule == null) {
          this.myListingsModule = new MyListingsModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(ContactedHomesFragment.class.getCanonicalName() + " must be set");
        }
        return new ContactedHomesFragmentSubcomponentImpl(this);
      }
    }

    private final class HiddenHomesFragmentSubcomponentBuilder extends MyHomesContributor_HiddenHomesFragment.HiddenHomesFragmentSubcomponent.Builder {
      private MyListingsModule myListingsModule;

      private HiddenHomesFragment seedInstance;

      @Override
      public void seedInstance(HiddenHomesFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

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
    }

    /**
     * Injects a RecentHomesFragment. This subcomponent keeps no state besides the module copied
     * from its builder, so every binding is resolved at the moment of injection.
     */
    private final class RecentHomesFragmentSubcomponentImpl implements MyHomesContributor_RecentHomesFragment.RecentHomesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      private RecentHomesFragmentSubcomponentImpl(RecentHomesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      private void initialize(final RecentHomesFragmentSubcomponentBuilder builder) {
        // The module reference is copied once. The builder is not kept after construction.
        this.myListingsModule = builder.myListingsModule;
      }

      /**
       * A new view model factory is assembled on every call and is not cached. Each injected
       * fragment therefore gets its own factory, while the root providers decide whether the
       * arguments are shared instances.
       */
      private MyListingsViewModelFactory getMyListingsViewModelFactory() {
        return MyListingsModule_ProvideMyListingsViewModelFactoryFactory.proxyProvideMyListingsViewModelFactory(myListingsModule, provideContextProvider.get(), provideEventRepositoryProvider.get(), provideSuppressedListingRepositoryProvider.get(), getSearchService(), getSavedListingsManager(), provideIRecentListingsStoreProvider.get(), provideLoadingLiveDataProvider.get(), provideAnalyticEventBuilderLiveDataProvider.get(), propertyNotesRepositoryProvider.get());
      }

      @Override
      public void inject(RecentHomesFragment fragment) {
        injectRecentHomesFragment(fragment);
      }

      /**
       * Fields declared on BaseMyListingsPageFragment are set first, then the subclass's own
       * fields. Each call only assigns a value and none reads another's result, so the order
       * carries no data dependency.
       */
      private RecentHomesFragment injectRecentHomesFragment(RecentHomesFragment instance) {
        // The icon factory and search manager are wrapped in DoubleCheck.lazy, so their providers
        // run only on the fragment's first Lazy.get(). That result is then reused for this
        // fragment.
        BaseMyListingsPageFragment_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(provideIconFactoryProvider));
        BaseMyListingsPageFragment_MembersInjector.injectMEventRepository(instance, provideEventRepositoryProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectSearchManager(instance, DoubleCheck.lazy(provideSearchManagerProvider));
        // The recently viewed adapter and search results come straight from the activity's
        // SearchResultActivityModule on each injection, not from a provider. Whatever that module
        // returns per call is what each fragment receives.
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
        // The view model factory is set last because it belongs to the subclass, not the base
        // fragment.
        RecentHomesFragment_MembersInjector.injectViewModelFactory(instance, getMyListingsViewModelFactory());
        return instance;
      }
    }

    /**
     * Injects a ContactedHomesFragment. The base-fragment bindings match the recent homes path; in
     * addition, this path sets the legacy saved listings store.
     */
    private final class ContactedHomesFragmentSubcomponentImpl implements MyHomesContributor_ContactedHomesFragment.ContactedHomesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      private ContactedHomesFragmentSubcomponentImpl(ContactedHomesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      private void initialize(final ContactedHomesFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      private MyListingsViewModelFactory getMyListingsViewModelFactory() {
        return MyListingsModule_ProvideMyListingsViewModelFactoryFactory.proxyProvideMyListingsViewModelFactory(myListingsModule, provideContextProvider.get(), provideEventRepositoryProvider.get(), provideSuppressedListingRepositoryProvider.get(), getSearchService(), getSavedListingsManager(), provideIRecentListingsStoreProvider.get(), provideLoadingLiveDataProvider.get(), provideAnalyticEventBuilderLiveDataProvider.get(), propertyNotesRepositoryProvider.get());
      }

      @Override
      public void inject(ContactedHomesFragment fragment) {
        injectContactedHomesFragment(fragment);
      }

      /**
       * Returns the same instance it was given, now fully injected.
       */
      private ContactedHomesFragment injectContactedHomesFragment(ContactedHomesFragment instance) {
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
        ContactedHomesFragment_MembersInjector.injectViewModelFactory(instance, getMyListingsViewModelFactory());
        // Only the contacted homes fragment receives ILegacySavedListingsStore. The other
        // fragments in this activity do not get it through this component.
        ContactedHomesFragment_MembersInjector.injectSavedListings(instance, provideLegacySavedListingsStoreProvider.get());
        return instance;
      }
    }

    /**
     * Injects a HiddenHomesFragment with the same base-fragment bindings as the other pages, plus
     * its own view model factory.
     */
    private final class HiddenHomesFragmentSubcomponentImpl implements MyHomesContributor_HiddenHomesFragment.HiddenHomesFragmentSubcomponent {
      private HiddenHomesFragmentSubcomponentImpl(HiddenHomesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @Override
      public void inject(HiddenHomesFragment fragment) {
        injectHiddenHomesFragment(fragment);
      }

      private HiddenHomesFragment injectHiddenHomesFragment(HiddenHomesFragment instance) {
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
        HiddenHomesFragment_MembersInjector.injectViewModelFactory(instance, getMyListingsViewModelFactory());
        return instance;
      }
    }

    /**
     * Holds a MyListingsModule for the saved homes page, in the same way the other fragment
     * subcomponents do.
     */
    private final class SavedHomesFragmentSubcomponentImpl implements MyHomesContributor_SavedHomesFragment.SavedHomesFragmentSubcomponent {
      private MyListingsModule myListingsModule;
    }
  }
}
