/*
 * Connects the lifecycle saved-state factory to a ViewModelAssistedFactory: the framework makes a
 * SavedStateHandle from owner and defaultArgs, and create passes that handle on to the assisted
 * factory.
 */
package com.belvelix.androidlib.vm

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/**
 * This class is used to apply assisted injection to view models.
 */
@OptIn(ExperimentalStdlibApi::class)
class GenericSavedStateViewModelFactory<V : ViewModel>(
    private val viewModelFactory: ViewModelAssistedFactory<V>,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // key and modelClass are not consulted, so whatever V the assisted factory builds is
        // returned cast to the requested T.
        @Suppress("UNCHECKED_CAST")
        return viewModelFactory.create(handle) as T
    }
}
