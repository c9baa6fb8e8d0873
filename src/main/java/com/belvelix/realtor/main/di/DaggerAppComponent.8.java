package com.belvelix.realtor.main.di;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.googleads.IGoogleAds;
import com.belvelix.ldplib.card.floorplans.FloorPlanViewerActivity;
import com.belvelix.ldplib.card.floorplans.FloorPlanViewerActivity_MembersInjector;
import com.belvelix.ldplib.card.floorplans.FloorPlansActivity;
import com.belvelix.ldplib.card.floorplans.FloorPlansActivity_MembersInjector;
import com.belvelix.ldplib.card.keyfacts.KeyFactsActivity_MembersInjector;
import com.belvelix.ldplib.card.school.SchoolDetailsActivity_MembersInjector;
import com.belvelix.ldplib.gallery.FullScreenGalleryActivity;
import com.belvelix.ldplib.gallery.FullScreenGalleryActivity_MembersInjector;
import com.belvelix.mortgagecalculator.activity.MortgageCalculatorActivity;
import com.belvelix.mortgagecalculator.activity.MortgageCalculatorActivity_MembersInjector;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor.listingdetailnextgen.BuyRentKeyFactsActivity;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.main.di.ActivityModule.ListingDetailActivityModule_ProvidesSavedListingAdapterFactory;
import com.belvelix.realtor.notification.activity.GenerateNotificationActivity;
import com.belvelix.realtor.notification.activity.GenerateNotificationActivity_MembersInjector;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.view.BuyRentSchoolDetailsActivity;
import com.belvelix.realtor.view.BuyRentSchoolDetailsActivity_MembersInjector;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.gateways.IInsertTestNotificationsGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.UserStore_Factory;
import com.belvelix.srplib.SrpActivity;
import com.belvelix.srplib.SrpActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Generated dependency graph: provider fields and the nested subcomponent implementations
// and builders that inject activities.
public final class DaggerAppComponent implements AppComponent {
  /**
   * Component-wide providers shared by every nested subcomponent below. The inner classes read
   * these fields directly, so they must be set before any activity is injected.
   */
  private Provider<ListingManager> provideListingManagerProvider;

  private Provider<IUserStore> provideIUserStoreProvider;

  private Provider<ISmarterLeadUserHistory> provideSmarterLeadUserHistoryProvider;

  private Provider<IGoogleAds> provideIGoogleAdsProvider;

  private Provider<SavedSearchManager> provideSavedSearchManagerProvider;

  private Provider<INotificationsManager> provideNotificationsManagerGeneratorProvider;

  private Provider<IInsertTestNotificationsGateway> providesInsertTestNotificationsGatewayProvider;

  private Provider<ISettings> provideSettingsProvider;

  private Provider<IAwsMapiGateway> provideIAwsMapiGatewayProvider;

  private Provider<AuthenticationSettings> provideAuthenticationSettingsProvider;

  private Provider<IconFactory> provideIconFactoryProvider;

  private Provider<MAPISchoolsManager> provideSchoolsManagerProvider;

  private Provider<MonthlyCostManager> provideMonthlyCostManagerProvider;

  private Provider<SearchManager> provideSearchManagerProvider;

  private Provider<SearchIntents> provideSearchIntentsProvider;

