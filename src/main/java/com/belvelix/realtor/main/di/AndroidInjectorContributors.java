/*
 * Registers each class returned below with Dagger's Android injection, so its @Inject members can
 * be filled from the parent component's graph. For each abstract method, Dagger creates a
 * subcomponent for the returned type and binds that subcomponent's builder into an
 * injector-factory map keyed by the type's class. The AndroidInjectorContributors_ classes in this
 * package show exactly that shape. No annotation lists extra modules, so every subcomponent sees
 * only the bindings of the component that installs this module. Nothing calls these methods.
 */
package com.belvelix.realtor.main.di;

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
import com.belvelix.realtor.onboarding.OnBoardingActivity;
import com.belvelix.realtor.pcx.PostConnectionBottomSheetDialogFragmentV2;
import com.belvelix.realtor.pcx.PostConnectionBottomSheetFragmentV2;
import com.belvelix.realtor.search.results.SrpMapOptionsSideNavController;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor.settings.EmailNotificationOptionsDialog;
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

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

// Each method makes Dagger generate an injector subcomponent for the returned type.
@Module
public abstract class AndroidInjectorContributors{
    /**
     * Only the return type decides what is injected. Dagger uses the method name to name the
     * module it creates for the entry, so renaming a method renames that module class but changes
     * no behavior.
     */
    @ContributesAndroidInjector
    abstract SplashActivity splashActivity();

    /**
     * Every type listed needs its own method. Dispatch looks up the instance's exact runtime
     * class, so a subclass does not reuse its parent's entry.
     */
    @ContributesAndroidInjector
    abstract TestHarnessActivity testHarnessActivity();

    /**
     * Receivers go into a separate factory map from activities. The module created for this entry
     * binds its builder as a factory for ? extends BroadcastReceiver.
     */
    @ContributesAndroidInjector
    abstract AppboyBroadcastReceiver appboyBroadcastReceiver();

    /**
     * The spelling of this method name carries over to
     * AndroidInjectorContributors_ContributeFulllListingDetailActivity, so code that names that
     * module class must change along with it.
     */
    @ContributesAndroidInjector
    abstract FullListingDetailActivity contributeFulllListingDetailActivity();

    @ContributesAndroidInjector
    abstract AccessibilityActivity accessibilityActivity();

    /**
     * Dagger picks the target map from the type's supertype. For example, the SettingsFragment and
     * StreetPeekFragment entries land in the androidx Fragment map, and the activity entries land
     * in the Activity map.
     */
    @ContributesAndroidInjector
    abstract NotificationHistoryFragment notificationHistoryFragment();

    @ContributesAndroidInjector
    abstract GenerateNotificationActivity contributeGenerateNotificationActivity();

    @ContributesAndroidInjector
    abstract NotificationBroadcastReceiver notificationBroadcastReceiver();

    @ContributesAndroidInjector
    abstract BuyRentKeyFactsActivity contributeKeyFactsActivity();

    @ContributesAndroidInjector
    abstract BuyRentScrollableGalleryActivity contributeScrollableGalleryActivity();

    @ContributesAndroidInjector
    abstract BuyRentSchoolDetailsActivity contributeSchoolDetailsActivity();

    @ContributesAndroidInjector
    abstract FullScreenMapActivity contributeFullScreenMapActivity();

    @ContributesAndroidInjector
    abstract CommuteTimeDialog commuteTimeDialog();

    @ContributesAndroidInjector
    abstract FullScreenGalleryActivity contributeFullScreenGalleryActivity();

    @ContributesAndroidInjector
    abstract MortgageCalculatorActivity contributeMortgageCalculatorActivity();

    @ContributesAndroidInjector
    abstract OnBoardingActivity onBoardingActivity();

    @ContributesAndroidInjector
    abstract FloorPlansActivity contributeFloorPlansActivity();

    @ContributesAndroidInjector
    abstract FloorPlanViewerActivity contributeFloorPlanViewerActivity();

    /**
     * Registration alone injects nothing; injection happens only when the instance is passed to
     * Dagger's Android injection at run time.
     */
    @ContributesAndroidInjector
    abstract AccountFragment accountFragment();

    @ContributesAndroidInjector
    abstract StreetPeekFragment contributeStreetPeekFragment();

    /**
     * The search editor and its three tab fragments each get their own entry, so registering the
     * container does not cover the tabs.
     */
    @ContributesAndroidInjector
    abstract SearchEditorFragment searchEditorFragment();

