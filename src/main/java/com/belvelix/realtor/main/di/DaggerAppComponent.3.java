package com.belvelix.realtor.main.di;
import android.app.Application;
import android.content.Context;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.androidlib.delegation.IHestiaSavedListingsStore;
import com.belvelix.androidlib.delegation.ILegacySavedListingsStore;
import com.belvelix.androidlib.delegation.IRealtorAppboy;
import com.belvelix.androidlib.delegation.ISavedSearchManager;
import com.belvelix.androidlib.delegation.SavedListingsManager_Factory;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.flutterlib.embedded.feature.GraphqlSearchExtension;
import com.belvelix.flutterlib.embedded.feature.PropertyNotesExtension;
import com.belvelix.googleads.IGoogleAds;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.card.map.CommuteTimeDialog;
import com.belvelix.ldplib.card.map.CommuteTimeDialog_MembersInjector;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.account.SavedListingsRepository;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor.geocoder.RxGeoCoder;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.MainApplication_MembersInjector;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SrpMapOptionsSideNavController;
import com.belvelix.realtor.service.LocationParsingManager;
import com.belvelix.realtor.test.OverridingManager;
import com.belvelix.realtor.updates.data.UpdatesRepository;
import com.belvelix.realtor.util.AsyncGeocoder;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.mapi.MapiManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.network.RealtorNetworkFactory;
import com.belvelix.realtor_core.network.gateways.IAdobeECIDGateway;
import com.belvelix.realtor_core.network.gateways.IApiGateway;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.gateways.IFCMTestPingGateway;
import com.belvelix.realtor_core.network.gateways.IInsertTestNotificationsGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.repositories.hidelisting.HideListingRepository;
import com.belvelix.repositories.notification.INotificationRepository;
import com.belvelix.repositories.pcx.BottomSheetRepository;
import com.belvelix.searcheditor.SearchEditorFragment;
import com.belvelix.searcheditor.SearchEditorFragment_MembersInjector;
import com.belvelix.searcheditor.fragment.AbstractSelectorSearchEditorTabFragment_MembersInjector;
import com.belvelix.searcheditor.fragment.RentSelectorSearchEditorTabFragment;
import com.belvelix.searcheditor.fragment.SoldSelectorSearchEditorTabFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;

/**
 * Root dependency graph of the app. It holds one Provider per binding. Subcomponents for fragments
 * and dialogs are inner non-static classes, so they read these same provider fields and share
 * every scoped instance with the application.
 */
public final class DaggerAppComponent implements AppComponent {
  private AppModule appModule;
  private Provider<Application> applicationProvider;
  private Provider<GraphqlSearchExtension> graphqlSearchExtensionProvider;
  private Provider<IFCMTestPingGateway> mFCMTestPingGatewayProvider;
  private Provider<OverridingManager> overridingManagerProvider;
  private Provider<PropertyNotesExtension> propertyNotesExtensionProvider;
  private Provider<IAdobeECIDGateway> provideAdobeECIDGatewayProvider;
  private Provider<MutableLiveData<AnalyticEventBuilder>> provideAnalyticEventBuilderLiveDataProvider;
  private Provider<AppConfig> provideAppConfigProvider;
  private Provider<AsyncGeocoder> provideAsyncGeocoderProvider;
  private Provider<AuthenticationSettings> provideAuthenticationSettingsProvider;
  private Provider<BottomSheetRepository> provideBottomSheetRepositoryProvider;
  private Provider<Cache> provideCacheProvider;
  private Provider<Context> provideContextProvider;
  private Provider<IFirebaseSettingsRepository> provideFirebaseSettingsRepositoryProvider;
  private Provider<IGraphQLManager> provideGraphQLManagerProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<IHestiaSavedListingsStore> provideHestiaSavedListingsProvider;
  private Provider<IApiGateway> provideIApiGatewayProvider;
  private Provider<IAwsMapiGateway> provideIAwsMapiGatewayProvider;
  private Provider<IGoogleAds> provideIGoogleAdsProvider;
  private Provider<ISavedSearchManager> provideISavedSearchManagerProvider;
  private Provider<IUserStore> provideIUserStoreProvider;
  private Provider<IconFactory> provideIconFactoryProvider;
  private AppModule_ProvideLdpLaunchIntentGeneratorFactory provideLdpLaunchIntentGeneratorProvider;
  private Provider<ILegacySavedListingsStore> provideLegacySavedListingsStoreProvider;
  private Provider<ListingManager> provideListingManagerProvider;
  private Provider<MutableLiveData<Map<Object, Boolean>>> provideLoadingLiveDataProvider;
  private Provider<LocationParsingManager> provideLocationManagerProvider;
  private Provider<MapiManager> provideMapiManagerProvider;
  private Provider<MonthlyCostManager> provideMonthlyCostManagerProvider;
  private Provider<INotificationRepository> provideNotificationRepositoryProvider;
  private Provider<INotificationsManager> provideNotificationsManagerGeneratorProvider;
  private Provider<RealtorNetworkFactory> provideRealtorNetworkFactoryProvider;
  private Provider<RecentSearchManager> provideRecentSearchManagerProvider;
  private Provider<RxGeoCoder> provideRxGeoCodeProvider;
  private Provider<SavedListingsRepository> provideSavedListingsRepositoryProvider;
  private Provider<SavedSearchManager> provideSavedSearchManagerProvider;
  private Provider<MAPISchoolsManager> provideSchoolsManagerProvider;
  private Provider<ISettings> provideSettingsProvider;
  private Provider<ISmarterLeadUserHistory> provideSmarterLeadUserHistoryProvider;
  private Provider<HideListingRepository> provideSuppressedListingRepositoryProvider;
  private Provider<UpdatesRepository> provideUpdatesRepositoryProvider;
  private Provider<IInsertTestNotificationsGateway> providesInsertTestNotificationsGatewayProvider;
  private Provider<LeadManager> providesLeadManagerProvider;
  private Provider<IPostConnectionRepository> providesPostConnectionRepositoryProvider;
  private Provider<IRealtorAppboy> providesRealtorAppboyProvider;
  private SavedListingsManager_Factory savedListingsManagerProvider;

