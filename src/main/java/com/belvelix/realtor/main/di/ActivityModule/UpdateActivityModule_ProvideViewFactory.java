/*
 * Supplies the main updates view. get() resolves the UpdatesActivity through its provider and
 * passes it to the module's provideView. It throws a NullPointerException with the message below
 * if the module returns null. create builds the factory, while provideInstance and
 * proxyProvideView let callers enter the chain with providers or with a resolved activity.
 */
package com.belvelix.realtor.main.di.ActivityModule;

import com.belvelix.realtor.updates.UpdatesActivity;
import com.belvelix.realtor.updates.UpdatesContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdateActivityModule_ProvideViewFactory implements Factory<UpdatesContract.View> {
    private final UpdateActivityModule module;

    private final Provider<UpdatesActivity> activityProvider;

    public UpdateActivityModule_ProvideViewFactory(UpdateActivityModule module, Provider<UpdatesActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public UpdatesContract.View get() {
        return provideInstance(module, activityProvider);
    }

    public static UpdatesContract.View provideInstance(UpdateActivityModule module, Provider<UpdatesActivity> activityProvider) {
        return proxyProvideView(module, activityProvider.get());
    }

    public static UpdateActivityModule_ProvideViewFactory create(UpdateActivityModule module, Provider<UpdatesActivity> activityProvider) {
        return new UpdateActivityModule_ProvideViewFactory(module, activityProvider);
    }

    public static UpdatesContract.View proxyProvideView(UpdateActivityModule instance, UpdatesActivity updatesActivity) {
        // checkNotNull returns its first argument unchanged when it is non-null, so the module's
        // view is handed back as it is.
        return Preconditions.checkNotNull(instance.provideView(updatesActivity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
