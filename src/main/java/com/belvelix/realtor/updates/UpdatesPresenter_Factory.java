/*
 * Builds UpdatesPresenter instances from eight providers, one per constructor argument. get()
 * resolves every provider again and calls the constructor, so each call returns a new presenter
 * rather than a cached one. Two static helpers serve other callers. provideInstance does the same
 * resolution from providers passed in, and newUpdatesPresenter takes values the caller has already
 * resolved.
 */
package com.belvelix.realtor.updates;

import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView.SavedListingAdapter;
import com.belvelix.realtor.updates.data.UpdatesRepository;
import com.belvelix.realtor.updates.view.UpdatesSearchCardView.SavedSearchAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatesPresenter_Factory implements Factory<UpdatesPresenter> {
  /**
   * Supplies the show-all flag as a boxed Boolean; newUpdatesPresenter takes the same flag as a
   * primitive boolean.
   */
  private final Provider<Boolean> shouldShowAllUpdatesProvider;

  private final Provider<UpdatesContract.View> viewProvider;

  private final Provider<UpdatesContract.Container> containerProvider;

  private final Provider<UpdatesRepository> updatesRepositoryProvider;

  private final Provider<SavedListingAdapter> savedListingAdapterProvider;

  private final Provider<SavedSearchAdapter> savedSearchAdapterProvider;

  private final Provider<UpdatesBudgetContract.View> budgetViewProvider;

  private final Provider<IEventRepository> eventRepositoryProvider;

  /**
   * Stores the providers only; nothing is resolved until get() runs.
   */
  public UpdatesPresenter_Factory(Provider<Boolean> shouldShowAllUpdatesProvider,
      Provider<UpdatesContract.View> viewProvider,
      Provider<UpdatesContract.Container> containerProvider,
      Provider<UpdatesRepository> updatesRepositoryProvider,
      Provider<SavedListingAdapter> savedListingAdapterProvider,
      Provider<SavedSearchAdapter> savedSearchAdapterProvider,
      Provider<UpdatesBudgetContract.View> budgetViewProvider,
      Provider<IEventRepository> eventRepositoryProvider) {
    this.shouldShowAllUpdatesProvider = shouldShowAllUpdatesProvider;
    this.viewProvider = viewProvider;
    this.containerProvider = containerProvider;
    this.updatesRepositoryProvider = updatesRepositoryProvider;
    this.savedListingAdapterProvider = savedListingAdapterProvider;
    this.savedSearchAdapterProvider = savedSearchAdapterProvider;
    this.budgetViewProvider = budgetViewProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  public static UpdatesPresenter_Factory create(
      Provider<Boolean> shouldShowAllUpdatesProvider, Provider<UpdatesContract.View> viewProvider,
      Provider<UpdatesContract.Container> containerProvider,
      Provider<UpdatesRepository> updatesRepositoryProvider,
      Provider<SavedListingAdapter> savedListingAdapterProvider,
      Provider<SavedSearchAdapter> savedSearchAdapterProvider,
      Provider<UpdatesBudgetContract.View> budgetViewProvider,
      Provider<IEventRepository> eventRepositoryProvider) {
    return new UpdatesPresenter_Factory(shouldShowAllUpdatesProvider, viewProvider, containerProvider, updatesRepositoryProvider, savedListingAdapterProvider, savedSearchAdapterProvider, budgetViewProvider, eventRepositoryProvider);
  }

  /**
   * Uses no providers at all: the caller supplies each dependency and gets one presenter built
   * from exactly those values.
   */
  public static UpdatesPresenter newUpdatesPresenter(boolean shouldShowAllUpdates,
      UpdatesContract.View view, UpdatesContract.Container container,
      UpdatesRepository updatesRepository, SavedListingAdapter savedListingAdapter,
      SavedSearchAdapter savedSearchAdapter, UpdatesBudgetContract.View budgetView,
      IEventRepository eventRepository) {
    return new UpdatesPresenter(shouldShowAllUpdates, view, container, updatesRepository, savedListingAdapter, savedSearchAdapter, budgetView, eventRepository);
  }

  /**
   * Calls each provider's get() once, in constructor-argument order. A scoped provider hands back
   * its shared instance, while an unscoped one builds a new object for every presenter.
   */
  public static UpdatesPresenter provideInstance(
      Provider<Boolean> shouldShowAllUpdatesProvider, Provider<UpdatesContract.View> viewProvider,
      Provider<UpdatesContract.Container> containerProvider,
      Provider<UpdatesRepository> updatesRepositoryProvider,
      Provider<SavedListingAdapter> savedListingAdapterProvider,
      Provider<SavedSearchAdapter> savedSearchAdapterProvider,
      Provider<UpdatesBudgetContract.View> budgetViewProvider,
      Provider<IEventRepository> eventRepositoryProvider) {
    return new UpdatesPresenter(shouldShowAllUpdatesProvider.get(), viewProvider.get(), containerProvider.get(), updatesRepositoryProvider.get(), savedListingAdapterProvider.get(), savedSearchAdapterProvider.get(), budgetViewProvider.get(), eventRepositoryProvider.get());
  }

  /**
   * Delegates to provideInstance with the stored providers. Nothing is cached here, so two calls
   * give two distinct presenters.
   */
  @Override
  public UpdatesPresenter get() {
    return provideInstance(shouldShowAllUpdatesProvider, viewProvider, containerProvider, updatesRepositoryProvider, savedListingAdapterProvider, savedSearchAdapterProvider, budgetViewProvider, eventRepositoryProvider);
  }
}
