/*
 * Builds the UpdatesSrpContract.View for the updates results screen from the module plus eleven
 * providers: the activity, two listing adapters, several repositories and settings stores, an icon
 * factory, a search manager and a GraphQL manager. get() flows through provideInstance, which
 * pulls each dependency from its provider, into proxyProvideView, which calls the module and
 * rejects a null view. Two of the dependencies are handed over as Lazy wrappers instead of being
 * resolved up front. The factory holds only providers and keeps no view, so every get() builds a
 * new one.
 */
package com.belvelix.realtor.main.di.ActivityModule;

import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.updates.UpdatesSrpActivity;
import com.belvelix.realtor.updates.UpdatesSrpContract;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each field holds a provider rather than a value, so building the factory creates no dependency;
 * resolution waits until get() is called.
 */
public final class UpdatesSrpActivityModule_ProvideViewFactory implements Factory<UpdatesSrpContract.View> {
    private final UpdatesSrpActivityModule module;

    private final Provider<UpdatesSrpActivity> activityProvider;

    private final Provider<RealEstateListingView.RecentlyViewedListingAdapter> recentlyViewedListingAdapterProvider;

    private final Provider<RealEstateListingView.SavedListingAdapter> savedListingAdapterProvider;

    private final Provider<IPostConnectionRepository> postConnectionRepositoryProvider;

    private final Provider<IEventRepository> eventRepositoryProvider;

    private final Provider<IUserStore> userStoreProvider;

    private final Provider<ISettings> settingsProvider;

    private final Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider;

    private final Provider<IconFactory> iconFactoryProvider;

    private final Provider<SearchManager> searchManagerProvider;

    private final Provider<IGraphQLManager> graphQLManagerProvider;

    /**
     * Only stores references; no provider is invoked here, so constructing the factory has no
     * effect on any dependency.
     */
    public UpdatesSrpActivityModule_ProvideViewFactory(UpdatesSrpActivityModule module,
            Provider<UpdatesSrpActivity> activityProvider,
            Provider<RealEstateListingView.RecentlyViewedListingAdapter> recentlyViewedListingAdapterProvider,
            Provider<RealEstateListingView.SavedListingAdapter> savedListingAdapterProvider,
            Provider<IPostConnectionRepository> postConnectionRepositoryProvider,
            Provider<IEventRepository> eventRepositoryProvider, Provider<IUserStore> userStoreProvider,
            Provider<ISettings> settingsProvider,
            Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider,
            Provider<IconFactory> iconFactoryProvider, Provider<SearchManager> searchManagerProvider,
            Provider<IGraphQLManager> graphQLManagerProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.recentlyViewedListingAdapterProvider = recentlyViewedListingAdapterProvider;
        this.savedListingAdapterProvider = savedListingAdapterProvider;
        this.postConnectionRepositoryProvider = postConnectionRepositoryProvider;
        this.eventRepositoryProvider = eventRepositoryProvider;
        this.userStoreProvider = userStoreProvider;
        this.settingsProvider = settingsProvider;
        this.firebaseSettingsRepositoryProvider = firebaseSettingsRepositoryProvider;
        this.iconFactoryProvider = iconFactoryProvider;
        this.searchManagerProvider = searchManagerProvider;
        this.graphQLManagerProvider = graphQLManagerProvider;
    }

    @Override
    public UpdatesSrpContract.View get() {
        return provideInstance(module, activityProvider, recentlyViewedListingAdapterProvider, savedListingAdapterProvider, postConnectionRepositoryProvider, eventRepositoryProvider, userStoreProvider, settingsProvider, firebaseSettingsRepositoryProvider, iconFactoryProvider, searchManagerProvider, graphQLManagerProvider);
    }

