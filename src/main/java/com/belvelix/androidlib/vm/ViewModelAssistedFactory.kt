package com.belvelix.androidlib.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * This interface is used to apply assisted injection to view models.
 */

 interface ViewModelAssistedFactory<T : ViewModel> {
     /**
      * Receives the handle supplied per creation so saved state reaches the view model.
      */
     fun create(handle: SavedStateHandle): T
 }
