package com.belvelix.realtor.main.di;

import android.app.Application;
import android.content.Context;
import android.location.Geocoder;

import com.google.gson.Gson;
import com.belvelix.androidlib.delegation.IRecentListingsStore;
import com.belvelix.androidlib.delegation.ISavedSearchManager;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.googleads.IGoogleAds;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.ldplib.NextGenLdpActivity_MembersInjector;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity_MembersInjector;
import com.belvelix.realtor.main.di.ActivityModule.ListingDetailActivityModule;
import com.belvelix.realtor.main.di.ActivityModule.ListingDetailActivityModule_ProvidesSavedListingAdapterFactory;
import com.belvelix.realtor.main.di.ActivityModule.UpdateActivityModule;
import com.belvelix.realtor.main.di.ActivityModule.UpdateActivityModule_ProvideBudgetPresenterFactory;
import com.belvelix.realtor.main.di.ActivityModule.UpdateActivityModule_ProvideBudgetViewFactory;
import com.belvelix.realtor.main.di.ActivityModule.UpdateActivityModule_ProvidePresenterFactory;
import com.belvelix.realtor.main.di.ActivityModule.UpdateActivityModule_ProvideViewFactory;
import com.belvelix.realtor.main.di.ActivityModule.UpdatesSrpActivityModule;
import com.belvelix.realtor.main.di.ActivityModule.UpdatesSrpActivityModule_ProvideGeoCoderFactory;
import com.belvelix.realtor.main.di.ActivityModule.UpdatesSrpActivityModule_ProvidePresenterFactory;
import com.belvelix.realtor.main.di.ActivityModule.UpdatesSrpActivityModule_ProvideRecentlyViewedListingAdapterFactory;
import com.belvelix.realtor.main.di.ActivityModule.UpdatesSrpActivityModule_ProvideSavedListingAdapterFactory;
import com.belvelix.realtor.main.di.ActivityModule.UpdatesSrpActivityModule_ProvideSearchUpdateIntentValueFactory;
import com.belvelix.realtor.main.di.ActivityModule.UpdatesSrpActivityModule_ProvideViewFactory;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.updates.UpdatesActivity;
import com.belvelix.realtor.updates.UpdatesActivity_MembersInjector;
import com.belvelix.realtor.updates.UpdatesBudgetContract;
import com.belvelix.realtor.updates.UpdatesContract;
import com.belvelix.realtor.updates.UpdatesSrpActivity;
import com.belvelix.realtor.updates.UpdatesSrpActivity_MembersInjector;
import com.belvelix.realtor.updates.UpdatesSrpContract;
import com.belvelix.realtor.updates.data.UpdatesRepository;
import com.belvelix.realtor.updates.util.UpdatesDataManager;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.UserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.repositories.hidelisting.HideListingRepository;
import com.belvelix.repositories.pcx.BottomSheetRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import okhttp3.Interceptor;

public final class DaggerAppComponent implements AppComponent {
  private Provider<AuthenticationSettings> provideAuthenticationSettingsProvider;

  private Provider<BottomSheetRepository> provideBottomSheetRepositoryProvider;

  private Provider<Context> provideContextProvider;

  private Provider<IEventRepository> provideEventRepositoryProvider;

  private Provider<IFirebaseSettingsRepository> provideFirebaseSettingsRepositoryProvider;

  private Provider<IGraphQLManager> provideGraphQLManagerProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<IAwsMapiGateway> provideIAwsMapiGatewayProvider;

  private Provider<IGoogleAds> provideIGoogleAdsProvider;

  private Provider<IRecentListingsStore> provideIRecentListingsStoreProvider;

  private Provider<ISavedSearchManager> provideISavedSearchManagerProvider;

  private Provider<IUserStore> provideIUserStoreProvider;

  private Provider<IconFactory> provideIconFactoryProvider;

  private AppModule_ProvideLdpLaunchIntentGeneratorFactory provideLdpLaunchIntentGeneratorProvider;

  private Provider<ListingManager> provideListingManagerProvider;

  private Provider<MonthlyCostManager> provideMonthlyCostManagerProvider;

  private Provider<RecentSearchManager> provideRecentSearchManagerProvider;

  private Provider<MAPISchoolsManager> provideSchoolsManagerProvider;

