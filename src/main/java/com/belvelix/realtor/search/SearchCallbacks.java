package com.belvelix.realtor.search;

import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor.command.ApiResponse;
import com.belvelix.realtor.net.ResponseCallbacks;

import java.util.List;

/**
 * {@link SearchCallbacks} extends from {@link ResponseCallbacks}
 * <p>
 * This class is a helper class to reduce repeated code for handling the search response so that
 * the caller does not have to "process" the response and can focus on using the result
 * <p>
 * It is a wrapper class covering the implementation of the several {@link ResponseCallbacks} interface methods
 */
public abstract class SearchCallbacks  extends ResponseCallbacks {

    /**
     * -1 means no result has been stored yet; setResult replaces it with the server's total
     * available count.
     */
    private int searchTotal=-1;

    private List<RealtyEntity> resultList = null;

    /**
     * Stores both values together so the total and the list always describe the same response; the
     * list is kept as given, and null is allowed.
     */
    public void setResult(int totalAvailable, List<RealtyEntity> result) {
        this.searchTotal = totalAvailable;
        this.resultList  = result;
    }

    public List<RealtyEntity> getResultList() {
        return resultList;
    }

    public int getSearchTotal() {
        return searchTotal;
    }

    /**
     * Success handler for the search, to be implemented by callers so they can focus on
     * consuming the results... for example, if they want to display the result on screen
     */

    public abstract void onSearchSuccess() throws Exception;

    /**
     * When the response falls into onFailure, the search result is empty. In this case, callers
     * can figure out the cause and take appropriate action. A parsedResponse should give us more info
     * about this failure.
     */
    public void onSearchFailure(ApiResponse parsedResponse) {
    }

    /**
     * This should never be overridden. In this handler, we call {@link #onSearchFailure} to
     * actually take care of the error, followed by {@link #onSearchComplete()}.
     *
     * @param parsedResponse parsed response containing error information
     */
    @Override
    public final void onFailure(ApiResponse parsedResponse) {
        // The failure hook runs before the completion hook, so by the time onSearchComplete runs
        // the failure has already been handled.
        onSearchFailure(parsedResponse);
        onSearchComplete();
    }

    /**
     * Base implementation for {@link ResponseCallbacks#onComplete()} to handle search complete.
     * This can't be overridden so that Activities know that they only need to worry about
     * implementing {@link #onSearchComplete()}
     */
    @Override
    public final void onComplete() {
        // Enforce derived classes to override onSearchComplete to know when search is complete.
    }

    /**
     * this handler is called after a search failure has been handled.
     */
    public void onSearchComplete() {
    }
}
