/*
 * Adds an initialised flag to OnChangeManager that starts false and is set true by
 * onUpdateSucceeded.
 */
package com.belvelix.realtor.account;

import android.content.Context;

import com.belvelix.realtor.util.OnChangeManager;

public abstract class RemoteSavedData<T> extends OnChangeManager<T> {
    private boolean inited = false;

    /**
     * Package-private and abstract, so only subclasses in this package can supply the Context.
     */
    abstract Context getContext();

    public boolean isInited() {
        return inited;
    }

    public void onUpdateSucceeded() {
        setInited(true);
    }

    public void setInited(boolean inited) {
        this.inited = inited;
    }

}
