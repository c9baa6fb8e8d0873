package com.belvelix.realtor.main.di;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.ldplib.card.map.CommuteTimeDialog;
import com.belvelix.leadform.dialog.TextLeadFormDialogFragment;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment;
import com.belvelix.realtor.assignedagent.modalV1.PostConnectionBottomSheetFragment;
import com.belvelix.realtor.bottombarnavigation.AccountFragment;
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
import com.belvelix.realtor.main.flutter.FlutterEntryPointSearchFragment;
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
import com.belvelix.realtor.search.results.SearchContainer;
import com.belvelix.realtor.search.results.SrpMapOptionsSideNavController;
import com.belvelix.realtor.search.results.activity.PolygonSearchManager;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule_ProvideSavedListingAdapterFactory;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule_ProvideSearchContainerFactory;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule_ProvideSuppressedListingCountViewModelProviderFactoryFactory;
import com.belvelix.realtor.search.results.di.SearchResultActivityModule_ProvideSuppressedListingViewModelProviderFactoryFactory;
import com.belvelix.realtor.settings.EmailNotificationOptionsDialog;
import com.belvelix.realtor.settings.PhotoResolutionSettingsDialog;
import com.belvelix.realtor.settings.SettingsFragment;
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
import dagger.internal.MapBuilder;

import java.util.Map;

import javax.inject.Provider;

/**
 * Application-level component. The fields below hold providers of fragment subcomponent builders
 * that any activity subcomponent can expose through its fragment injector map.
 */
public final class DaggerAppComponent implements AppComponent {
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

  /**
   * Despite the V3 in the contributor name, this builder is registered for
   * PostConnectionBottomSheetDialogFragmentV2. The key in the fragment map, not the contributor
   * name, decides which class it serves.
   */
  private Provider<AndroidInjectorContributors_PostConnectionBottomSheetDialogFragmentV3.PostConnectionBottomSheetDialogFragmentV2Subcomponent.Builder> postConnectionBottomSheetDialogFragmentV2SubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_PostConnectionBottomSheetFragment.PostConnectionBottomSheetFragmentSubcomponent.Builder> postConnectionBottomSheetFragmentSubcomponentBuilderProvider;

  /**
   * The contributor name says V3 while the subcomponent and its map key are
   * PostConnectionBottomSheetFragmentV2. Keep the key and provider paired when renaming either.
   */
  private Provider<AndroidInjectorContributors_PostConnectionBottomSheetFragmentV3.PostConnectionBottomSheetFragmentV2Subcomponent.Builder> postConnectionBottomSheetFragmentV2SubcomponentBuilderProvider;

  /**
   * Shared by the suppressed listing factories in the search results subcomponent. Changing how
   * this provider is scoped changes whether those factories see one repository or separate ones.
   */
  private Provider<HideListingRepository> provideSuppressedListingRepositoryProvider;

  private Provider<AndroidInjectorContributors_RentSelectorSearchEditorTabFragment.RentSelectorSearchEditorTabFragmentSubcomponent.Builder> rentSelectorSearchEditorTabFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_SearchEditorFragment.SearchEditorFragmentSubcomponent.Builder> searchEditorFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_SearchResultsListFragment.SearchResultsListFragmentSubcomponent.Builder> searchResultsListFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeSettingsFragment.SettingsFragmentSubcomponent.Builder> settingsFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_SignSnapFragment.SignSnapFragmentSubcomponent.Builder> signSnapFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_SoldSelectorSearchEditorTabFragment.SoldSelectorSearchEditorTabFragmentSubcomponent.Builder> soldSelectorSearchEditorTabFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_SrpMapOptionsSideNavController.SrpMapOptionsSideNavControllerSubcomponent.Builder> srpMapOptionsSideNavControllerSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeStreetPeekFragment.StreetPeekFragmentSubcomponent.Builder> streetPeekFragmentSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_StreetPeekSettingDialog.StreetPeekSettingDialogSubcomponent.Builder> streetPeekSettingDialogSubcomponentBuilderProvider;