  private Provider<SearchManager> provideSearchManagerProvider;

  private Provider<ISettings> provideSettingsProvider;

  private Provider<ISmarterLeadUserHistory> provideSmarterLeadUserHistoryProvider;

  private Provider<HideListingRepository> provideSuppressedListingRepositoryProvider;

  private Provider<UpdatesDataManager> provideUpdatesDataManagerProvider;

  private Provider<UpdatesRepository> provideUpdatesRepositoryProvider;

  private Provider<LeadManager> providesLeadManagerProvider;

  private Provider<IPostConnectionRepository> providesPostConnectionRepositoryProvider;

  /**
   * Collects what the application graph needs before it is created. The application and the
   * domain-change interceptor have no defaults, while the module is created here when none was
   * given.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private Application application;

    private Interceptor mapiDomainChangeIntercepter;

    @Override
    public AppComponent build() {
      // A missing module is replaced with a new one, so callers only need to set it when they want
      // to supply their own.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Fails at build time rather than on the first injection that would need the application.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      if (mapiDomainChangeIntercepter == null) {
        throw new IllegalStateException(Interceptor.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public DaggerAppComponent.Builder application(Application application) {
      // A null argument is rejected here, at the call that sets it, instead of later in build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public DaggerAppComponent.Builder mapiDomainChangeIntercepter(Interceptor interceptor) {
      this.mapiDomainChangeIntercepter = Preconditions.checkNotNull(interceptor);
      return this;
    }
  }

  /**
   * Injects a full listing-detail activity. Fields of the parent next-gen activity are filled
   * first, then the fields declared on this activity.
   */
  private final class FullListingDetailActivitySubcomponentImpl
      implements AndroidInjectorContributors_ContributeFulllListingDetailActivity.FullListingDetailActivitySubcomponent {
    private ListingDetailActivityModule_ProvidesSavedListingAdapterFactory providesSavedListingAdapterProvider;

    private FullListingDetailActivity injectFullListingDetailActivity(FullListingDetailActivity instance) {
      // Each DoubleCheck.lazy wrapper creates its dependency only on the first get() and then
      // returns that same object. Until then, opening the screen does not build these managers.
      NextGenLdpActivity_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(provideIconFactoryProvider));
      NextGenLdpActivity_MembersInjector.injectSearchManager(instance, DoubleCheck.lazy(provideSearchManagerProvider));
      NextGenLdpActivity_MembersInjector.injectListingManager(instance, DoubleCheck.lazy(provideListingManagerProvider));
      NextGenLdpActivity_MembersInjector.injectMonthlyCostManager(instance, DoubleCheck.lazy(provideMonthlyCostManagerProvider));
      NextGenLdpActivity_MembersInjector.injectLeadUserHistory(instance, DoubleCheck.lazy(provideSmarterLeadUserHistoryProvider));
      NextGenLdpActivity_MembersInjector.injectLeadManager(instance, DoubleCheck.lazy(providesLeadManagerProvider));
      NextGenLdpActivity_MembersInjector.injectSchoolsManager(instance, DoubleCheck.lazy(provideSchoolsManagerProvider));
      NextGenLdpActivity_MembersInjector.injectSavedListingAdapter(instance, DoubleCheck.lazy(providesSavedListingAdapterProvider));
      // getSavedListingsManager() is called once here and again for the subclass field below. Both
      // fields therefore get whatever that method returns on each call, not one shared reference
      // taken here.
      NextGenLdpActivity_MembersInjector.injectSavedListingsManager(instance, getSavedListingsManager());
      // Plain get() calls resolve their dependency now, while the activity is being injected,
      // unlike the lazy wrappers above.
      NextGenLdpActivity_MembersInjector.injectGateway(instance, provideIAwsMapiGatewayProvider.get());
      NextGenLdpActivity_MembersInjector.injectHideListingRepository(instance, provideSuppressedListingRepositoryProvider.get());
      NextGenLdpActivity_MembersInjector.injectGoogleAds(instance, provideIGoogleAdsProvider.get());
      NextGenLdpActivity_MembersInjector.injectRecentListingsStore(instance, provideIRecentListingsStoreProvider.get());
      NextGenLdpActivity_MembersInjector.injectPostConnectionRepository(instance, providesPostConnectionRepositoryProvider.get());
      NextGenLdpActivity_MembersInjector.injectBottomSheetRepository(instance, provideBottomSheetRepositoryProvider.get());
      NextGenLdpActivity_MembersInjector.injectFirebaseSettingsRepository(instance, provideFirebaseSettingsRepositoryProvider.get());
      NextGenLdpActivity_MembersInjector.injectEventRepository(instance, provideEventRepositoryProvider.get());
      NextGenLdpActivity_MembersInjector.injectGraphQLManager(instance, provideGraphQLManagerProvider.get());
      NextGenLdpActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
      NextGenLdpActivity_MembersInjector.injectAuthenticationSettings(instance, provideAuthenticationSettingsProvider.get());
      NextGenLdpActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      // The fragment injector lets fragments hosted by this activity be injected from this
      // subcomponent.
      FullListingDetailActivity_MembersInjector.injectMFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      FullListingDetailActivity_MembersInjector.injectSavedListingsManager(instance, getSavedListingsManager());
      FullListingDetailActivity_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
      FullListingDetailActivity_MembersInjector.injectMRecentSearchManager(instance, provideRecentSearchManagerProvider.get());
      return instance;
    }

