/*
 * Dagger factory that produces a MyListingsParentViewModelFactory. get() takes one value from each
 * of four providers and hands them, with the module, to the module's
 * provideMyListingsParentViewModelFactory. A null result fails with a NullPointerException. create
 * only stores the module and providers. The static provideInstance and proxy methods let callers
 * build the value without an instance. Nothing is cached, so every get() asks the providers and
 * the module again.
 */
package com.belvelix.realtor.main.di.ActivityModule;

import androidx.lifecycle.MutableLiveData;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.realtor.account.PropertyNotesRepository;
import com.belvelix.realtor.mylistings.vm.MyListingsParentViewModelFactory;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Wraps MyListingsModule.provideMyListingsParentViewModelFactory, which takes the Firebase
 * settings, the event repository, the property notes repository and the named loading LiveData.
 */
public final class MyListingsModule_ProvideMyListingsParentViewModelFactoryFactory implements Factory<MyListingsParentViewModelFactory> {
  /**
   * The module whose provides method builds the result.
   */
  private final MyListingsModule module;

  private final Provider<IFirebaseSettingsRepository> settingsRepositoryProvider;

  private final Provider<IEventRepository> eventRepositoryProvider;

  private final Provider<PropertyNotesRepository> propertyNotesRepositoryProvider;

  /**
   * Supplies the loading map LiveData handed to the module as its fourth argument.
   */
  private final Provider<MutableLiveData<Map<Object, Boolean>>> loadingLiveDataProvider;

  public MyListingsModule_ProvideMyListingsParentViewModelFactoryFactory(MyListingsModule module,
      Provider<IFirebaseSettingsRepository> settingsRepositoryProvider,
      Provider<IEventRepository> eventRepositoryProvider,
      Provider<PropertyNotesRepository> propertyNotesRepositoryProvider,
      Provider<MutableLiveData<Map<Object, Boolean>>> loadingLiveDataProvider) {
    this.module = module;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.propertyNotesRepositoryProvider = propertyNotesRepositoryProvider;
    this.loadingLiveDataProvider = loadingLiveDataProvider;
  }

  @Override
  public MyListingsParentViewModelFactory get() {
    // Delegates to the static path and stores nothing, so each call may return a new object.
    return provideInstance(module, settingsRepositoryProvider, eventRepositoryProvider,
        propertyNotesRepositoryProvider, loadingLiveDataProvider);
  }

  public static MyListingsParentViewModelFactory provideInstance(MyListingsModule module,
      Provider<IFirebaseSettingsRepository> settingsRepositoryProvider,
      Provider<IEventRepository> eventRepositoryProvider,
      Provider<PropertyNotesRepository> propertyNotesRepositoryProvider,
      Provider<MutableLiveData<Map<Object, Boolean>>> loadingLiveDataProvider) {
    // Providers are resolved in argument order: settings, events, notes, then the loading
    // LiveData.
    return proxyProvideMyListingsParentViewModelFactory(module, settingsRepositoryProvider.get(),
        eventRepositoryProvider.get(), propertyNotesRepositoryProvider.get(),
        loadingLiveDataProvider.get());
  }

  /**
   * Stores references only; no provider is called until get().
   */
  public static MyListingsModule_ProvideMyListingsParentViewModelFactoryFactory create(
      MyListingsModule module,
      Provider<IFirebaseSettingsRepository> settingsRepositoryProvider,
      Provider<IEventRepository> eventRepositoryProvider,
      Provider<PropertyNotesRepository> propertyNotesRepositoryProvider,
      Provider<MutableLiveData<Map<Object, Boolean>>> loadingLiveDataProvider) {
    return new MyListingsModule_ProvideMyListingsParentViewModelFactoryFactory(module,
        settingsRepositoryProvider, eventRepositoryProvider, propertyNotesRepositoryProvider,
        loadingLiveDataProvider);
  }

  public static MyListingsParentViewModelFactory proxyProvideMyListingsParentViewModelFactory(
      MyListingsModule instance, IFirebaseSettingsRepository settingsRepository,
      IEventRepository eventRepository, PropertyNotesRepository propertyNotesRepository,
      MutableLiveData<Map<Object, Boolean>> loadingLiveData) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideMyListingsParentViewModelFactory(settingsRepository, eventRepository,
            propertyNotesRepository, loadingLiveData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