  private Provider<AndroidInjectorContributors_ContributeTextLeadFormDialogFragment.TextLeadFormDialogFragmentSubcomponent.Builder> textLeadFormDialogFragmentSubcomponentBuilderProvider;

  /**
   * Subcomponent for the search results activity. It is an inner class, so it reads the outer
   * component's providers directly, such as the repository and fragment builder providers.
   * Everything it adds is tied to one activity instance, the seedInstance.
   */
  private final class SearchResultsActivitySubcomponentImpl
      implements AndroidInjectorContributors_ContributeSearchResultActivity.SearchResultsActivitySubcomponent {

    /**
     * Every provider created here returns a brand new Builder on each get(). Each fragment
     * injection therefore starts its own subcomponent rather than sharing one across fragment
     * instances. Only the creation of the provider objects happens here; no fragment subcomponent
     * is built until an injection asks for it.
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
      // The module and the seed instance are copied from the builder after the providers are set
      // up. The providers do not read them at construction time, so this order is not load-bearing
      // for them. It does matter for the getNamed and getSearchContainer style methods below,
      // which pass both fields on and would receive null if called before initialize finishes.
      this.searchResultActivityModule = builder.searchResultActivityModule;
      this.seedInstance = builder.seedInstance;
    }

    // Fragment injector builders reachable from the search results activity.
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> getMapOfClassOfAndProviderOfFactoryOf(
        ) {
      // The initial capacity of 33 matches the number of put calls below. Adding or removing an
      // entry without changing it only affects presizing, not correctness. Keys are exact classes,
      // so a fragment subclass not listed here gets no injector from this map, even if its
      // superclass is listed.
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
     * A new PolygonSearchManager is built on every call, and it also gets its own fresh
     * SearchContainer from getSearchContainer. Two callers will not share one manager or container
     * through this method.
     */
    private PolygonSearchManager getPolygonSearchManager() {
      return new PolygonSearchManager(getSearchContainer(), provideAsyncGeocoderProvider.get());
    }

    /**
     * Both this factory and getNamedFactory2 have the same type, ViewModelProvider.Factory. Only
     * their names tell them apart, so swapping the two calls would still compile while handing out
     * the wrong view model factory. Both draw on the same HideListingRepository provider.
     */
    private ViewModelProvider.Factory getNamedFactory() {
      return SearchResultActivityModule_ProvideSuppressedListingViewModelProviderFactoryFactory.proxyProvideSuppressedListingViewModelProviderFactory(searchResultActivityModule, seedInstance, provideSuppressedListingRepositoryProvider.get());
    }

    /**
     * This is the count variant of the suppressed listing factory. It takes the same module,
     * activity and repository inputs as getNamedFactory.
     */
    private ViewModelProvider.Factory getNamedFactory2() {
      return SearchResultActivityModule_ProvideSuppressedListingCountViewModelProviderFactoryFactory.proxyProvideSuppressedListingCountViewModelProviderFactory(searchResultActivityModule, seedInstance, provideSuppressedListingRepositoryProvider.get());
    }

    /**
     * A new adapter is produced on every call. It is built from the saved listings manager of this
     * subcomponent and the user store of the outer component.
     */
    private RealEstateListingView.SavedListingAdapter getSavedListingAdapter() {
      return SearchResultActivityModule_ProvideSavedListingAdapterFactory.proxyProvideSavedListingAdapter(searchResultActivityModule, seedInstance, getSavedListingsManager(), provideIUserStoreProvider.get());
    }

    /**
     * A new SearchContainer is built on every call from the module. The managers and settings
     * passed in come from providers, so whether those are shared depends on how their providers
     * are scoped, not on this method.
     */
    private SearchContainer getSearchContainer() {
      return SearchResultActivityModule_ProvideSearchContainerFactory.proxyProvideSearchContainer(searchResultActivityModule, seedInstance, provideSearchIntentsProvider.get(), provideRecentSearchManagerProvider.get(), provideSavedSearchManagerProvider.get(), provideSettingsProvider.get());
    }
  }
}