    private FullListingDetailActivitySubcomponentImpl(FullListingDetailActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @Override
    public void inject(FullListingDetailActivity arg0) {
      injectFullListingDetailActivity(arg0);
    }
  }

  /**
   * Holds the activity instance and module for one listing-detail subcomponent. The instance must
   * be set before build().
   */
  private final class FullListingDetailActivitySubcomponentBuilder
      extends AndroidInjectorContributors_ContributeFulllListingDetailActivity.FullListingDetailActivitySubcomponent.Builder {
    private ListingDetailActivityModule listingDetailActivityModule;

    private FullListingDetailActivity seedInstance;

    @Override
    public AndroidInjectorContributors_ContributeFulllListingDetailActivity.FullListingDetailActivitySubcomponent build() {
      // A missing module is replaced with a new one; only the activity instance is mandatory.
      if (listingDetailActivityModule == null) {
        this.listingDetailActivityModule = new ListingDetailActivityModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(FullListingDetailActivity.class.getCanonicalName() + " must be set");
      }
      return new FullListingDetailActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FullListingDetailActivity arg0) {
      // A null activity is rejected when it is set, so build() only has to check whether it was
      // set at all.
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Builds the per-activity graph for the search-updates screen. Nothing is cached here: every
   * getter below calls its module method again on each use.
   */
  private final class UpdatesSrpActivitySubcomponentImpl
      implements AndroidInjectorContributors_ContributeSrpUpdateActivity.UpdatesSrpActivitySubcomponent {
    private UpdatesSrpActivity seedInstance;

    private UpdatesSrpActivityModule updatesSrpActivityModule;

    /**
     * The geocoder is built from the activity instance, so it is tied to that activity.
     */
    private Geocoder getGeocoder() {
      return UpdatesSrpActivityModule_ProvideGeoCoderFactory.proxyProvideGeoCoder(updatesSrpActivityModule, seedInstance);
    }

    /**
     * The presenter is given its own view, adapters and search update through fresh getter calls.
     * Any of those built again elsewhere, such as the view injected below, come from a separate
     * module call.
     */
    private UpdatesSrpContract.Presenter getPresenter() {
      return UpdatesSrpActivityModule_ProvidePresenterFactory.proxyProvidePresenter(
          updatesSrpActivityModule,
          seedInstance,
          getView(),
          provideUpdatesRepositoryProvider.get(),
          getSearchUpdate(),
          provideISavedSearchManagerProvider.get(),
          getSavedListingAdapter(),
          UpdatesSrpActivityModule_ProvideRecentlyViewedListingAdapterFactory.proxyProvideRecentlyViewedListingAdapter(updatesSrpActivityModule),
          provideUpdatesDataManagerProvider.get(),
          getGeocoder(),
          provideEventRepositoryProvider.get());
    }

    /**
     * Each call builds the adapter again, with a new UserStore, from the activity and the
     * saved-listings manager.
     */
    private RealEstateListingView.SavedListingAdapter getSavedListingAdapter() {
      return UpdatesSrpActivityModule_ProvideSavedListingAdapterFactory.proxyProvideSavedListingAdapter(
          updatesSrpActivityModule, seedInstance, getSavedListingsManager(), getUserStore());
    }

    /**
     * The search update is read from the activity instance, so the seed must be the activity that
     * carries it.
     */
    private SearchUpdate getSearchUpdate() {
      return UpdatesSrpActivityModule_ProvideSearchUpdateIntentValueFactory.proxyProvideSearchUpdateIntentValue(
          updatesSrpActivityModule, seedInstance);
    }

    /**
     * A new UserStore is built on every call from the application-level context, not the activity.
     */
    private UserStore getUserStore() {
      return new UserStore(provideContextProvider.get());
    }

    /**
     * The icon factory and search manager are wrapped lazily, so building the view does not create
     * them.
     */
    private UpdatesSrpContract.View getView() {
      return UpdatesSrpActivityModule_ProvideViewFactory.proxyProvideView(
          updatesSrpActivityModule,
          seedInstance,
          UpdatesSrpActivityModule_ProvideRecentlyViewedListingAdapterFactory.proxyProvideRecentlyViewedListingAdapter(updatesSrpActivityModule),
          getSavedListingAdapter(),
          providesPostConnectionRepositoryProvider.get(),
          provideEventRepositoryProvider.get(),
          provideIUserStoreProvider.get(),
          provideSettingsProvider.get(),
          provideFirebaseSettingsRepositoryProvider.get(),
          DoubleCheck.lazy(provideIconFactoryProvider),
          DoubleCheck.lazy(provideSearchManagerProvider),
          provideGraphQLManagerProvider.get());
    }

    /**
     * Copies the module and activity from the builder. All getters above depend on both, so this
     * must run before any injection.
     */
    private void initialize(final UpdatesSrpActivitySubcomponentBuilder builder) {
      this.updatesSrpActivityModule = builder.updatesSrpActivityModule;
      this.seedInstance = builder.seedInstance;
    }

    /**
     * The presenter is built first. Building it calls getView() internally, then the view field is
     * filled from a second getView() call.
     */
    private UpdatesSrpActivity injectUpdatesSrpActivity(UpdatesSrpActivity instance) {
      UpdatesSrpActivity_MembersInjector.injectMUpdatesSrpPresenter(instance, getPresenter());
      UpdatesSrpActivity_MembersInjector.injectMUpdatesSrpView(instance, getView());
      UpdatesSrpActivity_MembersInjector.injectMUpdatesUserConfig(instance, provideUpdatesUserConfigProvider.get());
      UpdatesSrpActivity_MembersInjector.injectMUpdatesDataManager(instance, provideUpdatesDataManagerProvider.get());
      UpdatesSrpActivity_MembersInjector.injectMUpdatesDatabase(instance, provideUpdateDatabaseProvider.get());
      // The launch-intent generator is wrapped lazily and is created only when the activity first
      // asks for it.
      UpdatesSrpActivity_MembersInjector.injectMLdpLaunchIntentGenerator(instance, DoubleCheck.lazy(provideLdpLaunchIntentGeneratorProvider));
      UpdatesSrpActivity_MembersInjector.injectMEventRepository(instance, provideEventRepositoryProvider.get());
      UpdatesSrpActivity_MembersInjector.injectMFirebaseSettingsRepository(instance, provideFirebaseSettingsRepositoryProvider.get());
      UpdatesSrpActivity_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    private UpdatesSrpActivitySubcomponentImpl(UpdatesSrpActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @Override
    public void inject(UpdatesSrpActivity arg0) {
      injectUpdatesSrpActivity(arg0);
    }
  }

  /**
   * Holds the activity and module for one search-updates subcomponent. The activity must be set
   * before build().
   */
  private final class UpdatesSrpActivitySubcomponentBuilder
      extends AndroidInjectorContributors_ContributeSrpUpdateActivity.UpdatesSrpActivitySubcomponent.Builder {
    private UpdatesSrpActivity seedInstance;

    private UpdatesSrpActivityModule updatesSrpActivityModule;

    @Override
    public AndroidInjectorContributors_ContributeSrpUpdateActivity.UpdatesSrpActivitySubcomponent build() {
      // A missing module is replaced with a new one; only the activity instance is mandatory.
      if (updatesSrpActivityModule == null) {
        this.updatesSrpActivityModule = new UpdatesSrpActivityModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(UpdatesSrpActivity.class.getCanonicalName() + " must be set");
      }
      return new UpdatesSrpActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UpdatesSrpActivity arg0) {
      // A null activity is rejected when it is set.
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  /**
   * Builds the per-activity graph for the updates screen, with both the updates and the budget
   * presenter/view pairs.
   */
  private final class UpdatesActivitySubcomponentImpl
      implements AndroidInjectorContributors_ContributeUpdatesActivity.UpdatesActivitySubcomponent {
    private UpdatesActivity seedInstance;

    private UpdateActivityModule updateActivityModule;

    private UpdatesActivitySubcomponentImpl(UpdatesActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The main presenter receives both the updates view and the budget view, each from a fresh
     * module call.
     */
    private UpdatesContract.Presenter getPresenter() {
      return UpdateActivityModule_ProvidePresenterFactory.proxyProvidePresenter(
          updateActivityModule,
          seedInstance,
          getNamedBoolean(),
          provideUpdatesRepositoryProvider.get(),
          getView(),
          getView2(),
          getSavedListingsManager(),
          provideEventRepositoryProvider.get(),
          getUserStore());
    }

    /**
     * The budget presenter gets its view from another getView2() call, so it is a separate module
     * call from the one used by the main presenter.
     */
    private UpdatesBudgetContract.Presenter getPresenter2() {
      return UpdateActivityModule_ProvideBudgetPresenterFactory.proxyProvideBudgetPresenter(
          updateActivityModule, seedInstance, getView2(), provideUpdatesRepositoryProvider.get());
    }

    /**
     * A new UserStore is built on every call from the application-level context.
     */
    private UserStore getUserStore() {
      return new UserStore(provideContextProvider.get());
    }

    private UpdatesContract.View getView() {
      return UpdateActivityModule_ProvideViewFactory.proxyProvideView(updateActivityModule, seedInstance);
    }

    private UpdatesBudgetContract.View getView2() {
      return UpdateActivityModule_ProvideBudgetViewFactory.proxyProvideBudgetView(updateActivityModule, seedInstance);
    }

    /**
     * Copies the module and activity from the builder. The getters read these fields, so this must
     * run before inject().
     */
    private void initialize(final UpdatesActivitySubcomponentBuilder builder) {
      this.updateActivityModule = builder.updateActivityModule;
      this.seedInstance = builder.seedInstance;
    }

    /**
     * The presenters are built before the view fields are set. Each view passed to a presenter and
     * each view injected here comes from its own module call.
     */
    private UpdatesActivity injectUpdatesActivity(UpdatesActivity instance) {
      UpdatesActivity_MembersInjector.injectMRxGeoCoder(instance, provideRxGeoCodeProvider.get());
      UpdatesActivity_MembersInjector.injectMUpdatesPresenter(instance, getPresenter());
      UpdatesActivity_MembersInjector.injectMUpdatesView(instance, getView());
      UpdatesActivity_MembersInjector.injectMBudgetPresenter(instance, getPresenter2());
      UpdatesActivity_MembersInjector.injectMBudgetView(instance, getView2());
      // The config, database, saved-search manager and intent generator are wrapped lazily. They
      // are created on first use, not when the activity is injected.
      UpdatesActivity_MembersInjector.injectMUpdatesUserConfig(instance, DoubleCheck.lazy(provideUpdatesUserConfigProvider));
      UpdatesActivity_MembersInjector.injectMUpdatesDatabase(instance, DoubleCheck.lazy(provideUpdateDatabaseProvider));
      UpdatesActivity_MembersInjector.injectMSavedSearchManager(instance, DoubleCheck.lazy(provideISavedSearchManagerProvider));
      UpdatesActivity_MembersInjector.injectMLdpLaunchIntentGenerator(instance, DoubleCheck.lazy(provideLdpLaunchIntentGeneratorProvider));
      UpdatesActivity_MembersInjector.injectMFirebaseSettingsRepository(instance, provideFirebaseSettingsRepositoryProvider.get());
      UpdatesActivity_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    @Override
    public void inject(UpdatesActivity arg0) {
      injectUpdatesActivity(arg0);
    }
  }
}
