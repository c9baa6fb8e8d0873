/*
 * Supplies a PropertyNotesExtension to a Dagger object graph by passing six resolved dependencies
 * to AppModule.propertyNotesExtension. The graph builds the factory through create or the
 * constructor, which keeps one Provider per dependency. Each get then runs provideInstance, which
 * resolves every provider, and proxyPropertyNotesExtension, which calls the module and rejects a
 * null result. The factory keeps no state beyond the module and the providers, so every get
 * repeats the whole resolution.
 */
package com.belvelix.realtor.main.di;

import android.content.Context;

import com.google.gson.Gson;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.flutterlib.embedded.feature.PropertyNotesExtension;
import com.belvelix.realtor.account.PropertyNotesRepository;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_PropertyNotesExtensionFactory implements Factory<PropertyNotesExtension> {
  /**
   * Module whose propertyNotesExtension method builds the result; the factory only gathers its
   * arguments.
   */
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PropertyNotesRepository> propertyNotesRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<IEventRepository> eventRepositoryProvider;

  private final Provider<IUserStore> iUserStoreProvider;

  private final Provider<ISettings> settingsProvider;

  public AppModule_PropertyNotesExtensionFactory(AppModule module,
      Provider<Context> contextProvider,
      Provider<PropertyNotesRepository> propertyNotesRepositoryProvider,
      Provider<Gson> gsonProvider, Provider<IEventRepository> eventRepositoryProvider,
      Provider<IUserStore> iUserStoreProvider, Provider<ISettings> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.propertyNotesRepositoryProvider = propertyNotesRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.iUserStoreProvider = iUserStoreProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PropertyNotesExtension get() {
    // Nothing is cached here, so each call resolves all six providers again and invokes the module
    // method again. Whether callers get a shared instance depends on the providers and the module.
    return provideInstance(module, contextProvider, propertyNotesRepositoryProvider, gsonProvider, eventRepositoryProvider, iUserStoreProvider, settingsProvider);
  }

  public static AppModule_PropertyNotesExtensionFactory create(AppModule module,
      Provider<Context> contextProvider,
      Provider<PropertyNotesRepository> propertyNotesRepositoryProvider,
      Provider<Gson> gsonProvider, Provider<IEventRepository> eventRepositoryProvider,
      Provider<IUserStore> iUserStoreProvider, Provider<ISettings> settingsProvider) {
    return new AppModule_PropertyNotesExtensionFactory(module, contextProvider, propertyNotesRepositoryProvider, gsonProvider, eventRepositoryProvider, iUserStoreProvider, settingsProvider);
  }

  public static PropertyNotesExtension provideInstance(AppModule module,
      Provider<Context> contextProvider,
      Provider<PropertyNotesRepository> propertyNotesRepositoryProvider,
      Provider<Gson> gsonProvider, Provider<IEventRepository> eventRepositoryProvider,
      Provider<IUserStore> iUserStoreProvider, Provider<ISettings> settingsProvider) {
    // Java evaluates the arguments left to right, so the providers are asked in this order:
    // context, repository, Gson, event repository, user store, settings. If any of them throws,
    // the module method is never reached.
    return proxyPropertyNotesExtension(module, contextProvider.get(), propertyNotesRepositoryProvider.get(), gsonProvider.get(), eventRepositoryProvider.get(), iUserStoreProvider.get(), settingsProvider.get());
  }

  public static PropertyNotesExtension proxyPropertyNotesExtension(AppModule module,
      Context context, PropertyNotesRepository propertyNotesRepository, Gson gson,
      IEventRepository eventRepository, IUserStore iUserStore, ISettings iSettings) {
    // A null from the module fails here with a NullPointerException carrying this message, so it
    // never reaches the caller. The static form lets callers that already hold the six values skip
    // the providers.
    return Preconditions.checkNotNull(module.propertyNotesExtension(context, propertyNotesRepository, gson, eventRepository, iUserStore, iSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
