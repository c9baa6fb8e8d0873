/*
 * Supplies the SearchContainer for the Flutter screen by resolving the activity and passing it to
 * FlutterEntryPointModule.provideSearchContainer, whose container does nothing in its callbacks
 * and reports no progress bar. get() goes through provideInstance to proxyProvideSearchContainer,
 * which throws NullPointerException if the module returns null. Each get() yields a new anonymous
 * container.
 */
package com.belvelix.realtor.main.flutter;

import com.belvelix.realtor.search.results.SearchContainer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlutterEntryPointModule_ProvideSearchContainerFactory implements Factory<SearchContainer> {
    private final FlutterEntryPointModule module;

    private final Provider<FlutterFragmentInjectingActivity> srpProvider;

    public FlutterEntryPointModule_ProvideSearchContainerFactory(FlutterEntryPointModule module,
            Provider<FlutterFragmentInjectingActivity> srpProvider) {
        this.module = module;
        this.srpProvider = srpProvider;
    }

    @Override
    public SearchContainer get() {
        return provideInstance(module, srpProvider);
    }

    public static FlutterEntryPointModule_ProvideSearchContainerFactory create(FlutterEntryPointModule module,
            Provider<FlutterFragmentInjectingActivity> srpProvider) {
        return new FlutterEntryPointModule_ProvideSearchContainerFactory(module, srpProvider);
    }

    public static SearchContainer provideInstance(FlutterEntryPointModule module,
            Provider<FlutterFragmentInjectingActivity> srpProvider) {
        // The activity is resolved on each request and handed to the module; no container is
        // cached between calls.
        return proxyProvideSearchContainer(module, srpProvider.get());
    }

    public static SearchContainer proxyProvideSearchContainer(FlutterEntryPointModule module,
            FlutterFragmentInjectingActivity srp) {
        return Preconditions.checkNotNull(module.provideSearchContainer(srp), "Cannot return null from a non-@Nullable @Provides method");
    }
}