    /**
     * Static entry point equivalent to the constructor, so a component can build the factory from
     * the module and providers without calling the constructor directly.
     */
    public static UpdatesSrpActivityModule_ProvideViewFactory create(UpdatesSrpActivityModule module,
            Provider<UpdatesSrpActivity> activityProvider,
            Provider<RealEstateListingView.RecentlyViewedListingAdapter> recentlyViewedListingAdapterProvider,
            Provider<RealEstateListingView.SavedListingAdapter> savedListingAdapterProvider,
            Provider<IPostConnectionRepository> postConnectionRepositoryProvider,
            Provider<IEventRepository> eventRepositoryProvider, Provider<IUserStore> userStoreProvider,
            Provider<ISettings> settingsProvider,
            Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider,
            Provider<IconFactory> iconFactoryProvider, Provider<SearchManager> searchManagerProvider,
            Provider<IGraphQLManager> graphQLManagerProvider) {
        return new UpdatesSrpActivityModule_ProvideViewFactory(module, activityProvider, recentlyViewedListingAdapterProvider, savedListingAdapterProvider, postConnectionRepositoryProvider, eventRepositoryProvider, userStoreProvider, settingsProvider, firebaseSettingsRepositoryProvider, iconFactoryProvider, searchManagerProvider, graphQLManagerProvider);
    }

    /**
     * Static so a caller can build a view straight from providers without holding a factory
     * instance; get() is a thin wrapper over this.
     */
    public static UpdatesSrpContract.View provideInstance(UpdatesSrpActivityModule module,
            Provider<UpdatesSrpActivity> activityProvider,
            Provider<RealEstateListingView.RecentlyViewedListingAdapter> recentlyViewedListingAdapterProvider,
            Provider<RealEstateListingView.SavedListingAdapter> savedListingAdapterProvider,
            Provider<IPostConnectionRepository> postConnectionRepositoryProvider,
            Provider<IEventRepository> eventRepositoryProvider, Provider<IUserStore> userStoreProvider,
            Provider<ISettings> settingsProvider,
            Provider<IFirebaseSettingsRepository> firebaseSettingsRepositoryProvider,
            Provider<IconFactory> iconFactoryProvider, Provider<SearchManager> searchManagerProvider,
            Provider<IGraphQLManager> graphQLManagerProvider) {
        // Nine providers are resolved immediately, left to right, before the module runs. The icon
        // factory and search manager are instead wrapped with DoubleCheck.lazy, so each is
        // obtained only when the view first calls get() on its Lazy and is then reused by that
        // Lazy. A new Lazy is made on every call here, so two views get separate wrappers; whether
        // they end up sharing one object depends on the underlying provider.
        return proxyProvideView(module, activityProvider.get(), recentlyViewedListingAdapterProvider.get(), savedListingAdapterProvider.get(), postConnectionRepositoryProvider.get(), eventRepositoryProvider.get(), userStoreProvider.get(), settingsProvider.get(), firebaseSettingsRepositoryProvider.get(), DoubleCheck.lazy(iconFactoryProvider), DoubleCheck.lazy(searchManagerProvider), graphQLManagerProvider.get());
    }

    /**
     * Takes already resolved values, for callers that have them in hand; the caller must supply
     * the two Lazy wrappers itself.
     */
    public static UpdatesSrpContract.View proxyProvideView(UpdatesSrpActivityModule module,
            UpdatesSrpActivity activity, RealEstateListingView.RecentlyViewedListingAdapter recentlyViewedListingAdapter,
            RealEstateListingView.SavedListingAdapter savedListingAdapter, IPostConnectionRepository postConnectionRepository,
            IEventRepository eventRepository, IUserStore userStore, ISettings settings,
            IFirebaseSettingsRepository firebaseSettingsRepository, Lazy<IconFactory> iconFactoryLazy,
            Lazy<SearchManager> searchManagerLazy, IGraphQLManager graphQLManager) {
        // A null from module.provideView makes checkNotNull throw NullPointerException with this
        // message, so the screen never receives a null view.
        return Preconditions.checkNotNull(module.provideView(activity, recentlyViewedListingAdapter, savedListingAdapter, postConnectionRepository, eventRepository, userStore, settings, firebaseSettingsRepository, iconFactoryLazy, searchManagerLazy, graphQLManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
