/*
 * Supplies the budget view for the updates screen on demand. get() takes the current
 * UpdatesActivity from its provider, hands it to the module's provideBudgetView, and rejects a
 * null result. The static create, provideInstance and proxy methods expose the same chain at each
 * stage, so a caller can start from providers or from an already resolved activity.
 */
package com.belvelix.realtor.main.di.ActivityModule;

import com.belvelix.realtor.updates.UpdatesActivity;
import com.belvelix.realtor.updates.UpdatesBudgetContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdateActivityModule_ProvideBudgetViewFactory implements Factory<UpdatesBudgetContract.View> {
    private final UpdateActivityModule module;

    private final Provider<UpdatesActivity> updatesActivityProvider;

    public UpdateActivityModule_ProvideBudgetViewFactory(UpdateActivityModule module, Provider<UpdatesActivity> updatesActivityProvider) {
        this.module = module;
        this.updatesActivityProvider = updatesActivityProvider;
    }

    @Override
    public UpdatesBudgetContract.View get() {
        return provideInstance(module, updatesActivityProvider);
    }

    public static UpdatesBudgetContract.View provideInstance(UpdateActivityModule module, Provider<UpdatesActivity> updatesActivityProvider) {
        // The activity is fetched on every call, so each get() runs the module method again; any
        // reuse of one view has to come from the module or from the provider, not from this
        // factory.
        return proxyProvideBudgetView(module, updatesActivityProvider.get());
    }

    public static UpdateActivityModule_ProvideBudgetViewFactory create(UpdateActivityModule module, Provider<UpdatesActivity> updatesActivityProvider) {
        return new UpdateActivityModule_ProvideBudgetViewFactory(module, updatesActivityProvider);
    }

    public static UpdatesBudgetContract.View proxyProvideBudgetView(UpdateActivityModule instance, UpdatesActivity updatesActivity) {
        return Preconditions.checkNotNull(instance.provideBudgetView(updatesActivity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
