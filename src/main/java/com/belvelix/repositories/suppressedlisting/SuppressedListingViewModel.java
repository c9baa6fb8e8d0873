/*
 * Thin ViewModel that forwards hide, unhide and suppression queries to a
 * SuppressedListingRepository passed in by the caller, so several ViewModels can share one
 * repository. getListings keeps the repository's LiveData from its first call and returns that
 * afterwards, so later calls do not run the repository's 15-minute staleness check or start a
 * refetch.
 */
package com.belvelix.repositories.suppressedlisting;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.requests.HiddenListings;
import com.belvelix.repositories.StatefulData;

import java.util.List;

public class SuppressedListingViewModel extends ViewModel {
    SuppressedListingRepository repository;
    LifecycleOwner lifecycleOwner;
    private LiveData<StatefulData<List<HiddenListings.HiddenProperty>>> listingsLiveData;

    public SuppressedListingViewModel(SuppressedListingRepository repository, LifecycleOwner lifecycleOwner) {
        this.repository = repository;
        this.lifecycleOwner = lifecycleOwner;
    }

    public void hideProperty(PropertyIndex propertyIndex) {
        // An IndexOutOfBoundsException from the repository, thrown once 250 listings are hidden,
        // passes through unchanged.
        repository.hideProperty(propertyIndex);
    }

    public Boolean isSuppressed(PropertyIndex propertyIndex) {
        return repository.isSuppressed(propertyIndex);
    }

    public void unhideProperty(PropertyIndex propertyIndex) throws IndexOutOfBoundsException {
        repository.unhideProperty(propertyIndex);
    }

    public SuppressedListingRepository getRepository() {
        return repository;
    }

    public LiveData<StatefulData<List<HiddenListings.HiddenProperty>>> getListings() {
        // Cached on first use; the repository returns the same LiveData instance anyway, so later
        // data still arrives through it.
        if(listingsLiveData == null) {
            listingsLiveData = repository.getSuppressedListings();
        }
        return listingsLiveData;
    }
}
