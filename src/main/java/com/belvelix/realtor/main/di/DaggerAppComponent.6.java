package com.belvelix.realtor.main.di;

import android.content.Context;
import com.belvelix.androidlib.delegation.IRealtorAppboy;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidtest.activity.TestHarnessActivity;
import com.belvelix.androidtest.activity.TestHarnessActivity_MembersInjector;
import com.belvelix.flutterlib.embedded.base.SimpleFlutterActivity;
import com.belvelix.flutterlib.embedded.base.SimpleFlutterActivity_MembersInjector;
import com.belvelix.flutterlib.embedded.feature.PropertyNotesExtension;
import com.belvelix.flutterlib.embedded.feature.share.ShareListingBottomSheetActivity;
import com.belvelix.flutterlib.embedded.feature.share.ShareListingBottomSheetActivity_MembersInjector;
import com.belvelix.realtor.accessibility.AccessibilityActivity;
import com.belvelix.realtor.accessibility.AccessibilityActivity_MembersInjector;
import com.belvelix.realtor.appboy.AppboyBroadcastReceiver;
import com.belvelix.realtor.appboy.AppboyBroadcastReceiver_MembersInjector;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor.main.flutter.FlutterEntryPointSearchFragment;
import com.belvelix.realtor.main.flutter.FlutterEntryPointSearchFragment_MembersInjector;
import com.belvelix.realtor.notification.broadcastreceiver.NotificationBroadcastReceiver;
import com.belvelix.realtor.notification.broadcastreceiver.NotificationBroadcastReceiver_MembersInjector;
import com.belvelix.realtor.notification.service.FcmMessageListenerService;
import com.belvelix.realtor.notification.service.FcmMessageListenerService_MembersInjector;
import com.belvelix.realtor.onboarding.OnBoardingActivity;
import com.belvelix.realtor.onboarding.OnBoardingActivity_MembersInjector;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.settings.OneTrustService;
import com.belvelix.realtor.settings.OneTrustService_MembersInjector;
import com.belvelix.realtor.settings.OptOutConfirmationActivity;
import com.belvelix.realtor.settings.OptOutConfirmationActivity_MembersInjector;
import com.belvelix.realtor.settings.PrivacyAndDataActivity;
import com.belvelix.realtor.settings.PrivacyAndDataActivity_MembersInjector;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.UserStore;
import com.belvelix.repositories.notification.INotificationRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component that builds one subcomponent per injected Android type. Each subcomponent reads
 * the root's providers directly rather than holding its own, so every scope is shared with the
 * root.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<ISettings> provideSettingsProvider;

  private Provider<IPostConnectionRepository> providesPostConnectionRepositoryProvider;

  private Provider<IUserStore> provideIUserStoreProvider;

  private AppModule appModule;

  private Provider<PropertyNotesExtension> propertyNotesExtensionProvider;

  private Provider<AuthenticationSettings> provideAuthenticationSettingsProvider;

  private Provider<Context> provideContextProvider;

  private Provider<IAwsMapiGateway> provideIAwsMapiGatewayProvider;

  private Provider<INotificationRepository> provideNotificationRepositoryProvider;

  private Provider<INotificationsManager> provideNotificationsManagerGeneratorProvider;

  private Provider<SearchIntents> provideSearchIntentsProvider;

  private Provider<IRealtorAppboy> providesRealtorAppboyProvider;

  /**
   * This builder collects the fragment instance before the subcomponent is created. build()
   * refuses to run without it, so seedInstance must be called first.
   */
  private final class FlutterEntryPointSearchFragmentSubcomponentBuilder extends AndroidInjectorContributors_GetFlutterEntryPointSearchFragment.FlutterEntryPointSearchFragmentSubcomponent.Builder {
    private FlutterEntryPointSearchFragment seedInstance;

    @Override
    public AndroidInjectorContributors_GetFlutterEntryPointSearchFragment.FlutterEntryPointSearchFragmentSubcomponent build() {
      // This guard is what makes seeding mandatory: a build() without a prior seedInstance call
      // fails fast here rather than producing a subcomponent with no target.
      if (seedInstance == null) {
        throw new IllegalStateException(FlutterEntryPointSearchFragment.class.getCanonicalName() + " must be set");
      }
      return new FlutterEntryPointSearchFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FlutterEntryPointSearchFragment instance) {
      // A null instance is rejected here at seeding time, so the field is either unset or
      // non-null, never set to null.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The builder is accepted but none of its state is read, because injection here pulls only from
   * providers on the enclosing component.
   */
  private final class FlutterEntryPointSearchFragmentSubcomponentImpl implements AndroidInjectorContributors_GetFlutterEntryPointSearchFragment.FlutterEntryPointSearchFragmentSubcomponent {
    private FlutterEntryPointSearchFragmentSubcomponentImpl(FlutterEntryPointSearchFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(FlutterEntryPointSearchFragment instance) {
      injectFlutterEntryPointSearchFragment(instance);
    }

    private FlutterEntryPointSearchFragment injectFlutterEntryPointSearchFragment(FlutterEntryPointSearchFragment instance) {
      // provideSearchManagerProvider must be a field of the enclosing component. Every fragment
      // injection asks it for a value, so whether instances are shared follows that provider's
      // scoping.
      FlutterEntryPointSearchFragment_MembersInjector.injectSearchManager(instance, provideSearchManagerProvider.get());
      return instance;
    }
  }

  /**
   * This builder follows the same seeding rule as the other builders: one non-null instance must
   * be given before build().
   */
  private final class OneTrustServiceSubcomponentBuilder extends ServiceBuilderModule_OneTrustService.OneTrustServiceSubcomponent.Builder {
    private OneTrustService seedInstance;

    @Override
    public ServiceBuilderModule_OneTrustService.OneTrustServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OneTrustService.class.getCanonicalName() + " must be set");
      }
      return new OneTrustServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OneTrustService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class OneTrustServiceSubcomponentImpl implements ServiceBuilderModule_OneTrustService.OneTrustServiceSubcomponent {
    private OneTrustServiceSubcomponentImpl(OneTrustServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(OneTrustService instance) {
      injectOneTrustService(instance);
    }

    private OneTrustService injectOneTrustService(OneTrustService instance) {
      // The service gets settings from the shared provideSettingsProvider, so it sees the same
      // settings source as the other injected screens.
      OneTrustService_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  private final class FcmMessageListenerServiceSubcomponentBuilder extends ServiceBuilderModule_FcmMessageListenerService.FcmMessageListenerServiceSubcomponent.Builder {
    private FcmMessageListenerService seedInstance;

    @Override
    public ServiceBuilderModule_FcmMessageListenerService.FcmMessageListenerServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FcmMessageListenerService.class.getCanonicalName() + " must be set");
      }
      return new FcmMessageListenerServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FcmMessageListenerService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class FcmMessageListenerServiceSubcomponentImpl implements ServiceBuilderModule_FcmMessageListenerService.FcmMessageListenerServiceSubcomponent {
    private FcmMessageListenerServiceSubcomponentImpl(FcmMessageListenerServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(FcmMessageListenerService instance) {
      injectFcmMessageListenerService(instance);
    }

    /**
     * The three members are injected in this order, but none depends on another, so changing the
     * order has no effect as long as all three still run.
     */
    private FcmMessageListenerService injectFcmMessageListenerService(
        FcmMessageListenerService instance) {
      FcmMessageListenerService_MembersInjector.injectMNotificationRepository(instance, provideNotificationRepositoryProvider.get());
      // getIUserManagement() is a factory method on the root component rather than a stored
      // provider, so its lifetime is decided there.
      FcmMessageListenerService_MembersInjector.injectMUserManagement(instance, getIUserManagement());
      FcmMessageListenerService_MembersInjector.injectMRealtorAppBoy(instance, providesRealtorAppboyProvider.get());
      return instance;
    }
  }

  private final class NotificationBroadcastReceiverSubcomponentBuilder extends AndroidInjectorContributors_NotificationBroadcastReceiver.NotificationBroadcastReceiverSubcomponent.Builder {
    private NotificationBroadcastReceiver seedInstance;

    @Override
    public AndroidInjectorContributors_NotificationBroadcastReceiver.NotificationBroadcastReceiverSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NotificationBroadcastReceiver.class.getCanonicalName() + " must be set");
      }
      return new NotificationBroadcastReceiverSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NotificationBroadcastReceiver instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class NotificationBroadcastReceiverSubcomponentImpl implements AndroidInjectorContributors_NotificationBroadcastReceiver.NotificationBroadcastReceiverSubcomponent {
    private NotificationBroadcastReceiverSubcomponentImpl(NotificationBroadcastReceiverSubcomponentBuilder builder) {
    }

    @Override
    public void inject(NotificationBroadcastReceiver instance) {
      injectNotificationBroadcastReceiver(instance);
    }

    private NotificationBroadcastReceiver injectNotificationBroadcastReceiver(
        NotificationBroadcastReceiver instance) {
      // Both this receiver and AppboyBroadcastReceiver draw from
      // provideNotificationsManagerGeneratorProvider, so they share a notifications manager only
      // if that provider is scoped.
      NotificationBroadcastReceiver_MembersInjector.injectMNotificationsManager(instance, provideNotificationsManagerGeneratorProvider.get());
      return instance;
    }
  }

  private final class AppboyBroadcastReceiverSubcomponentBuilder extends AndroidInjectorContributors_AppboyBroadcastReceiver.AppboyBroadcastReceiverSubcomponent.Builder {
    private AppboyBroadcastReceiver seedInstance;

    @Override
    public AndroidInjectorContributors_AppboyBroadcastReceiver.AppboyBroadcastReceiverSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AppboyBroadcastReceiver.class.getCanonicalName() + " must be set");
      }
      return new AppboyBroadcastReceiverSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AppboyBroadcastReceiver instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class AppboyBroadcastReceiverSubcomponentImpl implements AndroidInjectorContributors_AppboyBroadcastReceiver.AppboyBroadcastReceiverSubcomponent {
    private AppboyBroadcastReceiverSubcomponentImpl(AppboyBroadcastReceiverSubcomponentBuilder builder) {
    }

    @Override
    public void inject(AppboyBroadcastReceiver instance) {
      injectAppboyBroadcastReceiver(instance);
    }

    private AppboyBroadcastReceiver injectAppboyBroadcastReceiver(AppboyBroadcastReceiver instance) {
      // The post-connection repository is wrapped in DoubleCheck.lazy, so it is not created while
      // the receiver is injected, only on the first get(). After that, later get() calls on the
      // same Lazy return that same instance.
      AppboyBroadcastReceiver_MembersInjector.injectPostConnectionRepositoryLazy(instance, DoubleCheck.lazy(providesPostConnectionRepositoryProvider));
      // This goes through the module's provide method on every injection instead of a cached
      // provider, so each receiver gets a freshly built value from appModule.
      AppboyBroadcastReceiver_MembersInjector.injectListingDetailActivityIntent(instance, AppModule_ProvideLdpLaunchIntentGeneratorFactory.proxyProvideLdpLaunchIntentGenerator(appModule));
      // The gateway is lazy for the same reason as the repository above. Swapping it for
      // provideIAwsMapiGatewayProvider.get() would build it eagerly on every broadcast this
      // receiver handles.
      AppboyBroadcastReceiver_MembersInjector.injectMMapiGateway(instance, DoubleCheck.lazy(provideIAwsMapiGatewayProvider));
      // getSavedListingsManager() is a root-level factory method, so whether the result is shared
      // or new each time depends on that method, not on this receiver.
      AppboyBroadcastReceiver_MembersInjector.injectSavedListingsManager(instance, getSavedListingsManager());
      AppboyBroadcastReceiver_MembersInjector.injectMNotificationsManager(instance, provideNotificationsManagerGeneratorProvider.get());
      AppboyBroadcastReceiver_MembersInjector.injectPropertyNotesExtension(instance, propertyNotesExtensionProvider.get());
      AppboyBroadcastReceiver_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
      return instance;
    }
  }

  private final class SimpleFlutterActivitySubcomponentBuilder extends AndroidInjectorContributors_SimpleFlutterActivity.SimpleFlutterActivitySubcomponent.Builder {
    private SimpleFlutterActivity seedInstance;

    @Override
    public AndroidInjectorContributors_SimpleFlutterActivity.SimpleFlutterActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SimpleFlutterActivity.class.getCanonicalName() + " must be set");
      }
      return new SimpleFlutterActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SimpleFlutterActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class SimpleFlutterActivitySubcomponentImpl implements AndroidInjectorContributors_SimpleFlutterActivity.SimpleFlutterActivitySubcomponent {
    private SimpleFlutterActivitySubcomponentImpl(SimpleFlutterActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(SimpleFlutterActivity instance) {
      injectSimpleFlutterActivity(instance);
    }

    private SimpleFlutterActivity injectSimpleFlutterActivity(SimpleFlutterActivity instance) {
      // Only the user store is injected here. Any further field added to
      // SimpleFlutterActivity_MembersInjector must also be wired in this method.
      SimpleFlutterActivity_MembersInjector.injectUserStore(instance, provideIUserStoreProvider.get());
      return instance;
    }
  }

  private final class OptOutConfirmationActivitySubcomponentBuilder extends AndroidInjectorContributors_OptOutConfirmationActivity.OptOutConfirmationActivitySubcomponent.Builder {
    private OptOutConfirmationActivity seedInstance;

    @Override
    public AndroidInjectorContributors_OptOutConfirmationActivity.OptOutConfirmationActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OptOutConfirmationActivity.class.getCanonicalName() + " must be set");
      }
      return new OptOutConfirmationActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OptOutConfirmationActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class OptOutConfirmationActivitySubcomponentImpl implements AndroidInjectorContributors_OptOutConfirmationActivity.OptOutConfirmationActivitySubcomponent {
    private OptOutConfirmationActivitySubcomponentImpl(OptOutConfirmationActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(OptOutConfirmationActivity instance) {
      injectOptOutConfirmationActivity(instance);
    }

    private OptOutConfirmationActivity injectOptOutConfirmationActivity(
        OptOutConfirmationActivity instance) {
      // This activity, PrivacyAndDataActivity and AccessibilityActivity all use
      // provideIUserStoreProvider, unlike OnBoardingActivity, which builds its own UserStore.
      OptOutConfirmationActivity_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
      return instance;
    }
  }

  private final class PrivacyAndDataActivitySubcomponentBuilder extends AndroidInjectorContributors_PrivacyAndDataActivity.PrivacyAndDataActivitySubcomponent.Builder {
    private PrivacyAndDataActivity seedInstance;

    @Override
    public AndroidInjectorContributors_PrivacyAndDataActivity.PrivacyAndDataActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PrivacyAndDataActivity.class.getCanonicalName() + " must be set");
      }
      return new PrivacyAndDataActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PrivacyAndDataActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class PrivacyAndDataActivitySubcomponentImpl implements AndroidInjectorContributors_PrivacyAndDataActivity.PrivacyAndDataActivitySubcomponent {
    private PrivacyAndDataActivitySubcomponentImpl(PrivacyAndDataActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(PrivacyAndDataActivity instance) {
      injectPrivacyAndDataActivity(instance);
    }

    private PrivacyAndDataActivity injectPrivacyAndDataActivity(PrivacyAndDataActivity instance) {
      PrivacyAndDataActivity_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
      return instance;
    }
  }

  private final class AccessibilityActivitySubcomponentBuilder extends AndroidInjectorContributors_AccessibilityActivity.AccessibilityActivitySubcomponent.Builder {
    private AccessibilityActivity seedInstance;

    @Override
    public AndroidInjectorContributors_AccessibilityActivity.AccessibilityActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AccessibilityActivity.class.getCanonicalName() + " must be set");
      }
      return new AccessibilityActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AccessibilityActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class AccessibilityActivitySubcomponentImpl implements AndroidInjectorContributors_AccessibilityActivity.AccessibilityActivitySubcomponent {
    private AccessibilityActivitySubcomponentImpl(AccessibilityActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(AccessibilityActivity instance) {
      injectAccessibilityActivity(instance);
    }

    private AccessibilityActivity injectAccessibilityActivity(AccessibilityActivity instance) {
      // The user store is injected before settings. Both come from root providers and do not
      // depend on each other.
      AccessibilityActivity_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
      AccessibilityActivity_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  private final class OnBoardingActivitySubcomponentBuilder extends AndroidInjectorContributors_OnBoardingActivity.OnBoardingActivitySubcomponent.Builder {
    private OnBoardingActivity seedInstance;

    @Override
    public AndroidInjectorContributors_OnBoardingActivity.OnBoardingActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OnBoardingActivity.class.getCanonicalName() + " must be set");
      }
      return new OnBoardingActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OnBoardingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class OnBoardingActivitySubcomponentImpl implements AndroidInjectorContributors_OnBoardingActivity.OnBoardingActivitySubcomponent {
    private OnBoardingActivitySubcomponentImpl(OnBoardingActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(OnBoardingActivity instance) {
      injectOnBoardingActivity(instance);
    }

    private OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity instance) {
      OnBoardingActivity_MembersInjector.injectUserStore(instance, getUserStore());
      // provideSearchIntentsProvider is read on every injection, so it must be set on the root
      // before onboarding starts.
      OnBoardingActivity_MembersInjector.injectSearchIntents(instance, provideSearchIntentsProvider.get());
      OnBoardingActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    /**
     * This builds a new UserStore from the context on every call. Other screens instead get
     * IUserStore from provideIUserStoreProvider, so OnBoardingActivity does not receive the same
     * object those screens do.
     */
    private UserStore getUserStore() {
      // This needs provideContextProvider to be set before any onboarding injection runs, or the
      // get() call fails on a null field.
      return new UserStore(provideContextProvider.get());
    }
  }

  private final class TestHarnessActivitySubcomponentBuilder extends AndroidInjectorContributors_TestHarnessActivity.TestHarnessActivitySubcomponent.Builder {
    private TestHarnessActivity seedInstance;

    @Override
    public AndroidInjectorContributors_TestHarnessActivity.TestHarnessActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(TestHarnessActivity.class.getCanonicalName() + " must be set");
      }
      return new TestHarnessActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TestHarnessActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class TestHarnessActivitySubcomponentImpl implements AndroidInjectorContributors_TestHarnessActivity.TestHarnessActivitySubcomponent {
    private TestHarnessActivitySubcomponentImpl(TestHarnessActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(TestHarnessActivity instance) {
      injectTestHarnessActivity(instance);
    }

    private TestHarnessActivity injectTestHarnessActivity(TestHarnessActivity instance) {
      // The activity receives a fragment injector so that fragments it hosts can be injected
      // through the same root graph.
      TestHarnessActivity_MembersInjector.injectMFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  /**
   * This subcomponent is built by ShareListingBottomSheetActivitySubcomponentBuilder, and the same
   * seeding precondition applies to it.
   */
  private final class ShareListingBottomSheetActivitySubcomponentImpl implements AndroidInjectorContributors_ShareListingBottomSheetActivity.ShareListingBottomSheetActivitySubcomponent {
    private ShareListingBottomSheetActivitySubcomponentImpl(ShareListingBottomSheetActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(ShareListingBottomSheetActivity instance) {
      injectShareListingBottomSheetActivity(instance);
    }

    private ShareListingBottomSheetActivity injectShareListingBottomSheetActivity(
        ShareListingBottomSheetActivity instance) {
      // The repository is fetched eagerly here, unlike the lazy wrapper used in
      // AppboyBroadcastReceiver, so it is created at the moment the activity is injected.
      ShareListingBottomSheetActivity_MembersInjector.injectPostConnectionRepository(instance, providesPostConnectionRepositoryProvider.get());
      ShareListingBottomSheetActivity_MembersInjector.injectAuthenticationSettings(instance, provideAuthenticationSettingsProvider.get());
      ShareListingBottomSheetActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }
}
