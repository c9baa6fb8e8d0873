package com.belvelix.repositories.hidelisting;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.belvelix.realtor_core.javalib.model.requests.HiddenListings;
import com.belvelix.repositories.StatefulData;

import java.util.List;

/**
 * Exposes the number of hidden listings: 0 for a guest, who hides none; a member's is unset until
 * a successful load arrives.
 */
public class HideListingCountViewModel extends ViewModel {

    HideListingRepository repository;
    LifecycleOwner lifecycleOwner;
    private MutableLiveData<Integer> count;
    private final Observer<StatefulData<List<HiddenListings.HiddenProperty>>> repositoryObserver =
            hiddenPropertyStatefulData -> updateCount(hiddenPropertyStatefulData);
    private LiveData<StatefulData<List<HiddenListings.HiddenProperty>>> observedSource;

    public HideListingCountViewModel(HideListingRepository repository, LifecycleOwner lifecycleOwner) {
        this.repository = repository;
        this.lifecycleOwner = null;
        count = new MutableLiveData<>();
        // A member's first loaded count is no change: its searches already leave out the homes it hid.
        if (repository.getMemberId() == null) {
            count.setValue(0);
        }
    }

    /**
     * ERROR and LOADING updates are ignored so the last known count stays visible.
     */
    private void updateCount(StatefulData<List<HiddenListings.HiddenProperty>> hiddenPropertyStatefulData) {

        if(hiddenPropertyStatefulData != null
                && hiddenPropertyStatefulData.status == StatefulData.Status.SUCCESS){

            //Update count
            Integer currentCount = count.getValue();
            // Assumes data is non-null on SUCCESS; a null list throws NullPointerException here.
            Integer newCount = hiddenPropertyStatefulData.data.size();
            if((currentCount == null && newCount != null)
                    || (currentCount != null && !currentCount.equals(newCount))){

                // postValue is used so the update is safe off the main thread, and it is skipped
                // when the count has not changed to avoid redundant observer calls.
                count.postValue(newCount);
            }
        }
    }

    public LiveData<Integer> getHiddenListingCount(){

        // Each call still lets the repository refetch a stale list, but its LiveData is observed
        // once for the lifetime of this ViewModel, which outlives the activity that made it.
        LiveData<StatefulData<List<HiddenListings.HiddenProperty>>> source = repository.getHiddenListings();
        if (observedSource == null) {
            observedSource = source;
            observedSource.observeForever(repositoryObserver);
        }
        return count;
    }

    @Override
    protected void onCleared() {
        if (observedSource != null) observedSource.removeObserver(repositoryObserver);
        super.onCleared();
    }
}
