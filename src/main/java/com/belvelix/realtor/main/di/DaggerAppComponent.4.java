package com.belvelix.realtor.main.di;

import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.realtor.assignedagent.modalV1.PostConnectionBottomSheetFragment;
import com.belvelix.realtor.assignedagent.modalV1.PostConnectionBottomSheetFragment_MembersInjector;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor.bottombarnavigation.AccountFragment;
import com.belvelix.realtor.bottombarnavigation.AccountFragment_MembersInjector;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor.menu.fragment.ListMenuFragment;
import com.belvelix.realtor.menu.fragment.ListMenuFragment_MembersInjector;
import com.belvelix.realtor.notification.fragment.NotificationHistoryFragment;
import com.belvelix.realtor.notification.fragment.NotificationHistoryFragment_MembersInjector;
import com.belvelix.realtor.search.manager.RecentSearchManager;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.settings.PhotoResolutionSettingsDialog;
import com.belvelix.realtor.settings.PhotoResolutionSettingsDialog_MembersInjector;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.repositories.notification.INotificationRepository;
import com.belvelix.searcheditor.fragment.AbstractSelectorSearchEditorTabFragment_MembersInjector;
import com.belvelix.searcheditor.fragment.BuySelectorSearchEditorTabFragment;
import com.belvelix.searcheditor.fragment.RentSelectorSearchEditorTabFragment;
import com.belvelix.searchresults.SearchResultsListFragment;
import com.belvelix.searchresults.SearchResultsListFragment_MembersInjector;
import com.belvelix.signsnaplib.SignSnapFragment;
import com.belvelix.signsnaplib.SignSnapFragment_MembersInjector;
import com.belvelix.streetpeeklib.dialog.StreetPeekSettingDialog;
import com.belvelix.streetpeeklib.dialog.StreetPeekSettingDialog_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger-generated root of the app graph. Each nested Builder/Impl pair is an Android subcomponent
 * for one fragment or dialog. The Builder holds the seed instance and the Impl writes fields into
 * it. Shared bindings stay in the Provider fields below. Subcomponents reach them as inner
 * classes, so every injected screen draws from the same outer providers.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Provider fields are read, never written, in the shown code, so they must be assigned before
   * any subcomponent's inject runs; a null provider here fails with a NullPointerException at
   * injection time, not at build time.
   */
  private Provider<AuthenticationSettings> provideAuthenticationSettingsProvider;

  private Provider<INotificationsManager> provideNotificationsManagerGeneratorProvider;

  private Provider<IGraphQLManager> provideGraphQLManagerProvider;

  private Provider<INotificationRepository> provideNotificationRepositoryProvider;

  private Provider<SavedSearchManager> provideSavedSearchManagerProvider;

  private Provider<RecentSearchManager> provideRecentSearchManagerProvider;

  private Provider<IUserStore> provideIUserStoreProvider;

  private Provider<SearchIntents> provideSearchIntentsProvider;

  private Provider<IAwsMapiGateway> provideIAwsMapiGatewayProvider;

  private Provider<ISettings> provideSettingsProvider;

  /**
   * Subcomponent for the rent tab. It only fills the settings field declared on the shared
   * abstract selector tab, so the buy tab below receives the same dependency through the same
   * injector.
   */
  private final class RentSelectorSearchEditorTabFragmentSubcomponentImpl implements AndroidInjectorContributors_RentSelectorSearchEditorTabFragment.RentSelectorSearchEditorTabFragmentSubcomponent {
    /**
     * The builder is accepted but nothing is read from it; the seed instance is only used to gate
     * build(), and the fragment to fill arrives again through inject().
     */
    private RentSelectorSearchEditorTabFragmentSubcomponentImpl(RentSelectorSearchEditorTabFragmentSubcomponentBuilder builder) {
    }

    /**
     * Each provider.get() call happens per injection, so whether two screens share one settings
     * object depends on the provider's scoping, not on this method.
     */
    private RentSelectorSearchEditorTabFragment injectRentSelectorSearchEditorTabFragment(
        RentSelectorSearchEditorTabFragment instance) {
      AbstractSelectorSearchEditorTabFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    @Override
    public void inject(RentSelectorSearchEditorTabFragment fragment) {
      injectRentSelectorSearchEditorTabFragment(fragment);
    }
  }

  /**
   * Builder for the rent-tab subcomponent. seedInstance must be set before build(), otherwise
   * build() throws.
   */
  private final class RentSelectorSearchEditorTabFragmentSubcomponentBuilder extends AndroidInjectorContributors_RentSelectorSearchEditorTabFragment.RentSelectorSearchEditorTabFragmentSubcomponent.Builder {
    private RentSelectorSearchEditorTabFragment seedInstance;

    @Override
    public AndroidInjectorContributors_RentSelectorSearchEditorTabFragment.RentSelectorSearchEditorTabFragmentSubcomponent build() {
      // Guard that turns a forgotten seedInstance call into an IllegalStateException naming the
      // fragment class, instead of a half-built subcomponent.
      if (seedInstance == null) {
        throw new IllegalStateException(RentSelectorSearchEditorTabFragment.class.getCanonicalName() + " must be set");
      }
      return new RentSelectorSearchEditorTabFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RentSelectorSearchEditorTabFragment instance) {
      // Null is rejected at seeding time, so a null fragment fails here rather than passing the
      // build() check later by appearing unset.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same shape as the rent tab: only the inherited settings field of the abstract selector tab is
   * injected.
   */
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

  /**
   * Builder for the buy-tab subcomponent; build() requires a prior non-null seedInstance.
   */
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

  /**
   * Subcomponent for the street-peek settings dialog; it receives only the settings binding.
   */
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

  /**
   * Builder for the street-peek dialog subcomponent; build() throws until seedInstance has been
   * given a non-null dialog.
   */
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

  /**
   * Subcomponent for the sign-snap fragment. Its generated injector uses a setter-style name
   * (setSettings) rather than injectX, which points to setter injection on that class; the value
   * is still the shared settings provider.
   */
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

  /**
   * Builder for the sign-snap subcomponent; a missing seed makes build() throw
   * IllegalStateException.
   */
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

  /**
   * Subcomponent for the post-connection bottom sheet; it is the only screen here that takes
   * authentication settings alone.
   */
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

  /**
   * Builder for the bottom-sheet subcomponent; seedInstance must be non-null before build().
   */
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

  /**
   * Subcomponent for the search results list. The user store is written before settings; each call
   * sets a separate field, so the order only matters if a setter reads another injected field.
   */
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

  /**
   * Builder for the search-results subcomponent; build() throws if no fragment was seeded.
   */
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

  /**
   * Subcomponent for the photo resolution dialog; it receives the user store and settings in the
   * same order as the search results list.
   */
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

  /**
   * Builder for the photo-resolution dialog subcomponent; seeding with null throws at once, and
   * skipping seeding throws in build().
   */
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

  /**
   * Subcomponent for the account screen, the widest consumer here with eight fields.
   */
  private final class AccountFragmentSubcomponentImpl implements AndroidInjectorContributors_AccountFragment.AccountFragmentSubcomponent {
    private AccountFragmentSubcomponentImpl(AccountFragmentSubcomponentBuilder builder) {
    }

    /**
     * Two of the values come from getSavedListingsManager() and getIUserManagement() on the outer
     * component rather than from a Provider field. Each injection therefore builds or fetches them
     * through those methods, not through a stored provider.
     */
    private AccountFragment injectAccountFragment(AccountFragment instance) {
      AccountFragment_MembersInjector.injectSavedListingsManager(instance, getSavedListingsManager());
      AccountFragment_MembersInjector.injectGateway(instance, provideIAwsMapiGatewayProvider.get());
      AccountFragment_MembersInjector.injectUserManagement(instance, getIUserManagement());
      AccountFragment_MembersInjector.injectRecentSearchManager(instance, provideRecentSearchManagerProvider.get());
      AccountFragment_MembersInjector.injectSavedSearchManager(instance, provideSavedSearchManagerProvider.get());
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

  /**
   * Builder for the account subcomponent; build() requires a seeded, non-null fragment.
   */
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

  /**
   * Subcomponent for the notification history screen. It pulls the notifications manager, user
   * store, search intents, saved searches and the notification repository from shared providers.
   */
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

  /**
   * Builder for the notification-history subcomponent; an unset seed makes build() throw.
   */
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

  /**
   * Subcomponent for the list menu. Like the account screen, it gets the saved listings manager
   * through getSavedListingsManager() and the rest through shared providers.
   */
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

  /**
   * Builder for the list-menu subcomponent; build() throws IllegalStateException when seedInstance
   * was never set.
   */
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
}
