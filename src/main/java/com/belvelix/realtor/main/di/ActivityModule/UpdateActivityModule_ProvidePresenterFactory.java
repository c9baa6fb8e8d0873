/*
 * Supplies the presenter for the updates screen. get() resolves eight dependencies from their
 * providers: the activity, a Boolean flag, the updates repository, the main and budget views, the
 * saved listings manager, the event repository and the user store. It passes them in that order to
 * the module's providePresenter and rejects a null result. The views arrive through their own
 * providers, so this factory never builds them. The static create, provideInstance and proxy
 * methods repeat the same chain, so a caller can enter with a factory, with providers or with
 * resolved values.
 */
package com.belvelix.realtor.main.di.ActivityModule;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.realtor.updates.UpdatesActivity;
import com.belvelix.realtor.updates.UpdatesBudgetContract;
import com.belvelix.realtor.updates.UpdatesContract;
import com.belvelix.realtor.updates.data.UpdatesRepository;
import com.belvelix.realtor_core.settings.UserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdateActivityModule_ProvidePresenterFactory implements Factory<UpdatesContract.Presenter> {
    private final UpdateActivityModule module;

    private final Provider<UpdatesActivity> activityProvider;

    /**
     * Supplies a boxed Boolean, and proxyProvidePresenter keeps it as Boolean. A null from this
     * provider therefore reaches the module method unchanged rather than failing at an unboxing
     * here.
     */
    private final Provider<Boolean> showAllUpdatesEnabledProvider;

    private final Provider<UpdatesRepository> updatesRepositoryProvider;

    /**
     * viewProvider and budgetViewProvider are separate bindings, each resolved on its own, and the
     * module receives them as two distinct arguments.
     */
    private final Provider<UpdatesContract.View> viewProvider;

    private final Provider<UpdatesBudgetContract.View> budgetViewProvider;

    private final Provider<SavedListingsManager> savedListingsManagerProvider;

    private final Provider<IEventRepository> eventRepositoryProvider;

    private final Provider<UserStore> userStoreProvider;

    public UpdateActivityModule_ProvidePresenterFactory(UpdateActivityModule module,
                                                        Provider<UpdatesActivity> activityProvider, Provider<Boolean> showAllUpdatesEnabledProvider, Provider<UpdatesRepository> updatesRepositoryProvider,
                                                        Provider<UpdatesContract.View> viewProvider, Provider<UpdatesBudgetContract.View> budgetViewProvider,
                                                        Provider<SavedListingsManager> savedListingsManagerProvider, Provider<IEventRepository> eventRepositoryProvider,
                                                        Provider<UserStore> userStoreProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.showAllUpdatesEnabledProvider = showAllUpdatesEnabledProvider;
        this.updatesRepositoryProvider = updatesRepositoryProvider;
        this.viewProvider = viewProvider;
        this.budgetViewProvider = budgetViewProvider;
        this.savedListingsManagerProvider = savedListingsManagerProvider;
        this.eventRepositoryProvider = eventRepositoryProvider;
        this.userStoreProvider = userStoreProvider;
    }

    @Override
    public UpdatesContract.Presenter get() {
        return provideInstance(module, activityProvider, showAllUpdatesEnabledProvider, updatesRepositoryProvider, viewProvider, budgetViewProvider, savedListingsManagerProvider, eventRepositoryProvider, userStoreProvider);
    }

    public static UpdatesContract.Presenter provideInstance(UpdateActivityModule module, Provider<UpdatesActivity> activityProvider, Provider<Boolean> showAllUpdatesEnabledProvider, Provider<UpdatesRepository> updatesRepositoryProvider,
                                                            Provider<UpdatesContract.View> viewProvider, Provider<UpdatesBudgetContract.View> budgetViewProvider, Provider<SavedListingsManager> savedListingsManagerProvider, Provider<IEventRepository> eventRepositoryProvider,
                                                            Provider<UserStore> userStoreProvider) {
        // Java evaluates these arguments left to right, so the providers are queried in field
        // order. If one throws, the later ones are never asked and providePresenter is not called.
        // Every get() repeats all eight lookups and calls the module again.
        return proxyProvidePresenter(module, activityProvider.get(), showAllUpdatesEnabledProvider.get(), updatesRepositoryProvider.get(), viewProvider.get(), budgetViewProvider.get(), savedListingsManagerProvider.get(), eventRepositoryProvider.get(), userStoreProvider.get());
    }

    /**
     * Equivalent to the constructor: it only stores the providers and calls none of them, so
     * building the factory resolves nothing.
     */
    public static UpdateActivityModule_ProvidePresenterFactory create(UpdateActivityModule module,
                                                                      Provider<UpdatesActivity> activityProvider, Provider<Boolean> showAllUpdatesEnabledProvider, Provider<UpdatesRepository> updatesRepositoryProvider,
                                                                      Provider<UpdatesContract.View> viewProvider, Provider<UpdatesBudgetContract.View> budgetViewProvider, Provider<SavedListingsManager> savedListingsManagerProvider,
                                                                      Provider<IEventRepository> eventRepositoryProvider, Provider<UserStore> userStoreProvider) {
        return new UpdateActivityModule_ProvidePresenterFactory(module, activityProvider, showAllUpdatesEnabledProvider, updatesRepositoryProvider, viewProvider, budgetViewProvider, savedListingsManagerProvider, eventRepositoryProvider, userStoreProvider);
    }

    public static UpdatesContract.Presenter proxyProvidePresenter(UpdateActivityModule instance, UpdatesActivity updatesActivity, Boolean showAllUpdatesEnabled, UpdatesRepository updatesRepository,
                                                                  UpdatesContract.View updatesView, UpdatesBudgetContract.View updatesBudgetView, SavedListingsManager savedListingsManager, IEventRepository eventRepository, UserStore userStore) {
        // checkNotNull throws a NullPointerException with the message below when the module
        // returns null, so a caller of get() never receives a null presenter.
        return Preconditions.checkNotNull(instance.providePresenter(updatesActivity, showAllUpdatesEnabled, updatesRepository, updatesView, updatesBudgetView, savedListingsManager, eventRepository, userStore), "Cannot return null from a non-@Nullable @Provides method");
    }
}
