/*
 * Hands a ViewModelProvider one prebuilt ViewModel instead of constructing one: create returns
 * that instance when the requested class is its own class or a supertype such as ViewModel, and
 * otherwise throws IllegalArgumentException.
 */
package com.belvelix.repositories.hidelisting;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class ViewModelProviderFactory<V> implements ViewModelProvider.Factory {

    private V viewModel;

    public ViewModelProviderFactory(V vewModel) {
        this.viewModel = vewModel;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(viewModel.getClass())) {
            return (T) viewModel;
        }
        throw new IllegalArgumentException("Unknown class name");
    }
}
