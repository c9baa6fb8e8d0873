/*
 * Adapts MyListingsModule.provideMyListingsViewModelFactory to a Dagger Factory. The module and
 * nine providers are captured once through the constructor or create. Each get passes them to
 * provideInstance, which resolves every provider in turn and forwards the values to
 * proxyProvideMyListingsViewModelFactory, which calls the module and refuses a null result.
 * Nothing is memoized, so each get asks every provider again and returns a fresh
 * MyListingsViewModelFactory, though providers that are themselves scoped may still hand back
 * shared objects.
 */
package com.belvelix.realtor.main.di.ActivityModule;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.belvelix.androidlib.delegation.IRecentListingsStore;
import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor.account.PropertyNotesRepository;
import com.belvelix.realtor.mylistings.vm.MyListingsViewModelFactory;
import com.belvelix.realtor.search.service.SearchService;
import com.belvelix.repositories.hidelisting.HideListingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class MyListingsModule_ProvideMyListingsViewModelFactoryFactory implements Factory<MyListingsViewModelFactory> {
  /**
   * Module instance whose provides method builds the result; needed because that method is not
   * static.
   */
  private final MyListingsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IEventRepository> eventRepositoryProvider;

  private final Provider<HideListingRepository> hideListingRepositoryProvider;

  private final Provider<SearchService> searchServiceProvider;

  private final Provider<SavedListingsManager> savedListingsManagerProvider;

  /**
   * Feeds the module's recentListingsStore parameter.
   */
  private final Provider<IRecentListingsStore> recentListingsProvider;

  /**
   * Supplies the loading-flag LiveData; the field carries no qualifier, so whoever constructs this
   * factory decides which binding it is wired to.
   */
  private final Provider<MutableLiveData<Map<Object, Boolean>>> mutableLiveDataProvider;

  /**
   * Supplies the analytics LiveData, kept apart from the loading one by its type argument.
   */
  private final Provider<MutableLiveData<AnalyticEventBuilder>> analyticEventBuilderMutableLiveDataProvider;

  private final Provider<PropertyNotesRepository> propertyNotesRepositoryProvider;

  public MyListingsModule_ProvideMyListingsViewModelFactoryFactory(
      MyListingsModule module,
      Provider<Context> contextProvider,
      Provider<IEventRepository> eventRepositoryProvider,
      Provider<HideListingRepository> hideListingRepositoryProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<IRecentListingsStore> recentListingsProvider,
      Provider<MutableLiveData<Map<Object, Boolean>>> mutableLiveDataProvider,
      Provider<MutableLiveData<AnalyticEventBuilder>> analyticEventBuilderMutableLiveDataProvider,
      Provider<PropertyNotesRepository> propertyNotesRepositoryProvider) {
    // Only references are stored; no provider is called until get, so building this factory does
    // not force any of its nine dependencies to be created.
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.hideListingRepositoryProvider = hideListingRepositoryProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.savedListingsManagerProvider = savedListingsManagerProvider;
    this.recentListingsProvider = recentListingsProvider;
    this.mutableLiveDataProvider = mutableLiveDataProvider;
    this.analyticEventBuilderMutableLiveDataProvider = analyticEventBuilderMutableLiveDataProvider;
    this.propertyNotesRepositoryProvider = propertyNotesRepositoryProvider;
  }

  @Override
  public MyListingsViewModelFactory get() {
    // Forwards the stored module and providers unchanged; because provideInstance is static, the
    // same construction path is reachable without a factory object.
    return provideInstance(
        module,
        contextProvider,
        eventRepositoryProvider,
        hideListingRepositoryProvider,
        searchServiceProvider,
        savedListingsManagerProvider,
        recentListingsProvider,
        mutableLiveDataProvider,
        analyticEventBuilderMutableLiveDataProvider,
        propertyNotesRepositoryProvider);
  }

  public static MyListingsViewModelFactory provideInstance(
      MyListingsModule module,
      Provider<Context> contextProvider,
      Provider<IEventRepository> eventRepositoryProvider,
      Provider<HideListingRepository> hideListingRepositoryProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<IRecentListingsStore> recentListingsProvider,
      Provider<MutableLiveData<Map<Object, Boolean>>> mutableLiveDataProvider,
      Provider<MutableLiveData<AnalyticEventBuilder>> analyticEventBuilderMutableLiveDataProvider,
      Provider<PropertyNotesRepository> propertyNotesRepositoryProvider) {
    // Each provider is resolved exactly once per call, in parameter order from context to property
    // notes; if one throws, the later ones are never called and no view model factory is built.
    return proxyProvideMyListingsViewModelFactory(
        module,
        contextProvider.get(),
        eventRepositoryProvider.get(),
        hideListingRepositoryProvider.get(),
        searchServiceProvider.get(),
        savedListingsManagerProvider.get(),
        recentListingsProvider.get(),
        mutableLiveDataProvider.get(),
        analyticEventBuilderMutableLiveDataProvider.get(),
        propertyNotesRepositoryProvider.get());
  }

  public static MyListingsModule_ProvideMyListingsViewModelFactoryFactory create(
      MyListingsModule module,
      Provider<Context> contextProvider,
      Provider<IEventRepository> eventRepositoryProvider,
      Provider<HideListingRepository> hideListingRepositoryProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<SavedListingsManager> savedListingsManagerProvider,
      Provider<IRecentListingsStore> recentListingsProvider,
      Provider<MutableLiveData<Map<Object, Boolean>>> mutableLiveDataProvider,
      Provider<MutableLiveData<AnalyticEventBuilder>> analyticEventBuilderMutableLiveDataProvider,
      Provider<PropertyNotesRepository> propertyNotesRepositoryProvider) {
    // Same as calling the public constructor with these arguments in the same order.
    return new MyListingsModule_ProvideMyListingsViewModelFactoryFactory(
        module,
        contextProvider,
        eventRepositoryProvider,
        hideListingRepositoryProvider,
        searchServiceProvider,
        savedListingsManagerProvider,
        recentListingsProvider,
        mutableLiveDataProvider,
        analyticEventBuilderMutableLiveDataProvider,
        propertyNotesRepositoryProvider);
  }

  /**
   * Takes resolved values rather than providers, so a caller that already has the dependencies can
   * build the view model factory directly.
   */
  public static MyListingsViewModelFactory proxyProvideMyListingsViewModelFactory(
      MyListingsModule instance,
      Context context,
      IEventRepository eventRepository,
      HideListingRepository hideListingRepository,
      SearchService searchService,
      SavedListingsManager savedListingsManager,
      IRecentListingsStore recentListingsStore,
      MutableLiveData<Map<Object, Boolean>> loadingLiveData,
      MutableLiveData<AnalyticEventBuilder> analyticEventBuilderLiveData,
      PropertyNotesRepository propertyNotesRepository) {
    // Enforces that the module method never returns null; a null raises NullPointerException with
    // the given message instead of being injected.
    return Preconditions.checkNotNull(
        instance.provideMyListingsViewModelFactory(
            context, eventRepository, hideListingRepository, searchService, savedListingsManager, recentListingsStore, loadingLiveData, analyticEventBuilderLiveData, propertyNotesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
