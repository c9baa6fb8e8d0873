package com.belvelix.realtor.main.di;
import android.app.Application;
import com.belvelix.realtor_core.network.gateways.IFCMTestPingGateway;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;
import okhttp3.Interceptor;

/**
 * Dagger root component for the application. Every provider field is filled once, in initialize,
 * and stays fixed after that. Bindings wrapped in DoubleCheck give one shared instance for the
 * lifetime of this component. Subcomponent builder providers hand out a new builder on every call,
 * so each injected activity, fragment, dialog, receiver or service gets its own subcomponent.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AndroidInjectorContributors_AccessibilityActivity.AccessibilityActivitySubcomponent.Builder>
      accessibilityActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_AccountFragment.AccountFragmentSubcomponent.Builder>
      accountFragmentSubcomponentBuilderProvider;

  private AppModule appModule;

  private Provider<AndroidInjectorContributors_AppboyBroadcastReceiver.AppboyBroadcastReceiverSubcomponent.Builder>
      appboyBroadcastReceiverSubcomponentBuilderProvider;

  private Provider<Application> applicationProvider;

  private Provider<AndroidInjectorContributors_ContributeKeyFactsActivity.BuyRentKeyFactsActivitySubcomponent.Builder>
      buyRentKeyFactsActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeSchoolDetailsActivity.BuyRentSchoolDetailsActivitySubcomponent.Builder>
      buyRentSchoolDetailsActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeScrollableGalleryActivity.BuyRentScrollableGalleryActivitySubcomponent.Builder>
      buyRentScrollableGalleryActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_BuySelectorSearchEditorTabFragment.BuySelectorSearchEditorTabFragmentSubcomponent.Builder>
      buySelectorSearchEditorTabFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_GetChromecastButtonFragment.ChromecastButtonFragmentSubcomponent.Builder>
      chromecastButtonFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_CommuteTimeDialog.CommuteTimeDialogSubcomponent.Builder>
      commuteTimeDialogSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_EmailNotificationOptionsDialog.EmailNotificationOptionsDialogSubcomponent.Builder>
      emailNotificationOptionsDialogSubcomponentBuilderProvider;

  private Provider<ServiceBuilderModule_FcmMessageListenerService.FcmMessageListenerServiceSubcomponent.Builder>
      fcmMessageListenerServiceSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeFloorPlanViewerActivity.FloorPlanViewerActivitySubcomponent.Builder>
      floorPlanViewerActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeFloorPlansActivity.FloorPlansActivitySubcomponent.Builder>
      floorPlansActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_GetFlutterEntryPointSearchFragment.FlutterEntryPointSearchFragmentSubcomponent.Builder>
      flutterEntryPointSearchFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeFlutterFragmentInjectingActivity.FlutterFragmentInjectingActivitySubcomponent.Builder>
      flutterFragmentInjectingActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeFulllListingDetailActivity.FullListingDetailActivitySubcomponent.Builder>
      fullListingDetailActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeFullScreenGalleryActivity.FullScreenGalleryActivitySubcomponent.Builder>
      fullScreenGalleryActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeFullScreenMapActivity.FullScreenMapActivitySubcomponent.Builder>
      fullScreenMapActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeGenerateNotificationActivity.GenerateNotificationActivitySubcomponent.Builder>
      generateNotificationActivitySubcomponentBuilderProvider;

  private AppModule_IsAgentAssignedFactory isAgentAssignedProvider;

  private Provider<AndroidInjectorContributors_ListMenuFragment.ListMenuFragmentSubcomponent.Builder>
      listMenuFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeLoginActivity.LoginActivitySubcomponent.Builder>
      loginActivitySubcomponentBuilderProvider;

  private Provider<IFCMTestPingGateway> mFCMTestPingGatewayProvider;

  private Provider<Interceptor> mapiDomainChangeIntercepterProvider;

  private Provider<AndroidInjectorContributors_ContributeMightAlsoLikeActivity.MightAlsoLikeActivitySubcomponent.Builder>
      mightAlsoLikeActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_OnBoardingActivity.OnBoardingActivitySubcomponent.Builder>
      onBoardingActivitySubcomponentBuilderProvider;

  /**
   * Wires every binding of the graph. Nothing is built here except the wrappers. Each factory
   * keeps the Provider references it was given, and the real objects are made lazily on the first
   * get(). Order matters: a field must be assigned before any factory that takes it is created. If
   * a factory were created earlier, it would keep the null value the field held at that moment and
   * fail on first use.
   */
  private void initialize(final Builder builder) {
    // Each subcomponent builder provider creates a new builder on every get() and caches nothing.
    // These do not depend on any other field, so they can sit anywhere in initialize. Only the
    // bindings built by factories are affected by the order of assignment.
    this.searchResultsActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ContributeSearchResultActivity.SearchResultsActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ContributeSearchResultActivity.SearchResultsActivitySubcomponent.Builder get() {
            return new SearchResultsActivitySubcomponentBuilder();
          }
        };
    this.flutterFragmentInjectingActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ContributeFlutterFragmentInjectingActivity.FlutterFragmentInjectingActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ContributeFlutterFragmentInjectingActivity.FlutterFragmentInjectingActivitySubcomponent.Builder get() {
            return new FlutterFragmentInjectingActivitySubcomponentBuilder();
          }
        };
    this.updatesActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ContributeUpdatesActivity.UpdatesActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ContributeUpdatesActivity.UpdatesActivitySubcomponent.Builder get() {
            return new UpdatesActivitySubcomponentBuilder();
          }
        };
    this.updatesSrpActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ContributeSrpUpdateActivity.UpdatesSrpActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ContributeSrpUpdateActivity.UpdatesSrpActivitySubcomponent.Builder get() {
            return new UpdatesSrpActivitySubcomponentBuilder();
          }
        };
    this.fullListingDetailActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ContributeFulllListingDetailActivity.FullListingDetailActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ContributeFulllListingDetailActivity.FullListingDetailActivitySubcomponent.Builder get() {
            return new FullListingDetailActivitySubcomponentBuilder();
          }
        };
    this.fullScreenGalleryActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ContributeFullScreenGalleryActivity.FullScreenGalleryActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ContributeFullScreenGalleryActivity.FullScreenGalleryActivitySubcomponent.Builder get() {
            return new FullScreenGalleryActivitySubcomponentBuilder();
          }
        };
    this.buyRentKeyFactsActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ContributeKeyFactsActivity.BuyRentKeyFactsActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ContributeKeyFactsActivity.BuyRentKeyFactsActivitySubcomponent.Builder get() {
            return new BuyRentKeyFactsActivitySubcomponentBuilder();
          }
        };
    this.floorPlansActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ContributeFloorPlansActivity.FloorPlansActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ContributeFloorPlansActivity.FloorPlansActivitySubcomponent.Builder get() {
            return new FloorPlansActivitySubcomponentBuilder();
          }
        };
    this.buyRentSchoolDetailsActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ContributeSchoolDetailsActivity.BuyRentSchoolDetailsActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ContributeSchoolDetailsActivity.BuyRentSchoolDetailsActivitySubcomponent.Builder get() {
            return new BuyRentSchoolDetailsActivitySubcomponentBuilder();
          }
        };
    this.mortgageCalculatorActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ContributeMortgageCalculatorActivity.MortgageCalculatorActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ContributeMortgageCalculatorActivity.MortgageCalculatorActivitySubcomponent.Builder get() {
            return new MortgageCalculatorActivitySubcomponentBuilder();
          }
        };
    this.srpActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ContributeSrpActivity.SrpActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ContributeSrpActivity.SrpActivitySubcomponent.Builder get() {
            return new SrpActivitySubcomponentBuilder();
          }
        };
    this.floorPlanViewerActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ContributeFloorPlanViewerActivity.FloorPlanViewerActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ContributeFloorPlanViewerActivity.FloorPlanViewerActivitySubcomponent.Builder get() {
            return new FloorPlanViewerActivitySubcomponentBuilder();
          }
        };
    this.generateNotificationActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ContributeGenerateNotificationActivity.GenerateNotificationActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ContributeGenerateNotificationActivity.GenerateNotificationActivitySubcomponent.Builder get() {
            return new GenerateNotificationActivitySubcomponentBuilder();
          }
        };
    this.realtorSignSnapStreetPeekActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ContributeRealtorSignSnapStreetPeekActivity.RealtorSignSnapStreetPeekActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ContributeRealtorSignSnapStreetPeekActivity.RealtorSignSnapStreetPeekActivitySubcomponent.Builder get() {
            return new RealtorSignSnapStreetPeekActivitySubcomponentBuilder();
          }
        };
    this.buyRentScrollableGalleryActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ContributeScrollableGalleryActivity.BuyRentScrollableGalleryActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ContributeScrollableGalleryActivity.BuyRentScrollableGalleryActivitySubcomponent.Builder get() {
            return new BuyRentScrollableGalleryActivitySubcomponentBuilder();
          }
        };
    this.fullScreenMapActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ContributeFullScreenMapActivity.FullScreenMapActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ContributeFullScreenMapActivity.FullScreenMapActivitySubcomponent.Builder get() {
            return new FullScreenMapActivitySubcomponentBuilder();
          }
        };
    this.mightAlsoLikeActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ContributeMightAlsoLikeActivity.MightAlsoLikeActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ContributeMightAlsoLikeActivity.MightAlsoLikeActivitySubcomponent.Builder get() {
            return new MightAlsoLikeActivitySubcomponentBuilder();
          }
        };
    this.loginActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ContributeLoginActivity.LoginActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ContributeLoginActivity.LoginActivitySubcomponent.Builder get() {
            return new LoginActivitySubcomponentBuilder();
          }
        };
    this.splashActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_SplashActivity.SplashActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_SplashActivity.SplashActivitySubcomponent.Builder get() {
            return new SplashActivitySubcomponentBuilder();
          }
        };
    this.shareListingBottomSheetActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ShareListingBottomSheetActivity.ShareListingBottomSheetActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ShareListingBottomSheetActivity.ShareListingBottomSheetActivitySubcomponent.Builder get() {
            return new ShareListingBottomSheetActivitySubcomponentBuilder();
          }
        };
    this.testHarnessActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_TestHarnessActivity.TestHarnessActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_TestHarnessActivity.TestHarnessActivitySubcomponent.Builder get() {
            return new TestHarnessActivitySubcomponentBuilder();
          }
        };
    this.onBoardingActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_OnBoardingActivity.OnBoardingActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_OnBoardingActivity.OnBoardingActivitySubcomponent.Builder get() {
            return new OnBoardingActivitySubcomponentBuilder();
          }
        };
    this.accessibilityActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_AccessibilityActivity.AccessibilityActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_AccessibilityActivity.AccessibilityActivitySubcomponent.Builder get() {
            return new AccessibilityActivitySubcomponentBuilder();
          }
        };
    this.privacyAndDataActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_PrivacyAndDataActivity.PrivacyAndDataActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_PrivacyAndDataActivity.PrivacyAndDataActivitySubcomponent.Builder get() {
            return new PrivacyAndDataActivitySubcomponentBuilder();
          }
        };
    this.optOutConfirmationActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_OptOutConfirmationActivity.OptOutConfirmationActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_OptOutConfirmationActivity.OptOutConfirmationActivitySubcomponent.Builder get() {
            return new OptOutConfirmationActivitySubcomponentBuilder();
          }
        };
    this.simpleFlutterActivitySubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_SimpleFlutterActivity.SimpleFlutterActivitySubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_SimpleFlutterActivity.SimpleFlutterActivitySubcomponent.Builder get() {
            return new SimpleFlutterActivitySubcomponentBuilder();
          }
        };
    this.appboyBroadcastReceiverSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_AppboyBroadcastReceiver.AppboyBroadcastReceiverSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_AppboyBroadcastReceiver.AppboyBroadcastReceiverSubcomponent.Builder get() {
            return new AppboyBroadcastReceiverSubcomponentBuilder();
          }
        };
    this.notificationBroadcastReceiverSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_NotificationBroadcastReceiver.NotificationBroadcastReceiverSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_NotificationBroadcastReceiver.NotificationBroadcastReceiverSubcomponent.Builder get() {
            return new NotificationBroadcastReceiverSubcomponentBuilder();
          }
        };
    // The service builders are wired in the same way as the activity builders. The FCM listener
    // service gets a fresh subcomponent each time it is injected.
    this.fcmMessageListenerServiceSubcomponentBuilderProvider =
        new Provider<ServiceBuilderModule_FcmMessageListenerService.FcmMessageListenerServiceSubcomponent.Builder>() {
          @Override
          public ServiceBuilderModule_FcmMessageListenerService.FcmMessageListenerServiceSubcomponent.Builder get() {
            return new FcmMessageListenerServiceSubcomponentBuilder();
          }
        };
    this.oneTrustServiceSubcomponentBuilderProvider =
        new Provider<ServiceBuilderModule_OneTrustService.OneTrustServiceSubcomponent.Builder>() {
          @Override
          public ServiceBuilderModule_OneTrustService.OneTrustServiceSubcomponent.Builder get() {
            return new OneTrustServiceSubcomponentBuilder();
          }
        };
    // The Application comes from the builder, not from AppModule. InstanceFactory hands back that
    // same object on every get(), and Dagger's InstanceFactory.create rejects a null instance, so
    // the builder must have been given the Application first. The context provider below depends
    // on this, and almost everything else depends on the context.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // This is the root of most of the graph. It must be assigned before the settings, cache, user
    // store and network bindings that take it. DoubleCheck makes every consumer share the single
    // context built from the application.
    this.provideContextProvider =
        DoubleCheck.provider(
            AppModule_ProvideContextFactory.create(
                builder.appModule, applicationProvider));
    // Settings is the second most shared binding after the context. It is the one instance passed
    // to the cache, network, GraphQL, updates, notification, Braze and property notes bindings. It
    // must stay directly after the context.
    this.provideSettingsProvider =
        DoubleCheck.provider(
            AppModule_ProvideSettingsFactory.create(builder.appModule, provideContextProvider));
    // The cache needs both the context and the settings assigned above it.
    this.provideCacheProvider =
        DoubleCheck.provider(
            AppModule_ProvideCacheFactory.create(
                builder.appModule, provideContextProvider, provideSettingsProvider));
    // The interceptor is a bound instance from the builder, like the Application, and is not made
    // by AppModule. It must be assigned before the network factory at the next network binding,
    // which takes it as an argument. Moving this assignment below that binding would leave the
    // network factory holding a null provider.
    this.mapiDomainChangeIntercepterProvider =
        InstanceFactory.create(builder.mapiDomainChangeIntercepter);
    // The user store is one scoped instance that is shared by every login-aware binding below. It
    // must be assigned before the network factory at 319.
    this.provideIUserStoreProvider =
        DoubleCheck.provider(
            AppModule_ProvideIUserStoreFactory.create(builder.appModule, provideContextProvider));
    // The network factory is shared by the FCM ping gateway, Gson, the AWS MAPI, API and Adobe
    // ECID gateways, and the GraphQL manager. Because of DoubleCheck, all of them see one factory.
    // That factory was built with one cache, one interceptor, one user store and one settings
    // object. Its inputs, context, cache, interceptor, user store and settings, are all assigned
    // above it, as the rule in initialize requires.
    this.provideRealtorNetworkFactoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideRealtorNetworkFactoryFactory.create(
                builder.appModule,
                provideContextProvider,
                provideCacheProvider,
                mapiDomainChangeIntercepterProvider,
                provideIUserStoreProvider,
                provideSettingsProvider));
    // The FCM test ping gateway is created once, from the shared network factory.
    this.mFCMTestPingGatewayProvider =
        DoubleCheck.provider(
            AppModule_MFCMTestPingGatewayFactory.create(
                builder.appModule, provideRealtorNetworkFactoryProvider));
    // Gson is taken from the network factory rather than created fresh, so anything injecting Gson
    // matches the network layer's configuration.
    this.provideGsonProvider =
        DoubleCheck.provider(
            AppModule_ProvideGsonFactory.create(
                builder.appModule, provideRealtorNetworkFactoryProvider));
    this.provideIAwsMapiGatewayProvider =
        DoubleCheck.provider(
            AppModule_ProvideIAwsMapiGatewayFactory.create(
                builder.appModule,
                provideContextProvider,
                provideRealtorNetworkFactoryProvider));
    this.provideIApiGatewayProvider =
        DoubleCheck.provider(
            AppModule_ProvideIApiGatewayFactory.create(
                builder.appModule,
                provideContextProvider,
                provideRealtorNetworkFactoryProvider));
    this.provideAdobeECIDGatewayProvider =
        DoubleCheck.provider(
            AppModule_ProvideAdobeECIDGatewayFactory.create(
                builder.appModule,
                provideContextProvider,
                provideRealtorNetworkFactoryProvider));
    // The MAPI manager, listing manager and search manager all wrap the same AWS MAPI gateway
    // instance. That gateway must therefore be assigned at 336, before any of them.
    this.provideMapiManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideMapiManagerFactory.create(
                builder.appModule, provideIAwsMapiGatewayProvider));
    // The GraphQL manager is a single shared instance. It backs the suppressed listings,
    // notification, Braze, user preference and property notes repositories, and the Hestia saved
    // listings. It must come before all of them, and it is created well before the latest of
    // those, which sits in the second half of initialize.
    this.provideGraphQLManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideGraphQLManagerFactory.create(
                builder.appModule,
                provideRealtorNetworkFactoryProvider,
                provideContextProvider,
                provideIUserStoreProvider,
                provideSettingsProvider));
    // This mixes the GraphQL manager and the AWS MAPI gateway, both assigned above it.
    this.provideSuppressedListingRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideSuppressedListingRepositoryFactory.create(
                builder.appModule,
                provideGraphQLManagerProvider,
                provideIAwsMapiGatewayProvider,
                provideIUserStoreProvider));
    // Like most bindings here, it is built only on its first get().
    this.provideIconFactoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideIconFactoryFactory.create(
                builder.appModule, provideContextProvider, provideSettingsProvider));
    this.provideListingManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideListingManagerFactory.create(
                builder.appModule, provideIAwsMapiGatewayProvider));
    // This must precede the updates data manager and the updates repository, which both take it.
    this.provideUpdatesUserConfigProvider =
        DoubleCheck.provider(
            AppModule_ProvideUpdatesUserConfigFactory.create(
                builder.appModule,
                provideContextProvider,
                provideIUserStoreProvider,
                provideSettingsProvider));
    // This binding has no dependencies other than the module. Its single database instance is
    // built on first request, so the assignment costs nothing at startup.
    this.provideUpdateDatabaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideUpdateDatabaseFactory.create(builder.appModule));
    this.provideSavedSearchManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideSavedSearchManagerFactory.create(
                builder.appModule, provideIUserStoreProvider, provideSettingsProvider));
    this.provideRecentSearchManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideRecentSearchManagerFactory.create(
                builder.appModule, provideIUserStoreProvider));
    this.provideSearchManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideSearchManagerFactory.create(
                builder.appModule, provideIAwsMapiGatewayProvider));
    this.provideIRecentListingsStoreProvider =
        DoubleCheck.provider(
            AppModule_ProvideIRecentListingsStoreFactory.create(builder.appModule));
    // This pulls in three search managers and the recent listings store. All four, and the user
    // config, are assigned above it. The recent search manager instance here is the same one that
    // the search intents use later, in the second half of initialize.
    this.provideUpdatesDataManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideUpdatesDataManagerFactory.create(
                builder.appModule,
                provideUpdatesUserConfigProvider,
                provideIAwsMapiGatewayProvider,
                provideSavedSearchManagerProvider,
                provideRecentSearchManagerProvider,
                provideSearchManagerProvider,
                provideIRecentListingsStoreProvider));
    this.provideFirebaseSettingsRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideFirebaseSettingsRepositoryFactory.create(builder.appModule));
    // This depends on the Firebase settings repository assigned just above. Those two lines must
    // keep this order.
    this.provideSavedListingsRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideSavedListingsRepositoryFactory.create(
                builder.appModule, this.provideFirebaseSettingsRepositoryProvider));
    this.provideLoadingLiveDataProvider =
        DoubleCheck.provider(
            AppModule_ProvideLoadingLiveDataFactory.create(builder.appModule));
    // The legacy saved listings store and the Hestia saved listings at 439 share the same saved
    // listings repository, loading LiveData, Firebase settings repository and user store
    // instances. This is because each of those is DoubleCheck-scoped. State written through one of
    // these stores is seen by the other through those shared objects.
    this.provideLegacySavedListingsStoreProvider =
        DoubleCheck.provider(
            AppModule_ProvideLegacySavedListingsStoreFactory.create(
                builder.appModule,
                this.provideSavedListingsRepositoryProvider,
                this.provideIAwsMapiGatewayProvider,
                this.provideLoadingLiveDataProvider,
                this.provideFirebaseSettingsRepositoryProvider,
                this.provideIUserStoreProvider,
                this.provideSettingsProvider));
    // The saved listings event bus must be assigned before the Hestia saved listings, which take
    // it.
    this.provideSavedListingsEventBusProvider =
        DoubleCheck.provider(
            AppModule_ProvideSavedListingsEventBusFactory.create(builder.appModule));
    this.provideHestiaSavedListingsProvider =
        DoubleCheck.provider(
            AppModule_ProvideHestiaSavedListingsFactory.create(
                builder.appModule,
                this.provideContextProvider,
                this.provideGraphQLManagerProvider,
                this.provideSavedListingsRepositoryProvider,
                this.provideIAwsMapiGatewayProvider,
                this.provideSavedListingsEventBusProvider,
                this.provideIUserStoreProvider,
                this.provideFirebaseSettingsRepositoryProvider,
                this.provideLoadingLiveDataProvider));
    // This binding has seven inputs, and it is the deepest point of the graph in this section. The
    // updates user config, update database, updates data manager, Firebase settings repository,
    // recent listings store, legacy saved listings store and Hestia saved listings must all be
    // assigned above it. If any of these blocks were moved below this line, the repository would
    // hold a null provider.
    this.provideUpdatesRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideUpdatesRepositoryFactory.create(
                builder.appModule,
                provideUpdatesUserConfigProvider,
                provideUpdateDatabaseProvider,
                provideUpdatesDataManagerProvider,
                provideFirebaseSettingsRepositoryProvider,
                provideIRecentListingsStoreProvider,
                provideLegacySavedListingsStoreProvider,
                provideHestiaSavedListingsProvider));
    this.provideAppConfigProvider =
        DoubleCheck.provider(
            AppModule_ProvideAppConfigFactory.create(builder.appModule, provideContextProvider));
    // This takes the app config from 462, so the two lines must keep this order.
    this.provideNotificationRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideNotificationRepositoryFactory.create(
                builder.appModule,
                provideGraphQLManagerProvider,
                provideAppConfigProvider,
                provideSettingsProvider));
    // Unlike its neighbours, this binding is not wrapped in DoubleCheck. Every get() runs the
    // AppModule method again, so the agent callback and the post-connection repository each get a
    // fresh result and never share a cached one. The field is typed as the concrete factory rather
    // than Provider, which matches how it is stored.
    this.isAgentAssignedProvider =
        AppModule_IsAgentAssignedFactory.create(
            builder.appModule, provideContextProvider, provideIUserStoreProvider);
    // This is a singleton that holds the unscoped isAgentAssignedProvider. The callback can ask
    // that provider again later and get a fresh value each time, even though the callback itself
    // is built only once.
    this.provideAssignedAgentCallbackProvider =
        DoubleCheck.provider(
            AppModule_ProvideAssignedAgentCallbackFactory.create(
                builder.appModule, isAgentAssignedProvider, provideIUserStoreProvider));
    this.provideAssignedAgentSettingsCallbackProvider =
        DoubleCheck.provider(
            AppModule_ProvideAssignedAgentSettingsCallbackFactory.create(
                builder.appModule, provideContextProvider, provideIUserStoreProvider));
    // This takes both the scoped agent callbacks and the unscoped isAgentAssignedProvider. All
    // three must be assigned above it. The order among the three themselves follows the same rule:
    // isAgentAssigned comes first because the callback at 475 takes it.
    this.providesPostConnectionRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvidesPostConnectionRepositoryFactory.create(
                builder.appModule,
                provideContextProvider,
                provideSettingsProvider,
                provideIUserStoreProvider,
                provideAssignedAgentCallbackProvider,
                isAgentAssignedProvider,
                provideAssignedAgentSettingsCallbackProvider));
    // The module is stored only after all module-backed factories above have been created. Those
    // factories read builder.appModule directly, so this field is not needed for them. It is there
    // for other members of this class that use the module outside the provider graph. The bindings
    // after this line also use builder.appModule, not this field.
    this.appModule = builder.appModule;
    // Fragment and dialog builder providers follow the same fresh-per-call pattern as the activity
    // builders above. Their position after the module fields has no effect on the graph.
    this.flutterEntryPointSearchFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_GetFlutterEntryPointSearchFragment.FlutterEntryPointSearchFragmentSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_GetFlutterEntryPointSearchFragment.FlutterEntryPointSearchFragmentSubcomponent.Builder get() {
            return new FlutterEntryPointSearchFragmentSubcomponentBuilder();
          }
        };
    this.chromecastButtonFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_GetChromecastButtonFragment.ChromecastButtonFragmentSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_GetChromecastButtonFragment.ChromecastButtonFragmentSubcomponent.Builder get() {
            return new ChromecastButtonFragmentSubcomponentBuilder();
          }
        };
    this.modularLeadFormDialogFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ContributeModularLeadFormDialogFragment.ModularLeadFormDialogFragmentSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ContributeModularLeadFormDialogFragment.ModularLeadFormDialogFragmentSubcomponent.Builder get() {
            return new ModularLeadFormDialogFragmentSubcomponentBuilder();
          }
        };
    this.textLeadFormDialogFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ContributeTextLeadFormDialogFragment.TextLeadFormDialogFragmentSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ContributeTextLeadFormDialogFragment.TextLeadFormDialogFragmentSubcomponent.Builder get() {
            return new TextLeadFormDialogFragmentSubcomponentBuilder();
          }
        };
    this.settingsFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ContributeSettingsFragment.SettingsFragmentSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ContributeSettingsFragment.SettingsFragmentSubcomponent.Builder get() {
            return new SettingsFragmentSubcomponentBuilder();
          }
        };
    this.emailNotificationOptionsDialogSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_EmailNotificationOptionsDialog.EmailNotificationOptionsDialogSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_EmailNotificationOptionsDialog.EmailNotificationOptionsDialogSubcomponent.Builder get() {
            return new EmailNotificationOptionsDialogSubcomponentBuilder();
          }
        };
    this.streetPeekFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ContributeStreetPeekFragment.StreetPeekFragmentSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ContributeStreetPeekFragment.StreetPeekFragmentSubcomponent.Builder get() {
            return new StreetPeekFragmentSubcomponentBuilder();
          }
        };
    // The field name says V2 while the contributor class says V3. Both names are used as they are,
    // and the builder type is what binds them.
    this.postConnectionBottomSheetDialogFragmentV2SubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_PostConnectionBottomSheetDialogFragmentV3.PostConnectionBottomSheetDialogFragmentV2Subcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_PostConnectionBottomSheetDialogFragmentV3.PostConnectionBottomSheetDialogFragmentV2Subcomponent.Builder get() {
            return new PostConnectionBottomSheetDialogFragmentV2SubcomponentBuilder();
          }
        };
    this.postConnectionBottomSheetFragmentV2SubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_PostConnectionBottomSheetFragmentV3.PostConnectionBottomSheetFragmentV2Subcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_PostConnectionBottomSheetFragmentV3.PostConnectionBottomSheetFragmentV2Subcomponent.Builder get() {
            return new PostConnectionBottomSheetFragmentV2SubcomponentBuilder();
          }
        };
    this.listMenuFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_ListMenuFragment.ListMenuFragmentSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_ListMenuFragment.ListMenuFragmentSubcomponent.Builder get() {
            return new ListMenuFragmentSubcomponentBuilder();
          }
        };
    this.notificationHistoryFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_NotificationHistoryFragment.NotificationHistoryFragmentSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_NotificationHistoryFragment.NotificationHistoryFragmentSubcomponent.Builder get() {
            return new NotificationHistoryFragmentSubcomponentBuilder();
          }
        };
    this.accountFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_AccountFragment.AccountFragmentSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_AccountFragment.AccountFragmentSubcomponent.Builder get() {
            return new AccountFragmentSubcomponentBuilder();
          }
        };
    this.photoResolutionSettingsDialogSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_PhotoResolutionSettingsDialog.PhotoResolutionSettingsDialogSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_PhotoResolutionSettingsDialog.PhotoResolutionSettingsDialogSubcomponent.Builder get() {
            return new PhotoResolutionSettingsDialogSubcomponentBuilder();
          }
        };
    this.searchResultsListFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_SearchResultsListFragment.SearchResultsListFragmentSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_SearchResultsListFragment.SearchResultsListFragmentSubcomponent.Builder get() {
            return new SearchResultsListFragmentSubcomponentBuilder();
          }
        };
    this.postConnectionBottomSheetFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_PostConnectionBottomSheetFragment.PostConnectionBottomSheetFragmentSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_PostConnectionBottomSheetFragment.PostConnectionBottomSheetFragmentSubcomponent.Builder get() {
            return new PostConnectionBottomSheetFragmentSubcomponentBuilder();
          }
        };
    this.signSnapFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_SignSnapFragment.SignSnapFragmentSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_SignSnapFragment.SignSnapFragmentSubcomponent.Builder get() {
            return new SignSnapFragmentSubcomponentBuilder();
          }
        };
    this.streetPeekSettingDialogSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_StreetPeekSettingDialog.StreetPeekSettingDialogSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_StreetPeekSettingDialog.StreetPeekSettingDialogSubcomponent.Builder get() {
            return new StreetPeekSettingDialogSubcomponentBuilder();
          }
        };
    this.buySelectorSearchEditorTabFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_BuySelectorSearchEditorTabFragment.BuySelectorSearchEditorTabFragmentSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_BuySelectorSearchEditorTabFragment.BuySelectorSearchEditorTabFragmentSubcomponent.Builder get() {
            return new BuySelectorSearchEditorTabFragmentSubcomponentBuilder();
          }
        };
    this.rentSelectorSearchEditorTabFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_RentSelectorSearchEditorTabFragment.RentSelectorSearchEditorTabFragmentSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_RentSelectorSearchEditorTabFragment.RentSelectorSearchEditorTabFragmentSubcomponent.Builder get() {
            return new RentSelectorSearchEditorTabFragmentSubcomponentBuilder();
          }
        };
    this.soldSelectorSearchEditorTabFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_SoldSelectorSearchEditorTabFragment.SoldSelectorSearchEditorTabFragmentSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_SoldSelectorSearchEditorTabFragment.SoldSelectorSearchEditorTabFragmentSubcomponent.Builder get() {
            return new SoldSelectorSearchEditorTabFragmentSubcomponentBuilder();
          }
        };
    this.srpMapOptionsSideNavControllerSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_SrpMapOptionsSideNavController.SrpMapOptionsSideNavControllerSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_SrpMapOptionsSideNavController.SrpMapOptionsSideNavControllerSubcomponent.Builder get() {
            return new SrpMapOptionsSideNavControllerSubcomponentBuilder();
          }
        };
    this.commuteTimeDialogSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_CommuteTimeDialog.CommuteTimeDialogSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_CommuteTimeDialog.CommuteTimeDialogSubcomponent.Builder get() {
            return new CommuteTimeDialogSubcomponentBuilder();
          }
        };
    this.searchEditorFragmentSubcomponentBuilderProvider =
        new Provider<AndroidInjectorContributors_SearchEditorFragment.SearchEditorFragmentSubcomponent.Builder>() {
          @Override
          public AndroidInjectorContributors_SearchEditorFragment.SearchEditorFragmentSubcomponent.Builder get() {
            return new SearchEditorFragmentSubcomponentBuilder();
          }
        };
    // The Braze repository reuses the GraphQL manager, the app config and the settings assigned in
    // the first half. All three are already set at this point, so this binding is wired correctly
    // even though it appears late.
    this.provideBrazeRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideBrazeRepositoryFactory.create(
                builder.appModule,
                provideGraphQLManagerProvider,
                provideAppConfigProvider,
                provideSettingsProvider));
    // This must follow the Braze repository at 655, which it takes as an argument.
    this.providesRealtorAppboyProvider =
        DoubleCheck.provider(
            AppModule_ProvidesRealtorAppboyFactory.create(
                builder.appModule,
                provideIUserStoreProvider,
                provideBrazeRepositoryProvider,
                provideSettingsProvider));
    this.provideUserPreferenceRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserPreferenceRepositoryFactory.create(
                builder.appModule, provideGraphQLManagerProvider));
    this.provideSearchIntentsProvider =
        DoubleCheck.provider(
            AppModule_ProvideSearchIntentsFactory.create(
                builder.appModule, provideRecentSearchManagerProvider));
    // This is the widest consumer in the second half. It needs the Appboy provider at 662 and the
    // search intents at 673, both assigned just above. It also needs the saved search and
    // notification repositories from the first half. Moving it above 673 would capture a null
    // search intents provider.
    this.provideNotificationsManagerGeneratorProvider =
        DoubleCheck.provider(
            AppModule_ProvideNotificationsManagerGeneratorFactory.create(
                builder.appModule,
                providesRealtorAppboyProvider,
                provideIUserStoreProvider,
                provideSettingsProvider,
                provideSearchIntentsProvider,
                provideSavedSearchManagerProvider,
                provideNotificationRepositoryProvider));
    // These later bindings depend only on the module and are created lazily on first use.
    this.provideAnalyticEventBuilderLiveDataProvider =
        DoubleCheck.provider(
            AppModule_ProvideAnalyticEventBuilderLiveDataFactory.create(builder.appModule));
    this.propertyNotesRepositoryProvider =
        DoubleCheck.provider(
            AppModule_PropertyNotesRepositoryFactory.create(
                builder.appModule, provideGraphQLManagerProvider));
    this.provideEventRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideEventRepositoryFactory.create(builder.appModule));
    // Property notes extension. It needs the property notes repository at 690 and the event
    // repository at 694, which must stay above it. It also needs the Gson binding, which comes
    // from the shared network factory, so it is serialised by the same Gson instance as the other
    // network users.
    this.propertyNotesExtensionProvider =
        DoubleCheck.provider(
            AppModule_PropertyNotesExtensionFactory.create(
                builder.appModule,
                provideContextProvider,
                propertyNotesRepositoryProvider,
                provideGsonProvider,
                provideEventRepositoryProvider,
                provideIUserStoreProvider,
                provideSettingsProvider));
  }

}
