package com.belvelix.realtor.main.di;

import com.google.gson.Gson;
import com.belvelix.androidlib.delegation.IRecentListingsStore;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.flutterlib.embedded.feature.share.ShareListingBottomSheetActivity;
import com.belvelix.googleads.IGoogleAds;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.ldplib.card.map.FullScreenMapActivity;
import com.belvelix.ldplib.card.map.FullScreenMapActivity_MembersInjector;
import com.belvelix.ldplib.gallery.ScrollableGalleryActivity_MembersInjector;
import com.belvelix.leadform.activity.MightAlsoLikeActivity;
import com.belvelix.leadform.activity.MightAlsoLikeActivity_MembersInjector;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.realtor.account.loginsignup.LoginActivity;
import com.belvelix.realtor.account.loginsignup.LoginActivity_MembersInjector;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor.listingdetailnextgen.BuyRentScrollableGalleryActivity;
import com.belvelix.realtor.listingdetailnextgen.BuyRentScrollableGalleryActivity_MembersInjector;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.signsnapstreetpeek.RealtorSignSnapStreetPeekActivity;
import com.belvelix.realtor.signsnapstreetpeek.RealtorSignSnapStreetPeekActivity_MembersInjector;
import com.belvelix.realtor.splash.SplashActivity;
import com.belvelix.realtor.splash.SplashActivity_MembersInjector;
import com.belvelix.realtor.test.OverridingManager;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IApiGateway;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.repositories.hidelisting.HideListingRepository;
import com.belvelix.signsnapstreetpeek.SignSnapStreetPeekActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger-style root component: each field holds one shared provider for the whole app, and every
 * per-activity subcomponent below reads these fields directly rather than getting its own copy.
 * Whether a binding is a singleton is decided where the provider is built, not at the point of use
 * here.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AuthenticationSettings> provideAuthenticationSettingsProvider;

  private Provider<IGoogleAds> provideIGoogleAdsProvider;

  private Provider<IAwsMapiGateway> provideIAwsMapiGatewayProvider;

  private Provider<IApiGateway> provideIApiGatewayProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<ListingManager> provideListingManagerProvider;

  private Provider<HideListingRepository> provideSuppressedListingRepositoryProvider;

  private Provider<ISmarterLeadUserHistory> provideSmarterLeadUserHistoryProvider;

  private Provider<LeadManager> providesLeadManagerProvider;

  private Provider<SearchManager> provideSearchManagerProvider;

  private Provider<IPostConnectionRepository> providesPostConnectionRepositoryProvider;

  private Provider<ISettings> provideSettingsProvider;

  private Provider<IFirebaseSettingsRepository> provideFirebaseSettingsRepositoryProvider;

  private Provider<IEventRepository> provideEventRepositoryProvider;

  private Provider<IRecentListingsStore> provideIRecentListingsStoreProvider;

  private Provider<MAPISchoolsManager> provideSchoolsManagerProvider;

  private Provider<IUserStore> provideIUserStoreProvider;

  private Provider<OverridingManager> overridingManagerProvider;

  private Provider<INotificationsManager> provideNotificationsManagerGeneratorProvider;

  private Provider<IGraphQLManager> provideGraphQLManagerProvider;

  private Provider<SearchIntents> provideSearchIntentsProvider;

  private Provider<RecentSearchManager> provideRecentSearchManagerProvider;

  /**
   * One builder/impl pair exists for each activity that takes part in Android injection. A new
   * injectable activity needs a builder that checks its seed, and an impl that sets every member
   * the activity declares.
   */
  private final class FullScreenMapActivitySubcomponentBuilder
      extends AndroidInjectorContributors_ContributeFullScreenMapActivity.FullScreenMapActivitySubcomponent.Builder {
    private FullScreenMapActivity seedInstance;

    @Override
    public AndroidInjectorContributors_ContributeFullScreenMapActivity.FullScreenMapActivitySubcomponent build() {
      // build() refuses to run until seedInstance has been called. That keeps a subcomponent from
      // ever being created without the activity it will inject. The thrown message names the
      // activity class to show which builder was left incomplete.
      if (seedInstance == null) {
        throw new IllegalStateException(
            FullScreenMapActivity.class.getCanonicalName() + " must be set");
      }
      return new FullScreenMapActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FullScreenMapActivity instance) {
      // A null activity is rejected here rather than later in build(). The failure then points at
      // the caller that passed null, not at the later build step.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class BuyRentScrollableGalleryActivitySubcomponentBuilder
      extends AndroidInjectorContributors_ContributeScrollableGalleryActivity.BuyRentScrollableGalleryActivitySubcomponent
          .Builder {
    private BuyRentScrollableGalleryActivity seedInstance;

    @Override
    public AndroidInjectorContributors_ContributeScrollableGalleryActivity.BuyRentScrollableGalleryActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            BuyRentScrollableGalleryActivity.class.getCanonicalName() + " must be set");
      }
      return new BuyRentScrollableGalleryActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BuyRentScrollableGalleryActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class RealtorSignSnapStreetPeekActivitySubcomponentBuilder
      extends AndroidInjectorContributors_ContributeRealtorSignSnapStreetPeekActivity
          .RealtorSignSnapStreetPeekActivitySubcomponent.Builder {
    private RealtorSignSnapStreetPeekActivity seedInstance;

    @Override
    public AndroidInjectorContributors_ContributeRealtorSignSnapStreetPeekActivity
        .RealtorSignSnapStreetPeekActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            RealtorSignSnapStreetPeekActivity.class.getCanonicalName() + " must be set");
      }
      return new RealtorSignSnapStreetPeekActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RealtorSignSnapStreetPeekActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class SplashActivitySubcomponentBuilder
      extends AndroidInjectorContributors_SplashActivity.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public AndroidInjectorContributors_SplashActivity.SplashActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class LoginActivitySubcomponentBuilder
      extends AndroidInjectorContributors_ContributeLoginActivity.LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public AndroidInjectorContributors_ContributeLoginActivity.LoginActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class MightAlsoLikeActivitySubcomponentBuilder
      extends AndroidInjectorContributors_ContributeMightAlsoLikeActivity.MightAlsoLikeActivitySubcomponent.Builder {
    private MightAlsoLikeActivity seedInstance;

    @Override
    public AndroidInjectorContributors_ContributeMightAlsoLikeActivity.MightAlsoLikeActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            MightAlsoLikeActivity.class.getCanonicalName() + " must be set");
      }
      return new MightAlsoLikeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MightAlsoLikeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class ShareListingBottomSheetActivitySubcomponentBuilder
      extends AndroidInjectorContributors_ShareListingBottomSheetActivity
          .ShareListingBottomSheetActivitySubcomponent.Builder {
    private ShareListingBottomSheetActivity seedInstance;

    @Override
    public AndroidInjectorContributors_ShareListingBottomSheetActivity
        .ShareListingBottomSheetActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ShareListingBottomSheetActivity.class.getCanonicalName() + " must be set");
      }
      return new ShareListingBottomSheetActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ShareListingBottomSheetActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class FullScreenMapActivitySubcomponentImpl
      implements AndroidInjectorContributors_ContributeFullScreenMapActivity.FullScreenMapActivitySubcomponent {
    /**
     * Members are set in a fixed order through the generated MembersInjector helpers. Eager
     * bindings call get() now, so their provider runs while the activity is being injected.
     * Bindings wrapped in DoubleCheck.lazy are only resolved the first time the activity calls
     * get() on them.
     */
    private FullScreenMapActivity injectFullScreenMapActivity(FullScreenMapActivity instance) {
      FullScreenMapActivity_MembersInjector.injectGraphQLManager(
          instance, provideGraphQLManagerProvider.get());
      // DoubleCheck.lazy caches the first value it resolves, so repeated get() calls on this field
      // return the same instance. A new Lazy is still made on each injection, so two activities do
      // not share that cache.
      FullScreenMapActivity_MembersInjector.injectSchoolsManager(
          instance, DoubleCheck.lazy(provideSchoolsManagerProvider));
      FullScreenMapActivity_MembersInjector.injectAwsMapiGateway(
          instance, provideIAwsMapiGatewayProvider.get());
      FullScreenMapActivity_MembersInjector.injectRecentListingsStore(
          instance, provideIRecentListingsStoreProvider.get());
      FullScreenMapActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    /**
     * The builder argument is accepted but not read: nothing here depends on the seeded activity.
     * All values come from the outer component's providers.
     */
    private FullScreenMapActivitySubcomponentImpl(
        FullScreenMapActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(FullScreenMapActivity instance) {
      // inject() only hands off to the private helper. The helper's returned instance is dropped,
      // because the members are set on the object passed in.
      injectFullScreenMapActivity(instance);
    }
  }

  private final class BuyRentScrollableGalleryActivitySubcomponentImpl
      implements AndroidInjectorContributors_ContributeScrollableGalleryActivity.BuyRentScrollableGalleryActivitySubcomponent {
    private BuyRentScrollableGalleryActivity injectBuyRentScrollableGalleryActivity(
        BuyRentScrollableGalleryActivity instance) {
      // The fragment injector is injected first, ahead of the other members. Fragments hosted by
      // this activity can then be injected from the same graph.
      ScrollableGalleryActivity_MembersInjector.injectFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      ScrollableGalleryActivity_MembersInjector.injectListingManager(
          instance, provideListingManagerProvider.get());
      ScrollableGalleryActivity_MembersInjector.injectHideListingRepository(
          instance, provideSuppressedListingRepositoryProvider.get());
      // Lead history, lead manager and search manager are lazy here, so building them is put off
      // until the gallery uses them. Switching one to get() would make its provider run on every
      // gallery open.
      ScrollableGalleryActivity_MembersInjector.injectLeadUserHistory(
          instance, DoubleCheck.lazy(provideSmarterLeadUserHistoryProvider));
      ScrollableGalleryActivity_MembersInjector.injectLeadManager(
          instance, DoubleCheck.lazy(providesLeadManagerProvider));
      ScrollableGalleryActivity_MembersInjector.injectSearchManager(
          instance, DoubleCheck.lazy(provideSearchManagerProvider));
      ScrollableGalleryActivity_MembersInjector.injectGateway(
          instance, provideIAwsMapiGatewayProvider.get());
      ScrollableGalleryActivity_MembersInjector.injectGoogleAds(
          instance, provideIGoogleAdsProvider.get());
      ScrollableGalleryActivity_MembersInjector.injectPostConnectionRepository(
          instance, providesPostConnectionRepositoryProvider.get());
      ScrollableGalleryActivity_MembersInjector.injectAuthenticationSettings(
          instance, provideAuthenticationSettingsProvider.get());
      ScrollableGalleryActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      // The ScrollableGalleryActivity members are set before the BuyRentScrollableGalleryActivity
      // ones. Base-class fields come first, then fields of the subclass. Adding a field to either
      // class means adding a call in the matching group.
      BuyRentScrollableGalleryActivity_MembersInjector.injectSavedListingsManager(
          instance, getSavedListingsManager());
      BuyRentScrollableGalleryActivity_MembersInjector.injectFirebasesettingsRepository(
          instance, provideFirebaseSettingsRepositoryProvider.get());
      BuyRentScrollableGalleryActivity_MembersInjector.injectEventRepository(
          instance, provideEventRepositoryProvider.get());
      return instance;
    }

    private BuyRentScrollableGalleryActivitySubcomponentImpl(
        BuyRentScrollableGalleryActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(BuyRentScrollableGalleryActivity instance) {
      injectBuyRentScrollableGalleryActivity(instance);
    }
  }

  private final class RealtorSignSnapStreetPeekActivitySubcomponentImpl
      implements AndroidInjectorContributors_ContributeRealtorSignSnapStreetPeekActivity
          .RealtorSignSnapStreetPeekActivitySubcomponent {
    private RealtorSignSnapStreetPeekActivity injectRealtorSignSnapStreetPeekActivity(
        RealtorSignSnapStreetPeekActivity instance) {
      // The base-class setters use "set" names, while the subclass uses "inject" names. Both
      // groups still have to run, and the base group runs first, the same as in the gallery
      // injector.
      SignSnapStreetPeekActivity_MembersInjector.setFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      SignSnapStreetPeekActivity_MembersInjector.setSettings(instance, provideSettingsProvider.get());
      RealtorSignSnapStreetPeekActivity_MembersInjector.injectMAwsMapiGateway(
          instance, provideIAwsMapiGatewayProvider.get());
      // Gson, search manager and search intents are resolved eagerly here, while the login screen
      // takes Gson lazily. Whether the value is eager or lazy is chosen for each activity, not for
      // each type.
      RealtorSignSnapStreetPeekActivity_MembersInjector.injectMGson(instance, provideGsonProvider.get());
      RealtorSignSnapStreetPeekActivity_MembersInjector.injectMSearchManager(
          instance, provideSearchManagerProvider.get());
      RealtorSignSnapStreetPeekActivity_MembersInjector.injectMSearchIntents(
          instance, provideSearchIntentsProvider.get());
      return instance;
    }

    private RealtorSignSnapStreetPeekActivitySubcomponentImpl(
        RealtorSignSnapStreetPeekActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(RealtorSignSnapStreetPeekActivity instance) {
      injectRealtorSignSnapStreetPeekActivity(instance);
    }
  }

  private final class SplashActivitySubcomponentImpl
      implements AndroidInjectorContributors_SplashActivity.SplashActivitySubcomponent {
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // The splash screen resolves every dependency eagerly, so all of these providers run before
      // the activity's own code gets control. Any that is slow to build adds to the time spent on
      // injection.
      SplashActivity_MembersInjector.injectOverridingManager(instance, overridingManagerProvider.get());
      // Saved listings manager, search service and user management come from methods of the
      // component rather than from stored provider fields. Each call can therefore hand back what
      // that method gives, not a cached field value.
      SplashActivity_MembersInjector.injectSavedListingsManager(instance, getSavedListingsManager());
      SplashActivity_MembersInjector.injectMNotificationsManager(
          instance, provideNotificationsManagerGeneratorProvider.get());
      SplashActivity_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
      SplashActivity_MembersInjector.injectMSearchIntents(instance, provideSearchIntentsProvider.get());
      SplashActivity_MembersInjector.injectMRecentSearchManager(
          instance, provideRecentSearchManagerProvider.get());
      SplashActivity_MembersInjector.injectMSearchService(instance, getSearchService());
      SplashActivity_MembersInjector.injectMGraphQLManager(instance, provideGraphQLManagerProvider.get());
      SplashActivity_MembersInjector.injectMUserManagement(instance, getIUserManagement());
      SplashActivity_MembersInjector.injectMApiGateway(instance, provideIApiGatewayProvider.get());
      SplashActivity_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SplashActivity instance) {
      injectSplashActivity(instance);
    }
  }

  private final class LoginActivitySubcomponentImpl
      implements AndroidInjectorContributors_ContributeLoginActivity.LoginActivitySubcomponent {
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      // The network gateways and Gson are injected lazily, so the login screen does not build them
      // unless a login path needs them. Notifications, user store and settings are resolved right
      // away.
      LoginActivity_MembersInjector.injectMMapiGateway(
          instance, DoubleCheck.lazy(provideIAwsMapiGatewayProvider));
      LoginActivity_MembersInjector.injectMGson(instance, DoubleCheck.lazy(provideGsonProvider));
      LoginActivity_MembersInjector.injectMApiGateway(
          instance, DoubleCheck.lazy(provideIApiGatewayProvider));
      LoginActivity_MembersInjector.injectMUserManagement(instance, getIUserManagement());
      LoginActivity_MembersInjector.injectMNotificationsManager(
          instance, provideNotificationsManagerGeneratorProvider.get());
      LoginActivity_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
      LoginActivity_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(LoginActivity instance) {
      injectLoginActivity(instance);
    }
  }

  private final class MightAlsoLikeActivitySubcomponentImpl
      implements AndroidInjectorContributors_ContributeMightAlsoLikeActivity.MightAlsoLikeActivitySubcomponent {
    private MightAlsoLikeActivity injectMightAlsoLikeActivity(MightAlsoLikeActivity instance) {
      // Search manager, gateway, lead manager and lead history are lazy for this activity. The
      // repositories and settings below are resolved during injection.
      MightAlsoLikeActivity_MembersInjector.injectMSearchManager(
          instance, DoubleCheck.lazy(provideSearchManagerProvider));
      MightAlsoLikeActivity_MembersInjector.injectMMapiGateway(
          instance, DoubleCheck.lazy(provideIAwsMapiGatewayProvider));
      MightAlsoLikeActivity_MembersInjector.injectMLeadManager(
          instance, DoubleCheck.lazy(providesLeadManagerProvider));
      MightAlsoLikeActivity_MembersInjector.injectMSmarterLeadUserHistory(
          instance, DoubleCheck.lazy(provideSmarterLeadUserHistoryProvider));
      MightAlsoLikeActivity_MembersInjector.injectMPostConnectionRepository(
          instance, providesPostConnectionRepositoryProvider.get());
      MightAlsoLikeActivity_MembersInjector.injectMEventRepository(
          instance, provideEventRepositoryProvider.get());
      MightAlsoLikeActivity_MembersInjector.injectMFirebaseSettingsRepository(
          instance, provideFirebaseSettingsRepositoryProvider.get());
      MightAlsoLikeActivity_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
      MightAlsoLikeActivity_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    private MightAlsoLikeActivitySubcomponentImpl(
        MightAlsoLikeActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(MightAlsoLikeActivity instance) {
      injectMightAlsoLikeActivity(instance);
    }
  }
}
