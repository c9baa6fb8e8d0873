/*
 * Turns the repository's suppressed-listing stream into one integer count for the UI. observeCount
 * asks the repository for its LiveData, attaches a single forever-observer the first time, and
 * returns a count LiveData that starts at 0. Each update with SUCCESS status posts its list size,
 * but only when that size differs from the current count; other states are ignored. onCleared
 * detaches the observer, so the repository's LiveData stops referencing this ViewModel.
 */
package com.belvelix.repositories.suppressedlisting;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.belvelix.realtor_core.javalib.model.requests.HiddenListings;
import com.belvelix.repositories.StatefulData;

import java.util.List;

public class SuppressedListingCountViewModel extends ViewModel {
    SuppressedListingRepository repository;
    LifecycleOwner lifecycleOwner;
    private MutableLiveData<Integer> countLiveData;
    /**
     * Kept in a field so the very same instance can be passed to removeObserver in onCleared; a
     * new lambda there would not match the registered one.
     */
    private final Observer<StatefulData<List<HiddenListings.HiddenProperty>>> repositoryObserver =
            data -> onRepositoryData(data);
    private LiveData<StatefulData<List<HiddenListings.HiddenProperty>>> observedSource;

    public SuppressedListingCountViewModel(SuppressedListingRepository repository, LifecycleOwner lifecycleOwner) {
        this.repository = repository;
        this.lifecycleOwner = null;
        this.countLiveData = new MutableLiveData<>();
        // setValue rather than postValue, so the initial 0 can be read at once; this requires
        // building the ViewModel on the main thread.
        countLiveData.setValue(0);
    }

    private void onRepositoryData(StatefulData<List<HiddenListings.HiddenProperty>> listStatefulData) {
        // Only SUCCESS carries a settled list; loading and error states would otherwise push
        // intermediate sizes into the count.
        if (listStatefulData == null || listStatefulData.status != StatefulData.Status.SUCCESS) return;
        Integer oldValue = countLiveData.getValue();
        // Example: current count 3 and a list of 4 posts 4; a list of 3 leaves the count untouched
        // and notifies no one.
        Integer newValue = listStatefulData.data.size();
        // No difference. Nothing to do.
        if (oldValue == null && newValue == null) return;
        // No difference. Nothing to do.
        if (oldValue != null && oldValue.equals(newValue)) return;
        countLiveData.postValue(newValue);
    }

    public LiveData<Integer> observeCount() {
        // Each call still lets the repository refetch a stale list, but its LiveData is observed
        // once for the lifetime of this ViewModel, so repeated calls do not register duplicates.
        LiveData<StatefulData<List<HiddenListings.HiddenProperty>>> source = repository.getSuppressedListings();
        if (observedSource == null) {
            observedSource = source;
            observedSource.observeForever(repositoryObserver);
        }
        return countLiveData;
    }

    @Override
    protected void onCleared() {
        // Null when observeCount was never called, so there is nothing to detach.
        if (observedSource != null) observedSource.removeObserver(repositoryObserver);
        super.onCleared();
    }
}
