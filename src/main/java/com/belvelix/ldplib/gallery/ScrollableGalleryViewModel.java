package com.belvelix.ldplib.gallery;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belvelix.ldplib.injection.VerticalGalleryComponent;
import com.belvelix.ldplib.injection.VerticalGalleryInjector;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.model.ListingDetail;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.repositories.hidelisting.HideListingRepository;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the listing whose photos the scrollable gallery shows. Its members come from the vertical
 * gallery component, which the activity initializes before it asks for this model.
 */
public class ScrollableGalleryViewModel extends ViewModel {
    private static final String TAG = "ScrollableGalleryViewModel";

    @Inject
    ListingManager listingManager;

    @Inject
    HideListingRepository hideListingRepository;

    private final MutableLiveData<ListingDetail> listingModel = new MutableLiveData<>();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ScrollableGalleryViewModel() {
        VerticalGalleryComponent component = VerticalGalleryInjector.getComponent();
        if (component != null) {
            component.inject(this);
        }
    }

    public MutableLiveData<ListingDetail> getListingModel() {
        return listingModel;
    }

    /**
     * Loads the listing's details and posts them to listingModel; a failure is logged and leaves
     * the model as it was.
     */
    public void loadListing(PropertyIndex propertyIndex) {
        subscriptions.add(listingManager.getDetails(propertyIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listingModel::setValue,
                        error -> RealtorLog.logError(TAG, "Could not load the listing: " + error.getMessage())));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        subscriptions.unsubscribe();
    }
}