  private final class GenerateNotificationActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeGenerateNotificationActivity.GenerateNotificationActivitySubcomponent {
    /**
     * The builder is accepted but not read. This subcomponent keeps no state of its own and draws
     * everything from the outer component's providers.
     */
    private GenerateNotificationActivitySubcomponentImpl(GenerateNotificationActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(GenerateNotificationActivity activity) {
      injectGenerateNotificationActivity(activity);
    }

    /**
     * Sets the activity's fields in place and returns the same instance it was given. Callers
     * through inject ignore the return value.
     */
    private GenerateNotificationActivity injectGenerateNotificationActivity(
        GenerateNotificationActivity instance) {
      // Every member is resolved when inject runs. The saved-listings manager and the search
      // service come from helper methods on the component rather than from provider fields.
      GenerateNotificationActivity_MembersInjector.injectMListingManager(instance, provideListingManagerProvider.get());
      GenerateNotificationActivity_MembersInjector.injectMNotificationInsertGateway(instance, providesInsertTestNotificationsGatewayProvider.get());
      GenerateNotificationActivity_MembersInjector.injectMSavedListingsManager(instance, getSavedListingsManager());
      GenerateNotificationActivity_MembersInjector.injectMNotificationsManager(instance, provideNotificationsManagerGeneratorProvider.get());
      GenerateNotificationActivity_MembersInjector.injectMSearchService(instance, getSearchService());
      GenerateNotificationActivity_MembersInjector.injectMSavedSearchManager(instance, provideSavedSearchManagerProvider.get());
      return instance;
    }
  }

  private final class GenerateNotificationActivitySubcomponentBuilder extends AndroidInjectorContributors_ContributeGenerateNotificationActivity.GenerateNotificationActivitySubcomponent.Builder {
    private GenerateNotificationActivity seedInstance;

    @Override
    public void seedInstance(GenerateNotificationActivity activity) {
      // A null activity is rejected here at once, so build() can only see null if seedInstance was
      // never called.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjectorContributors_ContributeGenerateNotificationActivity.GenerateNotificationActivitySubcomponent build() {
      // Building without a seeded activity fails with an IllegalStateException naming the activity
      // class, rather than creating a subcomponent with nothing to inject.
      if (seedInstance == null) {
        throw new IllegalStateException(GenerateNotificationActivity.class.getCanonicalName() + " must be set");
      }
      return new GenerateNotificationActivitySubcomponentImpl(this);
    }
  }

