/*
 * Supplies the presenter for the updates search results screen. get() resolves ten dependencies
 * from their providers: activity, view, updates repository, SearchUpdate, saved search manager,
 * both listing adapters, data manager, Geocoder and event repository. It passes them to the
 * module's providePresenter, which builds a new UpdatesSrpPresenter each time. A null result is
 * rejected before it is returned. The static create, provideInstance and proxy methods expose the
 * same chain, so callers can enter with a factory, with providers or with resolved values.
 */
package com.belvelix.realtor.main.di.ActivityModule;

import android.location.Geocoder;

import com.belvelix.androidlib.delegation.ISavedSearchManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.realtor.updates.UpdatesSrpActivity;
import com.belvelix.realtor.updates.UpdatesSrpContract;
import com.belvelix.realtor.updates.data.UpdatesRepository;
import com.belvelix.realtor.updates.util.UpdatesDataManager;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdatesSrpActivityModule_ProvidePresenterFactory implements Factory<UpdatesSrpContract.Presenter> {
    private final UpdatesSrpActivityModule module;

    private final Provider<UpdatesSrpActivity> activityProvider;

    private final Provider<UpdatesSrpContract.View> viewProvider;

    private final Provider<UpdatesRepository> updatesRepositoryProvider;

    /**
     * The module's intent-reading method returns null when the extra is missing. Nothing in this
     * factory checks the SearchUpdate it receives, so a null value reaches the presenter
     * constructor.
     */
    private final Provider<SearchUpdate> searchUpdateProvider;

    private final Provider<ISavedSearchManager> savedSearchManagerProvider;

    /**
     * The two adapter providers are separate bindings. The module's provideView also takes both
     * adapters, so the presenter and the view may get the same adapter instances or different
     * ones, depending on how these providers are bound.
     */
    private final Provider<RealEstateListingView.SavedListingAdapter> savedListingAdapterProvider;

    private final Provider<RealEstateListingView.RecentlyViewedListingAdapter> recentlyViewedListingAdapterProvider;

    private final Provider<UpdatesDataManager> updatesDataManagerProvider;

    private final Provider<Geocoder> geoCoderProvider;

    private final Provider<IEventRepository> eventRepositoryProvider;

    /**
     * Only stores the providers. None is queried until get() or provideInstance runs, so building
     * the factory resolves nothing.
     */
    public UpdatesSrpActivityModule_ProvidePresenterFactory(UpdatesSrpActivityModule module,
                                                            Provider<UpdatesSrpActivity> activityProvider, Provider<UpdatesSrpContract.View> viewProvider, Provider<UpdatesRepository> updatesRepositoryProvider,
                                                            Provider<SearchUpdate> searchUpdateProvider, Provider<ISavedSearchManager> savedSearchManagerProvider, Provider<RealEstateListingView.SavedListingAdapter> savedListingAdapterProvider,
                                                            Provider<RealEstateListingView.RecentlyViewedListingAdapter> recentlyViewedListingAdapterProvider, Provider<UpdatesDataManager> updatesDataManagerProvider, Provider<Geocoder> geoCoderProvider,
                                                            Provider<IEventRepository> eventRepositoryProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.viewProvider = viewProvider;
        this.updatesRepositoryProvider = updatesRepositoryProvider;
        this.searchUpdateProvider = searchUpdateProvider;
        this.savedSearchManagerProvider = savedSearchManagerProvider;
        this.savedListingAdapterProvider = savedListingAdapterProvider;
        this.recentlyViewedListingAdapterProvider = recentlyViewedListingAdapterProvider;
        this.updatesDataManagerProvider = updatesDataManagerProvider;
        this.geoCoderProvider = geoCoderProvider;
        this.eventRepositoryProvider = eventRepositoryProvider;
    }

    @Override
    public UpdatesSrpContract.Presenter get() {
        return provideInstance(module, activityProvider, viewProvider, updatesRepositoryProvider, searchUpdateProvider, savedSearchManagerProvider, savedListingAdapterProvider, recentlyViewedListingAdapterProvider, updatesDataManagerProvider, geoCoderProvider, eventRepositoryProvider);
    }

    public static UpdatesSrpContract.Presenter provideInstance(UpdatesSrpActivityModule module, Provider<UpdatesSrpActivity> activityProvider, Provider<UpdatesSrpContract.View> viewProvider, Provider<UpdatesRepository> updatesRepositoryProvider,
                                                               Provider<SearchUpdate> searchUpdateProvider, Provider<ISavedSearchManager> savedSearchManagerProvider, Provider<RealEstateListingView.SavedListingAdapter> savedListingAdapterProvider, Provider<RealEstateListingView.RecentlyViewedListingAdapter> recentlyViewedListingAdapterProvider,
                                                               Provider<UpdatesDataManager> updatesDataManagerProvider, Provider<Geocoder> geoCoderProvider, Provider<IEventRepository> eventRepositoryProvider) {
        // Arguments are evaluated left to right, so the activity is resolved first and the event
        // repository last. A throwing provider stops the rest and skips the module call. Each call
        // repeats every lookup, so dependencies that their own providers do not cache are rebuilt,
        // and the module builds a new UpdatesSrpPresenter.
        return proxyProvidePresenter(module, activityProvider.get(), viewProvider.get(), updatesRepositoryProvider.get(), searchUpdateProvider.get(), savedSearchManagerProvider.get(), savedListingAdapterProvider.get(), recentlyViewedListingAdapterProvider.get(), updatesDataManagerProvider.get(), geoCoderProvider.get(), eventRepositoryProvider.get());
    }

    public static UpdatesSrpActivityModule_ProvidePresenterFactory create(UpdatesSrpActivityModule module,
                                                                          Provider<UpdatesSrpActivity> activityProvider, Provider<UpdatesSrpContract.View> viewProvider, Provider<UpdatesRepository> updatesRepositoryProvider,
                                                                          Provider<SearchUpdate> searchUpdateProvider, Provider<ISavedSearchManager> savedSearchManagerProvider, Provider<RealEstateListingView.SavedListingAdapter> savedListingAdapterProvider,
                                                                          Provider<RealEstateListingView.RecentlyViewedListingAdapter> recentlyViewedListingAdapterProvider, Provider<UpdatesDataManager> updatesDataManagerProvider, Provider<Geocoder> geoCoderProvider,
                                                                          Provider<IEventRepository> eventRepositoryProvider) {
        // Equivalent to the constructor; it resolves none of the providers.
        return new UpdatesSrpActivityModule_ProvidePresenterFactory(module, activityProvider, viewProvider, updatesRepositoryProvider, searchUpdateProvider, savedSearchManagerProvider, savedListingAdapterProvider, recentlyViewedListingAdapterProvider, updatesDataManagerProvider, geoCoderProvider, eventRepositoryProvider);
    }

    public static UpdatesSrpContract.Presenter proxyProvidePresenter(UpdatesSrpActivityModule instance, UpdatesSrpActivity activity, UpdatesSrpContract.View view, UpdatesRepository updatesRepository, SearchUpdate searchUpdate,
                                                                     ISavedSearchManager searchManager, RealEstateListingView.SavedListingAdapter savedListingAdapter, RealEstateListingView.RecentlyViewedListingAdapter recentlyViewedListingAdapter, UpdatesDataManager updatesDataManager, Geocoder geocoder,
                                                                     IEventRepository iEventRepository) {
        // This parameter order matches providePresenter, not the UpdatesSrpPresenter constructor,
        // so only the module reorders arguments. checkNotNull turns a null presenter into a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(instance.providePresenter(activity, view, updatesRepository, searchUpdate, searchManager, savedListingAdapter, recentlyViewedListingAdapter, updatesDataManager, geocoder, iEventRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
