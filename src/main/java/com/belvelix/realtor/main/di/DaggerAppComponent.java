/*
 * Builds the application's dependency graph and routes member injection for Android components.
 * The constructor runs initialize and then initialize2, which create one provider per dependency;
 * most are wrapped in DoubleCheck, so each object is made on first use and reused afterwards.
 * inject(MainApplication) gives the application dispatchers for activities, broadcast receivers,
 * services and fragments. Each dispatcher is backed by a map from a class to a provider of a new
 * subcomponent builder. Dispatch seeds that builder with the object, builds a subcomponent and
 * calls its inject method, which fills the object's fields from the outer providers. Two activity
 * subcomponents add their own fragment maps with adapters bound to that activity.
 */
package com.belvelix.realtor.main.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.location.Geocoder;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.androidlib.delegation.IAssignedAgentCallback;
import com.belvelix.androidlib.delegation.IAssignedAgentSettingsCallback;
import com.belvelix.androidlib.delegation.IHestiaSavedListingsStore;
import com.belvelix.androidlib.delegation.ILegacySavedListingsStore;
import com.belvelix.androidlib.delegation.IRealtorAppboy;
import com.belvelix.androidlib.delegation.IRecentListingsStore;
import com.belvelix.androidlib.delegation.ISavedSearchManager;
import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.delegation.SavedListingsManager_Factory;
import com.belvelix.androidlib.mortgage.MonthlyCostManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.androidtest.activity.TestHarnessActivity;
import com.belvelix.androidtest.activity.TestHarnessActivity_MembersInjector;
import com.belvelix.database.IUpdatesDatabase;
import com.belvelix.flutterlib.embedded.base.SimpleFlutterActivity;
import com.belvelix.flutterlib.embedded.base.SimpleFlutterActivity_MembersInjector;
import com.belvelix.flutterlib.embedded.feature.GraphqlSearchExtension;
import com.belvelix.flutterlib.embedded.feature.PropertyNotesExtension;
import com.belvelix.flutterlib.embedded.feature.share.ShareListingBottomSheetActivity;
import com.belvelix.flutterlib.embedded.feature.share.ShareListingBottomSheetActivity_MembersInjector;
import com.belvelix.googleads.IGoogleAds;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.NextGenLdpActivity_MembersInjector;
import com.belvelix.ldplib.card.floorplans.FloorPlanViewerActivity;
import com.belvelix.ldplib.card.floorplans.FloorPlanViewerActivity_MembersInjector;
import com.belvelix.ldplib.card.floorplans.FloorPlansActivity;
import com.belvelix.ldplib.card.floorplans.FloorPlansActivity_MembersInjector;
import com.belvelix.ldplib.card.keyfacts.KeyFactsActivity_MembersInjector;
import com.belvelix.ldplib.card.map.CommuteTimeDialog;
import com.belvelix.ldplib.card.map.CommuteTimeDialog_MembersInjector;
import com.belvelix.ldplib.card.map.FullScreenMapActivity;
import com.belvelix.ldplib.card.map.FullScreenMapActivity_MembersInjector;
import com.belvelix.ldplib.card.school.SchoolDetailsActivity_MembersInjector;
import com.belvelix.ldplib.gallery.FullScreenGalleryActivity;
import com.belvelix.ldplib.gallery.FullScreenGalleryActivity_MembersInjector;
import com.belvelix.ldplib.gallery.ScrollableGalleryActivity_MembersInjector;
import com.belvelix.leadform.activity.MightAlsoLikeActivity;
import com.belvelix.leadform.activity.MightAlsoLikeActivity_MembersInjector;
import com.belvelix.leadform.dialog.TextLeadFormDialogContract;
import com.belvelix.leadform.dialog.TextLeadFormDialogFragment;
import com.belvelix.leadform.dialog.TextLeadFormDialogFragment_MembersInjector;
import com.belvelix.leadform.dialog.injection.TextLeadFormDialogFragmentDiModule;
import com.belvelix.leadform.dialog.injection.TextLeadFormDialogFragmentDiModule_ProvideListingDetailFactory;
import com.belvelix.leadform.dialog.injection.TextLeadFormDialogFragmentDiModule_ProvidePresenterFactory;
import com.belvelix.leadform.util.LeadManager;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment_MembersInjector;
import com.belvelix.mortgagecalculator.activity.MortgageCalculatorActivity;
import com.belvelix.mortgagecalculator.activity.MortgageCalculatorActivity_MembersInjector;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.accessibility.AccessibilityActivity;
import com.belvelix.realtor.accessibility.AccessibilityActivity_MembersInjector;
import com.belvelix.realtor.account.IUserManagement;
import com.belvelix.realtor.account.IUserPreferenceRepository;
import com.belvelix.realtor.account.PropertyNotesRepository;
import com.belvelix.realtor.account.SavedListingsEventBus;
import com.belvelix.realtor.account.SavedListingsRepository;
import com.belvelix.realtor.account.RealtorLoginActivity;
import com.belvelix.realtor.account.loginsignup.LoginActivity;
import com.belvelix.realtor.account.loginsignup.LoginActivity_MembersInjector;
import com.belvelix.realtor.appboy.AppboyBroadcastReceiver;
import com.belvelix.realtor.appboy.AppboyBroadcastReceiver_MembersInjector;
import com.belvelix.realtor.assignedagent.modalV1.PostConnectionBottomSheetFragment;
import com.belvelix.realtor.assignedagent.modalV1.PostConnectionBottomSheetFragment_MembersInjector;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor.bottombarnavigation.AccountFragment;
import com.belvelix.realtor.bottombarnavigation.AccountFragment_MembersInjector;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor.geocoder.RxGeoCoder;
import com.belvelix.realtor.listingdetailnextgen.BuyRentKeyFactsActivity;
import com.belvelix.realtor.listingdetailnextgen.BuyRentScrollableGalleryActivity;
import com.belvelix.realtor.listingdetailnextgen.BuyRentScrollableGalleryActivity_MembersInjector;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity;
import com.belvelix.realtor.listingdetailnextgen.FullListingDetailActivity_MembersInjector;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.MainApplication_MembersInjector;
import com.belvelix.realtor.main.di.ActivityModule.ListingDetailActivityModule;
import com.belvelix.realtor.main.di.ActivityModule.ListingDetailActivityModule_ProvidesSavedListingAdapterFactory;
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule;
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule_ProvideMyListingsParentViewModelFactoryFactory;
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule_ProvideMyListingsViewModelFactoryFactory;
import com.belvelix.realtor.main.di.ActivityModule.MyListingsModule_ProvideMySearchesViewModelFactoryFactory;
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
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_BaseMyListingsFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_ContactedHomesFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_FiltersBottomSheetDialogFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_HiddenHomesFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_MyListingsFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_RecentHomesFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_RecentSearchesFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_SavedHomesFragment;
import com.belvelix.realtor.main.di.contributors.MyHomesContributor_SavedSearchesFragment;
import com.belvelix.realtor.main.flutter.ChromecastButtonFragment;
import com.belvelix.realtor.main.flutter.FlutterEntryPointModule;
import com.belvelix.realtor.main.flutter.FlutterEntryPointModule_ProvideHiddenListingAdapterFactory;
import com.belvelix.realtor.main.flutter.FlutterEntryPointModule_ProvideRecentlyViewedListingAdapterFactory;
import com.belvelix.realtor.main.flutter.FlutterEntryPointModule_ProvideSavedListingAdapterFactory;
import com.belvelix.realtor.main.flutter.FlutterEntryPointModule_ProvideSearchResultsFactory;
import com.belvelix.realtor.main.flutter.FlutterEntryPointSearchFragment;
import com.belvelix.realtor.main.flutter.FlutterEntryPointSearchFragment_MembersInjector;
import com.belvelix.realtor.main.flutter.FlutterFragmentInjectingActivity;
import com.belvelix.realtor.main.flutter.FlutterFragmentInjectingActivity_MembersInjector;
import com.belvelix.realtor.menu.fragment.ListMenuFragment;
import com.belvelix.realtor.menu.fragment.ListMenuFragment_MembersInjector;
import com.belvelix.realtor.mylistings.BaseMyListingsPageFragment;
import com.belvelix.realtor.mylistings.BaseMyListingsPageFragment_MembersInjector;
import com.belvelix.realtor.mylistings.BaseMySearchesFragment_MembersInjector;
import com.belvelix.realtor.mylistings.MyListingsFragment;
import com.belvelix.realtor.mylistings.MyListingsFragment_MembersInjector;
import com.belvelix.realtor.mylistings.contactedhomes.ContactedHomesFragment;
import com.belvelix.realtor.mylistings.contactedhomes.ContactedHomesFragment_MembersInjector;
import com.belvelix.realtor.mylistings.filters.FiltersBottomSheetDialogFragment;
import com.belvelix.realtor.mylistings.filters.FiltersBottomSheetDialogFragment_MembersInjector;
import com.belvelix.realtor.mylistings.hiddenhomes.HiddenHomesFragment;
import com.belvelix.realtor.mylistings.hiddenhomes.HiddenHomesFragment_MembersInjector;
import com.belvelix.realtor.mylistings.recenthomes.RecentHomesFragment;
import com.belvelix.realtor.mylistings.recenthomes.RecentHomesFragment_MembersInjector;
import com.belvelix.realtor.mylistings.recentsearches.RecentSearchesFragment;
import com.belvelix.realtor.mylistings.recentsearches.RecentSearchesFragment_MembersInjector;
import com.belvelix.realtor.mylistings.savedhomes.SavedHomesFragment;
import com.belvelix.realtor.mylistings.savedhomes.SavedHomesFragment_MembersInjector;
import com.belvelix.realtor.mylistings.savedsearches.SavedSearchesFragment;
import com.belvelix.realtor.mylistings.savedsearches.SavedSearchesFragment_MembersInjector;
import com.belvelix.realtor.mylistings.vm.MyListingsParentViewModelFactory;
import com.belvelix.realtor.mylistings.vm.MyListingsViewModelFactory;
import com.belvelix.realtor.mylistings.vm.MySearchesViewModelFactory;
import com.belvelix.realtor.notification.activity.GenerateNotificationActivity;
import com.belvelix.realtor.notification.activity.GenerateNotificationActivity_MembersInjector;
import com.belvelix.realtor.notification.broadcastreceiver.NotificationBroadcastReceiver;
import com.belvelix.realtor.notification.broadcastreceiver.NotificationBroadcastReceiver_MembersInjector;
import com.belvelix.realtor.notification.fragment.NotificationHistoryFragment;
import com.belvelix.realtor.notification.fragment.NotificationHistoryFragment_MembersInjector;
import com.belvelix.realtor.notification.service.FcmMessageListenerService;
import com.belvelix.realtor.notification.service.FcmMessageListenerService_MembersInjector;
import com.belvelix.realtor.onboarding.OnBoardingActivity;
import com.belvelix.realtor.onboarding.OnBoardingActivity_MembersInjector;
import com.belvelix.realtor.pcx.PostConnectionBottomSheetDialogFragmentV2;
import com.belvelix.realtor.pcx.PostConnectionBottomSheetDialogFragmentV2_MembersInjector;
import com.belvelix.realtor.pcx.PostConnectionBottomSheetFragmentV2;
import com.belvelix.realtor.pcx.PostConnectionBottomSheetFragmentV2_MembersInjector;
import com.belvelix.realtor.search.editor.RealtorSearchEditorFragment;
import com.belvelix.realtor.search.editor.RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment;
import com.belvelix.realtor.search.editor.RealtorSearchEditorFragment_MembersInjector;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchContainer;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.SrpMapOptionsSideNavController;
import com.belvelix.realtor.search.results.activity.PolygonSearchManager;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity_MembersInjector;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule_ProvideHiddenListingAdapterFactory;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule_ProvideLocationParserFactory;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule_ProvideRecentlyViewedListingAdapterFactory;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule_ProvideSavedListingAdapterFactory;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule_ProvideSearchContainerFactory;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule_ProvideSearchResultsFactory;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule_ProvideSuppressedListingCountViewModelProviderFactoryFactory;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule_ProvideSuppressedListingViewModelProviderFactoryFactory;
import com.belvelix.realtor.search.service.SearchService;
import com.belvelix.realtor.service.LocationParsingManager;
import com.belvelix.realtor.settings.EmailNotificationOptionsDialog;
import com.belvelix.realtor.settings.EmailNotificationOptionsDialog_MembersInjector;
import com.belvelix.realtor.settings.OneTrustService;
import com.belvelix.realtor.settings.OneTrustService_MembersInjector;
import com.belvelix.realtor.settings.OptOutConfirmationActivity;
import com.belvelix.realtor.settings.OptOutConfirmationActivity_MembersInjector;
import com.belvelix.realtor.settings.PhotoResolutionSettingsDialog;
import com.belvelix.realtor.settings.PhotoResolutionSettingsDialog_MembersInjector;
import com.belvelix.realtor.settings.PrivacyAndDataActivity;
import com.belvelix.realtor.settings.PrivacyAndDataActivity_MembersInjector;
import com.belvelix.realtor.settings.SettingsFragment;
import com.belvelix.realtor.settings.SettingsFragment_MembersInjector;
import com.belvelix.realtor.signsnapstreetpeek.RealtorSignSnapStreetPeekActivity;
import com.belvelix.realtor.signsnapstreetpeek.RealtorSignSnapStreetPeekActivity_MembersInjector;
import com.belvelix.realtor.splash.SplashActivity;
import com.belvelix.realtor.splash.SplashActivity_MembersInjector;
import com.belvelix.realtor.test.OverridingManager;
import com.belvelix.realtor.updates.UpdatesActivity;
import com.belvelix.realtor.updates.UpdatesActivity_MembersInjector;
import com.belvelix.realtor.updates.UpdatesBudgetContract;
import com.belvelix.realtor.updates.UpdatesContract;
import com.belvelix.realtor.updates.UpdatesSrpActivity;
import com.belvelix.realtor.updates.UpdatesSrpActivity_MembersInjector;
import com.belvelix.realtor.updates.UpdatesSrpContract;
import com.belvelix.realtor.updates.UpdatesUserConfig;
import com.belvelix.realtor.updates.data.UpdatesRepository;
import com.belvelix.realtor.updates.util.UpdatesDataManager;
import com.belvelix.realtor.util.AsyncGeocoder;
import com.belvelix.realtor.util.LocationParser;
import com.belvelix.realtor.view.BuyRentSchoolDetailsActivity;
import com.belvelix.realtor.view.BuyRentSchoolDetailsActivity_MembersInjector;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.mapi.MapiManager;
import com.belvelix.realtor_core.javalib.model.ISmarterLeadUserHistory;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.RealtorNetworkFactory;
import com.belvelix.realtor_core.network.gateways.IAdobeECIDGateway;
import com.belvelix.realtor_core.network.gateways.IApiGateway;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.network.gateways.IFCMTestPingGateway;
import com.belvelix.realtor_core.network.gateways.IInsertTestNotificationsGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.UserStore;
import com.belvelix.realtor_core.settings.UserStore_Factory;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;
import com.belvelix.repositories.braze.IBrazeRepository;
import com.belvelix.repositories.hidelisting.HideListingRepository;
import com.belvelix.repositories.notification.INotificationRepository;
import com.belvelix.repositories.pcx.BottomSheetRepository;
import com.belvelix.searcheditor.SearchEditorFragment;
import com.belvelix.searcheditor.SearchEditorFragment_MembersInjector;
import com.belvelix.searcheditor.fragment.AbstractSelectorSearchEditorTabFragment_MembersInjector;
import com.belvelix.searcheditor.fragment.BuySelectorSearchEditorTabFragment;
import com.belvelix.searcheditor.fragment.RentSelectorSearchEditorTabFragment;
import com.belvelix.searcheditor.fragment.SoldSelectorSearchEditorTabFragment;
import com.belvelix.searchresults.SearchResultsListFragment;
import com.belvelix.searchresults.SearchResultsListFragment_MembersInjector;
import com.belvelix.signsnaplib.SignSnapFragment;
import com.belvelix.signsnaplib.SignSnapFragment_MembersInjector;
import com.belvelix.signsnapstreetpeek.SignSnapStreetPeekActivity_MembersInjector;
import com.belvelix.srplib.SrpActivity;
import com.belvelix.srplib.SrpActivity_MembersInjector;
import com.belvelix.streetpeeklib.StreetPeekFragment;
import com.belvelix.streetpeeklib.StreetPeekFragment_MembersInjector;
import com.belvelix.streetpeeklib.dialog.StreetPeekSettingDialog;
import com.belvelix.streetpeeklib.dialog.StreetPeekSettingDialog_MembersInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import okhttp3.Cache;
import okhttp3.Interceptor;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * The map methods cast each typed builder provider to a raw Provider so it can be stored as a
 * provider of AndroidInjector.Factory. This annotation silences the unchecked and raw-type
 * warnings those casts raise. Without it, every entry in the four app-level maps and the two
 * 33-entry activity maps would be flagged.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  // Each activity builder provider field is assigned in initialize to an anonymous Provider whose
  // get() constructs a new, empty builder. No seed from one activity can therefore remain in a
  // builder used for the next. These fields are the values of the 27-entry activity map, which
  // pairs them with activity classes.
  private Provider<AndroidInjectorContributors_AccessibilityActivity.AccessibilityActivitySubcomponent.Builder> accessibilityActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeKeyFactsActivity.BuyRentKeyFactsActivitySubcomponent.Builder> buyRentKeyFactsActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeSchoolDetailsActivity.BuyRentSchoolDetailsActivitySubcomponent.Builder> buyRentSchoolDetailsActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeScrollableGalleryActivity.BuyRentScrollableGalleryActivitySubcomponent.Builder> buyRentScrollableGalleryActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeFloorPlanViewerActivity.FloorPlanViewerActivitySubcomponent.Builder> floorPlanViewerActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeFloorPlansActivity.FloorPlansActivitySubcomponent.Builder> floorPlansActivitySubcomponentBuilderProvider;

  // Builder provider for the Flutter-hosting activity. Its subcomponent keeps a
  // FlutterEntryPointModule, ten nested fragment builder providers and a 33-entry fragment map of
  // its own. Fragments inside that activity are therefore injected with adapters and search
  // results bound to it, rather than through the app-level 23-entry fragment map.
  private Provider<AndroidInjectorContributors_ContributeFlutterFragmentInjectingActivity.FlutterFragmentInjectingActivitySubcomponent.Builder> flutterFragmentInjectingActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeFulllListingDetailActivity.FullListingDetailActivitySubcomponent.Builder> fullListingDetailActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeFullScreenGalleryActivity.FullScreenGalleryActivitySubcomponent.Builder> fullScreenGalleryActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeFullScreenMapActivity.FullScreenMapActivitySubcomponent.Builder> fullScreenMapActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeGenerateNotificationActivity.GenerateNotificationActivitySubcomponent.Builder> generateNotificationActivitySubcomponentBuilderProvider;

  // The same login builder provider is stored under both LoginActivity and RealtorLoginActivity in
  // the activity map. Either class is then injected by LoginActivitySubcomponentImpl with exactly
  // the LoginActivity member set: three Lazies, user management, notifications manager, user store
  // and settings.
  private Provider<AndroidInjectorContributors_ContributeLoginActivity.LoginActivitySubcomponent.Builder> loginActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeMightAlsoLikeActivity.MightAlsoLikeActivitySubcomponent.Builder> mightAlsoLikeActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeMortgageCalculatorActivity.MortgageCalculatorActivitySubcomponent.Builder> mortgageCalculatorActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_OnBoardingActivity.OnBoardingActivitySubcomponent.Builder> onBoardingActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_OptOutConfirmationActivity.OptOutConfirmationActivitySubcomponent.Builder> optOutConfirmationActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_PrivacyAndDataActivity.PrivacyAndDataActivitySubcomponent.Builder> privacyAndDataActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeRealtorSignSnapStreetPeekActivity.RealtorSignSnapStreetPeekActivitySubcomponent.Builder> realtorSignSnapStreetPeekActivitySubcomponentBuilderProvider;

  // Builder provider for SearchResultsActivity. Like the Flutter-hosting activity, its
  // subcomponent carries its own module, ten nested fragment builders and a 33-entry fragment map.
  // Here the nested fragments take their recently viewed adapter and search results from
  // SearchResultActivityModule instead of the Flutter module.
  private Provider<AndroidInjectorContributors_ContributeSearchResultActivity.SearchResultsActivitySubcomponent.Builder> searchResultsActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ShareListingBottomSheetActivity.ShareListingBottomSheetActivitySubcomponent.Builder> shareListingBottomSheetActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_SimpleFlutterActivity.SimpleFlutterActivitySubcomponent.Builder> simpleFlutterActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_SplashActivity.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeSrpActivity.SrpActivitySubcomponent.Builder> srpActivitySubcomponentBuilderProvider;

  // The test harness subcomponent injects only the app-level fragment dispatcher. Fragments hosted
  // by that activity resolve against the 23-entry map and cannot reach the my-homes or realtor
  // search editor builders, which exist only inside the Flutter-hosting and search results
  // subcomponents.
  private Provider<AndroidInjectorContributors_TestHarnessActivity.TestHarnessActivitySubcomponent.Builder> testHarnessActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeUpdatesActivity.UpdatesActivitySubcomponent.Builder> updatesActivitySubcomponentBuilderProvider;

  // The app-level fragment builder providers are declared here and further down, and all are
  // assigned in initialize after the shared providers. Each of the 23 appears in the app-level
  // fragment map and again in both 33-entry activity maps, so one provider object serves all three
  // dispatchers.
  private Provider<AndroidInjectorContributors_AccountFragment.AccountFragmentSubcomponent.Builder>
      accountFragmentSubcomponentBuilderProvider;

  // Copied from the builder near the end of initialize rather than at the top. It is read by
  // getNamedBoolean, getSearchService, getIUserManagement and the LDP launch intent proxy calls.
  // All of these run only from inject methods after the constructor has returned, so the late
  // assignment never leaves them with a null module.
  private AppModule appModule;

  private Provider<AndroidInjectorContributors_AppboyBroadcastReceiver.AppboyBroadcastReceiverSubcomponent.Builder>
      appboyBroadcastReceiverSubcomponentBuilderProvider;

  // Holds the exact Application passed to the builder, which build has already checked for null.
  // Context-based providers derive from it through provideContextProvider. Authentication
  // settings, created in initialize2, take this Application provider directly instead of the
  // scoped Context.
  private Provider<Application> applicationProvider;

  private Provider<AndroidInjectorContributors_BuySelectorSearchEditorTabFragment.BuySelectorSearchEditorTabFragmentSubcomponent.Builder>
      buySelectorSearchEditorTabFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_GetChromecastButtonFragment.ChromecastButtonFragmentSubcomponent.Builder>
      chromecastButtonFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_CommuteTimeDialog.CommuteTimeDialogSubcomponent.Builder>
      commuteTimeDialogSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_EmailNotificationOptionsDialog.EmailNotificationOptionsDialogSubcomponent.Builder>
      emailNotificationOptionsDialogSubcomponentBuilderProvider;

  // The two service builder providers are typed through the service builder module rather than the
  // injector contributors. They are the only values of the two-entry service map, together with
  // the OneTrust provider declared further down.
  private Provider<ServiceBuilderModule_FcmMessageListenerService.FcmMessageListenerServiceSubcomponent.Builder>
      fcmMessageListenerServiceSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_GetFlutterEntryPointSearchFragment.FlutterEntryPointSearchFragmentSubcomponent.Builder>
      flutterEntryPointSearchFragmentSubcomponentBuilderProvider;

  // Kept as the concrete factory type and not wrapped in DoubleCheck, so each get() asks the
  // module again using the current context and user store. The assigned agent callback and post
  // connection repository providers both receive this same factory object, so both see a freshly
  // computed answer whenever they call it.
  private AppModule_IsAgentAssignedFactory isAgentAssignedProvider;

  private Provider<AndroidInjectorContributors_ListMenuFragment.ListMenuFragmentSubcomponent.Builder>
      listMenuFragmentSubcomponentBuilderProvider;

  // Scoped gateway built from the network factory. MainApplication is its only consumer and
  // receives it as a Lazy, so the gateway object is not created until the application first calls
  // get() on that Lazy. The network factory beneath it is built earlier by other eager members.
  private Provider<IFCMTestPingGateway> mFCMTestPingGatewayProvider;

  // Bound to the interceptor given to the builder; InstanceFactory returns that same object on
  // every get(). It is the third of five inputs to the network factory, so the interceptor chosen
  // at build time stays in place for the life of this component.
  private Provider<Interceptor> mapiDomainChangeIntercepterProvider;

  private Provider<GraphqlSearchExtension> graphqlSearchExtensionProvider;

  // Used only by SplashActivity injection. It is built from context alone in initialize2 and
  // scoped, so repeated splash launches within one process receive the same overriding manager.
  private Provider<OverridingManager> overridingManagerProvider;

  private Provider<PropertyNotesExtension> propertyNotesExtensionProvider;

  // Scoped gateway built from context and the network factory. MainApplication is the only
  // consumer and takes it as a Lazy, so it is not built until the application reads it.
  private Provider<IAdobeECIDGateway> provideAdobeECIDGatewayProvider;

  // One scoped MutableLiveData shared by MainApplication, both filters bottom sheet subcomponents
  // and every MyListingsViewModelFactory. An analytic event builder posted by one of them is
  // visible to any of the others that observe the same object.
  private Provider<MutableLiveData<AnalyticEventBuilder>> provideAnalyticEventBuilderLiveDataProvider;

  private Provider<AppConfig> provideAppConfigProvider;

  // Scoped geocoder built from context and the MAPI gateway in initialize2. The search results
  // activity receives it directly and again inside its PolygonSearchManager. Because of the
  // DoubleCheck, both hold the same instance.
  private Provider<AsyncGeocoder> provideAsyncGeocoderProvider;

  // Built in initialize2 from the Application provider rather than the scoped Context. Bottom
  // sheets, galleries, listing detail, SRP and my-listings pages receive it eagerly. It exists by
  // then because initialize2 finishes before any inject method can be called.
  private Provider<AuthenticationSettings> provideAuthenticationSettingsProvider;

  private Provider<BottomSheetRepository> provideBottomSheetRepositoryProvider;

  // HTTP cache built from context and settings, so both of those provider fields must be assigned
  // before this factory is created. MainApplication takes it as a Lazy, but the network factory
  // needs it. It is therefore created as soon as anything builds the network factory.
  private Provider<Cache> provideCacheProvider;

  // Scoped Context derived from the application. It is the first shared dependency set up in
  // initialize because settings, cache, user store, gateways, the GraphQL manager and many
  // managers take it as input.
  private Provider<Context> provideContextProvider;

  private Provider<IFirebaseSettingsRepository> provideFirebaseSettingsRepositoryProvider;

  // GraphQL manager built from the network factory, context, user store and settings. It feeds the
  // hide-listing, notification, Braze, user preference and property notes repositories and the
  // Hestia saved listings store, so all of those are assigned after it.
  private Provider<IGraphQLManager> provideGraphQLManagerProvider;

  // Gson is obtained through the network factory rather than built independently. Asking for it
  // therefore builds the network factory first, and with it cache, settings, user store and
  // context.
  private Provider<Gson> provideGsonProvider;

  // Saved listings store with eight inputs, including the shared loading LiveData and the saved
  // listings event bus. The updates repository and every SavedListingsManager take it.
  private Provider<IHestiaSavedListingsStore> provideHestiaSavedListingsProvider;

  private Provider<IApiGateway> provideIApiGatewayProvider;

  // The MAPI gateway is the most widely shared dependency. The listing, search, schools, lead,
  // monthly cost and location managers, both geocoders and the legacy saved listings store are
  // built on it, so it is assigned early in initialize.
  private Provider<IAwsMapiGateway> provideIAwsMapiGatewayProvider;

  private Provider<IGoogleAds> provideIGoogleAdsProvider;

  private Provider<ISavedSearchManager> provideISavedSearchManagerProvider;

  // The one scoped IUserStore. Several subcomponents instead build a plain UserStore with new
  // UserStore(context); each of those is a distinct object from this one, even though both are
  // built from the same Context.
  private Provider<IUserStore> provideIUserStoreProvider;

  // Icon factory built from context and settings. Most consumers take it as a DoubleCheck.lazy
  // over this scoped provider, which hands back this same DoubleCheck. Calling get() on any of
  // those Lazies therefore yields the single shared icon factory.
  private Provider<IconFactory> provideIconFactoryProvider;

  // Unscoped and kept as the concrete factory type. MainApplication and the appboy receiver call
  // the module proxy directly. The two updates activities wrap this factory in DoubleCheck.lazy,
  // which makes a new caching wrapper, so each injected Lazy keeps its own generator once first
  // read.
  private AppModule_ProvideLdpLaunchIntentGeneratorFactory provideLdpLaunchIntentGeneratorProvider;

  // Legacy saved listings store with six inputs. It is passed to the updates repository, to every
  // SavedListingsManager, and directly to the contacted-homes fragments in both activity
  // subcomponents.
  private Provider<ILegacySavedListingsStore> provideLegacySavedListingsStoreProvider;

  private Provider<ListingManager> provideListingManagerProvider;

  // Shared MutableLiveData holding a map from Object to Boolean. MainApplication and
  // SearchResultsActivity receive it as all searching statuses. Both saved listings stores, every
  // MyListingsViewModelFactory and the parent view model factory get the same object.
  private Provider<MutableLiveData<Map<Object, Boolean>>> provideLoadingLiveDataProvider;

  private Provider<LocationParsingManager> provideLocationManagerProvider;

  private Provider<MapiManager> provideMapiManagerProvider;

  private Provider<MonthlyCostManager> provideMonthlyCostManagerProvider;

  private Provider<INotificationRepository> provideNotificationRepositoryProvider;

  // Notifications manager that combines appboy, user store, settings, search intents, saved search
  // manager and notification repository. Its provider is created only after search intents and
  // appboy, because the factory captures those provider fields when it is created.
  private Provider<INotificationsManager> provideNotificationsManagerGeneratorProvider;

  // Network factory built from context, cache, the injected interceptor, user store and settings.
  // The gateways, Gson and the GraphQL manager are all derived from it, so creating any of those
  // builds this first.
  private Provider<RealtorNetworkFactory> provideRealtorNetworkFactoryProvider;

  private Provider<RecentSearchManager> provideRecentSearchManagerProvider;

  private Provider<RxGeoCoder> provideRxGeoCodeProvider;

  private Provider<SavedListingsRepository> provideSavedListingsRepositoryProvider;

  private Provider<SavedSearchManager> provideSavedSearchManagerProvider;

  private Provider<MAPISchoolsManager> provideSchoolsManagerProvider;

  // The one scoped ISettings, built from context. Many inject methods finish with a settings
  // injection, and getNamedBoolean reads it on each call rather than keeping a copy.
  private Provider<ISettings> provideSettingsProvider;

  private Provider<ISmarterLeadUserHistory> provideSmarterLeadUserHistoryProvider;

  // Hide-listing repository: the field name differs from the type, but this is what the hidden
  // listing adapters and suppressed-listing view model factories receive. MainApplication takes it
  // eagerly, which forces creation of the GraphQL manager, MAPI gateway and network factory during
  // application injection.
  private Provider<HideListingRepository> provideSuppressedListingRepositoryProvider;

  // Updates repository with seven inputs, including both saved listings stores, the updates
  // database and the data manager. It is created after all of them in initialize because its
  // factory stores their provider fields.
  private Provider<UpdatesRepository> provideUpdatesRepositoryProvider;

  // Test notifications gateway built from context and the network factory.
  // GenerateNotificationActivity is its only consumer, so it is built only if that activity is
  // injected.
  private Provider<IInsertTestNotificationsGateway> providesInsertTestNotificationsGatewayProvider;

  private Provider<LeadManager> providesLeadManagerProvider;

  // Post connection repository with six inputs: context, settings, user store, both assigned agent
  // callbacks and the unscoped agent-assigned factory. Many screens take it eagerly; the appboy
  // receiver takes it as a Lazy.
  private Provider<IPostConnectionRepository> providesPostConnectionRepositoryProvider;

  private Provider<IRealtorAppboy> providesRealtorAppboyProvider;

  // Unscoped factory for SavedListingsManager with the same four inputs that
  // getSavedListingsManager uses. It is passed only to the listing detail saved listing adapter
  // factory. Direct injections call getSavedListingsManager instead, and neither route caches the
  // manager.
  private SavedListingsManager_Factory savedListingsManagerProvider;

  // Search intents built from the recent search manager. They are handed to list menus,
  // notification, splash, onboarding, school details, sign snap and search result screens, all of
  // which share this one scoped object.
  private Provider<SearchIntents> provideSearchIntentsProvider;

  private Provider<SearchManager> provideSearchManagerProvider;

  private Provider<IEventRepository> provideEventRepositoryProvider;

  private Provider<IRecentListingsStore> provideIRecentListingsStoreProvider;

  // Updates data manager built from six providers. The updates repository and the UpdatesSrp
  // presenter and activity all use it; since it is scoped, they share one instance.
  private Provider<UpdatesDataManager> provideUpdatesDataManagerProvider;

  private Provider<AndroidInjectorContributors_ContributeModularLeadFormDialogFragment.ModularLeadFormDialogFragmentSubcomponent.Builder> modularLeadFormDialogFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_NotificationHistoryFragment.NotificationHistoryFragmentSubcomponent.Builder> notificationHistoryFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_PhotoResolutionSettingsDialog.PhotoResolutionSettingsDialogSubcomponent.Builder> photoResolutionSettingsDialogSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_PostConnectionBottomSheetDialogFragmentV3.PostConnectionBottomSheetDialogFragmentV2Subcomponent.Builder> postConnectionBottomSheetDialogFragmentV2SubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_PostConnectionBottomSheetFragment.PostConnectionBottomSheetFragmentSubcomponent.Builder> postConnectionBottomSheetFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_PostConnectionBottomSheetFragmentV3.PostConnectionBottomSheetFragmentV2Subcomponent.Builder> postConnectionBottomSheetFragmentV2SubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_RentSelectorSearchEditorTabFragment.RentSelectorSearchEditorTabFragmentSubcomponent.Builder> rentSelectorSearchEditorTabFragmentSubcomponentBuilderProvider;

  // Property notes repository built from the GraphQL manager. The notes extension, the my-listings
  // view model factories and SearchResultsActivity use this single scoped object.
  private Provider<PropertyNotesRepository> propertyNotesRepositoryProvider;

  private Provider<AndroidInjectorContributors_SearchEditorFragment.SearchEditorFragmentSubcomponent.Builder> searchEditorFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_SearchResultsListFragment.SearchResultsListFragmentSubcomponent.Builder> searchResultsListFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeSettingsFragment.SettingsFragmentSubcomponent.Builder> settingsFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_SignSnapFragment.SignSnapFragmentSubcomponent.Builder> signSnapFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_SoldSelectorSearchEditorTabFragment.SoldSelectorSearchEditorTabFragmentSubcomponent.Builder> soldSelectorSearchEditorTabFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_SrpMapOptionsSideNavController.SrpMapOptionsSideNavControllerSubcomponent.Builder> srpMapOptionsSideNavControllerSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeStreetPeekFragment.StreetPeekFragmentSubcomponent.Builder> streetPeekFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_StreetPeekSettingDialog.StreetPeekSettingDialogSubcomponent.Builder> streetPeekSettingDialogSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeTextLeadFormDialogFragment.TextLeadFormDialogFragmentSubcomponent.Builder> textLeadFormDialogFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeSrpUpdateActivity.UpdatesSrpActivitySubcomponent.Builder> updatesSrpActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_NotificationBroadcastReceiver.NotificationBroadcastReceiverSubcomponent.Builder> notificationBroadcastReceiverSubcomponentBuilderProvider;

  private Provider<ServiceBuilderModule_OneTrustService.OneTrustServiceSubcomponent.Builder> oneTrustServiceSubcomponentBuilderProvider;

  // Updates user config built from context, user store and settings. It is consumed by the data
  // manager, the updates repository and both updates activities, so it must be assigned before the
  // first two in initialize.
  private Provider<UpdatesUserConfig> provideUpdatesUserConfigProvider;

  // Updates database built by the module with no other inputs, so it could be created at any point
  // in initialize. The updates repository and both updates activities receive this one instance.
  private Provider<IUpdatesDatabase> provideUpdateDatabaseProvider;

  // Event bus used only by the Hestia saved listings store factory, which is why it is assigned
  // just before that store in initialize.
  private Provider<SavedListingsEventBus> provideSavedListingsEventBusProvider;

  private Provider<IAssignedAgentCallback> provideAssignedAgentCallbackProvider;

  private Provider<IAssignedAgentSettingsCallback> provideAssignedAgentSettingsCallbackProvider;

  // Braze repository used only to build the realtor appboy provider, which is why it is assigned
  // just before that provider in initialize.
  private Provider<IBrazeRepository> provideBrazeRepositoryProvider;

  // User preference repository built from the GraphQL manager; getIUserManagement is its only
  // consumer.
  private Provider<IUserPreferenceRepository> provideUserPreferenceRepositoryProvider;

  // Returns the module's show-all-updates flag computed from the current settings. Nothing caches
  // it, so the UpdatesActivity presenter receives the value read at the moment the presenter is
  // built. A later settings change does not reach an already built presenter through this call.
  private Boolean getNamedBoolean() {
    return AppModule_ProvideIsShowAllUpdatesEnabledFactory.proxyProvideIsShowAllUpdatesEnabled(
        appModule, provideSettingsProvider.get());}

  // Builds a new SavedListingsManager on every call from four scoped dependencies, so the manager
  // objects differ while the stores behind them are shared. For example, AccountFragment and
  // SplashActivity injections each call this once and receive two managers wrapping the same
  // legacy and Hestia stores.
  private SavedListingsManager getSavedListingsManager() {
    return new SavedListingsManager(provideRealtorNetworkFactoryProvider.get(), provideFirebaseSettingsRepositoryProvider.get(), provideLegacySavedListingsStoreProvider.get(), provideHestiaSavedListingsProvider.get());}

  // Supplies the activity dispatcher with 27 entries, which matches the size passed to
  // newMapBuilder. RealtorLoginActivity is keyed to the login builder provider, so it is injected
  // through LoginActivitySubcomponentImpl.
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> getMapOfClassOfAndProviderOfFactoryOf() {
    // Each key must appear once, since a map holds a single factory per class. The value is the
    // builder provider itself, typed as a Provider of AndroidInjector.Factory. A fresh
    // subcomponent is built per injection through that provider rather than cached here.
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(27).put(SearchResultsActivity.class, (Provider) searchResultsActivitySubcomponentBuilderProvider).put(FlutterFragmentInjectingActivity.class, (Provider) flutterFragmentInjectingActivitySubcomponentBuilderProvider).put(UpdatesActivity.class, (Provider) updatesActivitySubcomponentBuilderProvider).put(UpdatesSrpActivity.class, (Provider) updatesSrpActivitySubcomponentBuilderProvider).put(FullListingDetailActivity.class, (Provider) fullListingDetailActivitySubcomponentBuilderProvider).put(FullScreenGalleryActivity.class, (Provider) fullScreenGalleryActivitySubcomponentBuilderProvider).put(BuyRentKeyFactsActivity.class, (Provider) buyRentKeyFactsActivitySubcomponentBuilderProvider).put(FloorPlansActivity.class, (Provider) floorPlansActivitySubcomponentBuilderProvider).put(BuyRentSchoolDetailsActivity.class, (Provider) buyRentSchoolDetailsActivitySubcomponentBuilderProvider).put(MortgageCalculatorActivity.class, (Provider) mortgageCalculatorActivitySubcomponentBuilderProvider).put(SrpActivity.class, (Provider) srpActivitySubcomponentBuilderProvider).put(FloorPlanViewerActivity.class, (Provider) floorPlanViewerActivitySubcomponentBuilderProvider).put(GenerateNotificationActivity.class, (Provider) generateNotificationActivitySubcomponentBuilderProvider).put(RealtorSignSnapStreetPeekActivity.class, (Provider) realtorSignSnapStreetPeekActivitySubcomponentBuilderProvider).put(BuyRentScrollableGalleryActivity.class, (Provider) buyRentScrollableGalleryActivitySubcomponentBuilderProvider).put(FullScreenMapActivity.class, (Provider) fullScreenMapActivitySubcomponentBuilderProvider).put(MightAlsoLikeActivity.class, (Provider) mightAlsoLikeActivitySubcomponentBuilderProvider).put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider).put(RealtorLoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider).put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider).put(ShareListingBottomSheetActivity.class, (Provider) shareListingBottomSheetActivitySubcomponentBuilderProvider).put(TestHarnessActivity.class, (Provider) testHarnessActivitySubcomponentBuilderProvider).put(OnBoardingActivity.class, (Provider) onBoardingActivitySubcomponentBuilderProvider).put(AccessibilityActivity.class, (Provider) accessibilityActivitySubcomponentBuilderProvider).put(PrivacyAndDataActivity.class, (Provider) privacyAndDataActivitySubcomponentBuilderProvider).put(OptOutConfirmationActivity.class, (Provider) optOutConfirmationActivitySubcomponentBuilderProvider).put(SimpleFlutterActivity.class, (Provider) simpleFlutterActivitySubcomponentBuilderProvider).build();
  }

  // Two-entry receiver map read by the broadcast receiver dispatcher. A receiver class that is not
  // a key here has no builder for that dispatcher to hand it to.
  private Map<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>> getMapOfClassOfAndProviderOfFactoryOf2() {
    return MapBuilder.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>newMapBuilder(2).put(AppboyBroadcastReceiver.class, (Provider) appboyBroadcastReceiverSubcomponentBuilderProvider).put(NotificationBroadcastReceiver.class, (Provider) notificationBroadcastReceiverSubcomponentBuilderProvider).build();
  }

  // Two-entry service map for the FCM listener service and the OneTrust service, read by the
  // service dispatcher that MainApplication receives.
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> getMapOfClassOfAndProviderOfFactoryOf3() {
    return MapBuilder.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>newMapBuilder(2).put(FcmMessageListenerService.class, (Provider) fcmMessageListenerServiceSubcomponentBuilderProvider).put(OneTrustService.class, (Provider) oneTrustServiceSubcomponentBuilderProvider).build();
  }

  // App-level fragment map with 23 entries. The Flutter-hosting and search results subcomponents
  // repeat these same 23 entries in their own maps and add ten more. A fragment builder added here
  // must also be added there to be reachable from fragments hosted by those two activities.
  private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf4() {
    return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(23).put(FlutterEntryPointSearchFragment.class, (Provider) flutterEntryPointSearchFragmentSubcomponentBuilderProvider).put(ChromecastButtonFragment.class, (Provider) chromecastButtonFragmentSubcomponentBuilderProvider).put(ModularLeadFormDialogFragment.class, (Provider) modularLeadFormDialogFragmentSubcomponentBuilderProvider).put(TextLeadFormDialogFragment.class, (Provider) textLeadFormDialogFragmentSubcomponentBuilderProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentBuilderProvider).put(EmailNotificationOptionsDialog.class, (Provider) emailNotificationOptionsDialogSubcomponentBuilderProvider).put(StreetPeekFragment.class, (Provider) streetPeekFragmentSubcomponentBuilderProvider).put(PostConnectionBottomSheetDialogFragmentV2.class, (Provider) postConnectionBottomSheetDialogFragmentV2SubcomponentBuilderProvider).put(PostConnectionBottomSheetFragmentV2.class, (Provider) postConnectionBottomSheetFragmentV2SubcomponentBuilderProvider).put(ListMenuFragment.class, (Provider) listMenuFragmentSubcomponentBuilderProvider).put(NotificationHistoryFragment.class, (Provider) notificationHistoryFragmentSubcomponentBuilderProvider).put(AccountFragment.class, (Provider) accountFragmentSubcomponentBuilderProvider).put(PhotoResolutionSettingsDialog.class, (Provider) photoResolutionSettingsDialogSubcomponentBuilderProvider).put(SearchResultsListFragment.class, (Provider) searchResultsListFragmentSubcomponentBuilderProvider).put(PostConnectionBottomSheetFragment.class, (Provider) postConnectionBottomSheetFragmentSubcomponentBuilderProvider).put(SignSnapFragment.class, (Provider) signSnapFragmentSubcomponentBuilderProvider).put(StreetPeekSettingDialog.class, (Provider) streetPeekSettingDialogSubcomponentBuilderProvider).put(BuySelectorSearchEditorTabFragment.class, (Provider) buySelectorSearchEditorTabFragmentSubcomponentBuilderProvider).put(RentSelectorSearchEditorTabFragment.class, (Provider) rentSelectorSearchEditorTabFragmentSubcomponentBuilderProvider).put(SoldSelectorSearchEditorTabFragment.class, (Provider) soldSelectorSearchEditorTabFragmentSubcomponentBuilderProvider).put(SrpMapOptionsSideNavController.class, (Provider) srpMapOptionsSideNavControllerSubcomponentBuilderProvider).put(CommuteTimeDialog.class, (Provider) commuteTimeDialogSubcomponentBuilderProvider).put(SearchEditorFragment.class, (Provider) searchEditorFragmentSubcomponentBuilderProvider).build();
  }

  // Builds a new SearchService on each call from the GraphQL manager, user store, settings and
  // recent search manager. Splash, search results, generate notification, both realtor search
  // editor impls and every MyListingsViewModelFactory call it separately, so no two of them share
  // a SearchService object.
  private SearchService getSearchService() {
    return AppModule_ProvideSearchServiceFactory.proxyProvideSearchService(
        appModule,
        provideGraphQLManagerProvider.get(),
        provideIUserStoreProvider.get(),
        provideSettingsProvider.get(),
        provideRecentSearchManagerProvider.get());
  }

  // Creates providers in dependency order. Each factory keeps the provider objects it is handed
  // when it is created, so a provider field must be assigned before any later factory takes it.
  // Passing a field that is still unassigned would hand that factory null in place of the
  // dependency.
  private void initialize(final Builder builder) {
    // Activity builder providers come first because they depend on nothing else in the graph. Each
    // anonymous Provider refers only to the enclosing component, and its get() constructs an empty
    // builder that the dispatcher seeds later.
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
    // The login builder provider assigned here is the one the activity map registers twice, under
    // LoginActivity and RealtorLoginActivity.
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
    // Receiver and service builder providers follow the same pattern as the activities. The two
    // receiver ones feed the receiver map and the next two feed the service map.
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
    // Wraps the Application that build has already checked for null. Everything built from context
    // traces back to this provider, so it is the first non-builder provider created.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // Context is scoped, so settings, cache, user store and the gateways all receive the same
    // object. It must come before them because their factories capture this field when they are
    // created.
    this.provideContextProvider =
        DoubleCheck.provider(
            AppModule_ProvideContextFactory.create(
                builder.appModule, applicationProvider));
    // Settings needs only context. The cache, network factory, GraphQL manager and many others
    // take it, so it is set up right after context.
    this.provideSettingsProvider =
        DoubleCheck.provider(
            AppModule_ProvideSettingsFactory.create(builder.appModule, provideContextProvider));
    // The cache takes context and settings, the two providers just assigned; reordering it above
    // either of them would pass it an unassigned field.
    this.provideCacheProvider =
        DoubleCheck.provider(
            AppModule_ProvideCacheFactory.create(
                builder.appModule, provideContextProvider, provideSettingsProvider));
    // The interceptor is bound here, just before the network factory that takes it as its third
    // input.
    this.mapiDomainChangeIntercepterProvider =
        InstanceFactory.create(builder.mapiDomainChangeIntercepter);
    // The user store must exist before the network factory, its first consumer in this method; the
    // GraphQL manager, saved and recent search managers and many others also take it.
    this.provideIUserStoreProvider =
        DoubleCheck.provider(
            AppModule_ProvideIUserStoreFactory.create(builder.appModule, provideContextProvider));
    // Network factory assembled from the five providers above. Worked chain: on its first get(),
    // the factory needs context, cache, interceptor, user store and settings. The cache in turn
    // needs context and settings, which DoubleCheck returns from their first creation instead of
    // building them again.
    this.provideRealtorNetworkFactoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideRealtorNetworkFactoryFactory.create(
                builder.appModule,
                provideContextProvider,
                provideCacheProvider,
                mapiDomainChangeIntercepterProvider,
                provideIUserStoreProvider,
                provideSettingsProvider));
    // FCM test ping gateway derived from the network factory, which is now available.
    this.mFCMTestPingGatewayProvider =
        DoubleCheck.provider(
            AppModule_MFCMTestPingGatewayFactory.create(
                builder.appModule, provideRealtorNetworkFactoryProvider));
    // Gson comes from the network factory; the sign snap activity, login, user management, listing
    // detail and the notes extension use it.
    this.provideGsonProvider =
        DoubleCheck.provider(
            AppModule_ProvideGsonFactory.create(
                builder.appModule, provideRealtorNetworkFactoryProvider));
    // MAPI gateway built from context and the network factory. Many later providers in this method
    // and in initialize2 take it, so it is assigned early.
    this.provideIAwsMapiGatewayProvider =
        DoubleCheck.provider(
            AppModule_ProvideIAwsMapiGatewayFactory.create(
                builder.appModule,
                provideContextProvider,
                provideRealtorNetworkFactoryProvider));
    // REST API gateway built from the same two inputs as the MAPI gateway. MainApplication, splash
    // and login take it, and getIUserManagement passes it to user management.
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
    // MAPI manager wraps the MAPI gateway; MainApplication alone receives it, as a Lazy.
    this.provideMapiManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideMapiManagerFactory.create(
                builder.appModule, provideIAwsMapiGatewayProvider));
    // GraphQL manager needs the network factory, context, user store and settings, all assigned
    // above. The hide-listing repository that follows depends on it.
    this.provideGraphQLManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideGraphQLManagerFactory.create(
                builder.appModule,
                provideRealtorNetworkFactoryProvider,
                provideContextProvider,
                provideIUserStoreProvider,
                provideSettingsProvider));
    // Hide-listing repository built from the GraphQL manager, MAPI gateway and user store, three
    // providers already assigned.
    this.provideSuppressedListingRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideSuppressedListingRepositoryFactory.create(
                builder.appModule,
                provideGraphQLManagerProvider,
                provideIAwsMapiGatewayProvider,
                provideIUserStoreProvider));
    // Icon factory built from context and settings; it has no other dependencies in the graph.
    this.provideIconFactoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideIconFactoryFactory.create(
                builder.appModule, provideContextProvider, provideSettingsProvider));
    // Listing manager wraps the MAPI gateway and is shared by galleries, floor plans, school
    // details, key facts, listing detail, search results and my-listings pages.
    this.provideListingManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideListingManagerFactory.create(
                builder.appModule, provideIAwsMapiGatewayProvider));
    // Updates user config must precede the updates data manager and updates repository, whose
    // factories take it as their first input.
    this.provideUpdatesUserConfigProvider =
        DoubleCheck.provider(
            AppModule_ProvideUpdatesUserConfigFactory.create(
                builder.appModule,
                provideContextProvider,
                provideIUserStoreProvider,
                provideSettingsProvider));
    this.provideUpdateDatabaseProvider =
        DoubleCheck.provider(
            AppModule_ProvideUpdateDatabaseFactory.create(builder.appModule));
    // Saved search manager built from user store and settings. It must exist before the data
    // manager, the notifications manager and the ISavedSearchManager provider created in
    // initialize2.
    this.provideSavedSearchManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideSavedSearchManagerFactory.create(
                builder.appModule, provideIUserStoreProvider, provideSettingsProvider));
    // Recent search manager built from the user store alone. Search intents, the updates data
    // manager and getSearchService all rely on it.
    this.provideRecentSearchManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideRecentSearchManagerFactory.create(
                builder.appModule, provideIUserStoreProvider));
    // Search manager wraps the MAPI gateway. It is often handed out as a Lazy over this scoped
    // provider, so any get() reaches this one instance.
    this.provideSearchManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideSearchManagerFactory.create(
                builder.appModule, provideIAwsMapiGatewayProvider));
    // Recent listings store needs nothing beyond the module. It is placed just before the data
    // manager that takes it.
    this.provideIRecentListingsStoreProvider =
        DoubleCheck.provider(
            AppModule_ProvideIRecentListingsStoreFactory.create(builder.appModule));
    // Updates data manager with six inputs, placed after every one of them: config, MAPI gateway,
    // saved and recent search managers, search manager and recent listings store.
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
    // Firebase settings repository needs only the module. The saved listings repository, both
    // saved listings stores and the updates repository follow it because they take it.
    this.provideFirebaseSettingsRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideFirebaseSettingsRepositoryFactory.create(builder.appModule));
    // Saved listings repository built from the firebase settings repository. MainApplication takes
    // it eagerly, and both saved listings stores are built on it.
    this.provideSavedListingsRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideSavedListingsRepositoryFactory.create(
                builder.appModule, this.provideFirebaseSettingsRepositoryProvider));
    // The shared loading LiveData is created before both saved listings stores, because both take
    // it.
    this.provideLoadingLiveDataProvider =
        DoubleCheck.provider(
            AppModule_ProvideLoadingLiveDataFactory.create(builder.appModule));
    // Legacy saved listings store with six inputs, all assigned above. The updates repository
    // below needs it.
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
    // Event bus created just before the Hestia store, its only consumer.
    this.provideSavedListingsEventBusProvider =
        DoubleCheck.provider(
            AppModule_ProvideSavedListingsEventBusFactory.create(builder.appModule));
    // Hestia store with eight inputs; it follows the legacy store and the event bus so every
    // provider it captures is already set.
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
    // The updates repository comes after both saved listings stores, the database and the data
    // manager. It receives those together with config, firebase settings and the recent listings
    // store.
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
    // App config built from context; the notification and Braze repositories take it, and
    // MainApplication receives it eagerly.
    this.provideAppConfigProvider =
        DoubleCheck.provider(
            AppModule_ProvideAppConfigFactory.create(builder.appModule, provideContextProvider));
    // Notification repository built from the GraphQL manager, app config and settings. The
    // notifications manager and user management later depend on it.
    this.provideNotificationRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideNotificationRepositoryFactory.create(
                builder.appModule,
                provideGraphQLManagerProvider,
                provideAppConfigProvider,
                provideSettingsProvider));
    // The agent-assigned factory stays unscoped. It is created before the two providers that take
    // it: the assigned agent callback and the post connection repository.
    this.isAgentAssignedProvider =
        AppModule_IsAgentAssignedFactory.create(
            builder.appModule, provideContextProvider, provideIUserStoreProvider);
    // Assigned agent callback built from the agent-assigned factory and the user store.
    this.provideAssignedAgentCallbackProvider =
        DoubleCheck.provider(
            AppModule_ProvideAssignedAgentCallbackFactory.create(
                builder.appModule, isAgentAssignedProvider, provideIUserStoreProvider));
    // Assigned agent settings callback built from context and user store.
    this.provideAssignedAgentSettingsCallbackProvider =
        DoubleCheck.provider(
            AppModule_ProvideAssignedAgentSettingsCallbackFactory.create(
                builder.appModule, provideContextProvider, provideIUserStoreProvider));
    // Post connection repository with six inputs, assigned after both callbacks and the
    // agent-assigned factory it captures.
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
    // The module is stored on the component here. Later assignments in this method still read
    // builder.appModule, which refers to the same object.
    this.appModule = builder.appModule;
    // Fragment builder providers follow the same pattern as the activity ones. Each get() returns
    // a new builder that the fragment dispatcher seeds and builds for one fragment.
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
    // Braze repository built from the GraphQL manager, app config and settings. It is assigned
    // before the appboy provider that takes it.
    this.provideBrazeRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideBrazeRepositoryFactory.create(
                builder.appModule,
                provideGraphQLManagerProvider,
                provideAppConfigProvider,
                provideSettingsProvider));
    // Realtor appboy built from user store, Braze repository and settings. It must come before the
    // notifications manager, which takes it.
    this.providesRealtorAppboyProvider =
        DoubleCheck.provider(
            AppModule_ProvidesRealtorAppboyFactory.create(
                builder.appModule,
                provideIUserStoreProvider,
                provideBrazeRepositoryProvider,
                provideSettingsProvider));
    // User preference repository built from the GraphQL manager, for use by getIUserManagement.
    this.provideUserPreferenceRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserPreferenceRepositoryFactory.create(
                builder.appModule, provideGraphQLManagerProvider));
    // Search intents are built from the recent search manager. They must precede the notifications
    // manager, which takes them.
    this.provideSearchIntentsProvider =
        DoubleCheck.provider(
            AppModule_ProvideSearchIntentsFactory.create(
                builder.appModule, provideRecentSearchManagerProvider));
    // Notifications manager assembled from six providers. It comes after appboy and search
    // intents, the last of its dependencies to be assigned.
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
    this.provideAnalyticEventBuilderLiveDataProvider =
        DoubleCheck.provider(
            AppModule_ProvideAnalyticEventBuilderLiveDataFactory.create(builder.appModule));
    // Property notes repository built from the GraphQL manager; it is assigned before the property
    // notes extension that takes it.
    this.propertyNotesRepositoryProvider =
        DoubleCheck.provider(
            AppModule_PropertyNotesRepositoryFactory.create(
                builder.appModule, provideGraphQLManagerProvider));
    // Event repository needs only the module; the notes extension right after it takes it.
    this.provideEventRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideEventRepositoryFactory.create(builder.appModule));
    // Property notes extension built from six providers, the last of which were assigned just
    // above. It is the final provider created in initialize.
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

  // Provider setup is split between initialize and initialize2.
  private DaggerAppComponent(DaggerAppComponent.Builder builder) {
    // The first half builds the providers up to the notes extension. It must run before
    // initialize2, whose factories capture several of those fields.
    initialize(builder);
    // The second half creates providers that read fields set in the first half, such as context,
    // the MAPI gateway and the network factory.
    initialize2(builder);
  }

  // Entry point for building the component. Callers set the application and the interceptor on the
  // returned builder before calling build.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Builds a new dispatcher and a new activity map on each call. MainApplication calls it once
  // during its injection and keeps the result.
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
  }

  // Builds the receiver dispatcher from the two-entry map; it is called once, for MainApplication.
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf2());
  }

  // Builds the service dispatcher from the two-entry map; it is called once, for MainApplication.
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf3());
  }

  // App-level fragment dispatcher over the 23-entry map, built anew on each call. MainApplication
  // and the outer activity subcomponents for galleries, school details, key facts, listing detail,
  // SRP, sign snap and the test harness use it. The Flutter and search results subcomponents
  // define their own, larger ones.
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf4());
  }

  /**
   * Not scoped: every caller gets a new UserManagement, built from the current values of the
   * shared providers.
   */
  private IUserManagement getIUserManagement() {
    // Passes ten shared objects to the module, including the updates repository, appboy, saved
    // search manager and notification repository. Creating user management therefore also creates
    // any of those not yet built.
    return AppModule_ProvidesUserManagementFactory.proxyProvidesUserManagement(
        appModule,
        provideContextProvider.get(),
        provideUpdatesRepositoryProvider.get(),
        provideIApiGatewayProvider.get(),
        providesRealtorAppboyProvider.get(),
        provideSavedSearchManagerProvider.get(),
        provideIUserStoreProvider.get(),
        provideSettingsProvider.get(),
        provideNotificationRepositoryProvider.get(),
        provideGsonProvider.get(),
        provideUserPreferenceRepositoryProvider.get());
  }

  // Fills the application's members. The dispatchers injected here are what later route activity,
  // receiver, service and fragment injection to the subcomponents in this class.
  @Override
  public void inject(MainApplication application) {
    injectMainApplication(application);
  }

  // Builder for the root component. It requires an Application and an interceptor, and it supplies
  // a default AppModule.
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private Application application;

    private Interceptor mapiDomainChangeIntercepter;

    @Override
    public AppComponent build() {
      // This builder has no setter for the module, so build creates a default AppModule.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Building without an application fails at once with an IllegalStateException whose message
      // is the canonical class name followed by must be set, for example android.app.Application
      // must be set.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // The interceptor is required in the same way; the network factory takes it as an input.
      if (mapiDomainChangeIntercepter == null) {
        throw new IllegalStateException(Interceptor.class.getCanonicalName() + " must be set");
      }
      // The private constructor then runs both initialize phases before the component is returned.
      return new DaggerAppComponent(this);
    }

    @Override
    public DaggerAppComponent.Builder application(Application application) {
      // checkNotNull throws NullPointerException immediately on null, so a null application is
      // rejected here rather than at build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public DaggerAppComponent.Builder mapiDomainChangeIntercepter(
        Interceptor mapiDomainChangeInterceptor) {
      // The parameter is spelled differently from the field, but the value lands in the field that
      // build checks and initialize reads.
      this.mapiDomainChangeIntercepter = Preconditions.checkNotNull(mapiDomainChangeInterceptor);
      return this;
    }
  }

  // Creates the remaining providers. Each one reads only the module or providers set in
  // initialize, so this method must run second.
  private void initialize2(final DaggerAppComponent.Builder builder) {
    this.graphqlSearchExtensionProvider = DoubleCheck.provider(AppModule_GraphqlSearchExtensionFactory.create(builder.appModule));
    // Async geocoder built from context and the MAPI gateway, for the search results activity and
    // its polygon search manager.
    this.provideAsyncGeocoderProvider = DoubleCheck.provider(AppModule_ProvideAsyncGeocoderFactory.create(builder.appModule, provideContextProvider, provideIAwsMapiGatewayProvider));
    this.provideLocationManagerProvider = DoubleCheck.provider(AppModule_ProvideLocationManagerFactory.create(builder.appModule, provideIAwsMapiGatewayProvider));
    this.provideMonthlyCostManagerProvider = DoubleCheck.provider(AppModule_ProvideMonthlyCostManagerFactory.create(builder.appModule, provideIAwsMapiGatewayProvider));
    // Authentication settings take the Application provider directly rather than the scoped
    // Context.
    this.provideAuthenticationSettingsProvider = DoubleCheck.provider(AppModule_ProvideAuthenticationSettingsFactory.create(builder.appModule, applicationProvider));
    this.provideRxGeoCodeProvider = DoubleCheck.provider(AppModule_ProvideRxGeoCodeFactory.create(builder.appModule, provideIAwsMapiGatewayProvider));
    // ISavedSearchManager is derived from the concrete saved search manager provider. The
    // UpdatesSrp presenter and UpdatesActivity use this interface form.
    this.provideISavedSearchManagerProvider = DoubleCheck.provider(AppModule_ProvideISavedSearchManagerFactory.create(builder.appModule, provideSavedSearchManagerProvider));
    // The unscoped LDP launch intent factory is kept as the concrete type, so the updates
    // activities can wrap it in DoubleCheck.lazy.
    this.provideLdpLaunchIntentGeneratorProvider = AppModule_ProvideLdpLaunchIntentGeneratorFactory.create(builder.appModule);
    this.provideSmarterLeadUserHistoryProvider = DoubleCheck.provider(AppModule_ProvideSmarterLeadUserHistoryFactory.create(builder.appModule));
    this.providesLeadManagerProvider = DoubleCheck.provider(AppModule_ProvidesLeadManagerFactory.create(builder.appModule, provideIAwsMapiGatewayProvider));
    this.provideSchoolsManagerProvider = DoubleCheck.provider(AppModule_ProvideSchoolsManagerFactory.create(builder.appModule, provideIAwsMapiGatewayProvider));
    // Unscoped SavedListingsManager factory, used only by the listing detail saved listing adapter
    // factory.
    this.savedListingsManagerProvider = SavedListingsManager_Factory.create(provideRealtorNetworkFactoryProvider, provideFirebaseSettingsRepositoryProvider, provideLegacySavedListingsStoreProvider, provideHestiaSavedListingsProvider);
    this.provideIGoogleAdsProvider = DoubleCheck.provider(AppModule_ProvideIGoogleAdsFactory.create(builder.appModule));
    this.provideBottomSheetRepositoryProvider = DoubleCheck.provider(AppModule_ProvideBottomSheetRepositoryFactory.create(builder.appModule));
    this.providesInsertTestNotificationsGatewayProvider = DoubleCheck.provider(AppModule_ProvidesInsertTestNotificationsGatewayFactory.create(builder.appModule, provideContextProvider, provideRealtorNetworkFactoryProvider));
    // Overriding manager built from context, for SplashActivity.
    this.overridingManagerProvider = DoubleCheck.provider(AppModule_OverridingManagerFactory.create(builder.appModule, provideContextProvider));
  }

  // Fills MainApplication in a fixed order. Lazy arguments defer creation until their first get(),
  // while direct get() calls build the object now, together with whatever it depends on.
  private MainApplication injectMainApplication(MainApplication instance) {
    // The activity, receiver and service dispatchers are built fresh here and stored on the
    // application, which routes component injection through them afterwards.
    MainApplication_MembersInjector.injectActivityDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfActivity());
    MainApplication_MembersInjector.injectBroadcastReceiverDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    MainApplication_MembersInjector.injectDispatchingServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    MainApplication_MembersInjector.injectMFCMTestPingGateway(instance, DoubleCheck.lazy(mFCMTestPingGatewayProvider));
    // The network factory is passed as a Lazy, but later eager arguments such as the hide-listing
    // repository and getSavedListingsManager require it. It is therefore built during this method
    // anyway.
    MainApplication_MembersInjector.injectMRealtorNetworFactory(instance, DoubleCheck.lazy(provideRealtorNetworkFactoryProvider));
    MainApplication_MembersInjector.injectMGson(instance, DoubleCheck.lazy(provideGsonProvider));
    MainApplication_MembersInjector.injectMCache(instance, DoubleCheck.lazy(provideCacheProvider));
    MainApplication_MembersInjector.injectMMapiGateway(instance, DoubleCheck.lazy(provideIAwsMapiGatewayProvider));
    MainApplication_MembersInjector.injectMApiGateway(instance, DoubleCheck.lazy(provideIApiGatewayProvider));
    MainApplication_MembersInjector.injectMAdobeECIDGateway(instance, DoubleCheck.lazy(provideAdobeECIDGatewayProvider));
    MainApplication_MembersInjector.injectMMapiManager(instance, DoubleCheck.lazy(provideMapiManagerProvider));
    // Taken eagerly. Creating it requires the GraphQL manager, MAPI gateway and user store, and
    // through them the network factory, cache, settings and context.
    MainApplication_MembersInjector.injectMHideListingRepository(instance, provideSuppressedListingRepositoryProvider.get());
    MainApplication_MembersInjector.injectMIconFactory(instance, DoubleCheck.lazy(provideIconFactoryProvider));
    MainApplication_MembersInjector.injectMListingManager(instance, DoubleCheck.lazy(provideListingManagerProvider));
    MainApplication_MembersInjector.injectMUpdatesRepository(instance, DoubleCheck.lazy(provideUpdatesRepositoryProvider));
    MainApplication_MembersInjector.injectMNotificationRepository(instance, DoubleCheck.lazy(provideNotificationRepositoryProvider));
    MainApplication_MembersInjector.injectMPostConnectionRepository(instance, DoubleCheck.lazy(providesPostConnectionRepositoryProvider));
    // The module proxy is called here directly with no caching on this side. The appboy receiver
    // does the same rather than going through the scoped graph.
    MainApplication_MembersInjector.injectListingDetailActivityIntent(instance, AppModule_ProvideLdpLaunchIntentGeneratorFactory.proxyProvideLdpLaunchIntentGenerator(appModule));
    MainApplication_MembersInjector.injectFirebaseSettingsRepository(instance, provideFirebaseSettingsRepositoryProvider.get());
    MainApplication_MembersInjector.injectSavedListingRepository(instance, provideSavedListingsRepositoryProvider.get());
    // The app-level fragment dispatcher with 23 entries, built for the application.
    MainApplication_MembersInjector.injectMFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    // A new SavedListingsManager built just for the application; its backing stores are the shared
    // scoped ones.
    MainApplication_MembersInjector.injectMSavedListingsManager(instance, getSavedListingsManager());
    // A new user management object. AccountFragment, settings, FCM, splash and login each get
    // their own separate instance later.
    MainApplication_MembersInjector.injectMUserManagement(instance, getIUserManagement());
    MainApplication_MembersInjector.injectMRealtorAppboy(instance, providesRealtorAppboyProvider.get());
    MainApplication_MembersInjector.injectMNotificationsManager(instance, provideNotificationsManagerGeneratorProvider.get());
    // The same MutableLiveData that the filters bottom sheets and my-listings view model factories
    // receive.
    MainApplication_MembersInjector.injectEventLiveData(instance, provideAnalyticEventBuilderLiveDataProvider.get());
    // The same loading LiveData object that the search results activity and both saved listings
    // stores receive.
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

  // Builder for the search editor fragment subcomponent; the dispatcher calls seedInstance and
  // then build. The impl's constructor ignores the builder, so the seed is only checked for
  // presence.
  private final class SearchEditorFragmentSubcomponentBuilder extends AndroidInjectorContributors_SearchEditorFragment.SearchEditorFragmentSubcomponent.Builder {
    private SearchEditorFragment seedInstance;

    @Override
    public AndroidInjectorContributors_SearchEditorFragment.SearchEditorFragmentSubcomponent build(
        ) {
      // Building without a seed throws IllegalStateException naming the class. seedInstance itself
      // rejects null with NullPointerException, so this check trips only when seedInstance was
      // never called.
      if (seedInstance == null) {
        throw new IllegalStateException(SearchEditorFragment.class.getCanonicalName() + " must be set");
      }
      return new SearchEditorFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SearchEditorFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Holds no state. inject writes the shared settings into the fragment and nothing else.
  private final class SearchEditorFragmentSubcomponentImpl implements AndroidInjectorContributors_SearchEditorFragment.SearchEditorFragmentSubcomponent {
    private SearchEditorFragmentSubcomponentImpl(
        SearchEditorFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(SearchEditorFragment fragment) {
      injectSearchEditorFragment(fragment);
    }

    /**
     * Settings is the only member supplied: the same scoped ISettings that other screens receive.
     */
    private SearchEditorFragment injectSearchEditorFragment(SearchEditorFragment instance) {
      SearchEditorFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  // Commute time dialog builder with the same shape; a seed is required before build.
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

    /**
     * The dialog receives only the shared settings.
     */
    private CommuteTimeDialog injectCommuteTimeDialog(CommuteTimeDialog instance) {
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

  // The sold, rent and buy selector tab builders and impls share one shape. Each impl injects
  // through the abstract selector tab's members injector, so all three tabs receive a single
  // member, the shared settings.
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

    /**
     * Uses the abstract parent's members injector, which supplies the settings member for this
     * tab.
     */
    private SoldSelectorSearchEditorTabFragment injectSoldSelectorSearchEditorTabFragment(
        SoldSelectorSearchEditorTabFragment instance) {
      AbstractSelectorSearchEditorTabFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  // Rent tab impl, declared before its builder; the order of nested classes in this file has no
  // effect on behaviour.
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
      AbstractSelectorSearchEditorTabFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  // Rent tab builder; the impl it builds ignores the seed and only injects settings.
  private final class RentSelectorSearchEditorTabFragmentSubcomponentBuilder extends AndroidInjectorContributors_RentSelectorSearchEditorTabFragment.RentSelectorSearchEditorTabFragmentSubcomponent.Builder {
    private RentSelectorSearchEditorTabFragment seedInstance;

    @Override
    public AndroidInjectorContributors_RentSelectorSearchEditorTabFragment.RentSelectorSearchEditorTabFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RentSelectorSearchEditorTabFragment.class.getCanonicalName() + " must be set");
      }
      return new RentSelectorSearchEditorTabFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RentSelectorSearchEditorTabFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Buy tab impl; its inject method delegates to the private injector just above it.
  private final class BuySelectorSearchEditorTabFragmentSubcomponentImpl implements AndroidInjectorContributors_BuySelectorSearchEditorTabFragment.BuySelectorSearchEditorTabFragmentSubcomponent {
    private BuySelectorSearchEditorTabFragmentSubcomponentImpl(BuySelectorSearchEditorTabFragmentSubcomponentBuilder builder) {
    }

    private BuySelectorSearchEditorTabFragment injectBuySelectorSearchEditorTabFragment(
        BuySelectorSearchEditorTabFragment instance) {
      AbstractSelectorSearchEditorTabFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    @Override
    public void inject(BuySelectorSearchEditorTabFragment fragment) {
      injectBuySelectorSearchEditorTabFragment(fragment);
    }
  }

  // Buy tab builder, which throws IllegalStateException from build if never seeded.
  private final class BuySelectorSearchEditorTabFragmentSubcomponentBuilder extends AndroidInjectorContributors_BuySelectorSearchEditorTabFragment.BuySelectorSearchEditorTabFragmentSubcomponent.Builder {
    private BuySelectorSearchEditorTabFragment seedInstance;

    @Override
    public AndroidInjectorContributors_BuySelectorSearchEditorTabFragment.BuySelectorSearchEditorTabFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BuySelectorSearchEditorTabFragment.class.getCanonicalName() + " must be set");
      }
      return new BuySelectorSearchEditorTabFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BuySelectorSearchEditorTabFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Street peek setting dialog impl; the dialog receives the shared settings through its settings
  // injector.
  private final class StreetPeekSettingDialogSubcomponentImpl implements AndroidInjectorContributors_StreetPeekSettingDialog.StreetPeekSettingDialogSubcomponent {
    private StreetPeekSettingDialogSubcomponentImpl(StreetPeekSettingDialogSubcomponentBuilder builder) {
    }

    private StreetPeekSettingDialog injectStreetPeekSettingDialog(StreetPeekSettingDialog instance) {
      StreetPeekSettingDialog_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    @Override
    public void inject(StreetPeekSettingDialog fragment) {
      injectStreetPeekSettingDialog(fragment);
    }
  }

  private final class StreetPeekSettingDialogSubcomponentBuilder extends AndroidInjectorContributors_StreetPeekSettingDialog.StreetPeekSettingDialogSubcomponent.Builder {
    private StreetPeekSettingDialog seedInstance;

    @Override
    public AndroidInjectorContributors_StreetPeekSettingDialog.StreetPeekSettingDialogSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(StreetPeekSettingDialog.class.getCanonicalName() + " must be set");
      }
      return new StreetPeekSettingDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StreetPeekSettingDialog instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Sign snap fragment impl; its members injector uses a set prefix rather than inject and
  // supplies the shared settings.
  private final class SignSnapFragmentSubcomponentImpl implements AndroidInjectorContributors_SignSnapFragment.SignSnapFragmentSubcomponent {
    private SignSnapFragmentSubcomponentImpl(SignSnapFragmentSubcomponentBuilder builder) {
    }

    private SignSnapFragment injectSignSnapFragment(SignSnapFragment instance) {
      SignSnapFragment_MembersInjector.setSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    @Override
    public void inject(SignSnapFragment fragment) {
      injectSignSnapFragment(fragment);
    }
  }

  private final class SignSnapFragmentSubcomponentBuilder extends AndroidInjectorContributors_SignSnapFragment.SignSnapFragmentSubcomponent.Builder {
    private SignSnapFragment seedInstance;

    @Override
    public AndroidInjectorContributors_SignSnapFragment.SignSnapFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SignSnapFragment.class.getCanonicalName() + " must be set");
      }
      return new SignSnapFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SignSnapFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // The first post connection bottom sheet variant receives only authentication settings.
  private final class PostConnectionBottomSheetFragmentSubcomponentImpl implements AndroidInjectorContributors_PostConnectionBottomSheetFragment.PostConnectionBottomSheetFragmentSubcomponent {
    private PostConnectionBottomSheetFragmentSubcomponentImpl(
        PostConnectionBottomSheetFragmentSubcomponentBuilder builder) {
    }

    private PostConnectionBottomSheetFragment injectPostConnectionBottomSheetFragment(
        PostConnectionBottomSheetFragment instance) {
      PostConnectionBottomSheetFragment_MembersInjector.injectMAuthenticationSettings(instance, provideAuthenticationSettingsProvider.get());
      return instance;
    }

    @Override
    public void inject(PostConnectionBottomSheetFragment fragment) {
      injectPostConnectionBottomSheetFragment(fragment);
    }
  }

  private final class PostConnectionBottomSheetFragmentSubcomponentBuilder extends AndroidInjectorContributors_PostConnectionBottomSheetFragment.PostConnectionBottomSheetFragmentSubcomponent.Builder {
    private PostConnectionBottomSheetFragment seedInstance;

    @Override
    public AndroidInjectorContributors_PostConnectionBottomSheetFragment.PostConnectionBottomSheetFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PostConnectionBottomSheetFragment.class.getCanonicalName() + " must be set");
      }
      return new PostConnectionBottomSheetFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PostConnectionBottomSheetFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Search results list fragment impl; it gets the shared user store and settings.
  private final class SearchResultsListFragmentSubcomponentImpl implements AndroidInjectorContributors_SearchResultsListFragment.SearchResultsListFragmentSubcomponent {
    private SearchResultsListFragmentSubcomponentImpl(SearchResultsListFragmentSubcomponentBuilder builder) {
    }

    private SearchResultsListFragment injectSearchResultsListFragment(
        SearchResultsListFragment instance) {
      SearchResultsListFragment_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
      SearchResultsListFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    @Override
    public void inject(SearchResultsListFragment fragment) {
      injectSearchResultsListFragment(fragment);
    }
  }

  private final class SearchResultsListFragmentSubcomponentBuilder extends AndroidInjectorContributors_SearchResultsListFragment.SearchResultsListFragmentSubcomponent.Builder {
    private SearchResultsListFragment seedInstance;

    @Override
    public AndroidInjectorContributors_SearchResultsListFragment.SearchResultsListFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SearchResultsListFragment.class.getCanonicalName() + " must be set");
      }
      return new SearchResultsListFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SearchResultsListFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Photo resolution dialog impl; it gets the shared user store and settings.
  private final class PhotoResolutionSettingsDialogSubcomponentImpl implements AndroidInjectorContributors_PhotoResolutionSettingsDialog.PhotoResolutionSettingsDialogSubcomponent {
    private PhotoResolutionSettingsDialogSubcomponentImpl(
        PhotoResolutionSettingsDialogSubcomponentBuilder builder) {
    }

    private PhotoResolutionSettingsDialog injectPhotoResolutionSettingsDialog(
        PhotoResolutionSettingsDialog instance) {
      PhotoResolutionSettingsDialog_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
      PhotoResolutionSettingsDialog_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    @Override
    public void inject(PhotoResolutionSettingsDialog fragment) {
      injectPhotoResolutionSettingsDialog(fragment);
    }
  }

  private final class PhotoResolutionSettingsDialogSubcomponentBuilder extends AndroidInjectorContributors_PhotoResolutionSettingsDialog.PhotoResolutionSettingsDialogSubcomponent.Builder {
    private PhotoResolutionSettingsDialog seedInstance;

    @Override
    public AndroidInjectorContributors_PhotoResolutionSettingsDialog.PhotoResolutionSettingsDialogSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PhotoResolutionSettingsDialog.class.getCanonicalName() + " must be set");
      }
      return new PhotoResolutionSettingsDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PhotoResolutionSettingsDialog instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Account fragment impl. It mixes scoped objects with a new SavedListingsManager and new user
  // management built for each injection.
  private final class AccountFragmentSubcomponentImpl implements AndroidInjectorContributors_AccountFragment.AccountFragmentSubcomponent {
    private AccountFragmentSubcomponentImpl(AccountFragmentSubcomponentBuilder builder) {
    }

    private AccountFragment injectAccountFragment(AccountFragment instance) {
      // A new SavedListingsManager built for this fragment; its stores are shared with every other
      // manager.
      AccountFragment_MembersInjector.injectSavedListingsManager(instance, getSavedListingsManager());
      AccountFragment_MembersInjector.injectGateway(instance, provideIAwsMapiGatewayProvider.get());
      // A new user management object from getIUserManagement, separate from the one
      // MainApplication holds.
      AccountFragment_MembersInjector.injectUserManagement(instance, getIUserManagement());
      AccountFragment_MembersInjector.injectRecentSearchManager(instance, provideRecentSearchManagerProvider.get());
      AccountFragment_MembersInjector.injectSavedSearchManager(instance, provideSavedSearchManagerProvider.get());
      // Authentication settings come from initialize2, which has completed before any fragment can
      // be injected.
      AccountFragment_MembersInjector.injectAuthenticationSettings(instance, provideAuthenticationSettingsProvider.get());
      AccountFragment_MembersInjector.injectGraphQLManager(instance, provideGraphQLManagerProvider.get());
      AccountFragment_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    @Override
    public void inject(AccountFragment fragment) {
      injectAccountFragment(fragment);
    }
  }

  private final class AccountFragmentSubcomponentBuilder extends AndroidInjectorContributors_AccountFragment.AccountFragmentSubcomponent.Builder {
    private AccountFragment seedInstance;

    @Override
    public AndroidInjectorContributors_AccountFragment.AccountFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AccountFragment.class.getCanonicalName() + " must be set");
      }
      return new AccountFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AccountFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Notification history fragment impl. It receives the notifications manager, user store, search
  // intents, saved search manager and notification repository, all scoped.
  private final class NotificationHistoryFragmentSubcomponentImpl implements AndroidInjectorContributors_NotificationHistoryFragment.NotificationHistoryFragmentSubcomponent {
    private NotificationHistoryFragmentSubcomponentImpl(
        NotificationHistoryFragmentSubcomponentBuilder builder) {
    }

    private NotificationHistoryFragment injectNotificationHistoryFragment(
        NotificationHistoryFragment instance) {
      NotificationHistoryFragment_MembersInjector.injectMNotificationsManager(instance, provideNotificationsManagerGeneratorProvider.get());
      NotificationHistoryFragment_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
      NotificationHistoryFragment_MembersInjector.injectMSearchIntents(instance, provideSearchIntentsProvider.get());
      NotificationHistoryFragment_MembersInjector.injectMSavedSearchManager(instance, provideSavedSearchManagerProvider.get());
      NotificationHistoryFragment_MembersInjector.injectMNotificationRepository(instance, provideNotificationRepositoryProvider.get());
      return instance;
    }

    @Override
    public void inject(NotificationHistoryFragment fragment) {
      injectNotificationHistoryFragment(fragment);
    }
  }

  private final class NotificationHistoryFragmentSubcomponentBuilder extends AndroidInjectorContributors_NotificationHistoryFragment.NotificationHistoryFragmentSubcomponent.Builder {
    private NotificationHistoryFragment seedInstance;

    @Override
    public AndroidInjectorContributors_NotificationHistoryFragment.NotificationHistoryFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NotificationHistoryFragment.class.getCanonicalName() + " must be set");
      }
      return new NotificationHistoryFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(NotificationHistoryFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // List menu fragment impl. The recent and saved searches fragments in the activity subcomponents
  // repeat these same six list menu injections before adding their own.
  private final class ListMenuFragmentSubcomponentImpl implements AndroidInjectorContributors_ListMenuFragment.ListMenuFragmentSubcomponent {
    private ListMenuFragmentSubcomponentImpl(ListMenuFragmentSubcomponentBuilder builder) {
    }

    private ListMenuFragment injectListMenuFragment(ListMenuFragment instance) {
      ListMenuFragment_MembersInjector.injectSavedListingsManager(instance, getSavedListingsManager());
      ListMenuFragment_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
      ListMenuFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      ListMenuFragment_MembersInjector.injectMRecentSearchManager(instance, provideRecentSearchManagerProvider.get());
      ListMenuFragment_MembersInjector.injectMSavedSearchManager(instance, provideSavedSearchManagerProvider.get());
      ListMenuFragment_MembersInjector.injectMSearchIntents(instance, provideSearchIntentsProvider.get());
      return instance;
    }

    @Override
    public void inject(ListMenuFragment fragment) {
      injectListMenuFragment(fragment);
    }
  }

  private final class ListMenuFragmentSubcomponentBuilder extends AndroidInjectorContributors_ListMenuFragment.ListMenuFragmentSubcomponent.Builder {
    private ListMenuFragment seedInstance;

    @Override
    public AndroidInjectorContributors_ListMenuFragment.ListMenuFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ListMenuFragment.class.getCanonicalName() + " must be set");
      }
      return new ListMenuFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ListMenuFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Settings fragment builder, declared before its impl.
  private final class SettingsFragmentSubcomponentBuilder extends AndroidInjectorContributors_ContributeSettingsFragment.SettingsFragmentSubcomponent.Builder {
    private SettingsFragment seedInstance;

    @Override
    public AndroidInjectorContributors_ContributeSettingsFragment.SettingsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SettingsFragment.class.getCanonicalName() + " must be set");
      }
      return new SettingsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Settings fragment impl; it mixes a Lazy updates repository with fresh and scoped objects.
  private final class SettingsFragmentSubcomponentImpl implements AndroidInjectorContributors_ContributeSettingsFragment.SettingsFragmentSubcomponent {
    private SettingsFragmentSubcomponentImpl(SettingsFragmentSubcomponentBuilder builder) {

    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      // The updates repository is passed as a Lazy over the scoped provider. It is built only when
      // the fragment reads it, unless something else has built it earlier.
      SettingsFragment_MembersInjector.injectMUpdatesRepository(instance, DoubleCheck.lazy(provideUpdatesRepositoryProvider));
      // Like the user management object injected below, this SavedListingsManager is newly built
      // for this fragment.
      SettingsFragment_MembersInjector.injectSavedListingsManager(instance, getSavedListingsManager());
      SettingsFragment_MembersInjector.injectGateway(instance, provideIAwsMapiGatewayProvider.get());
      SettingsFragment_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
      SettingsFragment_MembersInjector.injectMUserManagement(instance, getIUserManagement());
      SettingsFragment_MembersInjector.injectMSavedSearchManager(instance, provideSavedSearchManagerProvider.get());
      SettingsFragment_MembersInjector.injectMGraphQLManager(instance, provideGraphQLManagerProvider.get());
      SettingsFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }
  }

  // Builder for the second post connection bottom sheet fragment variant.
  private final class PostConnectionBottomSheetFragmentV2SubcomponentBuilder extends AndroidInjectorContributors_PostConnectionBottomSheetFragmentV3.PostConnectionBottomSheetFragmentV2Subcomponent.Builder {
    private PostConnectionBottomSheetFragmentV2 seedInstance;

    @Override
    public AndroidInjectorContributors_PostConnectionBottomSheetFragmentV3.PostConnectionBottomSheetFragmentV2Subcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PostConnectionBottomSheetFragmentV2.class.getCanonicalName() + " must be set");
      }
      return new PostConnectionBottomSheetFragmentV2SubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PostConnectionBottomSheetFragmentV2 instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Impl for that fragment: post connection repository, bottom sheet repository, authentication
  // settings and settings, all scoped and shared.
  private final class PostConnectionBottomSheetFragmentV2SubcomponentImpl implements AndroidInjectorContributors_PostConnectionBottomSheetFragmentV3.PostConnectionBottomSheetFragmentV2Subcomponent {
    private PostConnectionBottomSheetFragmentV2SubcomponentImpl(
        PostConnectionBottomSheetFragmentV2SubcomponentBuilder builder) {

    }

    private PostConnectionBottomSheetFragmentV2 injectPostConnectionBottomSheetFragmentV2(
        PostConnectionBottomSheetFragmentV2 instance) {
      PostConnectionBottomSheetFragmentV2_MembersInjector.injectRepository(instance, providesPostConnectionRepositoryProvider.get());
      PostConnectionBottomSheetFragmentV2_MembersInjector.injectBottomSheetRepository(instance, provideBottomSheetRepositoryProvider.get());
      PostConnectionBottomSheetFragmentV2_MembersInjector.injectAuthenticationSettings(instance, provideAuthenticationSettingsProvider.get());
      PostConnectionBottomSheetFragmentV2_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    @Override
    public void inject(PostConnectionBottomSheetFragmentV2 fragment) {
      injectPostConnectionBottomSheetFragmentV2(fragment);
    }
  }

  private final class PostConnectionBottomSheetDialogFragmentV2SubcomponentBuilder extends AndroidInjectorContributors_PostConnectionBottomSheetDialogFragmentV3.PostConnectionBottomSheetDialogFragmentV2Subcomponent.Builder {
    private PostConnectionBottomSheetDialogFragmentV2 seedInstance;

    @Override
    public AndroidInjectorContributors_PostConnectionBottomSheetDialogFragmentV3.PostConnectionBottomSheetDialogFragmentV2Subcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(PostConnectionBottomSheetDialogFragmentV2.class.getCanonicalName() + " must be set");
      }
      return new PostConnectionBottomSheetDialogFragmentV2SubcomponentImpl(this);
    }

    @Override
    public void seedInstance(PostConnectionBottomSheetDialogFragmentV2 instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Dialog variant impl with the same four dependencies as the non-dialog variant. Its members
  // injector names the repository setter differently.
  private final class PostConnectionBottomSheetDialogFragmentV2SubcomponentImpl implements AndroidInjectorContributors_PostConnectionBottomSheetDialogFragmentV3.PostConnectionBottomSheetDialogFragmentV2Subcomponent {
    private PostConnectionBottomSheetDialogFragmentV2SubcomponentImpl(
        PostConnectionBottomSheetDialogFragmentV2SubcomponentBuilder builder) {

    }

    private PostConnectionBottomSheetDialogFragmentV2 injectPostConnectionBottomSheetDialogFragmentV2(
        PostConnectionBottomSheetDialogFragmentV2 instance) {
      PostConnectionBottomSheetDialogFragmentV2_MembersInjector.injectPostConnectionRepository(instance, providesPostConnectionRepositoryProvider.get());
      PostConnectionBottomSheetDialogFragmentV2_MembersInjector.injectBottomSheetRepository(instance, provideBottomSheetRepositoryProvider.get());
      PostConnectionBottomSheetDialogFragmentV2_MembersInjector.injectAuthenticationSettings(instance, provideAuthenticationSettingsProvider.get());
      PostConnectionBottomSheetDialogFragmentV2_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    @Override
    public void inject(PostConnectionBottomSheetDialogFragmentV2 fragment) {
      injectPostConnectionBottomSheetDialogFragmentV2(fragment);
    }
  }

  private final class EmailNotificationOptionsDialogSubcomponentBuilder extends AndroidInjectorContributors_EmailNotificationOptionsDialog.EmailNotificationOptionsDialogSubcomponent.Builder {
    private EmailNotificationOptionsDialog seedInstance;

    @Override
    public AndroidInjectorContributors_EmailNotificationOptionsDialog.EmailNotificationOptionsDialogSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EmailNotificationOptionsDialog.class.getCanonicalName() + " must be set");
      }
      return new EmailNotificationOptionsDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EmailNotificationOptionsDialog instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Email notification options dialog impl; it gets the post connection repository, user store,
  // settings and notifications manager.
  private final class EmailNotificationOptionsDialogSubcomponentImpl implements AndroidInjectorContributors_EmailNotificationOptionsDialog.EmailNotificationOptionsDialogSubcomponent {
    private EmailNotificationOptionsDialogSubcomponentImpl(
        EmailNotificationOptionsDialogSubcomponentBuilder builder) {

    }

    private EmailNotificationOptionsDialog injectEmailNotificationOptionsDialog(
        EmailNotificationOptionsDialog instance) {
      EmailNotificationOptionsDialog_MembersInjector.injectPostConnectionRepository(instance, providesPostConnectionRepositoryProvider.get());
      EmailNotificationOptionsDialog_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
      EmailNotificationOptionsDialog_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      EmailNotificationOptionsDialog_MembersInjector.injectMNotificationsManager(instance, provideNotificationsManagerGeneratorProvider.get());
      return instance;
    }

    @Override
    public void inject(EmailNotificationOptionsDialog fragment) {
      injectEmailNotificationOptionsDialog(fragment);
    }
  }

  private final class StreetPeekFragmentSubcomponentBuilder extends AndroidInjectorContributors_ContributeStreetPeekFragment.StreetPeekFragmentSubcomponent.Builder {
    private StreetPeekFragment seedInstance;

    @Override
    public AndroidInjectorContributors_ContributeStreetPeekFragment.StreetPeekFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(StreetPeekFragment.class.getCanonicalName() + " must be set");
      }
      return new StreetPeekFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(StreetPeekFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Street peek fragment impl with two members.
  private final class StreetPeekFragmentSubcomponentImpl implements AndroidInjectorContributors_ContributeStreetPeekFragment.StreetPeekFragmentSubcomponent {
    private StreetPeekFragmentSubcomponentImpl(StreetPeekFragmentSubcomponentBuilder builder) {

    }

    private StreetPeekFragment injectStreetPeekFragment(StreetPeekFragment instance) {
      // The icon factory is passed as a Lazy so the fragment can defer it; the Lazy still resolves
      // to the single shared factory.
      StreetPeekFragment_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(provideIconFactoryProvider));
      StreetPeekFragment_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    @Override
    public void inject(StreetPeekFragment fragment) {
      injectStreetPeekFragment(fragment);
    }
  }

  // Chromecast button fragment builder. The impl injects nothing, but keeping the class in the
  // fragment maps lets the dispatcher find a builder for it.
  private final class ChromecastButtonFragmentSubcomponentBuilder extends AndroidInjectorContributors_GetChromecastButtonFragment.ChromecastButtonFragmentSubcomponent.Builder {
    private ChromecastButtonFragment seedInstance;

    @Override
    public AndroidInjectorContributors_GetChromecastButtonFragment.ChromecastButtonFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ChromecastButtonFragment.class.getCanonicalName() + " must be set");
      }
      return new ChromecastButtonFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ChromecastButtonFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class ChromecastButtonFragmentSubcomponentImpl implements AndroidInjectorContributors_GetChromecastButtonFragment.ChromecastButtonFragmentSubcomponent {
    private ChromecastButtonFragmentSubcomponentImpl(
        ChromecastButtonFragmentSubcomponentBuilder builder) {

    }

    @Override
    public void inject(ChromecastButtonFragment chromecastButtonFragment) {
      // Nothing to inject.
    }
  }

  // Text lead form builder that keeps a module as well as the seed. Unlike most builders here, the
  // seed is carried into the impl, because the module needs the fragment to produce a
  // ListingDetail.
  private final class TextLeadFormDialogFragmentSubcomponentBuilder extends AndroidInjectorContributors_ContributeTextLeadFormDialogFragment.TextLeadFormDialogFragmentSubcomponent.Builder {
    private TextLeadFormDialogFragmentDiModule textLeadFormDialogFragmentDiModule;

    private TextLeadFormDialogFragment seedInstance;

    @Override
    public AndroidInjectorContributors_ContributeTextLeadFormDialogFragment.TextLeadFormDialogFragmentSubcomponent build() {
      // This builder has no module setter, so build creates a new
      // TextLeadFormDialogFragmentDiModule each time.
      if (textLeadFormDialogFragmentDiModule == null) {
        this.textLeadFormDialogFragmentDiModule = new TextLeadFormDialogFragmentDiModule();
      }
      // The module check runs before the seed check, so a builder missing its seed still creates a
      // module before throwing.
      if (seedInstance == null) {
        throw new IllegalStateException(TextLeadFormDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new TextLeadFormDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TextLeadFormDialogFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Impl that keeps the module and the fragment so the presenter and listing detail can be
  // produced during injection.
  private final class TextLeadFormDialogFragmentSubcomponentImpl implements AndroidInjectorContributors_ContributeTextLeadFormDialogFragment.TextLeadFormDialogFragmentSubcomponent {
    private TextLeadFormDialogFragmentDiModule textLeadFormDialogFragmentDiModule;

    private TextLeadFormDialogFragment seedInstance;

    private TextLeadFormDialogFragmentSubcomponentImpl(
        TextLeadFormDialogFragmentSubcomponentBuilder builder) {
      // Copies module and seed from the builder before inject can be called.
      initialize(builder);

    }

    private void initialize(final TextLeadFormDialogFragmentSubcomponentBuilder builder) {
      this.textLeadFormDialogFragmentDiModule = builder.textLeadFormDialogFragmentDiModule;
      this.seedInstance = builder.seedInstance;
    }

    private TextLeadFormDialogFragment injectTextLeadFormDialogFragment(
        TextLeadFormDialogFragment instance) {
      // The presenter is built during injection, from a listing detail taken from this same
      // fragment.
      TextLeadFormDialogFragment_MembersInjector.injectMPresenter(instance, getPresenterOfView());
      TextLeadFormDialogFragment_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
      TextLeadFormDialogFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    /**
     * Combines lead manager, lead history, the listing detail, user store and settings into a
     * presenter for the text lead form view. The module is asked again each time this runs.
     */
    private TextLeadFormDialogContract.Presenter<TextLeadFormDialogContract.View> getPresenterOfView() {
      return TextLeadFormDialogFragmentDiModule_ProvidePresenterFactory.proxyProvidePresenter(textLeadFormDialogFragmentDiModule, providesLeadManagerProvider.get(), provideSmarterLeadUserHistoryProvider.get(), getListingDetail(), provideIUserStoreProvider.get(), provideSettingsProvider.get());
    }

    /**
     * Asks the module for the ListingDetail using the seeded fragment rather than the instance
     * passed to inject. With the dispatcher, which seeds and injects the same object, they are
     * identical.
     */
    private ListingDetail getListingDetail() {
      return TextLeadFormDialogFragmentDiModule_ProvideListingDetailFactory.proxyProvideListingDetail(textLeadFormDialogFragmentDiModule, seedInstance);
    }

    @Override
    public void inject(TextLeadFormDialogFragment fragment) {
      injectTextLeadFormDialogFragment(fragment);
    }
  }

  // Modular lead form builder; no module is needed because every member comes from the outer
  // component.
  private final class ModularLeadFormDialogFragmentSubcomponentBuilder extends AndroidInjectorContributors_ContributeModularLeadFormDialogFragment.ModularLeadFormDialogFragmentSubcomponent.Builder {
    private ModularLeadFormDialogFragment seedInstance;

    @Override
    public AndroidInjectorContributors_ContributeModularLeadFormDialogFragment.ModularLeadFormDialogFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ModularLeadFormDialogFragment.class.getCanonicalName() + " must be set");
      }
      return new ModularLeadFormDialogFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ModularLeadFormDialogFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Impl for the modular lead form.
  private final class ModularLeadFormDialogFragmentSubcomponentImpl implements AndroidInjectorContributors_ContributeModularLeadFormDialogFragment.ModularLeadFormDialogFragmentSubcomponent {
    private ModularLeadFormDialogFragmentSubcomponentImpl(
        ModularLeadFormDialogFragmentSubcomponentBuilder builder) {

    }

    private ModularLeadFormDialogFragment injectModularLeadFormDialogFragment(
        ModularLeadFormDialogFragment instance) {
      // Lead history, lead manager and search manager arrive as Lazies, deferring their creation
      // until the form reads them.
      ModularLeadFormDialogFragment_MembersInjector.injectMLeadUserHistory(instance, DoubleCheck.lazy(provideSmarterLeadUserHistoryProvider));
      ModularLeadFormDialogFragment_MembersInjector.injectMLeadManager(instance, DoubleCheck.lazy(providesLeadManagerProvider));
      ModularLeadFormDialogFragment_MembersInjector.injectMSearchManager(instance, DoubleCheck.lazy(provideSearchManagerProvider));
      ModularLeadFormDialogFragment_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
      ModularLeadFormDialogFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    @Override
    public void inject(ModularLeadFormDialogFragment fragment) {
      injectModularLeadFormDialogFragment(fragment);
    }
  }

  // Flutter entry point search fragment impl; the search manager is its only member.
  private final class FlutterEntryPointSearchFragmentSubcomponentImpl implements AndroidInjectorContributors_GetFlutterEntryPointSearchFragment.FlutterEntryPointSearchFragmentSubcomponent {
    private FlutterEntryPointSearchFragmentSubcomponentImpl(
        FlutterEntryPointSearchFragmentSubcomponentBuilder builder) {

    }

    private FlutterEntryPointSearchFragment injectFlutterEntryPointSearchFragment(
        FlutterEntryPointSearchFragment instance) {
      FlutterEntryPointSearchFragment_MembersInjector.injectSearchManager(instance, provideSearchManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(FlutterEntryPointSearchFragment fragment) {
      injectFlutterEntryPointSearchFragment(fragment);
    }
  }

  private final class FlutterEntryPointSearchFragmentSubcomponentBuilder extends AndroidInjectorContributors_GetFlutterEntryPointSearchFragment.FlutterEntryPointSearchFragmentSubcomponent.Builder {
    private FlutterEntryPointSearchFragment seedInstance;

    @Override
    public AndroidInjectorContributors_GetFlutterEntryPointSearchFragment.FlutterEntryPointSearchFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FlutterEntryPointSearchFragment.class.getCanonicalName() + " must be set");
      }
      return new FlutterEntryPointSearchFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FlutterEntryPointSearchFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // OneTrust service builder, one of the two values of the service map.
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

  // OneTrust service impl; settings is its only member.
  private final class OneTrustServiceSubcomponentImpl implements ServiceBuilderModule_OneTrustService.OneTrustServiceSubcomponent {
    private OneTrustServiceSubcomponentImpl(OneTrustServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(OneTrustService instance) {
      injectOneTrustService(instance);
    }

    private OneTrustService injectOneTrustService(OneTrustService instance) {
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

  // FCM listener service impl with three members.
  private final class FcmMessageListenerServiceSubcomponentImpl implements ServiceBuilderModule_FcmMessageListenerService.FcmMessageListenerServiceSubcomponent {
    private FcmMessageListenerServiceSubcomponentImpl(FcmMessageListenerServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(FcmMessageListenerService instance) {
      injectFcmMessageListenerService(instance);
    }

    private FcmMessageListenerService injectFcmMessageListenerService(
        FcmMessageListenerService instance) {
      FcmMessageListenerService_MembersInjector.injectMNotificationRepository(instance, provideNotificationRepositoryProvider.get());
      // A new user management object is built each time the service is injected.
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

  // Notification receiver impl; the notifications manager is its only member.
  private final class NotificationBroadcastReceiverSubcomponentImpl implements AndroidInjectorContributors_NotificationBroadcastReceiver.NotificationBroadcastReceiverSubcomponent {
    private NotificationBroadcastReceiverSubcomponentImpl(NotificationBroadcastReceiverSubcomponentBuilder builder) {
    }

    @Override
    public void inject(NotificationBroadcastReceiver instance) {
      injectNotificationBroadcastReceiver(instance);
    }

    private NotificationBroadcastReceiver injectNotificationBroadcastReceiver(
        NotificationBroadcastReceiver instance) {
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

  // Appboy receiver impl with seven members.
  private final class AppboyBroadcastReceiverSubcomponentImpl implements AndroidInjectorContributors_AppboyBroadcastReceiver.AppboyBroadcastReceiverSubcomponent {
    private AppboyBroadcastReceiverSubcomponentImpl(AppboyBroadcastReceiverSubcomponentBuilder builder) {
    }

    @Override
    public void inject(AppboyBroadcastReceiver instance) {
      injectAppboyBroadcastReceiver(instance);
    }

    private AppboyBroadcastReceiver injectAppboyBroadcastReceiver(AppboyBroadcastReceiver instance) {
      // The post connection repository and the MAPI gateway come as Lazies; the other members are
      // resolved at injection time.
      AppboyBroadcastReceiver_MembersInjector.injectPostConnectionRepositoryLazy(instance, DoubleCheck.lazy(providesPostConnectionRepositoryProvider));
      // The LDP launch intent generator comes straight from the module proxy, as in
      // MainApplication.
      AppboyBroadcastReceiver_MembersInjector.injectListingDetailActivityIntent(instance, AppModule_ProvideLdpLaunchIntentGeneratorFactory.proxyProvideLdpLaunchIntentGenerator(appModule));
      AppboyBroadcastReceiver_MembersInjector.injectMMapiGateway(instance, DoubleCheck.lazy(provideIAwsMapiGatewayProvider));
      // A new SavedListingsManager built for this receiver instance.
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

  // Simple Flutter activity impl; it gets only the shared user store.
  private final class SimpleFlutterActivitySubcomponentImpl implements AndroidInjectorContributors_SimpleFlutterActivity.SimpleFlutterActivitySubcomponent {
    private SimpleFlutterActivitySubcomponentImpl(SimpleFlutterActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(SimpleFlutterActivity instance) {
      injectSimpleFlutterActivity(instance);
    }

    private SimpleFlutterActivity injectSimpleFlutterActivity(SimpleFlutterActivity instance) {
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

  // Opt-out confirmation activity impl; it gets only the shared user store.
  private final class OptOutConfirmationActivitySubcomponentImpl implements AndroidInjectorContributors_OptOutConfirmationActivity.OptOutConfirmationActivitySubcomponent {
    private OptOutConfirmationActivitySubcomponentImpl(OptOutConfirmationActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(OptOutConfirmationActivity instance) {
      injectOptOutConfirmationActivity(instance);
    }

    private OptOutConfirmationActivity injectOptOutConfirmationActivity(
        OptOutConfirmationActivity instance) {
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

  // Privacy and data activity impl; it gets only the shared user store.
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

  // Accessibility activity impl; it gets the user store and settings.
  private final class AccessibilityActivitySubcomponentImpl implements AndroidInjectorContributors_AccessibilityActivity.AccessibilityActivitySubcomponent {
    private AccessibilityActivitySubcomponentImpl(AccessibilityActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(AccessibilityActivity instance) {
      injectAccessibilityActivity(instance);
    }

    private AccessibilityActivity injectAccessibilityActivity(AccessibilityActivity instance) {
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

  // Onboarding activity impl with three members.
  private final class OnBoardingActivitySubcomponentImpl implements AndroidInjectorContributors_OnBoardingActivity.OnBoardingActivitySubcomponent {
    private OnBoardingActivitySubcomponentImpl(OnBoardingActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(OnBoardingActivity instance) {
      injectOnBoardingActivity(instance);
    }

    private OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity instance) {
      // Unlike most activities, onboarding receives a new UserStore rather than the shared
      // IUserStore.
      OnBoardingActivity_MembersInjector.injectUserStore(instance, getUserStore());
      OnBoardingActivity_MembersInjector.injectSearchIntents(instance, provideSearchIntentsProvider.get());
      OnBoardingActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    /**
     * Constructs a UserStore from the shared Context on each call; nothing caches it.
     */
    private UserStore getUserStore() {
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

  // Test harness impl; its only member is a fragment dispatcher.
  private final class TestHarnessActivitySubcomponentImpl implements AndroidInjectorContributors_TestHarnessActivity.TestHarnessActivitySubcomponent {
    private TestHarnessActivitySubcomponentImpl(TestHarnessActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(TestHarnessActivity instance) {
      injectTestHarnessActivity(instance);
    }

    private TestHarnessActivity injectTestHarnessActivity(TestHarnessActivity instance) {
      // The app-level fragment dispatcher, rebuilt on each injection.
      TestHarnessActivity_MembersInjector.injectMFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  // Share listing bottom sheet impl; its builder is declared further down.
  private final class ShareListingBottomSheetActivitySubcomponentImpl implements AndroidInjectorContributors_ShareListingBottomSheetActivity.ShareListingBottomSheetActivitySubcomponent {
    private ShareListingBottomSheetActivitySubcomponentImpl(ShareListingBottomSheetActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(ShareListingBottomSheetActivity instance) {
      injectShareListingBottomSheetActivity(instance);
    }

    private ShareListingBottomSheetActivity injectShareListingBottomSheetActivity(
        ShareListingBottomSheetActivity instance) {
      ShareListingBottomSheetActivity_MembersInjector.injectPostConnectionRepository(instance, providesPostConnectionRepositoryProvider.get());
      ShareListingBottomSheetActivity_MembersInjector.injectAuthenticationSettings(instance, provideAuthenticationSettingsProvider.get());
      ShareListingBottomSheetActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  // Full-screen map builder; its impl is declared further down.
  private final class FullScreenMapActivitySubcomponentBuilder
      extends AndroidInjectorContributors_ContributeFullScreenMapActivity.FullScreenMapActivitySubcomponent.Builder {
    private FullScreenMapActivity seedInstance;

    @Override
    public AndroidInjectorContributors_ContributeFullScreenMapActivity.FullScreenMapActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            FullScreenMapActivity.class.getCanonicalName() + " must be set");
      }
      return new FullScreenMapActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FullScreenMapActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Scrollable gallery builder for the buy/rent subclass.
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

  // Realtor sign snap street peek builder.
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

  // Splash builder.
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

  // Login builder; through the activity map it serves both LoginActivity and RealtorLoginActivity.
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

  // Might also like builder.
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

  // Share listing builder, paired with the impl declared above.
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

  // Full-screen map impl.
  private final class FullScreenMapActivitySubcomponentImpl
      implements AndroidInjectorContributors_ContributeFullScreenMapActivity.FullScreenMapActivitySubcomponent {
    private FullScreenMapActivity injectFullScreenMapActivity(FullScreenMapActivity instance) {
      FullScreenMapActivity_MembersInjector.injectGraphQLManager(
          instance, provideGraphQLManagerProvider.get());
      // The schools manager is a Lazy, while the GraphQL manager, gateway, recent listings store
      // and settings are resolved immediately.
      FullScreenMapActivity_MembersInjector.injectSchoolsManager(
          instance, DoubleCheck.lazy(provideSchoolsManagerProvider));
      FullScreenMapActivity_MembersInjector.injectAwsMapiGateway(
          instance, provideIAwsMapiGatewayProvider.get());
      FullScreenMapActivity_MembersInjector.injectRecentListingsStore(
          instance, provideIRecentListingsStoreProvider.get());
      FullScreenMapActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    private FullScreenMapActivitySubcomponentImpl(
        FullScreenMapActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(FullScreenMapActivity instance) {
      injectFullScreenMapActivity(instance);
    }
  }

  // Scrollable gallery impl. The parent gallery's members are injected first, then the buy/rent
  // subclass's own three.
  private final class BuyRentScrollableGalleryActivitySubcomponentImpl
      implements AndroidInjectorContributors_ContributeScrollableGalleryActivity.BuyRentScrollableGalleryActivitySubcomponent {
    private BuyRentScrollableGalleryActivity injectBuyRentScrollableGalleryActivity(
        BuyRentScrollableGalleryActivity instance) {
      // Fragments hosted by this gallery use the app-level 23-entry map.
      ScrollableGalleryActivity_MembersInjector.injectFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      ScrollableGalleryActivity_MembersInjector.injectListingManager(
          instance, provideListingManagerProvider.get());
      ScrollableGalleryActivity_MembersInjector.injectHideListingRepository(
          instance, provideSuppressedListingRepositoryProvider.get());
      ScrollableGalleryActivity_MembersInjector.injectLeadUserHistory(
          instance, DoubleCheck.lazy(provideSmarterLeadUserHistoryProvider));
      ScrollableGalleryActivity_MembersInjector.injectLeadManager(
          instance, DoubleCheck.lazy(providesLeadManagerProvider));
      ScrollableGalleryActivity_MembersInjector.injectSearchManager(
          instance, DoubleCheck.lazy(provideSearchManagerProvider));
      ScrollableGalleryActivity_MembersInjector.injectGateway(
          instance, provideIAwsMapiGatewayProvider.get());
      ScrollableGalleryActivity_MembersInjector.injectInjectGoogleAds(
          instance, provideIGoogleAdsProvider.get());
      ScrollableGalleryActivity_MembersInjector.injectPostConnectionRepository(
          instance, providesPostConnectionRepositoryProvider.get());
      ScrollableGalleryActivity_MembersInjector.injectAuthenticationSettings(
          instance, provideAuthenticationSettingsProvider.get());
      ScrollableGalleryActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      // A new SavedListingsManager built for this activity.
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

  // Realtor sign snap street peek impl. The base activity's setters run first, then the realtor
  // subclass's injectors.
  private final class RealtorSignSnapStreetPeekActivitySubcomponentImpl
      implements AndroidInjectorContributors_ContributeRealtorSignSnapStreetPeekActivity
          .RealtorSignSnapStreetPeekActivitySubcomponent {
    private RealtorSignSnapStreetPeekActivity injectRealtorSignSnapStreetPeekActivity(
        RealtorSignSnapStreetPeekActivity instance) {
      // The app-level fragment dispatcher, rebuilt for this activity.
      SignSnapStreetPeekActivity_MembersInjector.setMFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      SignSnapStreetPeekActivity_MembersInjector.setMSettings(instance, provideSettingsProvider.get());
      RealtorSignSnapStreetPeekActivity_MembersInjector.injectMAwsMapiGateway(
          instance, provideIAwsMapiGatewayProvider.get());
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

  // Splash impl. It mixes scoped objects with a new SavedListingsManager, a new SearchService and
  // new user management.
  private final class SplashActivitySubcomponentImpl
      implements AndroidInjectorContributors_SplashActivity.SplashActivitySubcomponent {
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // The overriding manager's only consumer.
      SplashActivity_MembersInjector.injectOverridingManager(instance, overridingManagerProvider.get());
      SplashActivity_MembersInjector.injectSavedListingsManager(instance, getSavedListingsManager());
      SplashActivity_MembersInjector.injectMNotificationsManager(
          instance, provideNotificationsManagerGeneratorProvider.get());
      SplashActivity_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
      SplashActivity_MembersInjector.injectMSearchIntents(instance, provideSearchIntentsProvider.get());
      SplashActivity_MembersInjector.injectMRecentSearchManager(
          instance, provideRecentSearchManagerProvider.get());
      // A new SearchService built for splash.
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
    /**
     * Login impl; the MAPI gateway, Gson and API gateway come as Lazies.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectMMapiGateway(
          instance, DoubleCheck.lazy(provideIAwsMapiGatewayProvider));
      LoginActivity_MembersInjector.injectMGson(instance, DoubleCheck.lazy(provideGsonProvider));
      LoginActivity_MembersInjector.injectMApiGateway(
          instance, DoubleCheck.lazy(provideIApiGatewayProvider));
      // A new user management object for this login instance.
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

  // Might also like impl.
  private final class MightAlsoLikeActivitySubcomponentImpl
      implements AndroidInjectorContributors_ContributeMightAlsoLikeActivity.MightAlsoLikeActivitySubcomponent {
    /**
     * The search manager, gateway, lead manager and lead history are Lazies; the remaining members
     * are resolved immediately.
     */
    private MightAlsoLikeActivity injectMightAlsoLikeActivity(MightAlsoLikeActivity instance) {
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

  // Generate notification impl.
  private final class GenerateNotificationActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeGenerateNotificationActivity.GenerateNotificationActivitySubcomponent {
    private GenerateNotificationActivitySubcomponentImpl(GenerateNotificationActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(GenerateNotificationActivity activity) {
      injectGenerateNotificationActivity(activity);
    }

    private GenerateNotificationActivity injectGenerateNotificationActivity(
        GenerateNotificationActivity instance) {
      GenerateNotificationActivity_MembersInjector.injectMListingManager(instance, provideListingManagerProvider.get());
      // The test notifications gateway's only consumer.
      GenerateNotificationActivity_MembersInjector.injectMNotificationInsertGateway(instance, providesInsertTestNotificationsGatewayProvider.get());
      GenerateNotificationActivity_MembersInjector.injectMSavedListingsManager(instance, getSavedListingsManager());
      GenerateNotificationActivity_MembersInjector.injectMNotificationsManager(instance, provideNotificationsManagerGeneratorProvider.get());
      // A new SearchService built for this activity.
      GenerateNotificationActivity_MembersInjector.injectMSearchService(instance, getSearchService());
      GenerateNotificationActivity_MembersInjector.injectMSavedSearchManager(instance, provideSavedSearchManagerProvider.get());
      return instance;
    }
  }

  // Builder whose methods are declared in the opposite order to most others; the behaviour is the
  // same.
  private final class GenerateNotificationActivitySubcomponentBuilder extends AndroidInjectorContributors_ContributeGenerateNotificationActivity.GenerateNotificationActivitySubcomponent.Builder {
    private GenerateNotificationActivity seedInstance;

    @Override
    public void seedInstance(GenerateNotificationActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjectorContributors_ContributeGenerateNotificationActivity.GenerateNotificationActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(GenerateNotificationActivity.class.getCanonicalName() + " must be set");
      }
      return new GenerateNotificationActivitySubcomponentImpl(this);
    }
  }

  // Floor plan viewer impl; it gets ads, user store and settings.
  private final class FloorPlanViewerActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeFloorPlanViewerActivity.FloorPlanViewerActivitySubcomponent {
    private FloorPlanViewerActivitySubcomponentImpl(FloorPlanViewerActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(FloorPlanViewerActivity activity) {
      injectFloorPlanViewerActivity(activity);
    }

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
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjectorContributors_ContributeFloorPlanViewerActivity.FloorPlanViewerActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FloorPlanViewerActivity.class.getCanonicalName() + " must be set");
      }
      return new FloorPlanViewerActivitySubcomponentImpl(this);
    }
  }

  // SRP activity impl.
  private final class SrpActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeSrpActivity.SrpActivitySubcomponent {
    private SrpActivitySubcomponentImpl(SrpActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(SrpActivity activity) {
      injectSrpActivity(activity);
    }

    private SrpActivity injectSrpActivity(SrpActivity instance) {
      SrpActivity_MembersInjector.setMMapiGateway(instance, provideIAwsMapiGatewayProvider.get());
      // The app-level fragment dispatcher for fragments this activity hosts.
      SrpActivity_MembersInjector.setMFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SrpActivity_MembersInjector.setMMonthlyCostManager(instance, provideMonthlyCostManagerProvider.get());
      SrpActivity_MembersInjector.setMAuthenticationSettings(instance, provideAuthenticationSettingsProvider.get());
      SrpActivity_MembersInjector.setMSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  private final class SrpActivitySubcomponentBuilder extends AndroidInjectorContributors_ContributeSrpActivity.SrpActivitySubcomponent.Builder {
    private SrpActivity seedInstance;

    @Override
    public void seedInstance(SrpActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjectorContributors_ContributeSrpActivity.SrpActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SrpActivity.class.getCanonicalName() + " must be set");
      }
      return new SrpActivitySubcomponentImpl(this);
    }
  }

  // Mortgage calculator impl; the MAPI gateway is a Lazy.
  private final class MortgageCalculatorActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeMortgageCalculatorActivity.MortgageCalculatorActivitySubcomponent {
    private MortgageCalculatorActivitySubcomponentImpl(MortgageCalculatorActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(MortgageCalculatorActivity activity) {
      injectMortgageCalculatorActivity(activity);
    }

    private MortgageCalculatorActivity injectMortgageCalculatorActivity(
        MortgageCalculatorActivity instance) {
      MortgageCalculatorActivity_MembersInjector.injectAwsMapiGateway(instance, DoubleCheck.lazy(provideIAwsMapiGatewayProvider));
      MortgageCalculatorActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  private final class MortgageCalculatorActivitySubcomponentBuilder extends AndroidInjectorContributors_ContributeMortgageCalculatorActivity.MortgageCalculatorActivitySubcomponent.Builder {
    private MortgageCalculatorActivity seedInstance;

    @Override
    public void seedInstance(MortgageCalculatorActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjectorContributors_ContributeMortgageCalculatorActivity.MortgageCalculatorActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MortgageCalculatorActivity.class.getCanonicalName() + " must be set");
      }
      return new MortgageCalculatorActivitySubcomponentImpl(this);
    }
  }

  // School details impl. The parent school-details members come first, then the buy/rent
  // subclass's search intents.
  private final class BuyRentSchoolDetailsActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeSchoolDetailsActivity.BuyRentSchoolDetailsActivitySubcomponent {
    private BuyRentSchoolDetailsActivitySubcomponentImpl(BuyRentSchoolDetailsActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(BuyRentSchoolDetailsActivity activity) {
      injectBuyRentSchoolDetailsActivity(activity);
    }

    private BuyRentSchoolDetailsActivity injectBuyRentSchoolDetailsActivity(
        BuyRentSchoolDetailsActivity instance) {
      SchoolDetailsActivity_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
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
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjectorContributors_ContributeSchoolDetailsActivity.BuyRentSchoolDetailsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BuyRentSchoolDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new BuyRentSchoolDetailsActivitySubcomponentImpl(this);
    }
  }

  // Floor plans impl; the listing manager is a Lazy.
  private final class FloorPlansActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeFloorPlansActivity.FloorPlansActivitySubcomponent {
    private FloorPlansActivitySubcomponentImpl(FloorPlansActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(FloorPlansActivity activity) {
      injectFloorPlansActivity(activity);
    }

    private FloorPlansActivity injectFloorPlansActivity(FloorPlansActivity instance) {
      FloorPlansActivity_MembersInjector.injectListingManager(instance, DoubleCheck.lazy(provideListingManagerProvider));
      FloorPlansActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  private final class FloorPlansActivitySubcomponentBuilder extends AndroidInjectorContributors_ContributeFloorPlansActivity.FloorPlansActivitySubcomponent.Builder {
    private FloorPlansActivity seedInstance;

    @Override
    public void seedInstance(FloorPlansActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjectorContributors_ContributeFloorPlansActivity.FloorPlansActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FloorPlansActivity.class.getCanonicalName() + " must be set");
      }
      return new FloorPlansActivitySubcomponentImpl(this);
    }
  }

  // Key facts impl; the parent key facts injector supplies all four members.
  private final class BuyRentKeyFactsActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeKeyFactsActivity.BuyRentKeyFactsActivitySubcomponent {
    private BuyRentKeyFactsActivitySubcomponentImpl(BuyRentKeyFactsActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(BuyRentKeyFactsActivity activity) {
      injectBuyRentKeyFactsActivity(activity);
    }

    private BuyRentKeyFactsActivity injectBuyRentKeyFactsActivity(
        BuyRentKeyFactsActivity instance) {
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
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjectorContributors_ContributeKeyFactsActivity.BuyRentKeyFactsActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BuyRentKeyFactsActivity.class.getCanonicalName() + " must be set");
      }
      return new BuyRentKeyFactsActivitySubcomponentImpl(this);
    }
  }

  // Full-screen gallery impl: four Lazies, then three eager members.
  private final class FullScreenGalleryActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeFullScreenGalleryActivity.FullScreenGalleryActivitySubcomponent {
    private FullScreenGalleryActivitySubcomponentImpl(FullScreenGalleryActivitySubcomponentBuilder builder) {}

    @Override
    public void inject(FullScreenGalleryActivity activity) {
      injectFullScreenGalleryActivity(activity);
    }

    private FullScreenGalleryActivity injectFullScreenGalleryActivity(
        FullScreenGalleryActivity instance) {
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
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjectorContributors_ContributeFullScreenGalleryActivity.FullScreenGalleryActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FullScreenGalleryActivity.class.getCanonicalName() + " must be set");
      }
      return new FullScreenGalleryActivitySubcomponentImpl(this);
    }
  }

  // Listing detail impl. It keeps three providers, built from its seed, that feed the saved
  // listing adapter.
  private final class FullListingDetailActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeFulllListingDetailActivity.FullListingDetailActivitySubcomponent {
    /**
     * Wraps the seeded activity so the adapter factory can take it as a provider.
     */
    private Provider<FullListingDetailActivity> seedInstanceProvider;

    /**
     * Unscoped UserStore factory built from context; it is distinct from the scoped IUserStore.
     */
    private UserStore_Factory userStoreProvider;

    /**
     * Unscoped adapter factory. Injection wraps it in DoubleCheck.lazy, so the activity gets a
     * single adapter, built on first access.
     */
    private ListingDetailActivityModule_ProvidesSavedListingAdapterFactory providesSavedListingAdapterProvider;

    private void initialize(final FullListingDetailActivitySubcomponentBuilder builder) {
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
      this.userStoreProvider = UserStore_Factory.create(provideContextProvider);
      // Combines the module, the seeded activity, the outer SavedListingsManager factory and the
      // UserStore factory. It must come after the two assignments above, which it captures.
      this.providesSavedListingAdapterProvider = ListingDetailActivityModule_ProvidesSavedListingAdapterFactory.create(builder.listingDetailActivityModule, seedInstanceProvider, savedListingsManagerProvider, userStoreProvider);
    }

    /**
     * Fills the next-gen LDP base members, then the full listing detail subclass's members.
     */
    private FullListingDetailActivity injectFullListingDetailActivity(FullListingDetailActivity instance) {
      NextGenLdpActivity_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(provideIconFactoryProvider));
      NextGenLdpActivity_MembersInjector.injectSearchManager(instance, DoubleCheck.lazy(provideSearchManagerProvider));
      NextGenLdpActivity_MembersInjector.injectListingManager(instance, DoubleCheck.lazy(provideListingManagerProvider));
      NextGenLdpActivity_MembersInjector.injectMonthlyCostManager(instance, DoubleCheck.lazy(provideMonthlyCostManagerProvider));
      NextGenLdpActivity_MembersInjector.injectLeadUserHistory(instance, DoubleCheck.lazy(provideSmarterLeadUserHistoryProvider));
      NextGenLdpActivity_MembersInjector.injectLeadManager(instance, DoubleCheck.lazy(providesLeadManagerProvider));
      NextGenLdpActivity_MembersInjector.injectSchoolsManager(instance, DoubleCheck.lazy(provideSchoolsManagerProvider));
      NextGenLdpActivity_MembersInjector.injectSavedListingAdapter(instance, DoubleCheck.lazy(providesSavedListingAdapterProvider));
      // The base class and the subclass each receive their own SavedListingsManager, because
      // getSavedListingsManager is called twice during one injection.
      NextGenLdpActivity_MembersInjector.injectSavedListingsManager(instance, getSavedListingsManager());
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
      // The app-level fragment dispatcher.
      FullListingDetailActivity_MembersInjector.injectMFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      FullListingDetailActivity_MembersInjector.injectSavedListingsManager(instance, getSavedListingsManager());
      FullListingDetailActivity_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
      FullListingDetailActivity_MembersInjector.injectMRecentSearchManager(instance, provideRecentSearchManagerProvider.get());
      return instance;
    }

    /**
     * initialize runs in the constructor, so the three providers exist before inject is called.
     */
    private FullListingDetailActivitySubcomponentImpl(FullListingDetailActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @Override
    public void inject(FullListingDetailActivity arg0) {
      injectFullListingDetailActivity(arg0);
    }
  }

  // Listing detail builder.
  private final class FullListingDetailActivitySubcomponentBuilder
      extends AndroidInjectorContributors_ContributeFulllListingDetailActivity.FullListingDetailActivitySubcomponent.Builder {
    private ListingDetailActivityModule listingDetailActivityModule;

    private FullListingDetailActivity seedInstance;

    @Override
    public AndroidInjectorContributors_ContributeFulllListingDetailActivity.FullListingDetailActivitySubcomponent build() {
      // There is no module setter, so each build creates a new ListingDetailActivityModule.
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
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  // Updates SRP impl. It keeps the module and seed and builds the presenter, view and adapters
  // during injection.
  private final class UpdatesSrpActivitySubcomponentImpl
      implements AndroidInjectorContributors_ContributeSrpUpdateActivity.UpdatesSrpActivitySubcomponent {
    private UpdatesSrpActivity seedInstance;

    private UpdatesSrpActivityModule updatesSrpActivityModule;

    /**
     * Geocoder from the module, built for the seeded activity.
     */
    private Geocoder getGeocoder() {
      return UpdatesSrpActivityModule_ProvideGeoCoderFactory.proxyProvideGeoCoder(updatesSrpActivityModule, seedInstance);
    }

    /**
     * Builds the presenter from the activity, a view, the updates repository, the search update,
     * saved search manager, a saved listing adapter, a recently viewed adapter, the data manager,
     * a geocoder and the event repository.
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
     * Each call builds a new SavedListingsManager and a new UserStore before asking the module. It
     * runs once inside each getView and once in getPresenter.
     */
    private RealEstateListingView.SavedListingAdapter getSavedListingAdapter() {
      return UpdatesSrpActivityModule_ProvideSavedListingAdapterFactory.proxyProvideSavedListingAdapter(
          updatesSrpActivityModule, seedInstance, getSavedListingsManager(), getUserStore());
    }

    /**
     * Reads the search update for the seeded activity from the module.
     */
    private SearchUpdate getSearchUpdate() {
      return UpdatesSrpActivityModule_ProvideSearchUpdateIntentValueFactory.proxyProvideSearchUpdateIntentValue(
          updatesSrpActivityModule, seedInstance);
    }

    /**
     * A new UserStore on each call.
     */
    private UserStore getUserStore() {
      return new UserStore(provideContextProvider.get());
    }

    /**
     * View built from twelve inputs. getPresenter calls it and the injector calls it again, so the
     * module is asked twice per injection.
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
     * Copies module and seed from the builder.
     */
    private void initialize(final UpdatesSrpActivitySubcomponentBuilder builder) {
      this.updatesSrpActivityModule = builder.updatesSrpActivityModule;
      this.seedInstance = builder.seedInstance;
    }

    /**
     * Worked count: one injection calls getView twice and getSavedListingAdapter three times, so
     * three SavedListingsManager objects and three UserStore objects are created.
     */
    private UpdatesSrpActivity injectUpdatesSrpActivity(UpdatesSrpActivity instance) {
      UpdatesSrpActivity_MembersInjector.injectMUpdatesSrpPresenter(instance, getPresenter());
      UpdatesSrpActivity_MembersInjector.injectMUpdatesSrpView(instance, getView());
      UpdatesSrpActivity_MembersInjector.injectMUpdatesUserConfig(instance, provideUpdatesUserConfigProvider.get());
      UpdatesSrpActivity_MembersInjector.injectMUpdatesDataManager(instance, provideUpdatesDataManagerProvider.get());
      UpdatesSrpActivity_MembersInjector.injectMUpdatesDatabase(instance, provideUpdateDatabaseProvider.get());
      // The LDP intent factory is wrapped in a new caching Lazy.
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

  // Updates SRP builder.
  private final class UpdatesSrpActivitySubcomponentBuilder
      extends AndroidInjectorContributors_ContributeSrpUpdateActivity.UpdatesSrpActivitySubcomponent.Builder {
    private UpdatesSrpActivity seedInstance;

    private UpdatesSrpActivityModule updatesSrpActivityModule;

    @Override
    public AndroidInjectorContributors_ContributeSrpUpdateActivity.UpdatesSrpActivitySubcomponent build() {
      // Each build creates a new UpdatesSrpActivityModule.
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
      this.seedInstance = Preconditions.checkNotNull(arg0);
    }
  }

  // Updates activity impl.
  private final class UpdatesActivitySubcomponentImpl
      implements AndroidInjectorContributors_ContributeUpdatesActivity.UpdatesActivitySubcomponent {
    private UpdatesActivity seedInstance;

    private UpdateActivityModule updateActivityModule;

    private UpdatesActivitySubcomponentImpl(UpdatesActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Presenter from the activity, the show-all-updates flag, the updates repository, both views,
     * a SavedListingsManager, the event repository and a UserStore.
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
     * Budget presenter from the activity, the budget view and the updates repository.
     */
    private UpdatesBudgetContract.Presenter getPresenter2() {
      return UpdateActivityModule_ProvideBudgetPresenterFactory.proxyProvideBudgetPresenter(
          updateActivityModule, seedInstance, getView2(), provideUpdatesRepositoryProvider.get());
    }

    private UserStore getUserStore() {
      return new UserStore(provideContextProvider.get());
    }

    /**
     * The module is asked for the updates view on each call.
     */
    private UpdatesContract.View getView() {
      return UpdateActivityModule_ProvideViewFactory.proxyProvideView(updateActivityModule, seedInstance);
    }

    /**
     * Budget view; getPresenter, getPresenter2 and the injector each request it, so it is
     * requested three times per injection.
     */
    private UpdatesBudgetContract.View getView2() {
      return UpdateActivityModule_ProvideBudgetViewFactory.proxyProvideBudgetView(updateActivityModule, seedInstance);
    }

    private void initialize(final UpdatesActivitySubcomponentBuilder builder) {
      this.updateActivityModule = builder.updateActivityModule;
      this.seedInstance = builder.seedInstance;
    }

    private UpdatesActivity injectUpdatesActivity(UpdatesActivity instance) {
      UpdatesActivity_MembersInjector.injectMRxGeoCoder(instance, provideRxGeoCodeProvider.get());
      // The presenter is built here, including the flag from getNamedBoolean read at this moment.
      UpdatesActivity_MembersInjector.injectMUpdatesPresenter(instance, getPresenter());
      UpdatesActivity_MembersInjector.injectMUpdatesView(instance, getView());
      UpdatesActivity_MembersInjector.injectMBudgetPresenter(instance, getPresenter2());
      UpdatesActivity_MembersInjector.injectMBudgetView(instance, getView2());
      // Config, database, saved search manager and LDP generator are passed as Lazies.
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

  // Updates activity builder.
  private final class UpdatesActivitySubcomponentBuilder extends AndroidInjectorContributors_ContributeUpdatesActivity.UpdatesActivitySubcomponent.Builder {
    private UpdateActivityModule updateActivityModule;

    private UpdatesActivity seedInstance;

    @Override
    public void seedInstance(UpdatesActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjectorContributors_ContributeUpdatesActivity.UpdatesActivitySubcomponent build() {
      // Each build creates a new UpdateActivityModule.
      if (updateActivityModule == null) {
        this.updateActivityModule = new UpdateActivityModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(UpdatesActivity.class.getCanonicalName() + " must be set");
      }
      return new UpdatesActivitySubcomponentImpl(this);
    }
  }

  // Flutter-hosting activity impl. It holds the module, the seed and ten nested builder providers,
  // and defines its own fragment dispatcher and adapter helpers, which the nested fragment
  // subcomponents call.
  private final class FlutterFragmentInjectingActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeFlutterFragmentInjectingActivity.FlutterFragmentInjectingActivitySubcomponent {
    private FlutterEntryPointModule flutterEntryPointModule;

    private FlutterFragmentInjectingActivity seedInstance;

    /**
     * The nested fragment builder providers exist only in this subcomponent and in the search
     * results one.
     */
    private Provider<RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment.RealtorSearchEditorFragmentSubcomponent.Builder> realtorSearchEditorFragmentSubcomponentBuilderProvider;

    private Provider<MyHomesContributor_BaseMyListingsFragment.BaseMyListingsPageFragmentSubcomponent.Builder> baseMyListingsPageFragmentSubcomponentBuilderProvider;

    private Provider<MyHomesContributor_MyListingsFragment.MyListingsFragmentSubcomponent.Builder> myListingsFragmentSubcomponentBuilderProvider;

    private Provider<MyHomesContributor_SavedHomesFragment.SavedHomesFragmentSubcomponent.Builder> savedHomesFragmentSubcomponentBuilderProvider;

    private Provider<MyHomesContributor_RecentHomesFragment.RecentHomesFragmentSubcomponent.Builder> recentHomesFragmentSubcomponentBuilderProvider;

    private Provider<MyHomesContributor_ContactedHomesFragment.ContactedHomesFragmentSubcomponent.Builder> contactedHomesFragmentSubcomponentBuilderProvider;

    private Provider<MyHomesContributor_HiddenHomesFragment.HiddenHomesFragmentSubcomponent.Builder> hiddenHomesFragmentSubcomponentBuilderProvider;

    private Provider<MyHomesContributor_SavedSearchesFragment.SavedSearchesFragmentSubcomponent.Builder> savedSearchesFragmentSubcomponentBuilderProvider;

    private Provider<MyHomesContributor_RecentSearchesFragment.RecentSearchesFragmentSubcomponent.Builder> recentSearchesFragmentSubcomponentBuilderProvider;

    private Provider<MyHomesContributor_FiltersBottomSheetDialogFragment.FiltersBottomSheetDialogFragmentSubcomponent.Builder> filtersBottomSheetDialogFragmentSubcomponentBuilderProvider;

    /**
     * Assigns the ten providers before copying module and seed. None of the providers reads module
     * or seed when created, so the order within this method does not matter.
     */
    private void initialize(final FlutterFragmentInjectingActivitySubcomponentBuilder builder) {
      this.realtorSearchEditorFragmentSubcomponentBuilderProvider = new Provider<RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment.RealtorSearchEditorFragmentSubcomponent.Builder>() {
        @Override
        public RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment.RealtorSearchEditorFragmentSubcomponent.Builder get() {
          return new RealtorSearchEditorFragmentSubcomponentBuilder();
        }
      };
      this.baseMyListingsPageFragmentSubcomponentBuilderProvider = new Provider<MyHomesContributor_BaseMyListingsFragment.BaseMyListingsPageFragmentSubcomponent.Builder>() {
        @Override
        public MyHomesContributor_BaseMyListingsFragment.BaseMyListingsPageFragmentSubcomponent.Builder get() {
          return new BaseMyListingsPageFragmentSubcomponentBuilder();
        }
      };
      this.myListingsFragmentSubcomponentBuilderProvider = new Provider<MyHomesContributor_MyListingsFragment.MyListingsFragmentSubcomponent.Builder>() {
        @Override
        public MyHomesContributor_MyListingsFragment.MyListingsFragmentSubcomponent.Builder get() {
          return new MyListingsFragmentSubcomponentBuilder();
        }
      };
      this.savedHomesFragmentSubcomponentBuilderProvider = new Provider<MyHomesContributor_SavedHomesFragment.SavedHomesFragmentSubcomponent.Builder>() {
        @Override
        public MyHomesContributor_SavedHomesFragment.SavedHomesFragmentSubcomponent.Builder get() {
          return new SavedHomesFragmentSubcomponentBuilder();
        }
      };
      this.recentHomesFragmentSubcomponentBuilderProvider = new Provider<MyHomesContributor_RecentHomesFragment.RecentHomesFragmentSubcomponent.Builder>() {
        @Override
        public MyHomesContributor_RecentHomesFragment.RecentHomesFragmentSubcomponent.Builder get() {
          return new RecentHomesFragmentSubcomponentBuilder();
        }
      };
      this.contactedHomesFragmentSubcomponentBuilderProvider = new Provider<MyHomesContributor_ContactedHomesFragment.ContactedHomesFragmentSubcomponent.Builder>() {
        @Override
        public MyHomesContributor_ContactedHomesFragment.ContactedHomesFragmentSubcomponent.Builder get() {
          return new ContactedHomesFragmentSubcomponentBuilder();
        }
      };
      this.hiddenHomesFragmentSubcomponentBuilderProvider = new Provider<MyHomesContributor_HiddenHomesFragment.HiddenHomesFragmentSubcomponent.Builder>() {
        @Override
        public MyHomesContributor_HiddenHomesFragment.HiddenHomesFragmentSubcomponent.Builder get() {
          return new HiddenHomesFragmentSubcomponentBuilder();
        }
      };
      this.savedSearchesFragmentSubcomponentBuilderProvider = new Provider<MyHomesContributor_SavedSearchesFragment.SavedSearchesFragmentSubcomponent.Builder>() {
        @Override
        public MyHomesContributor_SavedSearchesFragment.SavedSearchesFragmentSubcomponent.Builder get() {
          return new SavedSearchesFragmentSubcomponentBuilder();
        }
      };
      this.recentSearchesFragmentSubcomponentBuilderProvider = new Provider<MyHomesContributor_RecentSearchesFragment.RecentSearchesFragmentSubcomponent.Builder>() {
        @Override
        public MyHomesContributor_RecentSearchesFragment.RecentSearchesFragmentSubcomponent.Builder get() {
          return new RecentSearchesFragmentSubcomponentBuilder();
        }
      };
      this.filtersBottomSheetDialogFragmentSubcomponentBuilderProvider = new Provider<MyHomesContributor_FiltersBottomSheetDialogFragment.FiltersBottomSheetDialogFragmentSubcomponent.Builder>() {
        @Override
        public MyHomesContributor_FiltersBottomSheetDialogFragment.FiltersBottomSheetDialogFragmentSubcomponent.Builder get() {
          return new FiltersBottomSheetDialogFragmentSubcomponentBuilder();
        }
      };
      // Module and seed are copied last; the nested subcomponents read them only during injection.
      this.flutterEntryPointModule = builder.flutterEntryPointModule;
      this.seedInstance = builder.seedInstance;
    }

    private FlutterFragmentInjectingActivity injectFlutterFragmentInjectingActivity(
        FlutterFragmentInjectingActivity instance) {
      // Resolves to this class's own dispatcher, backed by the 33-entry map, not the outer
      // 23-entry one.
      FlutterFragmentInjectingActivity_MembersInjector.injectMFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // A new UserStore rather than the shared IUserStore.
      FlutterFragmentInjectingActivity_MembersInjector.injectUserStore(instance, getUserStore());
      return instance;
    }

    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf(
        ) {
      // The first 23 entries point at the outer component's builder providers and the last ten at
      // this subcomponent's own.
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(33).put(FlutterEntryPointSearchFragment.class, (Provider) flutterEntryPointSearchFragmentSubcomponentBuilderProvider).put(ChromecastButtonFragment.class, (Provider) chromecastButtonFragmentSubcomponentBuilderProvider).put(ModularLeadFormDialogFragment.class, (Provider) modularLeadFormDialogFragmentSubcomponentBuilderProvider).put(TextLeadFormDialogFragment.class, (Provider) textLeadFormDialogFragmentSubcomponentBuilderProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentBuilderProvider).put(EmailNotificationOptionsDialog.class, (Provider) emailNotificationOptionsDialogSubcomponentBuilderProvider).put(StreetPeekFragment.class, (Provider) streetPeekFragmentSubcomponentBuilderProvider).put(PostConnectionBottomSheetDialogFragmentV2.class, (Provider) postConnectionBottomSheetDialogFragmentV2SubcomponentBuilderProvider).put(PostConnectionBottomSheetFragmentV2.class, (Provider) postConnectionBottomSheetFragmentV2SubcomponentBuilderProvider).put(ListMenuFragment.class, (Provider) listMenuFragmentSubcomponentBuilderProvider).put(NotificationHistoryFragment.class, (Provider) notificationHistoryFragmentSubcomponentBuilderProvider).put(AccountFragment.class, (Provider) accountFragmentSubcomponentBuilderProvider).put(PhotoResolutionSettingsDialog.class, (Provider) photoResolutionSettingsDialogSubcomponentBuilderProvider).put(SearchResultsListFragment.class, (Provider) searchResultsListFragmentSubcomponentBuilderProvider).put(PostConnectionBottomSheetFragment.class, (Provider) postConnectionBottomSheetFragmentSubcomponentBuilderProvider).put(SignSnapFragment.class, (Provider) signSnapFragmentSubcomponentBuilderProvider).put(StreetPeekSettingDialog.class, (Provider) streetPeekSettingDialogSubcomponentBuilderProvider).put(BuySelectorSearchEditorTabFragment.class, (Provider) buySelectorSearchEditorTabFragmentSubcomponentBuilderProvider).put(RentSelectorSearchEditorTabFragment.class, (Provider) rentSelectorSearchEditorTabFragmentSubcomponentBuilderProvider).put(SoldSelectorSearchEditorTabFragment.class, (Provider) soldSelectorSearchEditorTabFragmentSubcomponentBuilderProvider).put(SrpMapOptionsSideNavController.class, (Provider) srpMapOptionsSideNavControllerSubcomponentBuilderProvider).put(CommuteTimeDialog.class, (Provider) commuteTimeDialogSubcomponentBuilderProvider).put(SearchEditorFragment.class, (Provider) searchEditorFragmentSubcomponentBuilderProvider).put(RealtorSearchEditorFragment.class, (Provider) realtorSearchEditorFragmentSubcomponentBuilderProvider).put(BaseMyListingsPageFragment.class, (Provider) baseMyListingsPageFragmentSubcomponentBuilderProvider).put(MyListingsFragment.class, (Provider) myListingsFragmentSubcomponentBuilderProvider).put(SavedHomesFragment.class, (Provider) savedHomesFragmentSubcomponentBuilderProvider).put(RecentHomesFragment.class, (Provider) recentHomesFragmentSubcomponentBuilderProvider).put(ContactedHomesFragment.class, (Provider) contactedHomesFragmentSubcomponentBuilderProvider).put(HiddenHomesFragment.class, (Provider) hiddenHomesFragmentSubcomponentBuilderProvider).put(SavedSearchesFragment.class, (Provider) savedSearchesFragmentSubcomponentBuilderProvider).put(RecentSearchesFragment.class, (Provider) recentSearchesFragmentSubcomponentBuilderProvider).put(FiltersBottomSheetDialogFragment.class, (Provider) filtersBottomSheetDialogFragmentSubcomponentBuilderProvider).build();
    }

    /**
     * Hides the outer method of the same name within this class and its nested classes.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Hidden listing adapter from the module, the seeded activity and the hide-listing repository.
     */
    private RealEstateListingView.HiddenListingAdapter getHiddenListingAdapter() {
      return FlutterEntryPointModule_ProvideHiddenListingAdapterFactory.proxyProvideHiddenListingAdapter(flutterEntryPointModule, seedInstance, provideSuppressedListingRepositoryProvider.get());
    }

    /**
     * Saved listing adapter built with a new SavedListingsManager and a new UserStore.
     */
    private RealEstateListingView.SavedListingAdapter getSavedListingAdapter() {
      return FlutterEntryPointModule_ProvideSavedListingAdapterFactory.proxyProvideSavedListingAdapter(flutterEntryPointModule, seedInstance, getSavedListingsManager(), getUserStore());
    }

    private UserStore getUserStore() {
      return new UserStore(provideContextProvider.get());
    }

    private FlutterFragmentInjectingActivitySubcomponentImpl(FlutterFragmentInjectingActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @Override
    public void inject(FlutterFragmentInjectingActivity seedInstance) {
      injectFlutterFragmentInjectingActivity(seedInstance);
    }

    /**
     * Recent searches builder inside the Flutter activity; it builds its own MyListingsModule.
     */
    private final class RecentSearchesFragmentSubcomponentBuilder extends MyHomesContributor_RecentSearchesFragment.RecentSearchesFragmentSubcomponent.Builder {
      private MyListingsModule myListingsModule;

      private RecentSearchesFragment seedInstance;

      @Override
      public MyHomesContributor_RecentSearchesFragment.RecentSearchesFragmentSubcomponent build() {
        if (myListingsModule == null) {
          this.myListingsModule = new MyListingsModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(RecentSearchesFragment.class.getCanonicalName() + " must be set");
        }
        return new RecentSearchesFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RecentSearchesFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    private final class SavedSearchesFragmentSubcomponentBuilder extends MyHomesContributor_SavedSearchesFragment.SavedSearchesFragmentSubcomponent.Builder {
      private MyListingsModule myListingsModule;

      private SavedSearchesFragment seedInstance;

      @Override
      public MyHomesContributor_SavedSearchesFragment.SavedSearchesFragmentSubcomponent build() {
        if (myListingsModule == null) {
          this.myListingsModule = new MyListingsModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(SavedSearchesFragment.class.getCanonicalName() + " must be set");
        }
        return new SavedSearchesFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SavedSearchesFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    /**
     * Filters bottom sheet builder; unlike the my-homes builders, it carries no module.
     */
    private final class FiltersBottomSheetDialogFragmentSubcomponentBuilder extends MyHomesContributor_FiltersBottomSheetDialogFragment.FiltersBottomSheetDialogFragmentSubcomponent.Builder {
      private FiltersBottomSheetDialogFragment seedInstance;

      @Override
      public MyHomesContributor_FiltersBottomSheetDialogFragment.FiltersBottomSheetDialogFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(FiltersBottomSheetDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new FiltersBottomSheetDialogFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FiltersBottomSheetDialogFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    /**
     * Filters bottom sheet impl; it receives only the shared analytic LiveData.
     */
    private final class FiltersBottomSheetDialogFragmentSubcomponentImpl implements MyHomesContributor_FiltersBottomSheetDialogFragment.FiltersBottomSheetDialogFragmentSubcomponent {
      private FiltersBottomSheetDialogFragmentSubcomponentImpl(FiltersBottomSheetDialogFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(FiltersBottomSheetDialogFragment seedInstance) {
        injectFiltersBottomSheetDialogFragment(seedInstance);
      }

      private FiltersBottomSheetDialogFragment injectFiltersBottomSheetDialogFragment(FiltersBottomSheetDialogFragment instance) {
        FiltersBottomSheetDialogFragment_MembersInjector.injectEventLiveData(instance, provideAnalyticEventBuilderLiveDataProvider.get());
        return instance;
      }
    }

    /**
     * Recent searches impl.
     */
    private final class RecentSearchesFragmentSubcomponentImpl implements MyHomesContributor_RecentSearchesFragment.RecentSearchesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      private RecentSearchesFragmentSubcomponentImpl(RecentSearchesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      private void initialize(RecentSearchesFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      @Override
      public void inject(RecentSearchesFragment seedInstance) {
        injectRecentSearchesFragment(seedInstance);
      }

      /**
       * A MySearchesViewModelFactory from the module and the event repository.
       */
      private MySearchesViewModelFactory getMySearchesViewModelFactory() {
        return MyListingsModule_ProvideMySearchesViewModelFactoryFactory.proxyProvideMySearchesViewModelFactory(myListingsModule, provideEventRepositoryProvider.get());
      }

      /**
       * Fills the list menu members first, then the base searches member, then the recent searches
       * view model factory.
       */
      private RecentSearchesFragment injectRecentSearchesFragment(RecentSearchesFragment instance) {
        ListMenuFragment_MembersInjector.injectSavedListingsManager(instance, getSavedListingsManager());
        ListMenuFragment_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
        ListMenuFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
        ListMenuFragment_MembersInjector.injectMRecentSearchManager(instance, provideRecentSearchManagerProvider.get());
        ListMenuFragment_MembersInjector.injectMSavedSearchManager(instance, provideSavedSearchManagerProvider.get());
        ListMenuFragment_MembersInjector.injectMSearchIntents(instance, provideSearchIntentsProvider.get());
        BaseMySearchesFragment_MembersInjector.injectEventRepository(instance, provideEventRepositoryProvider.get());
        RecentSearchesFragment_MembersInjector.injectViewModelFactory(instance, getMySearchesViewModelFactory());
        return instance;
      }
    }

    /**
     * Saved searches impl, with the same shape as recent searches.
     */
    private final class SavedSearchesFragmentSubcomponentImpl implements MyHomesContributor_SavedSearchesFragment.SavedSearchesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      private SavedSearchesFragmentSubcomponentImpl(SavedSearchesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      private void initialize(SavedSearchesFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      @Override
      public void inject(SavedSearchesFragment seedInstance) {
        injectSavedSearchesFragment(seedInstance);
      }

      private MySearchesViewModelFactory getMySearchesViewModelFactory() {
        return MyListingsModule_ProvideMySearchesViewModelFactoryFactory.proxyProvideMySearchesViewModelFactory(myListingsModule, provideEventRepositoryProvider.get());
      }

      private SavedSearchesFragment injectSavedSearchesFragment(SavedSearchesFragment instance) {
        ListMenuFragment_MembersInjector.injectSavedListingsManager(instance, getSavedListingsManager());
        ListMenuFragment_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
        ListMenuFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
        ListMenuFragment_MembersInjector.injectMRecentSearchManager(instance, provideRecentSearchManagerProvider.get());
        ListMenuFragment_MembersInjector.injectMSavedSearchManager(instance, provideSavedSearchManagerProvider.get());
        ListMenuFragment_MembersInjector.injectMSearchIntents(instance, provideSearchIntentsProvider.get());
        BaseMySearchesFragment_MembersInjector.injectEventRepository(instance, provideEventRepositoryProvider.get());
        SavedSearchesFragment_MembersInjector.injectViewModelFactory(instance, getMySearchesViewModelFactory());
        return instance;
      }
    }

    /**
     * Hidden homes builder.
     */
    private final class HiddenHomesFragmentSubcomponentBuilder extends MyHomesContributor_HiddenHomesFragment.HiddenHomesFragmentSubcomponent.Builder {
      private MyListingsModule myListingsModule;

      private HiddenHomesFragment seedInstance;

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

      @Override
      public void seedInstance(HiddenHomesFragment seedInstance) {
        this.seedInstance = Preconditions.checkNotNull(seedInstance);
      }
    }

    /**
     * Contacted homes impl inside the Flutter activity.
     */
    private final class ContactedHomesFragmentSubcomponentImpl implements MyHomesContributor_ContactedHomesFragment.ContactedHomesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      /**
       * View model factory from ten inputs, including a new SearchService and a new
       * SavedListingsManager.
       */
      private MyListingsViewModelFactory getMyListingsViewModelFactory() {
        return MyListingsModule_ProvideMyListingsViewModelFactoryFactory.proxyProvideMyListingsViewModelFactory(myListingsModule, provideContextProvider.get(), provideEventRepositoryProvider.get(), provideSuppressedListingRepositoryProvider.get(), getSearchService(), getSavedListingsManager(), provideIRecentListingsStoreProvider.get(), provideLoadingLiveDataProvider.get(), provideAnalyticEventBuilderLiveDataProvider.get(), propertyNotesRepositoryProvider.get());
      }

      private void initialize(ContactedHomesFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      private ContactedHomesFragmentSubcomponentImpl(ContactedHomesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * Base my-listings page members come first; the adapters and search results are drawn from
       * the Flutter module through the enclosing activity impl.
       */
      private ContactedHomesFragment injectContactedHomesFragment(ContactedHomesFragment instance) {
        BaseMyListingsPageFragment_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(DaggerAppComponent.this.provideIconFactoryProvider));
        BaseMyListingsPageFragment_MembersInjector.injectMEventRepository(instance, DaggerAppComponent.this.provideEventRepositoryProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectSearchManager(instance, DoubleCheck.lazy(DaggerAppComponent.this.provideSearchManagerProvider));
        BaseMyListingsPageFragment_MembersInjector.injectRecentlyViewedListingAdapter(instance, FlutterEntryPointModule_ProvideRecentlyViewedListingAdapterFactory.proxyProvideRecentlyViewedListingAdapter(FlutterFragmentInjectingActivitySubcomponentImpl.this.flutterEntryPointModule));
        // The enclosing activity's saved listing adapter carries its own new SavedListingsManager,
        // separate from the one injected directly further down.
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
        // Contacted homes also receives the legacy saved listings store.
        ContactedHomesFragment_MembersInjector.injectViewModelFactory(instance, getMyListingsViewModelFactory());
        ContactedHomesFragment_MembersInjector.injectSavedListings(instance, DaggerAppComponent.this.provideLegacySavedListingsStoreProvider.get());
        return instance;
      }

      @Override
      public void inject(ContactedHomesFragment fragment) {
        injectContactedHomesFragment(fragment);
      }
    }

    /**
     * Hidden homes impl; it gets the same base members as contacted homes but no saved listings
     * store.
     */
    private final class HiddenHomesFragmentSubcomponentImpl implements MyHomesContributor_HiddenHomesFragment.HiddenHomesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      private HiddenHomesFragmentSubcomponentImpl(HiddenHomesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      private void initialize(HiddenHomesFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      @Override
      public void inject(HiddenHomesFragment seedInstance) {
        injectHiddenHomesFragment(seedInstance);
      }

      private MyListingsViewModelFactory getMyListingsViewModelFactory() {
        return MyListingsModule_ProvideMyListingsViewModelFactoryFactory.proxyProvideMyListingsViewModelFactory(myListingsModule, provideContextProvider.get(), provideEventRepositoryProvider.get(), provideSuppressedListingRepositoryProvider.get(), getSearchService(), getSavedListingsManager(), provideIRecentListingsStoreProvider.get(), provideLoadingLiveDataProvider.get(), provideAnalyticEventBuilderLiveDataProvider.get(), propertyNotesRepositoryProvider.get());
      }

      private HiddenHomesFragment injectHiddenHomesFragment(HiddenHomesFragment instance) {
        BaseMyListingsPageFragment_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(provideIconFactoryProvider));
        BaseMyListingsPageFragment_MembersInjector.injectMEventRepository(instance, provideEventRepositoryProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectSearchManager(instance, DoubleCheck.lazy(provideSearchManagerProvider));
        BaseMyListingsPageFragment_MembersInjector.injectRecentlyViewedListingAdapter(instance, FlutterEntryPointModule_ProvideRecentlyViewedListingAdapterFactory.proxyProvideRecentlyViewedListingAdapter(flutterEntryPointModule));
        BaseMyListingsPageFragment_MembersInjector.injectSavedListingAdapter(instance, getSavedListingAdapter());
        BaseMyListingsPageFragment_MembersInjector.injectSearchResults(instance, FlutterEntryPointModule_ProvideSearchResultsFactory.proxyProvideSearchResults(flutterEntryPointModule));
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
     * Contacted homes builder.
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
     * Saved homes builder.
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
     * Recent homes builder.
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
     * Saved homes impl.
     */
    private final class SavedHomesFragmentSubcomponentImpl implements MyHomesContributor_SavedHomesFragment.SavedHomesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      private SavedHomesFragmentSubcomponentImpl(SavedHomesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      /**
       * The same ten-input view model factory as the other my-homes pages; the casts do not change
       * the values.
       */
      private MyListingsViewModelFactory getMyListingsViewModelFactory() {
        return MyListingsModule_ProvideMyListingsViewModelFactoryFactory.proxyProvideMyListingsViewModelFactory(myListingsModule, (Context) DaggerAppComponent.this.provideContextProvider.get(), (IEventRepository) DaggerAppComponent.this.provideEventRepositoryProvider.get(), (HideListingRepository) DaggerAppComponent.this.provideSuppressedListingRepositoryProvider.get(), DaggerAppComponent.this.getSearchService(), DaggerAppComponent.this.getSavedListingsManager(), (IRecentListingsStore) DaggerAppComponent.this.provideIRecentListingsStoreProvider.get(), (MutableLiveData<Map<Object, Boolean>>) DaggerAppComponent.this.provideLoadingLiveDataProvider.get(), (MutableLiveData<AnalyticEventBuilder>) DaggerAppComponent.this.provideAnalyticEventBuilderLiveDataProvider.get(), (PropertyNotesRepository) DaggerAppComponent.this.propertyNotesRepositoryProvider.get());
      }

      private void initialize(SavedHomesFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      private SavedHomesFragment injectSavedHomesFragment(SavedHomesFragment instance) {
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
        SavedHomesFragment_MembersInjector.injectViewModelFactory(instance, getMyListingsViewModelFactory());
        return instance;
      }

      @Override
      public void inject(SavedHomesFragment fragment) {
        injectSavedHomesFragment(fragment);
      }
    }

    /**
     * Recent homes impl.
     */
    private final class RecentHomesFragmentSubcomponentImpl implements MyHomesContributor_RecentHomesFragment.RecentHomesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      private RecentHomesFragmentSubcomponentImpl(RecentHomesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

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
        RecentHomesFragment_MembersInjector.injectViewModelFactory(instance, getMyListingsViewModelFactory());
        return instance;
      }

      @Override
      public void inject(RecentHomesFragment fragment) {
        injectRecentHomesFragment(fragment);
      }
    }

    /**
     * Base my-listings page builder. No module is needed because the impl uses only the Flutter
     * module.
     */
    private final class BaseMyListingsPageFragmentSubcomponentBuilder extends MyHomesContributor_BaseMyListingsFragment.BaseMyListingsPageFragmentSubcomponent.Builder {
      private BaseMyListingsPageFragment seedInstance;

      @Override
      public MyHomesContributor_BaseMyListingsFragment.BaseMyListingsPageFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(BaseMyListingsPageFragment.class.getCanonicalName() + " must be set");
        }
        return new BaseMyListingsPageFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(BaseMyListingsPageFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Base page impl; it injects the same sixteen base members as the subclasses, without a view
     * model factory.
     */
    private final class BaseMyListingsPageFragmentSubcomponentImpl implements MyHomesContributor_BaseMyListingsFragment.BaseMyListingsPageFragmentSubcomponent {
      private BaseMyListingsPageFragmentSubcomponentImpl(
          BaseMyListingsPageFragmentSubcomponentBuilder builder) {
      }

      private BaseMyListingsPageFragment injectBaseMyListingsPageFragment(
          BaseMyListingsPageFragment instance) {
        BaseMyListingsPageFragment_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(provideIconFactoryProvider));
        BaseMyListingsPageFragment_MembersInjector.injectMEventRepository(instance, provideEventRepositoryProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectSearchManager(instance, DoubleCheck.lazy(provideSearchManagerProvider));
        BaseMyListingsPageFragment_MembersInjector.injectRecentlyViewedListingAdapter(instance, FlutterEntryPointModule_ProvideRecentlyViewedListingAdapterFactory.proxyProvideRecentlyViewedListingAdapter(flutterEntryPointModule));
        BaseMyListingsPageFragment_MembersInjector.injectSavedListingAdapter(instance, getSavedListingAdapter());
        BaseMyListingsPageFragment_MembersInjector.injectSearchResults(instance, FlutterEntryPointModule_ProvideSearchResultsFactory.proxyProvideSearchResults(flutterEntryPointModule));
        BaseMyListingsPageFragment_MembersInjector.injectListingManager(instance, provideListingManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectPostConnectionRepository(instance, providesPostConnectionRepositoryProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectMonthlyCostManager(instance, provideMonthlyCostManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectHiddenListingAdapter(instance, getHiddenListingAdapter());
        BaseMyListingsPageFragment_MembersInjector.injectMapiGateway(instance, provideIAwsMapiGatewayProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectGraphQLManager(instance, provideGraphQLManagerProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectFirebaseSettingsRepository(instance, provideFirebaseSettingsRepositoryProvider.get());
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

    /**
     * My listings builder.
     */
    private final class MyListingsFragmentSubcomponentBuilder extends MyHomesContributor_MyListingsFragment.MyListingsFragmentSubcomponent.Builder {
      private MyListingsFragment seedInstance;

      private MyListingsModule myListingsModule;

      @Override
      public MyHomesContributor_MyListingsFragment.MyListingsFragmentSubcomponent build() {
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

    /**
     * My listings impl.
     */
    private final class MyListingsFragmentSubcomponentImpl implements MyHomesContributor_MyListingsFragment.MyListingsFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      private MyListingsFragmentSubcomponentImpl(MyListingsFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      private void initialize(MyListingsFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      /**
       * Parent view model factory from firebase settings, the event repository, the notes
       * repository and the loading LiveData.
       */
      private MyListingsParentViewModelFactory getMyListingsParentViewModelFactory() {
        return MyListingsModule_ProvideMyListingsParentViewModelFactoryFactory.proxyProvideMyListingsParentViewModelFactory(myListingsModule, provideFirebaseSettingsRepositoryProvider.get(), provideEventRepositoryProvider.get(), propertyNotesRepositoryProvider.get(), provideLoadingLiveDataProvider.get());
      }

      private MyListingsFragment injectMyListingsFragment(MyListingsFragment instance) {
        MyListingsFragment_MembersInjector.injectViewModelFactory(instance, getMyListingsParentViewModelFactory());
        MyListingsFragment_MembersInjector.injectPropertyNotesExtension(instance, propertyNotesExtensionProvider.get());
        // UserStore from the enclosing activity impl, a new one on each injection.
        MyListingsFragment_MembersInjector.injectUserStore(instance, FlutterFragmentInjectingActivitySubcomponentImpl.this.getUserStore());
        MyListingsFragment_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
        return instance;
      }

      @Override
      public void inject(MyListingsFragment fragment) {
        injectMyListingsFragment(fragment);
      }
    }

    /**
     * Realtor search editor builder.
     */
    private final class RealtorSearchEditorFragmentSubcomponentBuilder extends RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment.RealtorSearchEditorFragmentSubcomponent.Builder {
      private RealtorSearchEditorFragment seedInstance;

      @Override
      public RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment.RealtorSearchEditorFragmentSubcomponent build() {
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

    /**
     * Realtor search editor impl.
     */
    private final class RealtorSearchEditorFragmentSubcomponentImpl implements RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment.RealtorSearchEditorFragmentSubcomponent {
      private RealtorSearchEditorFragmentSubcomponentImpl(
          RealtorSearchEditorFragmentSubcomponentBuilder builder) {
      }

      private RealtorSearchEditorFragment injectRealtorSearchEditorFragment(
          RealtorSearchEditorFragment instance) {
        // The base search editor settings are injected first, then the realtor subclass's members,
        // including settings again from the same scoped provider.
        SearchEditorFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
        RealtorSearchEditorFragment_MembersInjector.injectMSearchService(instance, DaggerAppComponent.this.getSearchService());
        // Search results come from the Flutter module.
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

  // Search results impl. It keeps the module, the seed and ten nested fragment builders, and its
  // nested subcomponents draw adapters and search results from that module.
  private final class SearchResultsActivitySubcomponentImpl
      implements AndroidInjectorContributors_ContributeSearchResultActivity.SearchResultsActivitySubcomponent {
    private SearchResultsActivity seedInstance;

    /**
     * Location parser from the module and the seeded activity.
     */
    private LocationParser getLocationParser() {
      return SearchResultActivityModule_ProvideLocationParserFactory.proxyProvideLocationParser(searchResultActivityModule, seedInstance);
    }

    /**
     * Hidden listing adapter for the seeded activity.
     */
    private RealEstateListingView.HiddenListingAdapter getHiddenListingAdapter() {
      return SearchResultActivityModule_ProvideHiddenListingAdapterFactory.proxyProvideHiddenListingAdapter(searchResultActivityModule, seedInstance, provideSuppressedListingRepositoryProvider.get());
    }

    /**
     * Assigned in initialize; the methods above read it only after construction.
     */
    private SearchResultActivityModule searchResultActivityModule;

    /**
     * Shadows the outer fragment dispatcher within this class.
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

    /**
     * The same ten nested providers as in the Flutter impl, but built from this class's own nested
     * builders.
     */
    private void initialize(final SearchResultsActivitySubcomponentBuilder builder) {
      this.realtorSearchEditorFragmentSubcomponentBuilderProvider = new Provider<RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment.RealtorSearchEditorFragmentSubcomponent.Builder>() {
        @Override
        public RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment.RealtorSearchEditorFragmentSubcomponent.Builder get() {
          return new RealtorSearchEditorFragmentSubcomponentBuilder();
        }
      };
      this.baseMyListingsPageFragmentSubcomponentBuilderProvider = new Provider<MyHomesContributor_BaseMyListingsFragment.BaseMyListingsPageFragmentSubcomponent.Builder>() {
        @Override
        public MyHomesContributor_BaseMyListingsFragment.BaseMyListingsPageFragmentSubcomponent.Builder get(
            ) {
          return new BaseMyListingsPageFragmentSubcomponentBuilder();
        }
      };
      this.myListingsFragmentSubcomponentBuilderProvider = new Provider<MyHomesContributor_MyListingsFragment.MyListingsFragmentSubcomponent.Builder>() {
        @Override
        public MyHomesContributor_MyListingsFragment.MyListingsFragmentSubcomponent.Builder get(
            ) {
          return new MyListingsFragmentSubcomponentBuilder();
        }
      };
      this.savedHomesFragmentSubcomponentBuilderProvider = new Provider<MyHomesContributor_SavedHomesFragment.SavedHomesFragmentSubcomponent.Builder>() {
        @Override
        public MyHomesContributor_SavedHomesFragment.SavedHomesFragmentSubcomponent.Builder get(
            ) {
          return new SavedHomesFragmentSubcomponentBuilder();
        }
      };
      this.recentHomesFragmentSubcomponentBuilderProvider = new Provider<MyHomesContributor_RecentHomesFragment.RecentHomesFragmentSubcomponent.Builder>() {
        @Override
        public MyHomesContributor_RecentHomesFragment.RecentHomesFragmentSubcomponent.Builder get(
            ) {
          return new RecentHomesFragmentSubcomponentBuilder();
        }
      };
      this.contactedHomesFragmentSubcomponentBuilderProvider = new Provider<MyHomesContributor_ContactedHomesFragment.ContactedHomesFragmentSubcomponent.Builder>() {
        @Override
        public MyHomesContributor_ContactedHomesFragment.ContactedHomesFragmentSubcomponent.Builder get(
            ) {
          return new ContactedHomesFragmentSubcomponentBuilder();
        }
      };
      this.hiddenHomesFragmentSubcomponentBuilderProvider = new Provider<MyHomesContributor_HiddenHomesFragment.HiddenHomesFragmentSubcomponent.Builder>() {
        @Override
        public MyHomesContributor_HiddenHomesFragment.HiddenHomesFragmentSubcomponent.Builder get(
            ) {
          return new HiddenHomesFragmentSubcomponentBuilder();
        }
      };
      this.savedSearchesFragmentSubcomponentBuilderProvider = new Provider<MyHomesContributor_SavedSearchesFragment.SavedSearchesFragmentSubcomponent.Builder>() {
        @Override
        public MyHomesContributor_SavedSearchesFragment.SavedSearchesFragmentSubcomponent.Builder get(
            ) {
          return new SavedSearchesFragmentSubcomponentBuilder();
        }
      };
      this.recentSearchesFragmentSubcomponentBuilderProvider = new Provider<MyHomesContributor_RecentSearchesFragment.RecentSearchesFragmentSubcomponent.Builder>() {
        @Override
        public MyHomesContributor_RecentSearchesFragment.RecentSearchesFragmentSubcomponent.Builder get(
            ) {
          return new RecentSearchesFragmentSubcomponentBuilder();
        }
      };
      this.filtersBottomSheetDialogFragmentSubcomponentBuilderProvider = new Provider<MyHomesContributor_FiltersBottomSheetDialogFragment.FiltersBottomSheetDialogFragmentSubcomponent.Builder>() {
        @Override
        public MyHomesContributor_FiltersBottomSheetDialogFragment.FiltersBottomSheetDialogFragmentSubcomponent.Builder get(
            ) {
          return new FiltersBottomSheetDialogFragmentSubcomponentBuilder();
        }
      };
      // Module and seed are copied last.
      this.searchResultActivityModule = builder.searchResultActivityModule;
      this.seedInstance = builder.seedInstance;
    }

    // Fragment injector builders reachable from the search results activity.
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf(
        ) {
      // The additional ten entries point at this class's nested builders.
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(33)
          .put(FlutterEntryPointSearchFragment.class, (Provider) flutterEntryPointSearchFragmentSubcomponentBuilderProvider)
          .put(ChromecastButtonFragment.class, (Provider) chromecastButtonFragmentSubcomponentBuilderProvider)
          .put(ModularLeadFormDialogFragment.class, (Provider) modularLeadFormDialogFragmentSubcomponentBuilderProvider)
          .put(TextLeadFormDialogFragment.class, (Provider) textLeadFormDialogFragmentSubcomponentBuilderProvider)
          .put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentBuilderProvider)
          .put(EmailNotificationOptionsDialog.class, (Provider) emailNotificationOptionsDialogSubcomponentBuilderProvider)
          .put(StreetPeekFragment.class, (Provider) streetPeekFragmentSubcomponentBuilderProvider)
          .put(PostConnectionBottomSheetDialogFragmentV2.class, (Provider) postConnectionBottomSheetDialogFragmentV2SubcomponentBuilderProvider)
          .put(PostConnectionBottomSheetFragmentV2.class, (Provider) postConnectionBottomSheetFragmentV2SubcomponentBuilderProvider)
          .put(ListMenuFragment.class, (Provider) listMenuFragmentSubcomponentBuilderProvider)
          .put(NotificationHistoryFragment.class, (Provider) notificationHistoryFragmentSubcomponentBuilderProvider)
          .put(AccountFragment.class, (Provider) accountFragmentSubcomponentBuilderProvider)
          .put(PhotoResolutionSettingsDialog.class, (Provider) photoResolutionSettingsDialogSubcomponentBuilderProvider)
          .put(SearchResultsListFragment.class, (Provider) searchResultsListFragmentSubcomponentBuilderProvider)
          .put(PostConnectionBottomSheetFragment.class, (Provider) postConnectionBottomSheetFragmentSubcomponentBuilderProvider)
          .put(SignSnapFragment.class, (Provider) signSnapFragmentSubcomponentBuilderProvider)
          .put(StreetPeekSettingDialog.class, (Provider) streetPeekSettingDialogSubcomponentBuilderProvider)
          .put(BuySelectorSearchEditorTabFragment.class, (Provider) buySelectorSearchEditorTabFragmentSubcomponentBuilderProvider)
          .put(RentSelectorSearchEditorTabFragment.class, (Provider) rentSelectorSearchEditorTabFragmentSubcomponentBuilderProvider)
          .put(SoldSelectorSearchEditorTabFragment.class, (Provider) soldSelectorSearchEditorTabFragmentSubcomponentBuilderProvider)
          .put(SrpMapOptionsSideNavController.class, (Provider) srpMapOptionsSideNavControllerSubcomponentBuilderProvider)
          .put(CommuteTimeDialog.class, (Provider) commuteTimeDialogSubcomponentBuilderProvider)
          .put(SearchEditorFragment.class, (Provider) searchEditorFragmentSubcomponentBuilderProvider)
          .put(RealtorSearchEditorFragment.class, (Provider) realtorSearchEditorFragmentSubcomponentBuilderProvider)
          .put(BaseMyListingsPageFragment.class, (Provider) baseMyListingsPageFragmentSubcomponentBuilderProvider)
          .put(MyListingsFragment.class, (Provider) myListingsFragmentSubcomponentBuilderProvider)
          .put(SavedHomesFragment.class, (Provider) savedHomesFragmentSubcomponentBuilderProvider)
          .put(RecentHomesFragment.class, (Provider) recentHomesFragmentSubcomponentBuilderProvider)
          .put(ContactedHomesFragment.class, (Provider) contactedHomesFragmentSubcomponentBuilderProvider)
          .put(HiddenHomesFragment.class, (Provider) hiddenHomesFragmentSubcomponentBuilderProvider)
          .put(SavedSearchesFragment.class, (Provider) savedSearchesFragmentSubcomponentBuilderProvider)
          .put(RecentSearchesFragment.class, (Provider) recentSearchesFragmentSubcomponentBuilderProvider)
          .put(FiltersBottomSheetDialogFragment.class, (Provider) filtersBottomSheetDialogFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * A new PolygonSearchManager around a search container and the shared async geocoder.
     */
    private PolygonSearchManager getPolygonSearchManager() {
      return new PolygonSearchManager(getSearchContainer(), provideAsyncGeocoderProvider.get());
    }

    /**
     * Factory for the suppressed-listing view model.
     */
    private ViewModelProvider.Factory getNamedFactory() {
      return SearchResultActivityModule_ProvideSuppressedListingViewModelProviderFactoryFactory.proxyProvideSuppressedListingViewModelProviderFactory(searchResultActivityModule, seedInstance, provideSuppressedListingRepositoryProvider.get());
    }

    /**
     * Factory for the suppressed-listing count view model.
     */
    private ViewModelProvider.Factory getNamedFactory2() {
      return SearchResultActivityModule_ProvideSuppressedListingCountViewModelProviderFactoryFactory.proxyProvideSuppressedListingCountViewModelProviderFactory(searchResultActivityModule, seedInstance, provideSuppressedListingRepositoryProvider.get());
    }

    /**
     * Uses the shared IUserStore, whereas the Flutter impl's adapter uses a new UserStore.
     */
    private RealEstateListingView.SavedListingAdapter getSavedListingAdapter() {
      return SearchResultActivityModule_ProvideSavedListingAdapterFactory.proxyProvideSavedListingAdapter(searchResultActivityModule, seedInstance, getSavedListingsManager(), provideIUserStoreProvider.get());
    }

    /**
     * Search container from six inputs; it is requested once for the polygon manager and again for
     * the activity's own field.
     */
    private SearchContainer getSearchContainer() {
      return SearchResultActivityModule_ProvideSearchContainerFactory.proxyProvideSearchContainer(searchResultActivityModule, seedInstance, provideSearchIntentsProvider.get(), provideRecentSearchManagerProvider.get(), provideSavedSearchManagerProvider.get(), provideSettingsProvider.get());
    }

    private SearchResultsActivitySubcomponentImpl(
        SearchResultsActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @Override
    public void inject(SearchResultsActivity instance) {
      injectSearchResultsActivity(instance);
    }

    /**
     * The annotation lets inject discard the returned instance.
     */
    @CanIgnoreReturnValue
    private SearchResultsActivity injectSearchResultsActivity(SearchResultsActivity instance) {
      // This class's own 33-entry fragment dispatcher.
      SearchResultsActivity_MembersInjector.injectMFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      SearchResultsActivity_MembersInjector.injectMIconFactory(
          instance, DoubleCheck.lazy(provideIconFactoryProvider));
      SearchResultsActivity_MembersInjector.injectMSearchResults(
          instance,
          SearchResultActivityModule_ProvideSearchResultsFactory.proxyProvideSearchResults(
              searchResultActivityModule));
      // The polygon manager wraps its own search container, obtained by a separate module call
      // from the one injected below.
      SearchResultsActivity_MembersInjector.injectMPolygonSearchManager(
          instance, getPolygonSearchManager());
      // A new SearchService for this activity.
      SearchResultsActivity_MembersInjector.injectMSearchService(instance, getSearchService());
      SearchResultsActivity_MembersInjector.injectMLocationParser(instance, getLocationParser());
      SearchResultsActivity_MembersInjector.injectMSearchContainer(
          instance, getSearchContainer());
      SearchResultsActivity_MembersInjector.injectMLocationParsingManager(
          instance, provideLocationManagerProvider.get());
      SearchResultsActivity_MembersInjector.injectMSuppressedListingViewModelFactory(
          instance, getNamedFactory());
      SearchResultsActivity_MembersInjector.injectMSuppressedListingCountViewModelFactory(
          instance, getNamedFactory2());
      // Hidden listing adapter for this activity.
      SearchResultsActivity_MembersInjector.injectMHiddenListingAdapter(
          instance, getHiddenListingAdapter());
      SearchResultsActivity_MembersInjector.injectMAsyncGeoCoder(
          instance, provideAsyncGeocoderProvider.get());
      SearchResultsActivity_MembersInjector.injectMMapiGateway(
          instance, DoubleCheck.lazy(provideIAwsMapiGatewayProvider));
      // The updates repository is passed as a Lazy.
      SearchResultsActivity_MembersInjector.injectMUpdatesRepository(
          instance, DoubleCheck.lazy(provideUpdatesRepositoryProvider));
      SearchResultsActivity_MembersInjector.injectMRecentlyViewedListingAdapter(
          instance,
          SearchResultActivityModule_ProvideRecentlyViewedListingAdapterFactory
              .proxyProvideRecentlyViewedListingAdapter(searchResultActivityModule));
      SearchResultsActivity_MembersInjector.injectMSavedListingAdapter(
          instance, getSavedListingAdapter());
      SearchResultsActivity_MembersInjector.injectMListingManager(
          instance, DoubleCheck.lazy(provideListingManagerProvider));
      SearchResultsActivity_MembersInjector.injectMSearchManager(
          instance, DoubleCheck.lazy(provideSearchManagerProvider));
      SearchResultsActivity_MembersInjector.injectMPostConnectionRepository(
          instance, providesPostConnectionRepositoryProvider.get());
      SearchResultsActivity_MembersInjector.injectMMonthlyCostManager(
          instance, provideMonthlyCostManagerProvider.get());
      SearchResultsActivity_MembersInjector.injectMGraphQLManager(
          instance, provideGraphQLManagerProvider.get());
      SearchResultsActivity_MembersInjector.injectMEventRepository(
          instance, provideEventRepositoryProvider.get());
      SearchResultsActivity_MembersInjector.injectMFirebaseSettingsRepository(
          instance, provideFirebaseSettingsRepositoryProvider.get());
      SearchResultsActivity_MembersInjector.injectMSavedListingsManager(
          instance, getSavedListingsManager());
      // The shared loading LiveData.
      SearchResultsActivity_MembersInjector.injectAllSearchingStatuses(
          instance, provideLoadingLiveDataProvider.get());
      SearchResultsActivity_MembersInjector.injectMPropertyNotesRepository(
          instance, propertyNotesRepositoryProvider.get());
      SearchResultsActivity_MembersInjector.injectPropertyNotesExtension(
          instance, propertyNotesExtensionProvider.get());
      SearchResultsActivity_MembersInjector.injectMRecentSearchManager(
          instance, provideRecentSearchManagerProvider.get());
      SearchResultsActivity_MembersInjector.injectMSavedSearchManager(
          instance, provideSavedSearchManagerProvider.get());
      SearchResultsActivity_MembersInjector.injectMSearchIntents(
          instance, provideSearchIntentsProvider.get());
      SearchResultsActivity_MembersInjector.injectMAuthenticationSettings(
          instance, provideAuthenticationSettingsProvider.get());
      SearchResultsActivity_MembersInjector.injectMSettings(
          instance, provideSettingsProvider.get());
      SearchResultsActivity_MembersInjector.injectMUserStore(
          instance, provideIUserStoreProvider.get());
      return instance;
    }

    /**
     * Filters bottom sheet impl nested in the search results subcomponent.
     */
    private final class FiltersBottomSheetDialogFragmentSubcomponentImpl
        implements MyHomesContributor_FiltersBottomSheetDialogFragment
            .FiltersBottomSheetDialogFragmentSubcomponent {

      private FiltersBottomSheetDialogFragmentSubcomponentImpl(
          FiltersBottomSheetDialogFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(FiltersBottomSheetDialogFragment instance) {
        injectFiltersBottomSheetDialogFragment(instance);
      }

      @CanIgnoreReturnValue
      private FiltersBottomSheetDialogFragment injectFiltersBottomSheetDialogFragment(
          FiltersBottomSheetDialogFragment instance) {
        FiltersBottomSheetDialogFragment_MembersInjector.injectEventLiveData(
            instance, provideAnalyticEventBuilderLiveDataProvider.get());
        return instance;
      }
    }

    /**
     * Filters bottom sheet builder nested in the search results subcomponent.
     */
    private final class FiltersBottomSheetDialogFragmentSubcomponentBuilder
        extends MyHomesContributor_FiltersBottomSheetDialogFragment
            .FiltersBottomSheetDialogFragmentSubcomponent.Builder {
      private FiltersBottomSheetDialogFragment seedInstance;

      /**
       * The BindsInstance annotation marks the seed as a bound instance; the body still rejects
       * null.
       */
      @Override
      public void seedInstance(@BindsInstance FiltersBottomSheetDialogFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public MyHomesContributor_FiltersBottomSheetDialogFragment
              .FiltersBottomSheetDialogFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              FiltersBottomSheetDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new FiltersBottomSheetDialogFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Recent searches builder nested in the search results subcomponent.
     */
    private final class RecentSearchesFragmentSubcomponentBuilder
        extends MyHomesContributor_RecentSearchesFragment.RecentSearchesFragmentSubcomponent
            .Builder {
      private MyListingsModule myListingsModule;

      private RecentSearchesFragment seedInstance;

      @Override
      public void seedInstance(@BindsInstance RecentSearchesFragment recentSearchesFragment) {
        this.seedInstance = Preconditions.checkNotNull(recentSearchesFragment);
      }

      @Override
      public MyHomesContributor_RecentSearchesFragment.RecentSearchesFragmentSubcomponent build() {
        if (myListingsModule == null) {
          this.myListingsModule = new MyListingsModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(
              RecentSearchesFragment.class.getCanonicalName() + " must be set");
        }
        return new RecentSearchesFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Recent searches impl nested in the search results subcomponent.
     */
    private final class RecentSearchesFragmentSubcomponentImpl
        implements MyHomesContributor_RecentSearchesFragment.RecentSearchesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      private RecentSearchesFragmentSubcomponentImpl(
          RecentSearchesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final RecentSearchesFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      @Override
      public void inject(RecentSearchesFragment instance) {
        injectRecentSearchesFragment(instance);
      }

      @CanIgnoreReturnValue
      private RecentSearchesFragment injectRecentSearchesFragment(RecentSearchesFragment instance) {
        ListMenuFragment_MembersInjector.injectSavedListingsManager(
            instance, getSavedListingsManager());
        ListMenuFragment_MembersInjector.injectMUserStore(
            instance, provideIUserStoreProvider.get());
        ListMenuFragment_MembersInjector.injectMSettings(
            instance, provideSettingsProvider.get());
        ListMenuFragment_MembersInjector.injectMRecentSearchManager(
            instance, provideRecentSearchManagerProvider.get());
        ListMenuFragment_MembersInjector.injectMSavedSearchManager(
            instance, provideSavedSearchManagerProvider.get());
        ListMenuFragment_MembersInjector.injectMSearchIntents(
            instance, provideSearchIntentsProvider.get());
        BaseMySearchesFragment_MembersInjector.injectEventRepository(
            instance, provideEventRepositoryProvider.get());
        RecentSearchesFragment_MembersInjector.injectViewModelFactory(
            instance, getMySearchesViewModelFactory());
        return instance;
      }
      /**
       * The annotation lets callers ignore the returned factory.
       */
      @CanIgnoreReturnValue
      private MySearchesViewModelFactory getMySearchesViewModelFactory() {
        return MyListingsModule_ProvideMySearchesViewModelFactoryFactory
            .proxyProvideMySearchesViewModelFactory(
                myListingsModule, (IEventRepository) provideEventRepositoryProvider.get());
      }
    }

    /**
     * Saved searches builder nested in the search results subcomponent.
     */
    private final class SavedSearchesFragmentSubcomponentBuilder
        extends MyHomesContributor_SavedSearchesFragment.SavedSearchesFragmentSubcomponent.Builder {
      private MyListingsModule myListingsModule;

      private SavedSearchesFragment seedInstance;

      @Override
      public void seedInstance(@BindsInstance SavedSearchesFragment savedSearchesFragment) {
        this.seedInstance = Preconditions.checkNotNull(savedSearchesFragment);
      }

      @Override
      public MyHomesContributor_SavedSearchesFragment.SavedSearchesFragmentSubcomponent build() {
        if (myListingsModule == null) {
          this.myListingsModule = new MyListingsModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(
              SavedSearchesFragment.class.getCanonicalName() + " must be set");
        }
        return new SavedSearchesFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Saved searches impl nested in the search results subcomponent.
     */
    private final class SavedSearchesFragmentSubcomponentImpl
        implements MyHomesContributor_SavedSearchesFragment.SavedSearchesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      private SavedSearchesFragmentSubcomponentImpl(
          SavedSearchesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SavedSearchesFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      @Override
      public void inject(SavedSearchesFragment instance) {
        injectSavedSearchesFragment(instance);
      }

      @CanIgnoreReturnValue
      private SavedSearchesFragment injectSavedSearchesFragment(SavedSearchesFragment instance) {
        ListMenuFragment_MembersInjector.injectSavedListingsManager(
            instance, getSavedListingsManager());
        ListMenuFragment_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
        ListMenuFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
        ListMenuFragment_MembersInjector.injectMRecentSearchManager(
            instance, provideRecentSearchManagerProvider.get());
        ListMenuFragment_MembersInjector.injectMSavedSearchManager(
            instance, provideSavedSearchManagerProvider.get());
        ListMenuFragment_MembersInjector.injectMSearchIntents(
            instance, provideSearchIntentsProvider.get());
        BaseMySearchesFragment_MembersInjector.injectEventRepository(
            instance, provideEventRepositoryProvider.get());
        SavedSearchesFragment_MembersInjector.injectViewModelFactory(
            instance, getMySearchesViewModelFactory());
        return instance;
      }
      @CanIgnoreReturnValue
      private MySearchesViewModelFactory getMySearchesViewModelFactory() {
        return MyListingsModule_ProvideMySearchesViewModelFactoryFactory
            .proxyProvideMySearchesViewModelFactory(
                myListingsModule, (IEventRepository) provideEventRepositoryProvider.get());
      }
    }

    /**
     * Hidden homes impl: the same base members as in the Flutter impl, but the adapters and search
     * results come from SearchResultActivityModule.
     */
    private final class HiddenHomesFragmentSubcomponentImpl
        implements MyHomesContributor_HiddenHomesFragment.HiddenHomesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      @SuppressWarnings("unchecked")
      private void initialize(final HiddenHomesFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      @CanIgnoreReturnValue
      private MyListingsViewModelFactory getMyListingsViewModelFactory() {
        return MyListingsModule_ProvideMyListingsViewModelFactoryFactory
            .proxyProvideMyListingsViewModelFactory(
                myListingsModule,
                provideContextProvider.get(),
                provideEventRepositoryProvider.get(),
                provideSuppressedListingRepositoryProvider.get(),
                getSearchService(),
                getSavedListingsManager(),
                provideIRecentListingsStoreProvider.get(),
                provideLoadingLiveDataProvider.get(),
                provideAnalyticEventBuilderLiveDataProvider.get(),
                propertyNotesRepositoryProvider.get());
      }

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
        // Recently viewed adapter from the search results module.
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
     * Recent homes builder.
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
     * Contacted homes builder.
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
     * Hidden homes builder.
     */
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
     * Recent homes impl.
     */
    private final class RecentHomesFragmentSubcomponentImpl implements MyHomesContributor_RecentHomesFragment.RecentHomesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      private RecentHomesFragmentSubcomponentImpl(RecentHomesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      private void initialize(final RecentHomesFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      private MyListingsViewModelFactory getMyListingsViewModelFactory() {
        return MyListingsModule_ProvideMyListingsViewModelFactoryFactory.proxyProvideMyListingsViewModelFactory(myListingsModule, provideContextProvider.get(), provideEventRepositoryProvider.get(), provideSuppressedListingRepositoryProvider.get(), getSearchService(), getSavedListingsManager(), provideIRecentListingsStoreProvider.get(), provideLoadingLiveDataProvider.get(), provideAnalyticEventBuilderLiveDataProvider.get(), propertyNotesRepositoryProvider.get());
      }

      @Override
      public void inject(RecentHomesFragment fragment) {
        injectRecentHomesFragment(fragment);
      }

      private RecentHomesFragment injectRecentHomesFragment(RecentHomesFragment instance) {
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
        RecentHomesFragment_MembersInjector.injectViewModelFactory(instance, getMyListingsViewModelFactory());
        return instance;
      }
    }

    /**
     * Contacted homes impl.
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
        // Contacted homes again receives the legacy saved listings store.
        ContactedHomesFragment_MembersInjector.injectSavedListings(instance, provideLegacySavedListingsStoreProvider.get());
        return instance;
      }
    }

    /**
     * Saved homes impl.
     */
    private final class SavedHomesFragmentSubcomponentImpl implements MyHomesContributor_SavedHomesFragment.SavedHomesFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      private void initialize(final SavedHomesFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      private MyListingsViewModelFactory getMyListingsViewModelFactory() {
        return MyListingsModule_ProvideMyListingsViewModelFactoryFactory.proxyProvideMyListingsViewModelFactory(myListingsModule, provideContextProvider.get(), provideEventRepositoryProvider.get(), provideSuppressedListingRepositoryProvider.get(), getSearchService(), getSavedListingsManager(), provideIRecentListingsStoreProvider.get(), provideLoadingLiveDataProvider.get(), provideAnalyticEventBuilderLiveDataProvider.get(), propertyNotesRepositoryProvider.get());
      }

      private SavedHomesFragment injectSavedHomesFragment(SavedHomesFragment instance) {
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
        SavedHomesFragment_MembersInjector.injectViewModelFactory(instance, getMyListingsViewModelFactory());
        return instance;
      }

      @Override
      public void inject(SavedHomesFragment fragment) {
        injectSavedHomesFragment(fragment);
      }

      private SavedHomesFragmentSubcomponentImpl(SavedHomesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }
    }

    /**
     * My listings impl.
     */
    private final class MyListingsFragmentSubcomponentImpl
        implements MyHomesContributor_MyListingsFragment.MyListingsFragmentSubcomponent {
      private MyListingsModule myListingsModule;

      private void initialize(final MyListingsFragmentSubcomponentBuilder builder) {
        this.myListingsModule = builder.myListingsModule;
      }

      /**
       * Its own UserStore helper, a new object per call, since the enclosing search results impl
       * has no such helper.
       */
      private UserStore getUserStore() {
        return new UserStore(provideContextProvider.get());
      }

      private MyListingsFragment injectMyListingsFragment(MyListingsFragment instance) {
        MyListingsFragment_MembersInjector.injectViewModelFactory(instance, getMyListingsParentViewModelFactory());
        MyListingsFragment_MembersInjector.injectPropertyNotesExtension(instance, propertyNotesExtensionProvider.get());
        MyListingsFragment_MembersInjector.injectUserStore(instance, getUserStore());
        MyListingsFragment_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
        return instance;
      }

      private MyListingsParentViewModelFactory getMyListingsParentViewModelFactory() {
        return MyListingsModule_ProvideMyListingsParentViewModelFactoryFactory.proxyProvideMyListingsParentViewModelFactory(myListingsModule, provideFirebaseSettingsRepositoryProvider.get(), provideEventRepositoryProvider.get(), propertyNotesRepositoryProvider.get(), provideLoadingLiveDataProvider.get());
      }

      @Override
      public void inject(MyListingsFragment fragment) {
        injectMyListingsFragment(fragment);
      }

      private MyListingsFragmentSubcomponentImpl(MyListingsFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }
    }

    /**
     * My listings builder.
     */
    private final class MyListingsFragmentSubcomponentBuilder
        extends MyHomesContributor_MyListingsFragment.MyListingsFragmentSubcomponent.Builder {
      private MyListingsModule myListingsModule;

      private MyListingsFragment seedInstance;

      @Override
      public void seedInstance(MyListingsFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public MyHomesContributor_MyListingsFragment.MyListingsFragmentSubcomponent build() {
        if (myListingsModule == null) {
          this.myListingsModule = new MyListingsModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(MyListingsFragment.class.getCanonicalName() + " must be set");
        }
        return new MyListingsFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Saved homes builder.
     */
    private final class SavedHomesFragmentSubcomponentBuilder
        extends MyHomesContributor_SavedHomesFragment.SavedHomesFragmentSubcomponent.Builder {
      private MyListingsModule myListingsModule;

      private SavedHomesFragment seedInstance;

      @Override
      public void seedInstance(SavedHomesFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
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
     * Base my-listings page builder.
     */
    private final class BaseMyListingsPageFragmentSubcomponentBuilder
        extends MyHomesContributor_BaseMyListingsFragment.BaseMyListingsPageFragmentSubcomponent.Builder {
      private BaseMyListingsPageFragment seedInstance;

      @Override
      public void seedInstance(BaseMyListingsPageFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public MyHomesContributor_BaseMyListingsFragment.BaseMyListingsPageFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(BaseMyListingsPageFragment.class.getCanonicalName() + " must be set");
        }
        return new BaseMyListingsPageFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Base my-listings page impl.
     */
    private final class BaseMyListingsPageFragmentSubcomponentImpl
        implements MyHomesContributor_BaseMyListingsFragment.BaseMyListingsPageFragmentSubcomponent {
      private BaseMyListingsPageFragment injectBaseMyListingsPageFragment(BaseMyListingsPageFragment instance) {
        BaseMyListingsPageFragment_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(provideIconFactoryProvider));
        BaseMyListingsPageFragment_MembersInjector.injectMEventRepository(instance, provideEventRepositoryProvider.get());
        BaseMyListingsPageFragment_MembersInjector.injectSearchManager(instance, DoubleCheck.lazy(provideSearchManagerProvider));
        // Recently viewed adapter from the search results module.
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
        return instance;
      }

      @Override
      public void inject(BaseMyListingsPageFragment fragment) {
        injectBaseMyListingsPageFragment(fragment);
      }

      private BaseMyListingsPageFragmentSubcomponentImpl(BaseMyListingsPageFragmentSubcomponentBuilder builder) {
      }
    }

    /**
     * Realtor search editor builder.
     */
    private final class RealtorSearchEditorFragmentSubcomponentBuilder
        extends RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment.RealtorSearchEditorFragmentSubcomponent.Builder {
      private RealtorSearchEditorFragment seedInstance;

      @Override
      public void seedInstance(RealtorSearchEditorFragment fragment) {
        this.seedInstance = Preconditions.checkNotNull(fragment);
      }

      @Override
      public RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment.RealtorSearchEditorFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(RealtorSearchEditorFragment.class.getCanonicalName() + " must be set");
        }
        return new RealtorSearchEditorFragmentSubcomponentImpl(this);
      }
    }

    /**
     * Realtor search editor impl.
     */
    private final class RealtorSearchEditorFragmentSubcomponentImpl
        implements RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment.RealtorSearchEditorFragmentSubcomponent {
      private RealtorSearchEditorFragment injectRealtorSearchEditorFragment(RealtorSearchEditorFragment instance) {
        SearchEditorFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
        RealtorSearchEditorFragment_MembersInjector.injectMSearchService(instance, getSearchService());
        // Search results come from SearchResultActivityModule.
        RealtorSearchEditorFragment_MembersInjector.injectMSearchResults(instance, SearchResultActivityModule_ProvideSearchResultsFactory.proxyProvideSearchResults(searchResultActivityModule));
        RealtorSearchEditorFragment_MembersInjector.injectMLocationParsingManager(instance, provideLocationManagerProvider.get());
        RealtorSearchEditorFragment_MembersInjector.injectMSavedSearchManager(instance, provideSavedSearchManagerProvider.get());
        RealtorSearchEditorFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
        return instance;
      }

      @Override
      public void inject(RealtorSearchEditorFragment fragment) {
        injectRealtorSearchEditorFragment(fragment);
      }

      private RealtorSearchEditorFragmentSubcomponentImpl(RealtorSearchEditorFragmentSubcomponentBuilder builder) {
      }
    }
  }

  // Builder for the Flutter-hosting activity.
  private final class FlutterFragmentInjectingActivitySubcomponentBuilder extends AndroidInjectorContributors_ContributeFlutterFragmentInjectingActivity.FlutterFragmentInjectingActivitySubcomponent.Builder {
    private FlutterEntryPointModule flutterEntryPointModule;

    private FlutterFragmentInjectingActivity seedInstance;

    @Override
    public AndroidInjectorContributors_ContributeFlutterFragmentInjectingActivity.FlutterFragmentInjectingActivitySubcomponent build() {
      // Each build creates a new FlutterEntryPointModule.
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
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  // Builder for the search results activity.
  private final class SearchResultsActivitySubcomponentBuilder
      extends AndroidInjectorContributors_ContributeSearchResultActivity
          .SearchResultsActivitySubcomponent.Builder {
    private SearchResultActivityModule searchResultActivityModule;

    private SearchResultsActivity seedInstance;

    @Override
    public void seedInstance(SearchResultsActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }

    @Override
    public AndroidInjectorContributors_ContributeSearchResultActivity.SearchResultsActivitySubcomponent
        build() {
      // Each build creates a new SearchResultActivityModule.
      if (searchResultActivityModule == null) {
        this.searchResultActivityModule = new SearchResultActivityModule();
      }
      if (seedInstance == null) {
        throw new IllegalStateException(
            SearchResultsActivity.class.getCanonicalName() + " must be set");
      }
      return new SearchResultsActivitySubcomponentImpl(this);
    }
  }
}
