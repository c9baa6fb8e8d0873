package com.belvelix.realtor.main.di;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;

import androidx.fragment.app.Fragment;
import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidtest.activity.TestHarnessActivity;
import com.belvelix.flutterlib.embedded.base.SimpleFlutterActivity;
import com.belvelix.flutterlib.embedded.feature.share.ShareListingBottomSheetActivity;
import com.belvelix.ldplib.card.floorplans.FloorPlanViewerActivity;
import com.belvelix.ldplib.card.floorplans.FloorPlansActivity;
import com.belvelix.ldplib.card.map.CommuteTimeDialog;
import com.belvelix.ldplib.card.map.FullScreenMapActivity;
import com.belvelix.ldplib.gallery.FullScreenGalleryActivity;
import com.belvelix.leadform.activity.MightAlsoLikeActivity;
import com.belvelix.leadform.dialog.TextLeadFormDialogFragment;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment;
import com.belvelix.mortgagecalculator.activity.MortgageCalculatorActivity;
import com.belvelix.realtor.accessibility.AccessibilityActivity;
import com.belvelix.realtor.account.loginsignup.LoginActivity;
import com.belvelix.realtor.appboy.AppboyBroadcastReceiver;
import com.belvelix.realtor.assignedagent.modalV1.PostConnectionBottomSheetFragment;
import com.belvelix.realtor.bottombarnavigation.AccountFragment;
import com.belvelix.realtor.listingdetailnextgen.BuyRentKeyFactsActivity;
import com.belvelix.realtor.listingdetailnextgen.BuyRentScrollableGalleryActivity;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.main.flutter.ChromecastButtonFragment;
import com.belvelix.realtor.main.flutter.FlutterEntryPointSearchFragment;
import com.belvelix.realtor.main.flutter.FlutterFragmentInjectingActivity;
import com.belvelix.realtor.menu.fragment.ListMenuFragment;
import com.belvelix.realtor.notification.activity.GenerateNotificationActivity;
import com.belvelix.realtor.notification.broadcastreceiver.NotificationBroadcastReceiver;
import com.belvelix.realtor.notification.fragment.NotificationHistoryFragment;
import com.belvelix.realtor.notification.service.FcmMessageListenerService;
import com.belvelix.realtor.onboarding.OnBoardingActivity;
import com.belvelix.realtor.pcx.PostConnectionBottomSheetDialogFragmentV2;
import com.belvelix.realtor.pcx.PostConnectionBottomSheetFragmentV2;
import com.belvelix.realtor.search.results.SrpMapOptionsSideNavController;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.search.service.SearchService;
import com.belvelix.realtor.settings.EmailNotificationOptionsDialog;
import com.belvelix.realtor.settings.OneTrustService;
import com.belvelix.realtor.settings.OptOutConfirmationActivity;
import com.belvelix.realtor.settings.PhotoResolutionSettingsDialog;
import com.belvelix.realtor.settings.PrivacyAndDataActivity;
import com.belvelix.realtor.settings.SettingsFragment;
import com.belvelix.realtor.signsnapstreetpeek.RealtorSignSnapStreetPeekActivity;
import com.belvelix.realtor.splash.SplashActivity;
import com.belvelix.realtor.updates.UpdatesActivity;
import com.belvelix.realtor.updates.UpdatesSrpActivity;
import com.belvelix.realtor.view.BuyRentSchoolDetailsActivity;
import com.belvelix.searcheditor.SearchEditorFragment;
import com.belvelix.searcheditor.fragment.BuySelectorSearchEditorTabFragment;
import com.belvelix.searcheditor.fragment.RentSelectorSearchEditorTabFragment;
import com.belvelix.searcheditor.fragment.SoldSelectorSearchEditorTabFragment;
import com.belvelix.searchresults.SearchResultsListFragment;
import com.belvelix.signsnaplib.SignSnapFragment;
import com.belvelix.srplib.SrpActivity;
import com.belvelix.streetpeeklib.StreetPeekFragment;
import com.belvelix.streetpeeklib.dialog.StreetPeekSettingDialog;

