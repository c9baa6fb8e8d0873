/*
 * Supplies the SearchUpdate for the updates results screen by asking UpdatesSrpActivityModule to
 * produce it from the current UpdatesSrpActivity. A call to get() goes through provideInstance,
 * which resolves the activity provider, and then through proxyProvideSearchUpdateIntentValue,
 * which passes the activity to the module and rejects a null result with a NullPointerException
 * carrying the fixed message. Nothing is cached, so each get() asks the module again.
 */
package com.belvelix.realtor.main.di.ActivityModule;

import com.belvelix.realtor.updates.UpdatesSrpActivity;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdatesSrpActivityModule_ProvideSearchUpdateIntentValueFactory implements Factory<SearchUpdate> {
    private final UpdatesSrpActivityModule module;

    private final Provider<UpdatesSrpActivity> activityProvider;

    public UpdatesSrpActivityModule_ProvideSearchUpdateIntentValueFactory(UpdatesSrpActivityModule module,
            Provider<UpdatesSrpActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public SearchUpdate get() {
        return provideInstance(module, activityProvider);
    }

    public static UpdatesSrpActivityModule_ProvideSearchUpdateIntentValueFactory create(
            UpdatesSrpActivityModule module, Provider<UpdatesSrpActivity> activityProvider) {
        return new UpdatesSrpActivityModule_ProvideSearchUpdateIntentValueFactory(module, activityProvider);
    }

    public static SearchUpdate provideInstance(UpdatesSrpActivityModule module,
            Provider<UpdatesSrpActivity> activityProvider) {
        // The activity is fetched from its provider on every call, so the module sees whichever
        // activity instance the provider yields at that moment.
        return proxyProvideSearchUpdateIntentValue(module, activityProvider.get());
    }

    public static SearchUpdate proxyProvideSearchUpdateIntentValue(UpdatesSrpActivityModule module,
            UpdatesSrpActivity activity) {
        return Preconditions.checkNotNull(module.provideSearchUpdateIntentValue(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
