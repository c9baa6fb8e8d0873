/*
 * ViewModelProvider factory that returns an instance it was given instead of constructing one,
 * which lets ViewModels with constructor arguments be used. create returns the stored object when
 * the requested class is that object's class or a supertype of it, and otherwise throws
 * IllegalArgumentException. Every successful call returns the same instance.
 */
package com.belvelix.repositories.suppressedlisting;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ViewModelProviderFactory<V> implements ViewModelProvider.Factory {
    private V viewModel;

    public ViewModelProviderFactory(V viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(viewModel.getClass())) {
            return (T) viewModel;
        } else {
            throw new IllegalArgumentException("Unknown class name");
        }
    }
}