    @ContributesAndroidInjector
    abstract BuySelectorSearchEditorTabFragment buySelectorSearchEditorTabFragment();

    @ContributesAndroidInjector
    abstract RentSelectorSearchEditorTabFragment rentSelectorSearchEditorTabFragment();

    @ContributesAndroidInjector
    abstract SoldSelectorSearchEditorTabFragment soldSelectorSearchEditorTabFragment();

    @ContributesAndroidInjector
    abstract LoginActivity contributeLoginActivity();

    @ContributesAndroidInjector
    abstract SearchResultsActivity contributeSearchResultActivity();

    @ContributesAndroidInjector
    abstract SettingsFragment contributeSettingsFragment();

    @ContributesAndroidInjector
    abstract ListMenuFragment listMenuFragment();

    @ContributesAndroidInjector
    abstract PrivacyAndDataActivity privacyAndDataActivity();

    @ContributesAndroidInjector
    abstract PhotoResolutionSettingsDialog photoResolutionSettingsDialog();

    @ContributesAndroidInjector
    abstract EmailNotificationOptionsDialog emailNotificationOptionsDialog();

    @ContributesAndroidInjector
    abstract OptOutConfirmationActivity optOutConfirmationActivity();

    /**
     * Each returned type may appear only once. A second method returning the same class would put
     * a duplicate key into the factory map and fail the Dagger build.
     */
    @ContributesAndroidInjector
    abstract SimpleFlutterActivity simpleFlutterActivity();

    @ContributesAndroidInjector
    abstract SearchResultsListFragment searchResultsListFragment();

    @ContributesAndroidInjector
    abstract ShareListingBottomSheetActivity shareListingBottomSheetActivity();

    /**
     * No scope annotation is given, so each injection builds a fresh subcomponent and creates its
     * unscoped bindings anew.
     */
    @ContributesAndroidInjector
    abstract FlutterFragmentInjectingActivity contributeFlutterFragmentInjectingActivity();

    @ContributesAndroidInjector
    abstract ChromecastButtonFragment getChromecastButtonFragment();

    @ContributesAndroidInjector
    abstract ModularLeadFormDialogFragment contributeModularLeadFormDialogFragment();

    @ContributesAndroidInjector
    abstract SignSnapFragment signSnapFragment();

    @ContributesAndroidInjector
    abstract StreetPeekSettingDialog streetPeekSettingDialog();

    @ContributesAndroidInjector
    abstract RealtorSignSnapStreetPeekActivity contributeRealtorSignSnapStreetPeekActivity();

    @ContributesAndroidInjector
    abstract TextLeadFormDialogFragment contributeTextLeadFormDialogFragment();

    /**
     * PostConnectionBottomSheetFragment from the modalV1 package and the two V2 types below are
     * distinct classes, so each needs and has its own entry.
     */
    @ContributesAndroidInjector
    abstract PostConnectionBottomSheetFragment postConnectionBottomSheetFragment();

    /**
     * Dagger chooses this entry's map from SrpMapOptionsSideNavController's supertype, which
     * decides where its injector is looked up.
     */
    @ContributesAndroidInjector
    abstract SrpMapOptionsSideNavController srpMapOptionsSideNavController();

    @ContributesAndroidInjector
    abstract MightAlsoLikeActivity contributeMightAlsoLikeActivity();

    @ContributesAndroidInjector
    abstract UpdatesActivity contributeUpdatesActivity();

    @ContributesAndroidInjector
    abstract UpdatesSrpActivity contributeSrpUpdateActivity();

    @ContributesAndroidInjector
    abstract FlutterEntryPointSearchFragment getFlutterEntryPointSearchFragment();

    @ContributesAndroidInjector
    abstract SrpActivity contributeSrpActivity();

    /**
     * Only the returned type, PostConnectionBottomSheetFragmentV2, decides what is injected; the
     * V3 in the method name affects only the name of the module Dagger creates.
     */
    @ContributesAndroidInjector
    abstract PostConnectionBottomSheetFragmentV2 postConnectionBottomSheetFragmentV3();

    /**
     * The dialog fragment variant is keyed separately from the fragment above, so injecting one
     * never uses the other's subcomponent.
     */
    @ContributesAndroidInjector
    abstract PostConnectionBottomSheetDialogFragmentV2 postConnectionBottomSheetDialogFragmentV3();
}
