/*
 * Forwards saved-search checks and save or unsave requests from the updates search card to
 * ISavedSearchManager, supplying the Context held since construction on save and unsave.
 */
package com.belvelix.realtor.adapter;

import android.content.Context;

import com.belvelix.androidlib.delegation.ISavedSearchManager;
import com.belvelix.realtor.updates.view.UpdatesSearchCardView;
import com.belvelix.realtor_core.javalib.model.ISearch;

public class DefaultSavedSearchesAdapter implements UpdatesSearchCardView.SavedSearchAdapter {

    private final Context mContext;
    private final ISavedSearchManager mSavedSearchManager;

    public DefaultSavedSearchesAdapter(Context context, ISavedSearchManager savedSearchManager) {
        mContext = context;
        mSavedSearchManager = savedSearchManager;
    }

    @Override
    public boolean isSaved(ISearch search) {
        // Answered entirely by the manager, since this adapter keeps no saved state of its own.
        return mSavedSearchManager.isSaved(search);
    }

    @Override
    public void save(ISearch search, ISavedSearchManager.ActionListener listener) {
        // The listener is handed to the manager unchanged, so the manager decides when it fires.
        mSavedSearchManager.save(mContext, search, listener);
    }

    @Override
    public void unsave(ISearch search, ISavedSearchManager.ActionListener listener) {
        // The listener is passed to the manager, so it is called for an unsave.
        mSavedSearchManager.unsave(mContext, search, listener);
    }
}