  private final class FloorPlanViewerActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeFloorPlanViewerActivity.FloorPlanViewerActivitySubcomponent {
    private FloorPlanViewerActivitySubcomponentImpl(FloorPlanViewerActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(FloorPlanViewerActivity activity) {
      injectFloorPlanViewerActivity(activity);
    }

    /**
     * Resolves all three members eagerly, each from a component-level provider field, so every
     * injected activity shares whatever those providers hand out.
     */
    private FloorPlanViewerActivity injectFloorPlanViewerActivity(
        FloorPlanViewerActivity instance) {
      FloorPlanViewerActivity_MembersInjector.injectGoogleAds(instance, provideIGoogleAdsProvider.get());
      FloorPlanViewerActivity_MembersInjector.injectUserStore(instance, provideIUserStoreProvider.get());
      FloorPlanViewerActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  private final class FloorPlanViewerActivitySubcomponentBuilder extends AndroidInjectorContributors_ContributeFloorPlanViewerActivity.FloorPlanViewerActivitySubcomponent.Builder {
    private FloorPlanViewerActivity seedInstance;

    @Override
    public void seedInstance(FloorPlanViewerActivity activity) {
      // Rejects null immediately. Seeding again replaces the previous activity.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjectorContributors_ContributeFloorPlanViewerActivity.FloorPlanViewerActivitySubcomponent build() {
      // Without a seeded activity, build() throws instead of returning a subcomponent.
      if (seedInstance == null) {
        throw new IllegalStateException(FloorPlanViewerActivity.class.getCanonicalName() + " must be set");
      }
      return new FloorPlanViewerActivitySubcomponentImpl(this);
    }
  }

  private final class SrpActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeSrpActivity.SrpActivitySubcomponent {
    private SrpActivitySubcomponentImpl(SrpActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SrpActivity activity) {
      injectSrpActivity(activity);
    }

    /**
     * Uses setter-style injector methods. Each value is taken from its provider at injection time.
     */
    private SrpActivity injectSrpActivity(SrpActivity instance) {
      SrpActivity_MembersInjector.setMapiGateway(instance, provideIAwsMapiGatewayProvider.get());
      // The fragment injector is built on each injection through
      // getDispatchingAndroidInjectorOfFragment(), so fragments of this activity can be injected
      // through it. The other four members come straight from the component-level providers.
      SrpActivity_MembersInjector.setFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SrpActivity_MembersInjector.setMonthlyCostManager(instance, provideMonthlyCostManagerProvider.get());
      SrpActivity_MembersInjector.setAuthenticationSettings(instance, provideAuthenticationSettingsProvider.get());
      SrpActivity_MembersInjector.setSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  private final class SrpActivitySubcomponentBuilder extends AndroidInjectorContributors_ContributeSrpActivity.SrpActivitySubcomponent.Builder {
    private SrpActivity seedInstance;

    @Override
    public void seedInstance(SrpActivity activity) {
      // Rejects null immediately. Seeding again replaces the previous activity.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjectorContributors_ContributeSrpActivity.SrpActivitySubcomponent build() {
      // Without a seeded activity, build() throws instead of returning a subcomponent.
      if (seedInstance == null) {
        throw new IllegalStateException(SrpActivity.class.getCanonicalName() + " must be set");
      }
      return new SrpActivitySubcomponentImpl(this);
    }
  }

  private final class MortgageCalculatorActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeMortgageCalculatorActivity.MortgageCalculatorActivitySubcomponent {
    private MortgageCalculatorActivitySubcomponentImpl(MortgageCalculatorActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(MortgageCalculatorActivity activity) {
      injectMortgageCalculatorActivity(activity);
    }

    private MortgageCalculatorActivity injectMortgageCalculatorActivity(
        MortgageCalculatorActivity instance) {
      // A Lazy, not a value: the gateway is not obtained from its provider until the activity
      // first calls get() on it. That one Lazy then keeps returning the same object on later
      // calls. Settings on the next line, by contrast, is resolved now, during injection.
      MortgageCalculatorActivity_MembersInjector.injectAwsMapiGateway(instance, DoubleCheck.lazy(provideIAwsMapiGatewayProvider));
      MortgageCalculatorActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  private final class MortgageCalculatorActivitySubcomponentBuilder extends AndroidInjectorContributors_ContributeMortgageCalculatorActivity.MortgageCalculatorActivitySubcomponent.Builder {
    private MortgageCalculatorActivity seedInstance;

    @Override
    public void seedInstance(MortgageCalculatorActivity activity) {
      // Rejects null immediately. Seeding again replaces the previous activity.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjectorContributors_ContributeMortgageCalculatorActivity.MortgageCalculatorActivitySubcomponent build() {
      // Without a seeded activity, build() throws instead of returning a subcomponent.
      if (seedInstance == null) {
        throw new IllegalStateException(MortgageCalculatorActivity.class.getCanonicalName() + " must be set");
      }
      return new MortgageCalculatorActivitySubcomponentImpl(this);
    }
  }

  private final class BuyRentSchoolDetailsActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeSchoolDetailsActivity.BuyRentSchoolDetailsActivitySubcomponent {
    private BuyRentSchoolDetailsActivitySubcomponentImpl(BuyRentSchoolDetailsActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(BuyRentSchoolDetailsActivity activity) {
      injectBuyRentSchoolDetailsActivity(activity);
    }

    private BuyRentSchoolDetailsActivity injectBuyRentSchoolDetailsActivity(
        BuyRentSchoolDetailsActivity instance) {
      // The members from SchoolDetailsActivity are injected before the single
      // BuyRentSchoolDetailsActivity member. This covers the base-class fields first, then the
      // subclass field. Keep new base members above line 232.
      SchoolDetailsActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // The three Lazy wrappers here postpone obtaining the listing manager, schools manager and
      // icon factory until the activity first uses them. User store, settings and search intents
      // are fetched eagerly below.
      SchoolDetailsActivity_MembersInjector.injectListingManager(instance, DoubleCheck.lazy(provideListingManagerProvider));
      SchoolDetailsActivity_MembersInjector.injectSchoolManager(instance, DoubleCheck.lazy(provideSchoolsManagerProvider));
      SchoolDetailsActivity_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(provideIconFactoryProvider));
      SchoolDetailsActivity_MembersInjector.injectUserStore(instance, provideIUserStoreProvider.get());
      SchoolDetailsActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      BuyRentSchoolDetailsActivity_MembersInjector.injectMSearchIntents(instance, provideSearchIntentsProvider.get());
      return instance;
    }
  }

  private final class BuyRentSchoolDetailsActivitySubcomponentBuilder extends AndroidInjectorContributors_ContributeSchoolDetailsActivity.BuyRentSchoolDetailsActivitySubcomponent.Builder {
    private BuyRentSchoolDetailsActivity seedInstance;

    @Override
    public void seedInstance(BuyRentSchoolDetailsActivity activity) {
      // Rejects null immediately. Seeding again replaces the previous activity.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjectorContributors_ContributeSchoolDetailsActivity.BuyRentSchoolDetailsActivitySubcomponent build() {
      // Without a seeded activity, build() throws instead of returning a subcomponent.
      if (seedInstance == null) {
        throw new IllegalStateException(BuyRentSchoolDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new BuyRentSchoolDetailsActivitySubcomponentImpl(this);
    }
  }

  private final class FloorPlansActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeFloorPlansActivity.FloorPlansActivitySubcomponent {
    private FloorPlansActivitySubcomponentImpl(FloorPlansActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(FloorPlansActivity activity) {
      injectFloorPlansActivity(activity);
    }

    private FloorPlansActivity injectFloorPlansActivity(FloorPlansActivity instance) {
      // The listing manager is wrapped in a Lazy so it is not resolved during injection. Settings
      // is resolved right away.
      FloorPlansActivity_MembersInjector.injectListingManager(instance, DoubleCheck.lazy(provideListingManagerProvider));
      FloorPlansActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  private final class FloorPlansActivitySubcomponentBuilder extends AndroidInjectorContributors_ContributeFloorPlansActivity.FloorPlansActivitySubcomponent.Builder {
    private FloorPlansActivity seedInstance;

    @Override
    public void seedInstance(FloorPlansActivity activity) {
      // Rejects null immediately. Seeding again replaces the previous activity.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjectorContributors_ContributeFloorPlansActivity.FloorPlansActivitySubcomponent build() {
      // Without a seeded activity, build() throws instead of returning a subcomponent.
      if (seedInstance == null) {
        throw new IllegalStateException(FloorPlansActivity.class.getCanonicalName() + " must be set");
      }
      return new FloorPlansActivitySubcomponentImpl(this);
    }
  }

  private final class BuyRentKeyFactsActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeKeyFactsActivity.BuyRentKeyFactsActivitySubcomponent {
    private BuyRentKeyFactsActivitySubcomponentImpl(BuyRentKeyFactsActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(BuyRentKeyFactsActivity activity) {
      injectBuyRentKeyFactsActivity(activity);
    }

    private BuyRentKeyFactsActivity injectBuyRentKeyFactsActivity(
        BuyRentKeyFactsActivity instance) {
      // The fragment injector goes in first, then the listing manager, user store and settings.
      // All four are resolved eagerly at injection time.
      KeyFactsActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      KeyFactsActivity_MembersInjector.injectListingManager(instance, provideListingManagerProvider.get());
      KeyFactsActivity_MembersInjector.injectUserStore(instance, provideIUserStoreProvider.get());
      KeyFactsActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  private final class BuyRentKeyFactsActivitySubcomponentBuilder extends AndroidInjectorContributors_ContributeKeyFactsActivity.BuyRentKeyFactsActivitySubcomponent.Builder {
    private BuyRentKeyFactsActivity seedInstance;

    @Override
    public void seedInstance(BuyRentKeyFactsActivity activity) {
      // Rejects null immediately. Seeding again replaces the previous activity.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjectorContributors_ContributeKeyFactsActivity.BuyRentKeyFactsActivitySubcomponent build() {
      // Without a seeded activity, build() throws instead of returning a subcomponent.
      if (seedInstance == null) {
        throw new IllegalStateException(BuyRentKeyFactsActivity.class.getCanonicalName() + " must be set");
      }
      return new BuyRentKeyFactsActivitySubcomponentImpl(this);
    }
  }

  private final class FullScreenGalleryActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeFullScreenGalleryActivity.FullScreenGalleryActivitySubcomponent {
    private FullScreenGalleryActivitySubcomponentImpl(FullScreenGalleryActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(FullScreenGalleryActivity activity) {
      injectFullScreenGalleryActivity(activity);
    }

    private FullScreenGalleryActivity injectFullScreenGalleryActivity(
        FullScreenGalleryActivity instance) {
      // Four dependencies here are Lazy, so they are looked up only on first get(). Google ads,
      // user store and settings are resolved immediately, when inject runs.
      FullScreenGalleryActivity_MembersInjector.injectListingManager(instance, DoubleCheck.lazy(provideListingManagerProvider));
      FullScreenGalleryActivity_MembersInjector.injectSmarterLeadHistory(instance, DoubleCheck.lazy(provideSmarterLeadUserHistoryProvider));
      FullScreenGalleryActivity_MembersInjector.injectLeadManager(instance, DoubleCheck.lazy(providesLeadManagerProvider));
      FullScreenGalleryActivity_MembersInjector.injectSearchManager(instance, DoubleCheck.lazy(provideSearchManagerProvider));
      FullScreenGalleryActivity_MembersInjector.injectGoogleAds(instance, provideIGoogleAdsProvider.get());
      FullScreenGalleryActivity_MembersInjector.injectUserStore(instance, provideIUserStoreProvider.get());
      FullScreenGalleryActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  private final class FullScreenGalleryActivitySubcomponentBuilder extends AndroidInjectorContributors_ContributeFullScreenGalleryActivity.FullScreenGalleryActivitySubcomponent.Builder {
    private FullScreenGalleryActivity seedInstance;

    @Override
    public void seedInstance(FullScreenGalleryActivity activity) {
      // Rejects null immediately. Seeding again replaces the previous activity.
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjectorContributors_ContributeFullScreenGalleryActivity.FullScreenGalleryActivitySubcomponent build() {
      // Without a seeded activity, build() throws instead of returning a subcomponent.
      if (seedInstance == null) {
        throw new IllegalStateException(FullScreenGalleryActivity.class.getCanonicalName() + " must be set");
      }
      return new FullScreenGalleryActivitySubcomponentImpl(this);
    }
  }

  private final class FullListingDetailActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeFulllListingDetailActivity.FullListingDetailActivitySubcomponent {
    /**
     * Unlike the other subcomponents, this one holds its own providers, which are filled in by
     * initialize.
     */
    private Provider<FullListingDetailActivity> seedInstanceProvider;

    private UserStore_Factory userStoreProvider;

    private ListingDetailActivityModule_ProvidesSavedListingAdapterFactory providesSavedListingAdapterProvider;

    /**
     * Builds this subcomponent's providers from the builder. The order matters:
     * seedInstanceProvider and userStoreProvider are passed into the saved-listing adapter factory
     * on the last line, so they must be assigned first. Reordering would hand that factory null
     * providers.
     */
    private void initialize(final FullListingDetailActivitySubcomponentBuilder builder) {
      // Wraps the activity the builder was seeded with, so factories can ask for it like any other
      // dependency. InstanceFactory rejects a null instance, so this relies on the builder having
      // been seeded.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      // This user-store factory is created here from the context provider and scoped to this
      // subcomponent. It is a separate source from provideIUserStoreProvider, which the other
      // activities use.
      this.userStoreProvider = UserStore_Factory.create(provideContextProvider);
      // The adapter factory receives the providers themselves, not values. Nothing is resolved
      // here; resolution waits until the adapter is requested.
      this.providesSavedListingAdapterProvider = ListingDetailActivityModule_ProvidesSavedListingAdapterFactory.create(builder.listingDetailActivityModule, seedInstanceProvider, savedListingsManagerProvider, userStoreProvider);
    }

  }
}
