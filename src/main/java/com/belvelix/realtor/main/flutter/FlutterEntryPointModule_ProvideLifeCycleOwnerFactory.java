/*
 * Supplies the LifecycleOwner for the Flutter screen by resolving the activity provider and
 * passing the activity to FlutterEntryPointModule.provideLifeCycleOwner, which returns that same
 * activity. get() routes through provideInstance to proxyProvideLifeCycleOwner, where a null
 * result raises NullPointerException with the fixed message.
 */
package com.belvelix.realtor.main.flutter;

import androidx.lifecycle.LifecycleOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlutterEntryPointModule_ProvideLifeCycleOwnerFactory implements Factory<LifecycleOwner> {
    private final FlutterEntryPointModule module;

    private final Provider<FlutterFragmentInjectingActivity> srpProvider;

    public FlutterEntryPointModule_ProvideLifeCycleOwnerFactory(FlutterEntryPointModule module,
            Provider<FlutterFragmentInjectingActivity> srpProvider) {
        this.module = module;
        this.srpProvider = srpProvider;
    }

    @Override
    public LifecycleOwner get() {
        return provideInstance(module, srpProvider);
    }

    public static FlutterEntryPointModule_ProvideLifeCycleOwnerFactory create(FlutterEntryPointModule module,
            Provider<FlutterFragmentInjectingActivity> srpProvider) {
        return new FlutterEntryPointModule_ProvideLifeCycleOwnerFactory(module, srpProvider);
    }

    public static LifecycleOwner provideInstance(FlutterEntryPointModule module,
            Provider<FlutterFragmentInjectingActivity> srpProvider) {
        // The provider is consulted on each call, so the owner handed out is whichever activity
        // the provider yields at that moment; no owner is kept in the factory.
        return proxyProvideLifeCycleOwner(module, srpProvider.get());
    }

    public static LifecycleOwner proxyProvideLifeCycleOwner(FlutterEntryPointModule module,
            FlutterFragmentInjectingActivity srp) {
        return Preconditions.checkNotNull(module.provideLifeCycleOwner(srp), "Cannot return null from a non-@Nullable @Provides method");
    }
}
