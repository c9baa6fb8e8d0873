package com.belvelix.realtor.main.di;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.ldplib.card.map.CommuteTimeDialog;
import com.belvelix.leadform.dialog.TextLeadFormDialogFragment;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment;
import com.belvelix.realtor.assignedagent.modalV1.PostConnectionBottomSheetFragment;
import com.belvelix.realtor.bottombarnavigation.AccountFragment;
import com.belvelix.realtor.main.di.ActivityModule.UpdateActivityModule;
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
import com.belvelix.realtor.main.flutter.FlutterEntryPointModule_ProvideSavedListingAdapterFactory;
import com.belvelix.realtor.main.flutter.FlutterEntryPointSearchFragment;
import com.belvelix.realtor.main.flutter.FlutterFragmentInjectingActivity;
import com.belvelix.realtor.main.flutter.FlutterFragmentInjectingActivity_MembersInjector;
import com.belvelix.realtor.menu.fragment.ListMenuFragment;
import com.belvelix.realtor.mylistings.BaseMyListingsPageFragment;
import com.belvelix.realtor.mylistings.MyListingsFragment;
import com.belvelix.realtor.mylistings.contactedhomes.ContactedHomesFragment;
import com.belvelix.realtor.mylistings.filters.FiltersBottomSheetDialogFragment;
import com.belvelix.realtor.mylistings.hiddenhomes.HiddenHomesFragment;
import com.belvelix.realtor.mylistings.recenthomes.RecentHomesFragment;
import com.belvelix.realtor.mylistings.recentsearches.RecentSearchesFragment;
import com.belvelix.realtor.mylistings.savedhomes.SavedHomesFragment;
import com.belvelix.realtor.mylistings.savedsearches.SavedSearchesFragment;
import com.belvelix.realtor.notification.fragment.NotificationHistoryFragment;
import com.belvelix.realtor.pcx.PostConnectionBottomSheetDialogFragmentV2;
import com.belvelix.realtor.pcx.PostConnectionBottomSheetFragmentV2;
import com.belvelix.realtor.search.editor.RealtorSearchEditorFragment;
import com.belvelix.realtor.search.editor.RealtorSearchEditorFragmentDiContributor_ContributeRealtorSearchEditorFragment;
import com.belvelix.realtor.search.results.SrpMapOptionsSideNavController;
import com.belvelix.realtor.settings.EmailNotificationOptionsDialog;
import com.belvelix.realtor.settings.PhotoResolutionSettingsDialog;
import com.belvelix.realtor.settings.SettingsFragment;
import com.belvelix.realtor.updates.UpdatesActivity;
import com.belvelix.realtor_core.settings.UserStore;
import com.belvelix.repositories.hidelisting.HideListingRepository;
import com.belvelix.searcheditor.SearchEditorFragment;
import com.belvelix.searcheditor.fragment.BuySelectorSearchEditorTabFragment;
import com.belvelix.searcheditor.fragment.RentSelectorSearchEditorTabFragment;
import com.belvelix.searcheditor.fragment.SoldSelectorSearchEditorTabFragment;
import com.belvelix.searchresults.SearchResultsListFragment;
import com.belvelix.signsnaplib.SignSnapFragment;
import com.belvelix.streetpeeklib.StreetPeekFragment;
import com.belvelix.streetpeeklib.dialog.StreetPeekSettingDialog;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;
import okhttp3.Interceptor;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each builder-provider field below feeds one entry of a fragment map, keyed by the matching
   * fragment class.
   */
  private Provider<AndroidInjectorContributors_AccountFragment.AccountFragmentSubcomponent.Builder> accountFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_BuySelectorSearchEditorTabFragment.BuySelectorSearchEditorTabFragmentSubcomponent.Builder> buySelectorSearchEditorTabFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_GetChromecastButtonFragment.ChromecastButtonFragmentSubcomponent.Builder> chromecastButtonFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_CommuteTimeDialog.CommuteTimeDialogSubcomponent.Builder> commuteTimeDialogSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_EmailNotificationOptionsDialog.EmailNotificationOptionsDialogSubcomponent.Builder> emailNotificationOptionsDialogSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_GetFlutterEntryPointSearchFragment.FlutterEntryPointSearchFragmentSubcomponent.Builder> flutterEntryPointSearchFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ListMenuFragment.ListMenuFragmentSubcomponent.Builder> listMenuFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeModularLeadFormDialogFragment.ModularLeadFormDialogFragmentSubcomponent.Builder> modularLeadFormDialogFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_NotificationHistoryFragment.NotificationHistoryFragmentSubcomponent.Builder> notificationHistoryFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_PhotoResolutionSettingsDialog.PhotoResolutionSettingsDialogSubcomponent.Builder> photoResolutionSettingsDialogSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_PostConnectionBottomSheetDialogFragmentV3.PostConnectionBottomSheetDialogFragmentV2Subcomponent.Builder> postConnectionBottomSheetDialogFragmentV2SubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_PostConnectionBottomSheetFragment.PostConnectionBottomSheetFragmentSubcomponent.Builder> postConnectionBottomSheetFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_PostConnectionBottomSheetFragmentV3.PostConnectionBottomSheetFragmentV2Subcomponent.Builder> postConnectionBottomSheetFragmentV2SubcomponentBuilderProvider;

  /**
   * The application Context. getUserStore() calls get() on this provider every time it builds a
   * UserStore.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Source of the HideListingRepository handed to the hidden-listing adapter each time that
   * adapter is requested.
   */
  private Provider<HideListingRepository> provideSuppressedListingRepositoryProvider;

  private Provider<AndroidInjectorContributors_RentSelectorSearchEditorTabFragment.RentSelectorSearchEditorTabFragmentSubcomponent.Builder> rentSelectorSearchEditorTabFragmentSubcomponentBuilderProvider;

  /**
   * Builds the root component. The AppModule is optional and gets a default instance. The
   * Application and the domain-change Interceptor are required.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private Application application;

    private Interceptor mapiDomainChangeIntercepter;

    @Override
    public AppComponent build() {
      // A missing AppModule is replaced with a new default instance rather than treated as an
      // error.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Checked at build() rather than in the setter, so forgetting to call application(...) fails
      // here with the type's name in the message.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // Same rule for the interceptor: build() throws IllegalStateException if it was never
      // supplied.
      if (mapiDomainChangeIntercepter == null) {
        throw new IllegalStateException(Interceptor.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public DaggerAppComponent.Builder application(Application application) {
      // Rejects null at the call site, so a null argument fails right away instead of later at
      // build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public DaggerAppComponent.Builder mapiDomainChangeIntercepter(Interceptor interceptor) {
      // Null is rejected immediately, as for application(...).
      this.mapiDomainChangeIntercepter = Preconditions.checkNotNull(interceptor);
      return this;
    }
  }

  /**
   * Builder for the UpdatesActivity subcomponent. The activity must be seeded before build(). The
   * UpdateActivityModule falls back to a default instance.
   */
  private final class UpdatesActivitySubcomponentBuilder extends AndroidInjectorContributors_ContributeUpdatesActivity.UpdatesActivitySubcomponent.Builder {
    private UpdateActivityModule updateActivityModule;

    private UpdatesActivity seedInstance;

    @Override
    public void seedInstance(UpdatesActivity instance) {
      // A null activity is rejected here, so the null check in build() only catches the case where
      // seedInstance was never called.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public AndroidInjectorContributors_ContributeUpdatesActivity.UpdatesActivitySubcomponent build() {
      // A module that was never set is created on demand, so a missing module is not treated as an
      // error.
      if (updateActivityModule == null) {
        this.updateActivityModule = new UpdateActivityModule();
      }
      // Building without a seeded activity throws IllegalStateException naming UpdatesActivity.
      if (seedInstance == null) {
        throw new IllegalStateException(UpdatesActivity.class.getCanonicalName() + " must be set");
      }
      return new UpdatesActivitySubcomponentImpl(this);
    }
  }

  /**
   * Subcomponent for a single UpdatesActivity. inject() only delegates to the member-injection
   * step for that activity.
   */
  private final class UpdatesActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeUpdatesActivity.UpdatesActivitySubcomponent {
    private UpdatesActivitySubcomponentImpl(UpdatesActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @Override
    public void inject(UpdatesActivity activity) {
      injectUpdatesActivity(activity);
    }
  }

  /**
   * Subcomponent for one FlutterFragmentInjectingActivity. It adds the search-editor and My Homes
   * fragments to the fragment map on top of the fragment providers held by the outer component.
   */
  private final class FlutterFragmentInjectingActivitySubcomponentImpl implements AndroidInjectorContributors_ContributeFlutterFragmentInjectingActivity.FlutterFragmentInjectingActivitySubcomponent {
    private FlutterEntryPointModule flutterEntryPointModule;

    private FlutterFragmentInjectingActivity seedInstance;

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
     * Wires one provider per fragment type that this activity hosts. Each get() returns a new
     * builder, so every fragment injection builds its own subcomponent and never reuses one from
     * an earlier fragment.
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
      // The module and the seed are copied from the builder after the providers are set up. The
      // adapters read these two fields, so they must be set before any injection runs.
      this.flutterEntryPointModule = builder.flutterEntryPointModule;
      this.seedInstance = builder.seedInstance;
    }

    /**
     * Returns the same instance it was given, after setting its members.
     */
    private FlutterFragmentInjectingActivity injectFlutterFragmentInjectingActivity(
        FlutterFragmentInjectingActivity instance) {
      // The fragment injector is assigned before the user store. Neither value is built from the
      // other, so this order has no effect on the result. Both are built fresh for this one
      // activity instance.
      FlutterFragmentInjectingActivity_MembersInjector.injectMFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // getUserStore() makes a new UserStore on every call. The instance injected here is not the
      // one handed to the saved-listing adapter.
      FlutterFragmentInjectingActivity_MembersInjector.injectUserStore(instance, getUserStore());
      return instance;
    }

    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf(
        ) {
      // Maps each fragment class to the provider of its subcomponent builder. The dispatching
      // injector looks a fragment up by its exact runtime class, so a subclass with no entry of
      // its own is not injected through its parent's entry. The capacity of 33 matches the 33 put
      // calls. Each class appears once, so no entry hides another. The raw (Provider) casts are
      // needed because each field holds a provider of one specific Builder type, and the map's
      // value type is the wider AndroidInjector.Factory of any Fragment. This map is rebuilt on
      // every call.
      return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(33).put(FlutterEntryPointSearchFragment.class, (Provider) flutterEntryPointSearchFragmentSubcomponentBuilderProvider).put(ChromecastButtonFragment.class, (Provider) chromecastButtonFragmentSubcomponentBuilderProvider).put(ModularLeadFormDialogFragment.class, (Provider) modularLeadFormDialogFragmentSubcomponentBuilderProvider).put(TextLeadFormDialogFragment.class, (Provider) textLeadFormDialogFragmentSubcomponentBuilderProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentBuilderProvider).put(EmailNotificationOptionsDialog.class, (Provider) emailNotificationOptionsDialogSubcomponentBuilderProvider).put(StreetPeekFragment.class, (Provider) streetPeekFragmentSubcomponentBuilderProvider).put(PostConnectionBottomSheetDialogFragmentV2.class, (Provider) postConnectionBottomSheetDialogFragmentV2SubcomponentBuilderProvider).put(PostConnectionBottomSheetFragmentV2.class, (Provider) postConnectionBottomSheetFragmentV2SubcomponentBuilderProvider).put(ListMenuFragment.class, (Provider) listMenuFragmentSubcomponentBuilderProvider).put(NotificationHistoryFragment.class, (Provider) notificationHistoryFragmentSubcomponentBuilderProvider).put(AccountFragment.class, (Provider) accountFragmentSubcomponentBuilderProvider).put(PhotoResolutionSettingsDialog.class, (Provider) photoResolutionSettingsDialogSubcomponentBuilderProvider).put(SearchResultsListFragment.class, (Provider) searchResultsListFragmentSubcomponentBuilderProvider).put(PostConnectionBottomSheetFragment.class, (Provider) postConnectionBottomSheetFragmentSubcomponentBuilderProvider).put(SignSnapFragment.class, (Provider) signSnapFragmentSubcomponentBuilderProvider).put(StreetPeekSettingDialog.class, (Provider) streetPeekSettingDialogSubcomponentBuilderProvider).put(BuySelectorSearchEditorTabFragment.class, (Provider) buySelectorSearchEditorTabFragmentSubcomponentBuilderProvider).put(RentSelectorSearchEditorTabFragment.class, (Provider) rentSelectorSearchEditorTabFragmentSubcomponentBuilderProvider).put(SoldSelectorSearchEditorTabFragment.class, (Provider) soldSelectorSearchEditorTabFragmentSubcomponentBuilderProvider).put(SrpMapOptionsSideNavController.class, (Provider) srpMapOptionsSideNavControllerSubcomponentBuilderProvider).put(CommuteTimeDialog.class, (Provider) commuteTimeDialogSubcomponentBuilderProvider).put(SearchEditorFragment.class, (Provider) searchEditorFragmentSubcomponentBuilderProvider).put(RealtorSearchEditorFragment.class, (Provider) realtorSearchEditorFragmentSubcomponentBuilderProvider).put(BaseMyListingsPageFragment.class, (Provider) baseMyListingsPageFragmentSubcomponentBuilderProvider).put(MyListingsFragment.class, (Provider) myListingsFragmentSubcomponentBuilderProvider).put(SavedHomesFragment.class, (Provider) savedHomesFragmentSubcomponentBuilderProvider).put(RecentHomesFragment.class, (Provider) recentHomesFragmentSubcomponentBuilderProvider).put(ContactedHomesFragment.class, (Provider) contactedHomesFragmentSubcomponentBuilderProvider).put(HiddenHomesFragment.class, (Provider) hiddenHomesFragmentSubcomponentBuilderProvider).put(SavedSearchesFragment.class, (Provider) savedSearchesFragmentSubcomponentBuilderProvider).put(RecentSearchesFragment.class, (Provider) recentSearchesFragmentSubcomponentBuilderProvider).put(FiltersBottomSheetDialogFragment.class, (Provider) filtersBottomSheetDialogFragmentSubcomponentBuilderProvider).build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // Builds a new DispatchingAndroidInjector, with a new map, on every call. Nothing here
      // caches it, so each activity injection gets its own fragment injector.
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf());
    }

    private RealEstateListingView.HiddenListingAdapter getHiddenListingAdapter() {
      // Calls get() on the repository provider each time it is invoked, so it follows that
      // provider's scoping. The adapter is tied to this subcomponent's seed activity.
      return FlutterEntryPointModule_ProvideHiddenListingAdapterFactory.proxyProvideHiddenListingAdapter(flutterEntryPointModule, seedInstance, provideSuppressedListingRepositoryProvider.get());
    }

    private RealEstateListingView.SavedListingAdapter getSavedListingAdapter() {
      // Needs the module and seed instance copied in initialize(). Calling this before
      // initialize() has run would pass null for both.
      return FlutterEntryPointModule_ProvideSavedListingAdapterFactory.proxyProvideSavedListingAdapter(flutterEntryPointModule, seedInstance, getSavedListingsManager(), getUserStore());
    }

    private UserStore getUserStore() {
      // A new UserStore is made on every call, wrapping whatever Context the provider returns. No
      // instance is shared between callers in this subcomponent.
      return new UserStore(provideContextProvider.get());
    }
  }
}