import dagger.android.AndroidInjector;
import dagger.internal.MapBuilder;

import java.util.Map;

import javax.inject.Provider;

/**
 * Component implementation wiring AppComponent. Each field holds a provider that yields a builder
 * for a per-Activity subcomponent, and the map methods below expose those providers keyed by
 * Android class.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The remaining builder provider fields follow the same pattern: one per Activity that supports
   * injection. Each must be set before the maps are built, since a null value put into the map
   * would only fail when that class is injected.
   */
  private Provider<AndroidInjectorContributors_AccessibilityActivity.AccessibilityActivitySubcomponent.Builder> accessibilityActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeKeyFactsActivity.BuyRentKeyFactsActivitySubcomponent.Builder> buyRentKeyFactsActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeSchoolDetailsActivity.BuyRentSchoolDetailsActivitySubcomponent.Builder> buyRentSchoolDetailsActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeScrollableGalleryActivity.BuyRentScrollableGalleryActivitySubcomponent.Builder> buyRentScrollableGalleryActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeFloorPlanViewerActivity.FloorPlanViewerActivitySubcomponent.Builder> floorPlanViewerActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeFloorPlansActivity.FloorPlansActivitySubcomponent.Builder> floorPlansActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeFlutterFragmentInjectingActivity.FlutterFragmentInjectingActivitySubcomponent.Builder> flutterFragmentInjectingActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeFulllListingDetailActivity.FullListingDetailActivitySubcomponent.Builder> fullListingDetailActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeFullScreenGalleryActivity.FullScreenGalleryActivitySubcomponent.Builder> fullScreenGalleryActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeFullScreenMapActivity.FullScreenMapActivitySubcomponent.Builder> fullScreenMapActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeGenerateNotificationActivity.GenerateNotificationActivitySubcomponent.Builder> generateNotificationActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeLoginActivity.LoginActivitySubcomponent.Builder> loginActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeMightAlsoLikeActivity.MightAlsoLikeActivitySubcomponent.Builder> mightAlsoLikeActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeMortgageCalculatorActivity.MortgageCalculatorActivitySubcomponent.Builder> mortgageCalculatorActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_OnBoardingActivity.OnBoardingActivitySubcomponent.Builder> onBoardingActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_OptOutConfirmationActivity.OptOutConfirmationActivitySubcomponent.Builder> optOutConfirmationActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_PrivacyAndDataActivity.PrivacyAndDataActivitySubcomponent.Builder> privacyAndDataActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeRealtorSignSnapStreetPeekActivity.RealtorSignSnapStreetPeekActivitySubcomponent.Builder> realtorSignSnapStreetPeekActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeSearchResultActivity.SearchResultsActivitySubcomponent.Builder> searchResultsActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ShareListingBottomSheetActivity.ShareListingBottomSheetActivitySubcomponent.Builder> shareListingBottomSheetActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_SimpleFlutterActivity.SimpleFlutterActivitySubcomponent.Builder> simpleFlutterActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_SplashActivity.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeSrpActivity.SrpActivitySubcomponent.Builder> srpActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_TestHarnessActivity.TestHarnessActivitySubcomponent.Builder> testHarnessActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeUpdatesActivity.UpdatesActivitySubcomponent.Builder> updatesActivitySubcomponentBuilderProvider;

  /**
   * Resolves the settings dependency on every call and passes it through AppModule. The result
   * reflects the settings instance the provider returns at that moment; nothing is held in a
   * field.
   */
  private Boolean getNamedBoolean() {
    // The Boolean is whatever the module method returns. It is boxed, so callers unboxing it
    // depend on that method not returning null.
    return AppModule_ProvideIsShowAllUpdatesEnabledFactory.proxyProvideIsShowAllUpdatesEnabled(
        appModule, provideSettingsProvider.get());}

  /**
   * Returns a new SavedListingsManager on each call instead of a shared one. Any state it keeps is
   * per instance unless the four injected dependencies themselves are shared by their providers.
   */
  private SavedListingsManager getSavedListingsManager() {
    // Argument order must follow the SavedListingsManager constructor: network factory, Firebase
    // settings repository, legacy saved-listings store, then the Hestia saved-listings source.
    return new SavedListingsManager(provideRealtorNetworkFactoryProvider.get(), provideFirebaseSettingsRepositoryProvider.get(), provideLegacySavedListingsStoreProvider.get(), provideHestiaSavedListingsProvider.get());}

  /**
   * Builds the Activity-class to injector-factory map that Android injection looks up by the
   * concrete runtime class. An Activity missing here has no injector factory in this map, so
   * injecting it cannot be resolved. The capacity hint of 26 matches the 26 put calls; adding an
   * entry without raising it still works, because the hint only sizes the initial map.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> getMapOfClassOfAndProviderOfFactoryOf() {
    // Each key must appear once, since a map holds a single factory per class. The value is the
    // builder provider itself, typed as a Provider of AndroidInjector.Factory. A fresh
    // subcomponent is built per injection through that provider rather than cached here. Note that
    // UpdatesSrpActivity maps to a provider with no declared field among those listed above.
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(26).put(SearchResultsActivity.class, searchResultsActivitySubcomponentBuilderProvider).put(FlutterFragmentInjectingActivity.class, flutterFragmentInjectingActivitySubcomponentBuilderProvider).put(UpdatesActivity.class, updatesActivitySubcomponentBuilderProvider).put(UpdatesSrpActivity.class, updatesSrpActivitySubcomponentBuilderProvider).put(FullListingDetailActivity.class, fullListingDetailActivitySubcomponentBuilderProvider).put(FullScreenGalleryActivity.class, fullScreenGalleryActivitySubcomponentBuilderProvider).put(BuyRentKeyFactsActivity.class, buyRentKeyFactsActivitySubcomponentBuilderProvider).put(FloorPlansActivity.class, floorPlansActivitySubcomponentBuilderProvider).put(BuyRentSchoolDetailsActivity.class, buyRentSchoolDetailsActivitySubcomponentBuilderProvider).put(MortgageCalculatorActivity.class, mortgageCalculatorActivitySubcomponentBuilderProvider).put(SrpActivity.class, srpActivitySubcomponentBuilderProvider).put(FloorPlanViewerActivity.class, floorPlanViewerActivitySubcomponentBuilderProvider).put(GenerateNotificationActivity.class, generateNotificationActivitySubcomponentBuilderProvider).put(RealtorSignSnapStreetPeekActivity.class, realtorSignSnapStreetPeekActivitySubcomponentBuilderProvider).put(BuyRentScrollableGalleryActivity.class, buyRentScrollableGalleryActivitySubcomponentBuilderProvider).put(FullScreenMapActivity.class, fullScreenMapActivitySubcomponentBuilderProvider).put(MightAlsoLikeActivity.class, mightAlsoLikeActivitySubcomponentBuilderProvider).put(LoginActivity.class, loginActivitySubcomponentBuilderProvider).put(SplashActivity.class, splashActivitySubcomponentBuilderProvider).put(ShareListingBottomSheetActivity.class, shareListingBottomSheetActivitySubcomponentBuilderProvider).put(TestHarnessActivity.class, testHarnessActivitySubcomponentBuilderProvider).put(OnBoardingActivity.class, onBoardingActivitySubcomponentBuilderProvider).put(AccessibilityActivity.class, accessibilityActivitySubcomponentBuilderProvider).put(PrivacyAndDataActivity.class, privacyAndDataActivitySubcomponentBuilderProvider).put(OptOutConfirmationActivity.class, optOutConfirmationActivitySubcomponentBuilderProvider).put(SimpleFlutterActivity.class, simpleFlutterActivitySubcomponentBuilderProvider).build();
  }

  /**
   * Same lookup table for BroadcastReceiver subclasses. The sizing hint of 2 equals the two
   * registered receivers.
   */
  private Map<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>> getMapOfClassOfAndProviderOfFactoryOf2() {
    return MapBuilder.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>newMapBuilder(2).put(AppboyBroadcastReceiver.class, appboyBroadcastReceiverSubcomponentBuilderProvider).put(NotificationBroadcastReceiver.class, notificationBroadcastReceiverSubcomponentBuilderProvider).build();
  }

  /**
   * Same lookup table for Service subclasses. The hint of 2 covers FcmMessageListenerService and
   * OneTrustService. A service class not listed here gets no factory from this map.
   */
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> getMapOfClassOfAndProviderOfFactoryOf3() {
    return MapBuilder.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>newMapBuilder(2).put(FcmMessageListenerService.class, fcmMessageListenerServiceSubcomponentBuilderProvider).put(OneTrustService.class, oneTrustServiceSubcomponentBuilderProvider).build();
  }

  /**
   * Same lookup table for androidx Fragment subclasses; the hint of 23 matches the 23 put calls.
   * Keys are resolved by the fragment's exact class, not a superclass. So each tab fragment (buy,
   * rent, sold) needs its own entry, even where the classes look alike.
   */
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf4() {
    return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(23).put(FlutterEntryPointSearchFragment.class, flutterEntryPointSearchFragmentSubcomponentBuilderProvider).put(ChromecastButtonFragment.class, chromecastButtonFragmentSubcomponentBuilderProvider).put(ModularLeadFormDialogFragment.class, modularLeadFormDialogFragmentSubcomponentBuilderProvider).put(TextLeadFormDialogFragment.class, textLeadFormDialogFragmentSubcomponentBuilderProvider).put(SettingsFragment.class, settingsFragmentSubcomponentBuilderProvider).put(EmailNotificationOptionsDialog.class, emailNotificationOptionsDialogSubcomponentBuilderProvider).put(StreetPeekFragment.class, streetPeekFragmentSubcomponentBuilderProvider).put(PostConnectionBottomSheetDialogFragmentV2.class, postConnectionBottomSheetDialogFragmentV2SubcomponentBuilderProvider).put(PostConnectionBottomSheetFragmentV2.class, postConnectionBottomSheetFragmentV2SubcomponentBuilderProvider).put(ListMenuFragment.class, listMenuFragmentSubcomponentBuilderProvider).put(NotificationHistoryFragment.class, notificationHistoryFragmentSubcomponentBuilderProvider).put(AccountFragment.class, accountFragmentSubcomponentBuilderProvider).put(PhotoResolutionSettingsDialog.class, photoResolutionSettingsDialogSubcomponentBuilderProvider).put(SearchResultsListFragment.class, searchResultsListFragmentSubcomponentBuilderProvider).put(PostConnectionBottomSheetFragment.class, postConnectionBottomSheetFragmentSubcomponentBuilderProvider).put(SignSnapFragment.class, signSnapFragmentSubcomponentBuilderProvider).put(StreetPeekSettingDialog.class, streetPeekSettingDialogSubcomponentBuilderProvider).put(BuySelectorSearchEditorTabFragment.class, buySelectorSearchEditorTabFragmentSubcomponentBuilderProvider).put(RentSelectorSearchEditorTabFragment.class, rentSelectorSearchEditorTabFragmentSubcomponentBuilderProvider).put(SoldSelectorSearchEditorTabFragment.class, soldSelectorSearchEditorTabFragmentSubcomponentBuilderProvider).put(SrpMapOptionsSideNavController.class, srpMapOptionsSideNavControllerSubcomponentBuilderProvider).put(CommuteTimeDialog.class, commuteTimeDialogSubcomponentBuilderProvider).put(SearchEditorFragment.class, searchEditorFragmentSubcomponentBuilderProvider).build();
  }

  /**
   * Assembled through the AppModule method on each call, so scoping, if any, comes from the module
   * or the underlying providers, not from this method.
   */
  private SearchService getSearchService() {
    // Dependencies are fetched eagerly, in this order: GraphQL manager, user store, settings,
    // recent search manager. Any failure in a provider surfaces here before the module method
    // runs.
    return AppModule_ProvideSearchServiceFactory.proxyProvideSearchService(
        appModule,
        provideGraphQLManagerProvider.get(),
        provideIUserStoreProvider.get(),
        provideSettingsProvider.get(),
        provideRecentSearchManagerProvider.get());
  }
}
