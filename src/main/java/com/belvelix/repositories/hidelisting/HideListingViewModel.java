/*
 * Connects a screen to the hidden-listings repository: reads pass straight through, the hidden
 * list's LiveData is fetched once and reused, and hiding runs on an RxJava IO thread with the
 * result handled on the Android main thread. A successful hide makes the repository refetch the
 * hidden list with refreshHiddenListings(false), and a failure calls its refreshCache.
 */
package com.belvelix.repositories.hidelisting;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.apollographql.apollo.api.Response;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.requests.HiddenListings;
import com.belvelix.repositories.StatefulData;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HideListingViewModel extends ViewModel {

    HideListingRepository repository;
    LifecycleOwner lifecycleOwner;

    public HideListingViewModel(HideListingRepository repository, LifecycleOwner lifecycleOwner) {
        this.repository = repository;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * After a successful hide the hidden listings are fetched again, so the cache matches the
     * server.
     */
    private void handleResponse(Response response){

        //Update cache after successfully hiding the listing
        repository.refreshHiddenListings(false);
    }

    private void handleError(Throwable throwable){
        repository.refreshCache();
    }

    public HideListingRepository getRepository(){
        return repository;
    }

    private LiveData<StatefulData<List<HiddenListings.HiddenProperty>>> hiddenListings;

    /**
     * The first call asks the repository for the LiveData and later calls return that same
     * instance, so observers added across configuration changes share one stream and no further
     * request starts from here.
     */
    public LiveData<StatefulData<List<HiddenListings.HiddenProperty>>> getHiddenListings() {

        if(hiddenListings == null){
            hiddenListings = repository.getHiddenListings();
        }
        return hiddenListings;
    }

    public void hideListing(PropertyIndex propertyIndex){
        // Both handlers run on the main thread because of observeOn, while the repository call
        // itself runs on the IO scheduler.
        repository.hideListing(propertyIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(response), throwable -> handleError(throwable));
    }

    public Boolean isListingHidden(PropertyIndex propertyIndex){
        return repository.isListingHidden(propertyIndex);
    }

    public void unhideListing(PropertyIndex propertyIndex) throws IndexOutOfBoundsException {
        repository.unHideListing(propertyIndex);
    }
}
