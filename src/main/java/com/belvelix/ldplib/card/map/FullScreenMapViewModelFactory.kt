/*
 * Builds FullScreenMapViewModel with an Android-backed resource provider, a fresh
 * CompositeSubscription and a LocationTimerWrapper; any other requested class throws
 * IllegalArgumentException.
 */
package com.belvelix.ldplib.card.map

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvelix.androidlib.util.AndroidResourceProvider
import rx.subscriptions.CompositeSubscription

class FullScreenMapViewModelFactory(appContext: Context) : ViewModelProvider.Factory {

    private val context = appContext

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Compares classes exactly, so a subclass of FullScreenMapViewModel is rejected.
        if (modelClass == FullScreenMapViewModel::class.java) {
            return FullScreenMapViewModel(
                AndroidResourceProvider(context), CompositeSubscription(), LocationTimerWrapper()
            ) as T
        }
        throw IllegalArgumentException()
    }

}
