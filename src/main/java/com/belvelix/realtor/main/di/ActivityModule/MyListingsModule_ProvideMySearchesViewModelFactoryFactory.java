/*
 * Dagger Factory that builds MySearchesViewModelFactory from MyListingsModule. Each get resolves
 * the event repository provider and passes the value through provideInstance and
 * proxyProvideMySearchesViewModelFactory to the module method, which returns a new instance each
 * time. A null result is rejected.
 */
package com.belvelix.realtor.main.di.ActivityModule;

import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.realtor.mylistings.vm.MySearchesViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyListingsModule_ProvideMySearchesViewModelFactoryFactory implements Factory<MySearchesViewModelFactory> {
  private final MyListingsModule module;

  private final Provider<IEventRepository> eventRepositoryProvider;

  /**
   * Stores references only; the repository is not fetched here.
   */
  public MyListingsModule_ProvideMySearchesViewModelFactoryFactory(MyListingsModule module,
      Provider<IEventRepository> eventRepositoryProvider) {
    this.module = module;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public MySearchesViewModelFactory get() {
    return provideInstance(module, eventRepositoryProvider);
  }

  public static MySearchesViewModelFactory provideInstance(MyListingsModule module,
      Provider<IEventRepository> eventRepositoryProvider) {
    // The repository is fetched at call time, once per get.
    return proxyProvideMySearchesViewModelFactory(module, eventRepositoryProvider.get());
  }

  public static MyListingsModule_ProvideMySearchesViewModelFactoryFactory create(
      MyListingsModule module, Provider<IEventRepository> eventRepositoryProvider) {
    return new MyListingsModule_ProvideMySearchesViewModelFactoryFactory(module, eventRepositoryProvider);
  }

  public static MySearchesViewModelFactory proxyProvideMySearchesViewModelFactory(
      MyListingsModule instance, IEventRepository eventRepository) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMySearchesViewModelFactory(eventRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
