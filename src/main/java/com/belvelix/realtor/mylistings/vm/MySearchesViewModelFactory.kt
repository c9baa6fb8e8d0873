/*
 * Creates MySearchesViewModel instances that share one event repository, each with its own
 * SavedStateHandle.
 */
package com.belvelix.realtor.mylistings.vm

import androidx.lifecycle.SavedStateHandle
import com.belvelix.androidlib.repository.IEventRepository
import com.belvelix.androidlib.vm.ViewModelAssistedFactory

class MySearchesViewModelFactory(
    private val eventRepository: IEventRepository
) : ViewModelAssistedFactory<MySearchesViewModel> {
    override fun create(handle: SavedStateHandle): MySearchesViewModel {
        return MySearchesViewModel(handle, eventRepository)
    }
}
