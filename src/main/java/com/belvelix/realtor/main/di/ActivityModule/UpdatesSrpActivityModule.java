/*
 * Builds the objects for the updates search results screen: a Geocoder, the two listing adapters,
 * the SearchUpdate carried in the launching intent, the view, and the presenter that receives all
 * of these. The view is the only object kept in a field, so one module instance hands out a single
 * view. The other methods build a new object on each call, except provideSearchUpdateIntentValue,
 * which reads its value from the intent.
 */
package com.belvelix.realtor.main.di.ActivityModule;

import android.location.Geocoder;

import com.belvelix.androidlib.delegation.ISavedSearchManager;
import com.belvelix.androidlib.delegation.SavedListingsManager;
import com.belvelix.androidlib.repository.IEventRepository;
import com.belvelix.androidlib.repository.IPostConnectionRepository;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.graphql.IGraphQLManager;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor.adapter.DefaultRecentlyViewedAdapter;
import com.belvelix.realtor.adapter.DefaultSavedListingAdapter;
import com.belvelix.realtor.updates.UpdatesSrpActivity;
import com.belvelix.realtor.updates.UpdatesSrpContract;
import com.belvelix.realtor.updates.UpdatesSrpPresenter;
import com.belvelix.realtor.updates.UpdatesSrpView;
import com.belvelix.realtor.updates.data.UpdatesRepository;
import com.belvelix.realtor.updates.util.UpdatesDataManager;
import com.belvelix.realtor_core.javalib.model.domain.updates.get.SearchUpdate;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.realtor_core.settings.UserStore;
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository;

import dagger.Lazy;

public class UpdatesSrpActivityModule {
    /**
     * Cache for provideView. It is null until the first call and then holds the one view returned
     * for the lifetime of this module instance.
     */
    private UpdatesSrpView mUpdatesSeeMoreView;

    public Geocoder provideGeoCoder(UpdatesSrpActivity activity) {
        return new Geocoder(activity);
    }

    public UpdatesSrpContract.Presenter providePresenter(UpdatesSrpActivity activity, UpdatesSrpContract.View view, UpdatesRepository repository,
                                                         SearchUpdate searchUpdate, ISavedSearchManager searchManager, RealEstateListingView.SavedListingAdapter savedListingAdapter,
                                                         RealEstateListingView.RecentlyViewedListingAdapter recentlyViewedListingAdapter, UpdatesDataManager dataManager, Geocoder geocoder,
                                                         IEventRepository eventRepository) {
        // The constructor takes the view before the activity and the SearchUpdate after the data
        // manager, unlike this method's parameter order. Keep both orders in mind when adding an
        // argument.
        return new UpdatesSrpPresenter(view, activity, repository, searchManager, savedListingAdapter,
                recentlyViewedListingAdapter, dataManager, searchUpdate, geocoder, eventRepository);
    }

    public RealEstateListingView.RecentlyViewedListingAdapter provideRecentlyViewedListingAdapter() {
        return new DefaultRecentlyViewedAdapter();
    }

    public RealEstateListingView.SavedListingAdapter provideSavedListingAdapter(UpdatesSrpActivity activity, SavedListingsManager savedListingsManager, UserStore userStore) {
        // The first constructor argument is passed as null. The adapter otherwise gets the
        // activity, the saved listings manager and the user store supplied by its factory.
        return new DefaultSavedListingAdapter(null, activity, savedListingsManager, userStore);
    }

    public SearchUpdate provideSearchUpdateIntentValue(UpdatesSrpActivity activity) {
        // Reads the SearchUpdate the starting intent stored under INTENT_SEARCH_UPDATE. If the
        // extra is absent, getSerializableExtra returns null and the cast passes it through; an
        // extra of another type fails with ClassCastException.
        return (SearchUpdate) activity.getIntent().getSerializableExtra("INTENT_SEARCH_UPDATE");
    }

    public UpdatesSrpContract.View provideView(UpdatesSrpActivity activity, RealEstateListingView.RecentlyViewedListingAdapter recentlyViewedAdapter,
                                               RealEstateListingView.SavedListingAdapter savedListingAdapter, IPostConnectionRepository postConnectionRepository, IEventRepository eventRepository,
                                               IUserStore userStore, ISettings settings, IFirebaseSettingsRepository firebaseSettingsRepository, Lazy<IconFactory> iconFactory, Lazy<SearchManager> searchManager,
                                               IGraphQLManager graphQLManager) {

        // Only the first call builds the view. Later calls ignore all their arguments and return
        // the cached instance, so adapters or repositories passed later are never used.
        if (mUpdatesSeeMoreView == null) {
            mUpdatesSeeMoreView = new UpdatesSrpView(activity, recentlyViewedAdapter, savedListingAdapter, postConnectionRepository, eventRepository, firebaseSettingsRepository, userStore, settings, iconFactory,
                    searchManager, graphQLManager);
        }
        return mUpdatesSeeMoreView;
    }
}
