/*
 * Wires the updates screen: two presenters built new on each request, and the two views they
 * drive, which this module instance creates once and then reuses. Because provideView and
 * provideBudgetView cache in fields, the main presenter, the budget presenter and any other site
 * served by the same module instance receive the same view objects. The cached views stay bound to
 * the first UpdatesActivity passed in, even if later calls pass another.
 */
package com.belvelix.realtor.main.di.ActivityModule;

import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.realtor.adapter.DefaultSavedListingAdapter;
import com.belvelix.realtor.updates.UpdatesActivity;
import com.belvelix.realtor.updates.UpdatesBudgetContract;
import com.belvelix.realtor.updates.UpdatesBudgetPresenter;
import com.belvelix.realtor.updates.UpdatesContract;
import com.belvelix.realtor.updates.UpdatesPresenter;
import com.belvelix.realtor.updates.UpdatesView;
import com.belvelix.realtor.updates.data.UpdatesRepository;
import com.belvelix.realtor.updates.view.UpdatesBudgetView;
import com.belvelix.realtor_core.settings.UserStore;

import dagger.Module;
import dagger.Provides;

@Module
public class UpdateActivityModule {

    /**
     * Lazily created main view; unlike mBudgetView it is package-private, so code in this package
     * can read or replace it.
     */
    UpdatesContract.View mView;
    private UpdatesBudgetView mBudgetView;

    @Provides
    public UpdatesContract.Presenter providePresenter(UpdatesActivity activity, Boolean isFromNotification,
                                                      UpdatesRepository updatesRepository, UpdatesContract.View view,
                                                      UpdatesBudgetContract.View budgetView, SavedListingsManager savedListingsManager,
                                                      IEventRepository eventRepository, UserStore userStore) {
        // A new adapter per presenter; its first constructor argument is null.
        DefaultSavedListingAdapter savedListingAdapter = new DefaultSavedListingAdapter(null, activity, savedListingsManager, userStore);
        // The activity fills two constructor slots, and the budget view passed in is the one
        // provideBudgetView caches when the graph serves that binding from this module.
        return new UpdatesPresenter(isFromNotification, view, activity, updatesRepository, savedListingAdapter,
                activity, budgetView, eventRepository);
    }

    @Provides
    UpdatesBudgetContract.Presenter provideBudgetPresenter(UpdatesActivity activity, UpdatesBudgetContract.View view,
                                                           UpdatesRepository updatesRepository) {
        // A new budget presenter each time; its view is the cached one whenever the view comes
        // from provideBudgetView.
        return new UpdatesBudgetPresenter(view, activity, updatesRepository);
    }

    @Provides
    public UpdatesContract.View provideView(UpdatesActivity activity) {
        // Creates the view on the first request only; later calls return that instance even when a
        // different activity is passed.
        if (mView == null) {
            mView = new UpdatesView(activity);
        }
        return mView;
    }

    @Provides
    public UpdatesBudgetContract.View provideBudgetView(UpdatesActivity activity) {
        // Same lazy, once-per-module caching as the main view, so all budget presenters from this
        // module share one budget view.
        if (mBudgetView == null) {
            mBudgetView = new UpdatesBudgetView(activity);
        }
        return mBudgetView;
    }
}
