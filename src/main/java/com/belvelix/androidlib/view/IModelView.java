package com.belvelix.androidlib.view;

/**
 * Implemented by views that bind to a model object of type T.
 */
public interface IModelView<T> {

    /**
     * Method to notify the view that the model it is bound to has changed.
     */
    public abstract void setModel(T model);

}
