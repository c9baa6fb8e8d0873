package com.belvelix.androidlib.delegation;

import android.content.Context;

import com.belvelix.realtor_core.javalib.model.ISearch;
import com.belvelix.realtor_core.javalib.model.responses.SaveSearchResponse;

import java.util.List;

public interface ISavedSearchManager {
	/**
	 * Is the given search currently "saved"?
	 */
	boolean isSaved(ISearch bean);

	/**
	 * Save the given search
	 */
    void save(Context context, ISearch bean, ISavedSearchManager.ActionListener actionListener);

	/**
	 * UnSave the given search
	 */
	void unsave(Context context, ISearch searchToBeDeleted);

	void unsave(Context context, ISearch searchToBeDeleted,
				ActionListener unsaveSearchActionListener);

	/**
	 * Get a list of currently saved searches
	 */
	List<? extends ISearch> getSavedSearches();

	/**
	 * Called on login so saved searches can move from the previous member id to the current one.
	 */
	void handleUserLogin(String previousMemberId, String currentMemberId);

    interface ActionListener {
        /**
         * Reports the ids of the affected searches, possibly none.
         */
        void onSuccess(String... searchIdsList);

        void onFailure(SaveSearchResponse.SavedSearchErrorType errorType);
	}
}
