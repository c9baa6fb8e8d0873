/*
 * Builds an IPostConnectionRepository through AppModule.providesPostConnectionRepository from six
 * dependencies: a Context, an ISettings, an IUserStore, two assigned-agent callbacks and a Boolean
 * flag. get() passes the stored providers to provideInstance, which resolves them in parameter
 * order and calls the proxy method. The proxy invokes the module and turns a null result into a
 * NullPointerException. The flag travels as a Provider<Boolean> but the proxy takes a primitive
 * boolean, so it is unboxed between the two steps.
 */
package com.belvelix.realtor.main.di;

import android.content.Context;

import com.belvelix.androidlib.delegation.IAssignedAgentCallback;
import com.belvelix.androidlib.delegation.IAssignedAgentSettingsCallback;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesPostConnectionRepositoryFactory
    implements Factory<IPostConnectionRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ISettings> settingsProvider;

  private final Provider<IUserStore> iUserStoreProvider;

  private final Provider<IAssignedAgentCallback> assignedAgentCallbackProvider;

  /**
   * Boxed because a Provider must yield an object; the value is unboxed when it is passed to the
   * proxy method.
   */
  private final Provider<Boolean> isAgentAssignedProvider;

  private final Provider<IAssignedAgentSettingsCallback> assignedAgentSettingsCallbackProvider;

  /**
   * Stores the providers without resolving any of them, so no dependency is created until get().
   */
  public AppModule_ProvidesPostConnectionRepositoryFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<ISettings> settingsProvider,
      Provider<IUserStore> iUserStoreProvider,
      Provider<IAssignedAgentCallback> assignedAgentCallbackProvider,
      Provider<Boolean> isAgentAssignedProvider,
      Provider<IAssignedAgentSettingsCallback> assignedAgentSettingsCallbackProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.iUserStoreProvider = iUserStoreProvider;
    this.assignedAgentCallbackProvider = assignedAgentCallbackProvider;
    this.isAgentAssignedProvider = isAgentAssignedProvider;
    this.assignedAgentSettingsCallbackProvider = assignedAgentSettingsCallbackProvider;
  }

  @Override
  public IPostConnectionRepository get() {
    // Each call resolves all six providers and invokes the module again; this class keeps no
    // earlier repository.
    return provideInstance(
        module,
        contextProvider,
        settingsProvider,
        iUserStoreProvider,
        assignedAgentCallbackProvider,
        isAgentAssignedProvider,
        assignedAgentSettingsCallbackProvider);
  }

  public static IPostConnectionRepository provideInstance(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<ISettings> settingsProvider,
      Provider<IUserStore> iUserStoreProvider,
      Provider<IAssignedAgentCallback> assignedAgentCallbackProvider,
      Provider<Boolean> isAgentAssignedProvider,
      Provider<IAssignedAgentSettingsCallback> assignedAgentSettingsCallbackProvider) {
    // Arguments are evaluated left to right, Context first and the assigned-agent settings
    // callback last. isAgentAssignedProvider.get() is auto-unboxed here to fit the boolean
    // parameter. If it returned null, a NullPointerException would be thrown before the last
    // provider is resolved and before the module method runs.
    return proxyProvidesPostConnectionRepository(
        module,
        contextProvider.get(),
        settingsProvider.get(),
        iUserStoreProvider.get(),
        assignedAgentCallbackProvider.get(),
        isAgentAssignedProvider.get(),
        assignedAgentSettingsCallbackProvider.get());
  }

  public static AppModule_ProvidesPostConnectionRepositoryFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<ISettings> settingsProvider,
      Provider<IUserStore> iUserStoreProvider,
      Provider<IAssignedAgentCallback> assignedAgentCallbackProvider,
      Provider<Boolean> isAgentAssignedProvider,
      Provider<IAssignedAgentSettingsCallback> assignedAgentSettingsCallbackProvider) {
    return new AppModule_ProvidesPostConnectionRepositoryFactory(
        module,
        contextProvider,
        settingsProvider,
        iUserStoreProvider,
        assignedAgentCallbackProvider,
        isAgentAssignedProvider,
        assignedAgentSettingsCallbackProvider);
  }

  /**
   * Takes the flag as a primitive, so callers passing already-resolved values cannot hand in a
   * null flag.
   */
  public static IPostConnectionRepository proxyProvidesPostConnectionRepository(
      AppModule instance,
      Context context,
      ISettings settings,
      IUserStore userStore,
      IAssignedAgentCallback assignedAgentCallback,
      boolean isAgentAssigned,
      IAssignedAgentSettingsCallback assignedAgentSettingsCallback) {
    // A null repository from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesPostConnectionRepository(
            context,
            settings,
            userStore,
            assignedAgentCallback,
            isAgentAssigned,
            assignedAgentSettingsCallback),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
