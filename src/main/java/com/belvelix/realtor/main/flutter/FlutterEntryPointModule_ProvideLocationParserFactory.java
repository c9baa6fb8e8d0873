/*
 * Supplies a LocationParser built by FlutterEntryPointModule around the current
 * FlutterFragmentInjectingActivity. get() calls provideInstance, which resolves the activity and
 * hands it to proxyProvideLocationParser; that method calls the module and throws
 * NullPointerException on a null result. No parser is kept between calls, so each get() constructs
 * a new one.
 */
package com.belvelix.realtor.main.flutter;

import com.belvelix.realtor.util.LocationParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlutterEntryPointModule_ProvideLocationParserFactory implements Factory<LocationParser> {
    private final FlutterEntryPointModule module;

    private final Provider<FlutterFragmentInjectingActivity> activityProvider;

    public FlutterEntryPointModule_ProvideLocationParserFactory(FlutterEntryPointModule module,
            Provider<FlutterFragmentInjectingActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public LocationParser get() {
        return provideInstance(module, activityProvider);
    }

    public static FlutterEntryPointModule_ProvideLocationParserFactory create(FlutterEntryPointModule module,
            Provider<FlutterFragmentInjectingActivity> activityProvider) {
        return new FlutterEntryPointModule_ProvideLocationParserFactory(module, activityProvider);
    }

    public static LocationParser provideInstance(FlutterEntryPointModule module,
            Provider<FlutterFragmentInjectingActivity> activityProvider) {
        // The activity provider is resolved here rather than in the constructor, so creating the
        // factory never touches the activity.
        return proxyProvideLocationParser(module, activityProvider.get());
    }

    public static LocationParser proxyProvideLocationParser(FlutterEntryPointModule module,
            FlutterFragmentInjectingActivity srp) {
        return Preconditions.checkNotNull(module.provideLocationParser(srp), "Cannot return null from a non-@Nullable @Provides method");
    }
}
