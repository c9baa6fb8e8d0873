/*
 * Dagger Factory for the updates budget presenter. It keeps UpdateActivityModule and providers for
 * the activity, budget view and updates repository, and on each get resolves them and calls
 * provideBudgetPresenter through provideInstance and proxyProvideBudgetPresenter. The module
 * builds a new presenter every time, while the view provider may return the view the module
 * caches, so successive presenters can share one view.
 */
package com.belvelix.realtor.main.di.ActivityModule;

import com.belvelix.realtor.updates.UpdatesActivity;
import com.belvelix.realtor.updates.UpdatesBudgetContract;
import com.belvelix.realtor.updates.data.UpdatesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdateActivityModule_ProvideBudgetPresenterFactory implements Factory<UpdatesBudgetContract.Presenter> {
  private final UpdateActivityModule module;

  private final Provider<UpdatesActivity> activityProvider;

  /**
   * Supplies the budget view; when it is backed by the module's provideBudgetView, every call
   * returns the same cached instance.
   */
  private final Provider<UpdatesBudgetContract.View> viewProvider;

  private final Provider<UpdatesRepository> repositoryProvider;

  /**
   * Stores references only; nothing is resolved until get.
   */
  public UpdateActivityModule_ProvideBudgetPresenterFactory(UpdateActivityModule module,
      Provider<UpdatesActivity> activityProvider, Provider<UpdatesBudgetContract.View> viewProvider,
      Provider<UpdatesRepository> repositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdatesBudgetContract.Presenter get() {
    return provideInstance(module, activityProvider, viewProvider, repositoryProvider);
  }

  public static UpdatesBudgetContract.Presenter provideInstance(UpdateActivityModule module,
      Provider<UpdatesActivity> activityProvider, Provider<UpdatesBudgetContract.View> viewProvider,
      Provider<UpdatesRepository> repositoryProvider) {
    // Resolution order is activity, view, repository, and all three finish before the module
    // method runs.
    return proxyProvideBudgetPresenter(module, activityProvider.get(), viewProvider.get(), repositoryProvider.get());
  }

  /**
   * Same as the public constructor with these arguments in the same order.
   */
  public static UpdateActivityModule_ProvideBudgetPresenterFactory create(
      UpdateActivityModule module, Provider<UpdatesActivity> activityProvider,
      Provider<UpdatesBudgetContract.View> viewProvider, Provider<UpdatesRepository> repositoryProvider) {
    return new UpdateActivityModule_ProvideBudgetPresenterFactory(module, activityProvider, viewProvider, repositoryProvider);
  }

  public static UpdatesBudgetContract.Presenter proxyProvideBudgetPresenter(UpdateActivityModule instance,
      UpdatesActivity activity, UpdatesBudgetContract.View view, UpdatesRepository updatesRepository) {
    // A null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBudgetPresenter(activity, view, updatesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