  // Provider setup is split between initialize and initialize2.
  private DaggerAppComponent(DaggerAppComponent.Builder builder) {
    initialize(builder);
    // initialize2 passes fields such as provideContextProvider, provideIAwsMapiGatewayProvider,
    // provideRealtorNetworkFactoryProvider and provideSavedSearchManagerProvider into factories
    // when it creates them. Each factory keeps the Provider reference it receives, so those fields
    // must already be assigned. Running initialize2 first would leave the factories holding
    // whatever the fields held at that moment.
    initialize2(builder);
  }

  @Override
  public void inject(MainApplication application) {
    // This delegates to injectMainApplication, which must run once the application exists and
    // before any code reads its injected fields.
    injectMainApplication(application);
  }

  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private Application application;

    private Interceptor mapiDomainChangeIntercepter;

    @Override
    public AppComponent build() {
      // An absent AppModule is replaced by a default one. Application and the interceptor have no
      // default, and build() refuses to continue without them.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (application == null) {
        // This fails fast at build time rather than at first use. A missing application would
        // otherwise surface later as a null dependency deep in the graph.
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      if (mapiDomainChangeIntercepter == null) {
        throw new IllegalStateException(Interceptor.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public DaggerAppComponent.Builder application(Application application) {
      // checkNotNull throws NullPointerException right away. A null is rejected here, before
      // build() runs its own check.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public DaggerAppComponent.Builder mapiDomainChangeIntercepter(
        Interceptor mapiDomainChangeInterceptor) {
      // The interceptor is held only on the builder. The component reads it from the builder
      // during initialize.
      this.mapiDomainChangeIntercepter = Preconditions.checkNotNull(mapiDomainChangeInterceptor);
      return this;
    }
  }

  private void initialize2(final DaggerAppComponent.Builder builder) {
    // DoubleCheck.provider caches the first instance it creates and returns that same object on
    // every later get(), using locking so concurrent callers still see one instance. Each binding
    // wrapped this way is therefore a single object for the life of this component.
    this.graphqlSearchExtensionProvider = DoubleCheck.provider(AppModule_GraphqlSearchExtensionFactory.create(builder.appModule));
    this.provideAsyncGeocoderProvider = DoubleCheck.provider(AppModule_ProvideAsyncGeocoderFactory.create(builder.appModule, provideContextProvider, provideIAwsMapiGatewayProvider));
    this.provideLocationManagerProvider = DoubleCheck.provider(AppModule_ProvideLocationManagerFactory.create(builder.appModule, provideIAwsMapiGatewayProvider));
    this.provideMonthlyCostManagerProvider = DoubleCheck.provider(AppModule_ProvideMonthlyCostManagerFactory.create(builder.appModule, provideIAwsMapiGatewayProvider));
    this.provideAuthenticationSettingsProvider = DoubleCheck.provider(AppModule_ProvideAuthenticationSettingsFactory.create(builder.appModule, applicationProvider));
    this.provideRxGeoCodeProvider = DoubleCheck.provider(AppModule_ProvideRxGeoCodeFactory.create(builder.appModule, provideIAwsMapiGatewayProvider));
    // This binding wraps provideSavedSearchManagerProvider, so that field must be set before this
    // line. Both types resolve to the one cached SavedSearchManager held there.
    this.provideISavedSearchManagerProvider = DoubleCheck.provider(AppModule_ProvideISavedSearchManagerFactory.create(builder.appModule, provideSavedSearchManagerProvider));
    // This binding is not wrapped in DoubleCheck, so every get() runs the module method again and
    // yields a fresh object.
    this.provideLdpLaunchIntentGeneratorProvider = AppModule_ProvideLdpLaunchIntentGeneratorFactory.create(builder.appModule);
    this.provideSmarterLeadUserHistoryProvider = DoubleCheck.provider(AppModule_ProvideSmarterLeadUserHistoryFactory.create(builder.appModule));
    // Several managers here (lead, schools, geocoders, monthly cost, location) take the same
    // provideIAwsMapiGatewayProvider. If that provider is scoped, they all share one gateway.
    this.providesLeadManagerProvider = DoubleCheck.provider(AppModule_ProvidesLeadManagerFactory.create(builder.appModule, provideIAwsMapiGatewayProvider));
    this.provideSchoolsManagerProvider = DoubleCheck.provider(AppModule_ProvideSchoolsManagerFactory.create(builder.appModule, provideIAwsMapiGatewayProvider));
    // This is also unwrapped, so each call through this factory builds a new manager from the four
    // providers passed here. Those inputs are passed in this order: network factory, Firebase
    // settings, legacy store, Hestia store.
    this.savedListingsManagerProvider = SavedListingsManager_Factory.create(provideRealtorNetworkFactoryProvider, provideFirebaseSettingsRepositoryProvider, provideLegacySavedListingsStoreProvider, provideHestiaSavedListingsProvider);
    this.provideIGoogleAdsProvider = DoubleCheck.provider(AppModule_ProvideIGoogleAdsFactory.create(builder.appModule));
    this.provideBottomSheetRepositoryProvider = DoubleCheck.provider(AppModule_ProvideBottomSheetRepositoryFactory.create(builder.appModule));
    this.providesInsertTestNotificationsGatewayProvider = DoubleCheck.provider(AppModule_ProvidesInsertTestNotificationsGatewayFactory.create(builder.appModule, provideContextProvider, provideRealtorNetworkFactoryProvider));
    this.overridingManagerProvider = DoubleCheck.provider(AppModule_OverridingManagerFactory.create(builder.appModule, provideContextProvider));
  }

  /**
   * Injection runs in two styles. Fields given DoubleCheck.lazy get a Lazy whose target is not
   * built until the application first calls get() on it, which keeps that work out of startup.
   * Fields given provider.get() are built here, during inject, in the order listed. Moving a
   * dependency from .get() to lazy, or back, changes when its construction and side effects
   * happen.
   */
  private MainApplication injectMainApplication(MainApplication instance) {
    MainApplication_MembersInjector.injectActivityDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfActivity());
    MainApplication_MembersInjector.injectBroadcastReceiverDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    MainApplication_MembersInjector.injectDispatchingServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    // A Lazy wrapped around a DoubleCheck provider still returns the component-wide instance. A
    // Lazy around an unscoped provider memoizes only for this one field.
    MainApplication_MembersInjector.injectMFCMTestPingGateway(instance, DoubleCheck.lazy(mFCMTestPingGatewayProvider));
    MainApplication_MembersInjector.injectMRealtorNetworFactory(instance, DoubleCheck.lazy(provideRealtorNetworkFactoryProvider));
    MainApplication_MembersInjector.injectMGson(instance, DoubleCheck.lazy(provideGsonProvider));
    MainApplication_MembersInjector.injectMCache(instance, DoubleCheck.lazy(provideCacheProvider));
    MainApplication_MembersInjector.injectMMapiGateway(instance, DoubleCheck.lazy(provideIAwsMapiGatewayProvider));
    MainApplication_MembersInjector.injectMApiGateway(instance, DoubleCheck.lazy(provideIApiGatewayProvider));
    MainApplication_MembersInjector.injectMAdobeECIDGateway(instance, DoubleCheck.lazy(provideAdobeECIDGatewayProvider));
    MainApplication_MembersInjector.injectMMapiManager(instance, DoubleCheck.lazy(provideMapiManagerProvider));
    // These calls are eager. The repository is created, or fetched from its cache, before
    // MainApplication finishes injection.
    MainApplication_MembersInjector.injectMHideListingRepository(instance, provideSuppressedListingRepositoryProvider.get());
    MainApplication_MembersInjector.injectMIconFactory(instance, DoubleCheck.lazy(provideIconFactoryProvider));
    MainApplication_MembersInjector.injectMListingManager(instance, DoubleCheck.lazy(provideListingManagerProvider));
    MainApplication_MembersInjector.injectMUpdatesRepository(instance, DoubleCheck.lazy(provideUpdatesRepositoryProvider));
    MainApplication_MembersInjector.injectMNotificationRepository(instance, DoubleCheck.lazy(provideNotificationRepositoryProvider));
    MainApplication_MembersInjector.injectMPostConnectionRepository(instance, DoubleCheck.lazy(providesPostConnectionRepositoryProvider));
    // This calls the module method directly instead of going through
    // provideLdpLaunchIntentGeneratorProvider. It reads the appModule field of this component, not
    // builder.appModule.
    MainApplication_MembersInjector.injectListingDetailActivityIntent(instance, AppModule_ProvideLdpLaunchIntentGeneratorFactory.proxyProvideLdpLaunchIntentGenerator(appModule));
    MainApplication_MembersInjector.injectFirebaseSettingsRepository(instance, provideFirebaseSettingsRepositoryProvider.get());
    MainApplication_MembersInjector.injectSavedListingRepository(instance, provideSavedListingsRepositoryProvider.get());
    MainApplication_MembersInjector.injectMFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    // getSavedListingsManager is defined elsewhere in this class. If it goes through the unscoped
    // savedListingsManagerProvider, each call yields a new instance.
    MainApplication_MembersInjector.injectMSavedListingsManager(instance, getSavedListingsManager());
    MainApplication_MembersInjector.injectMUserManagement(instance, getIUserManagement());
    MainApplication_MembersInjector.injectMRealtorAppboy(instance, providesRealtorAppboyProvider.get());
    MainApplication_MembersInjector.injectMNotificationsManager(instance, provideNotificationsManagerGeneratorProvider.get());
    MainApplication_MembersInjector.injectEventLiveData(instance, provideAnalyticEventBuilderLiveDataProvider.get());
    MainApplication_MembersInjector.injectAllSearchingStatuses(instance, provideLoadingLiveDataProvider.get());
    MainApplication_MembersInjector.injectPropertyNotesExtension(instance, propertyNotesExtensionProvider.get());
    MainApplication_MembersInjector.injectGraphqlSearchExtension(instance, graphqlSearchExtensionProvider.get());
    MainApplication_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
    MainApplication_MembersInjector.injectMRecentSearchManager(instance, provideRecentSearchManagerProvider.get());
    MainApplication_MembersInjector.injectMSavedSearchManager(instance, provideSavedSearchManagerProvider.get());
    MainApplication_MembersInjector.injectMGraphQLManager(instance, provideGraphQLManagerProvider.get());
    MainApplication_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
    MainApplication_MembersInjector.injectMAppConfig(instance, provideAppConfigProvider.get());
    return instance;
  }

  private final class SearchEditorFragmentSubcomponentBuilder extends AndroidInjectorContributors_SearchEditorFragment.SearchEditorFragmentSubcomponent.Builder {
    private SearchEditorFragment seedInstance;

    @Override
    public AndroidInjectorContributors_SearchEditorFragment.SearchEditorFragmentSubcomponent build(
        ) {
      // A subcomponent cannot be built without the instance it will inject. Null is already
      // rejected in seedInstance, so this catches only a missing call.
      if (seedInstance == null) {
        throw new IllegalStateException(SearchEditorFragment.class.getCanonicalName() + " must be set");
      }
      return new SearchEditorFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SearchEditorFragment instance) {
      // Calling this again replaces the earlier instance. Only the last one set is used.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class SearchEditorFragmentSubcomponentImpl implements AndroidInjectorContributors_SearchEditorFragment.SearchEditorFragmentSubcomponent {
    /**
     * The builder is not kept. This subcomponent has no bindings of its own beyond those of the
     * enclosing component.
     */
    private SearchEditorFragmentSubcomponentImpl(
        SearchEditorFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(SearchEditorFragment fragment) {
      injectSearchEditorFragment(fragment);
    }

    private SearchEditorFragment injectSearchEditorFragment(SearchEditorFragment instance) {
      // Settings come from the outer component's provider, so the fragment receives the same
      // ISettings object as MainApplication whenever that provider is scoped.
      SearchEditorFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  private final class CommuteTimeDialogSubcomponentBuilder extends AndroidInjectorContributors_CommuteTimeDialog.CommuteTimeDialogSubcomponent.Builder {
    private CommuteTimeDialog seedInstance;

    @Override
    public AndroidInjectorContributors_CommuteTimeDialog.CommuteTimeDialogSubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(CommuteTimeDialog.class.getCanonicalName() + " must be set");
      }
      return new CommuteTimeDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CommuteTimeDialog instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class CommuteTimeDialogSubcomponentImpl implements AndroidInjectorContributors_CommuteTimeDialog.CommuteTimeDialogSubcomponent {
    private CommuteTimeDialogSubcomponentImpl(
        CommuteTimeDialogSubcomponentBuilder builder) {
    }

    @Override
    public void inject(CommuteTimeDialog dialog) {
      injectCommuteTimeDialog(dialog);
    }

    private CommuteTimeDialog injectCommuteTimeDialog(CommuteTimeDialog instance) {
      // The dialog receives only ISettings. Any other field it declares is left untouched by this
      // injector.
      CommuteTimeDialog_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  private final class SrpMapOptionsSideNavControllerSubcomponentBuilder extends AndroidInjectorContributors_SrpMapOptionsSideNavController.SrpMapOptionsSideNavControllerSubcomponent.Builder {
    private SrpMapOptionsSideNavController seedInstance;

    @Override
    public AndroidInjectorContributors_SrpMapOptionsSideNavController.SrpMapOptionsSideNavControllerSubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(SrpMapOptionsSideNavController.class.getCanonicalName() + " must be set");
      }
      return new SrpMapOptionsSideNavControllerSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SrpMapOptionsSideNavController instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class SrpMapOptionsSideNavControllerSubcomponentImpl implements AndroidInjectorContributors_SrpMapOptionsSideNavController.SrpMapOptionsSideNavControllerSubcomponent {
    private SrpMapOptionsSideNavControllerSubcomponentImpl(
        SrpMapOptionsSideNavControllerSubcomponentBuilder builder) {
    }

    @Override
    public void inject(SrpMapOptionsSideNavController controller) {
    }
  }

  private final class SoldSelectorSearchEditorTabFragmentSubcomponentBuilder extends AndroidInjectorContributors_SoldSelectorSearchEditorTabFragment.SoldSelectorSearchEditorTabFragmentSubcomponent.Builder {
    private SoldSelectorSearchEditorTabFragment seedInstance;

    @Override
    public AndroidInjectorContributors_SoldSelectorSearchEditorTabFragment.SoldSelectorSearchEditorTabFragmentSubcomponent build(
        ) {
      if (seedInstance == null) {
        throw new IllegalStateException(SoldSelectorSearchEditorTabFragment.class.getCanonicalName() + " must be set");
      }
      return new SoldSelectorSearchEditorTabFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SoldSelectorSearchEditorTabFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class SoldSelectorSearchEditorTabFragmentSubcomponentImpl implements AndroidInjectorContributors_SoldSelectorSearchEditorTabFragment.SoldSelectorSearchEditorTabFragmentSubcomponent {
    private SoldSelectorSearchEditorTabFragmentSubcomponentImpl(
        SoldSelectorSearchEditorTabFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(SoldSelectorSearchEditorTabFragment fragment) {
      injectSoldSelectorSearchEditorTabFragment(fragment);
    }

    private SoldSelectorSearchEditorTabFragment injectSoldSelectorSearchEditorTabFragment(
        SoldSelectorSearchEditorTabFragment instance) {
      // Sold and Rent tab fragments both inject through the injector of their shared abstract
      // parent class, so they get the same single ISettings field.
      AbstractSelectorSearchEditorTabFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  private final class RentSelectorSearchEditorTabFragmentSubcomponentImpl implements AndroidInjectorContributors_RentSelectorSearchEditorTabFragment.RentSelectorSearchEditorTabFragmentSubcomponent {
    private RentSelectorSearchEditorTabFragmentSubcomponentImpl(
        RentSelectorSearchEditorTabFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(RentSelectorSearchEditorTabFragment fragment) {
      injectRentSelectorSearchEditorTabFragment(fragment);
    }

    private RentSelectorSearchEditorTabFragment injectRentSelectorSearchEditorTabFragment(
        RentSelectorSearchEditorTabFragment instance) {
      // This matches the Sold fragment path. Adding a field to the abstract parent's injector
      // affects both tabs.
      AbstractSelectorSearchEditorTabFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }
}
