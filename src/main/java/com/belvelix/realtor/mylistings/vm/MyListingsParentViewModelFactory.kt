/*
 * Builds MyListingsParentViewModel from the SavedStateHandle it is given at creation, plus
 * repositories and a searching LiveData fixed when the factory is constructed.
 */
package com.belvelix.realtor.mylistings.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.belvelix.androidlib.repository.IEventRepository
import com.belvelix.androidlib.vm.ViewModelAssistedFactory
import com.belvelix.realtor.account.PropertyNotesRepository
import com.belvelix.realtor_core.settings.variants.IFirebaseSettingsRepository

/**
 * Every view model created by one factory instance receives the same searching MutableLiveData
 * reference, so their searching values stay in sync.
 */
class MyListingsParentViewModelFactory(
    private val firebaseRepository: IFirebaseSettingsRepository,
    private val eventRepository: IEventRepository,
    private val propertyNotesRepository: PropertyNotesRepository, // Property Notes repository
    private val searching: MutableLiveData<Map<Any, Boolean>>,
) : ViewModelAssistedFactory<MyListingsParentViewModel> {
    override fun create(handle: SavedStateHandle): MyListingsParentViewModel {
        return MyListingsParentViewModel(
            handle,
            firebaseRepository,
            eventRepository,
            propertyNotesRepository,
            searching
        )
    }
}
