package com.belvelix.realtor.main.di;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.leadform.dialog.TextLeadFormDialogContract;
import com.belvelix.leadform.dialog.TextLeadFormDialogFragment;
import com.belvelix.leadform.dialog.TextLeadFormDialogFragment_MembersInjector;
import com.belvelix.leadform.dialog.injection.TextLeadFormDialogFragmentDiModule;
import com.belvelix.leadform.dialog.injection.TextLeadFormDialogFragmentDiModule_ProvideListingDetailFactory;
import com.belvelix.leadform.dialog.injection.TextLeadFormDialogFragmentDiModule_ProvidePresenterFactory;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment;
import com.belvelix.leadform.view.ModularLeadFormDialogFragment_MembersInjector;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor.delegation.INotificationsManager;
import com.belvelix.realtor.main.flutter.ChromecastButtonFragment;
import com.belvelix.realtor.main.flutter.FlutterEntryPointSearchFragment;
import com.belvelix.realtor.main.flutter.FlutterEntryPointSearchFragment_MembersInjector;
import com.belvelix.realtor.pcx.PostConnectionBottomSheetDialogFragmentV2;
import com.belvelix.realtor.pcx.PostConnectionBottomSheetDialogFragmentV2_MembersInjector;
import com.belvelix.realtor.pcx.PostConnectionBottomSheetFragmentV2;
import com.belvelix.realtor.pcx.PostConnectionBottomSheetFragmentV2_MembersInjector;
import com.belvelix.realtor.search.manager.SavedSearchManager;
import com.belvelix.realtor.settings.EmailNotificationOptionsDialog;
import com.belvelix.realtor.settings.EmailNotificationOptionsDialog_MembersInjector;
import com.belvelix.realtor.settings.SettingsFragment;
import com.belvelix.realtor.settings.SettingsFragment_MembersInjector;
import com.belvelix.realtor.updates.data.UpdatesRepository;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.repositories.pcx.BottomSheetRepository;
import com.belvelix.streetpeeklib.StreetPeekFragment;
import com.belvelix.streetpeeklib.StreetPeekFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one Provider per shared dependency. Every fragment subcomponent below reads from these
 * fields, so a field must be assigned before any subcomponent injects; a null field fails with a
 * NullPointerException at injection time, not when the component is built.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<IUserStore> provideIUserStoreProvider;

  private Provider<AuthenticationSettings> provideAuthenticationSettingsProvider;

  private Provider<ISettings> provideSettingsProvider;

  private Provider<IGraphQLManager> provideGraphQLManagerProvider;

  private Provider<SavedSearchManager> provideSavedSearchManagerProvider;

  private Provider<IAwsMapiGateway> provideIAwsMapiGatewayProvider;

  private Provider<IPostConnectionRepository> providesPostConnectionRepositoryProvider;

  private Provider<BottomSheetRepository> provideBottomSheetRepositoryProvider;

  private Provider<IconFactory> provideIconFactoryProvider;

  private Provider<INotificationsManager> provideNotificationsManagerGeneratorProvider;

  private Provider<UpdatesRepository> provideUpdatesRepositoryProvider;

  private final class SettingsFragmentSubcomponentBuilder extends AndroidInjectorContributors_ContributeSettingsFragment.SettingsFragmentSubcomponent.Builder {
    private SettingsFragment seedInstance;

    @Override
    public AndroidInjectorContributors_ContributeSettingsFragment.SettingsFragmentSubcomponent build() {
      // The seed instance is required; building without seedInstance having been called throws
      // IllegalStateException and names the missing fragment class.
      if (seedInstance == null) {
        throw new IllegalStateException(SettingsFragment.class.getCanonicalName() + " must be set");
      }
      return new SettingsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsFragment instance) {
      // Preconditions.checkNotNull rejects a null fragment right away, so build() can only fail on
      // a seed that was never set, never on one that was set to null.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class SettingsFragmentSubcomponentImpl implements AndroidInjectorContributors_ContributeSettingsFragment.SettingsFragmentSubcomponent {
    /**
     * The builder is accepted but not read, because this subcomponent draws everything from the
     * outer component's providers and does not need the seed instance.
     */
    private SettingsFragmentSubcomponentImpl(SettingsFragmentSubcomponentBuilder builder) {

    }

    /**
     * Assigns each injected member in turn through the generated members injector. Each
     * provider.get() is resolved at the moment of injection, so scoping decides whether the
     * fragment shares an instance or gets a new one.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      // DoubleCheck.lazy wraps the provider so the repository is created only on the first
      // Lazy.get() call and the same instance is returned on later calls, which postpones its
      // construction until the fragment actually needs it.
      SettingsFragment_MembersInjector.injectMUpdatesRepository(instance, DoubleCheck.lazy(provideUpdatesRepositoryProvider));
      // Built fresh by a factory method on each injection instead of being read from a Provider
      // field, so each fragment gets whatever instance that method returns at that moment.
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

  private final class PostConnectionBottomSheetFragmentV2SubcomponentImpl implements AndroidInjectorContributors_PostConnectionBottomSheetFragmentV3.PostConnectionBottomSheetFragmentV2Subcomponent {
    private PostConnectionBottomSheetFragmentV2SubcomponentImpl(
        PostConnectionBottomSheetFragmentV2SubcomponentBuilder builder) {

    }

    private PostConnectionBottomSheetFragmentV2 injectPostConnectionBottomSheetFragmentV2(
        PostConnectionBottomSheetFragmentV2 instance) {
      // The repository, bottom sheet repository, authentication settings and settings come from
      // the same outer providers as in the dialog variant below, so both fragment types see
      // whatever instances those providers hand out.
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

  private final class EmailNotificationOptionsDialogSubcomponentImpl implements AndroidInjectorContributors_EmailNotificationOptionsDialog.EmailNotificationOptionsDialogSubcomponent {
    private EmailNotificationOptionsDialogSubcomponentImpl(
        EmailNotificationOptionsDialogSubcomponentBuilder builder) {

    }

    private EmailNotificationOptionsDialog injectEmailNotificationOptionsDialog(
        EmailNotificationOptionsDialog instance) {
      // The notifications manager injected at the end comes from the provider field whose name
      // ends in GeneratorProvider; it is used as it stands like the other providers.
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

  private final class StreetPeekFragmentSubcomponentImpl implements AndroidInjectorContributors_ContributeStreetPeekFragment.StreetPeekFragmentSubcomponent {
    private StreetPeekFragmentSubcomponentImpl(StreetPeekFragmentSubcomponentBuilder builder) {

    }

    private StreetPeekFragment injectStreetPeekFragment(StreetPeekFragment instance) {
      // The icon factory is injected as a Lazy, so it is not built until the fragment first asks
      // for it; the settings are resolved eagerly.
      StreetPeekFragment_MembersInjector.injectIconFactory(instance, DoubleCheck.lazy(provideIconFactoryProvider));
      StreetPeekFragment_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    @Override
    public void inject(StreetPeekFragment fragment) {
      injectStreetPeekFragment(fragment);
    }
  }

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

    /**
     * ChromecastButtonFragment has no injected members, so inject is deliberately empty, yet the
     * subcomponent still has to exist so that the Android injector can resolve this fragment type.
     */
    @Override
    public void inject(ChromecastButtonFragment chromecastButtonFragment) {
      // Nothing to inject.
    }
  }

  private final class TextLeadFormDialogFragmentSubcomponentBuilder extends AndroidInjectorContributors_ContributeTextLeadFormDialogFragment.TextLeadFormDialogFragmentSubcomponent.Builder {
    private TextLeadFormDialogFragmentDiModule textLeadFormDialogFragmentDiModule;

    private TextLeadFormDialogFragment seedInstance;

    @Override
    public AndroidInjectorContributors_ContributeTextLeadFormDialogFragment.TextLeadFormDialogFragmentSubcomponent build() {
      // The module has no required state, so when none was supplied a default instance is created;
      // this step runs before the seed check, so a missing seed still throws even though the
      // module was filled in.
      if (textLeadFormDialogFragmentDiModule == null) {
        this.textLeadFormDialogFragmentDiModule = new TextLeadFormDialogFragmentDiModule();
      }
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

  private final class TextLeadFormDialogFragmentSubcomponentImpl implements AndroidInjectorContributors_ContributeTextLeadFormDialogFragment.TextLeadFormDialogFragmentSubcomponent {
    private TextLeadFormDialogFragmentDiModule textLeadFormDialogFragmentDiModule;

    private TextLeadFormDialogFragment seedInstance;

    private TextLeadFormDialogFragmentSubcomponentImpl(
        TextLeadFormDialogFragmentSubcomponentBuilder builder) {
      // Copies the module and the seed from the builder, because getListingDetail needs both later
      // and the builder is not kept.
      initialize(builder);

    }

    private void initialize(final TextLeadFormDialogFragmentSubcomponentBuilder builder) {
      this.textLeadFormDialogFragmentDiModule = builder.textLeadFormDialogFragmentDiModule;
      this.seedInstance = builder.seedInstance;
    }

    private TextLeadFormDialogFragment injectTextLeadFormDialogFragment(
        TextLeadFormDialogFragment instance) {
      // The presenter is built before the user store and settings are injected. Building it
      // resolves a ListingDetail taken from the seed fragment, so the seed has to be the same
      // fragment that is being injected.
      TextLeadFormDialogFragment_MembersInjector.injectMPresenter(instance, getPresenterOfView());
      TextLeadFormDialogFragment_MembersInjector.injectMUserStore(instance, provideIUserStoreProvider.get());
      TextLeadFormDialogFragment_MembersInjector.injectMSettings(instance, provideSettingsProvider.get());
      return instance;
    }

    /**
     * Builds a new presenter on each call through the module's provider method, passing the lead
     * manager, the lead user history, the listing detail for the seed fragment, the user store and
     * the settings, in the order the factory expects.
     */
    private TextLeadFormDialogContract.Presenter<TextLeadFormDialogContract.View> getPresenterOfView() {
      return TextLeadFormDialogFragmentDiModule_ProvidePresenterFactory.proxyProvidePresenter(textLeadFormDialogFragmentDiModule, providesLeadManagerProvider.get(), provideSmarterLeadUserHistoryProvider.get(), getListingDetail(), provideIUserStoreProvider.get(), provideSettingsProvider.get());
    }

    /**
     * Derives the listing detail from the seed fragment instance through the module, so it
     * reflects the fragment's state at the moment of injection.
     */
    private ListingDetail getListingDetail() {
      return TextLeadFormDialogFragmentDiModule_ProvideListingDetailFactory.proxyProvideListingDetail(textLeadFormDialogFragmentDiModule, seedInstance);
    }

    @Override
    public void inject(TextLeadFormDialogFragment fragment) {
      injectTextLeadFormDialogFragment(fragment);
    }
  }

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

  private final class ModularLeadFormDialogFragmentSubcomponentImpl implements AndroidInjectorContributors_ContributeModularLeadFormDialogFragment.ModularLeadFormDialogFragmentSubcomponent {
    private ModularLeadFormDialogFragmentSubcomponentImpl(
        ModularLeadFormDialogFragmentSubcomponentBuilder builder) {

    }

    private ModularLeadFormDialogFragment injectModularLeadFormDialogFragment(
        ModularLeadFormDialogFragment instance) {
      // The lead user history, lead manager and search manager are injected as Lazy wrappers, so
      // each is created only on first use and then cached for this fragment; the user store and
      // settings are resolved right away.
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

  /**
   * Unlike the other fragments, this one has only the implementation class here; it takes a
   * FlutterEntryPointSearchFragmentSubcomponentBuilder that it never reads.
   */
  private final class FlutterEntryPointSearchFragmentSubcomponentImpl implements AndroidInjectorContributors_GetFlutterEntryPointSearchFragment.FlutterEntryPointSearchFragmentSubcomponent {
    private FlutterEntryPointSearchFragmentSubcomponentImpl(
        FlutterEntryPointSearchFragmentSubcomponentBuilder builder) {

    }

    private FlutterEntryPointSearchFragment injectFlutterEntryPointSearchFragment(
        FlutterEntryPointSearchFragment instance) {
      // The search manager is resolved eagerly here, whereas the modular lead form receives the
      // same provider wrapped in a Lazy.
      FlutterEntryPointSearchFragment_MembersInjector.injectSearchManager(instance, provideSearchManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(FlutterEntryPointSearchFragment fragment) {
      injectFlutterEntryPointSearchFragment(fragment);
    }
  }
}
