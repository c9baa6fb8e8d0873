/*
 * Drives the search panel. It forwards toolbar events to an optional toolbar listener, shows or
 * hides the panel and results through the view, and passes typed text to a SearchBroker that
 * fetches location suggestions. start must run first: it sets up the view and registers a broker
 * source calling the gateway with the stored user location. Responses are delivered on the Android
 * main thread to handleAutocompleteResponses and onError, both of which do nothing once the view
 * is invalid. Listeners are held weakly and checked before each use, and onViewDestroy shuts the
 * broker down.
 */
package com.belvelix.realtor.searchpanel;

import com.belvelix.androidlib.view.SearchToolbar;
import com.belvelix.androidlib.view.SortSpinner;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestionResponse;
import com.belvelix.realtor_core.javalib.mvp.AbstractPresenter;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor.searchpanel.searchbroker.ISearchResultHandler;
import com.belvelix.realtor.searchpanel.searchbroker.SearchBroker;
import com.belvelix.realtor_core.utils.Strings;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SearchPanelPresenter extends AbstractPresenter<SearchPanelContract.View>
        implements SearchPanelContract.Presenter {
    /**
     * Search text beginning with this prefix is treated as an MLS id and never reaches the broker.
     */
    public static final String MLS_ID_PREFIX = "#";

    /**
     * These references are null when no listener was supplied, and their referent may be cleared
     * later. isValidToolbarListener covers both cases before any call is forwarded.
     */
    private WeakReference<SearchToolbar.SearchToolbarMenuListener> mSearchToolbarMenuListenerWR;
    private WeakReference<SearchPanelContract.Listener> mSearchPanelListenerWR;
    private IAwsMapiGateway mAwsMapiGateway;
    private SearchBroker mSearchPanelBroker;

    /**
     * The broker source reads these fields each time it is invoked, so a setUserLocation call
     * after start still affects later fetches. They stay null until that call.
     */
    private Double mUserLatitude;
    private Double mUserLongitude;

    public SearchPanelPresenter(SearchPanelContract.View view, SearchToolbar.SearchToolbarMenuListener toolbarListener,
                                com.belvelix.realtor.searchpanel.SearchPanelContract.Listener searchPanelListener,
                                com.belvelix.realtor.searchpanel.searchbroker.SearchBroker searchBroker, IAwsMapiGateway awsMapiGateway) {
        super(view);

        if (toolbarListener != null) {
            mSearchToolbarMenuListenerWR = new WeakReference<>(toolbarListener);
        }
        if (searchPanelListener != null) {
            mSearchPanelListenerWR = new WeakReference<>(searchPanelListener);
        }
        mAwsMapiGateway = awsMapiGateway;
        mSearchPanelBroker = searchBroker;
    }

    private boolean isValidToolbarListener() {
        return mSearchToolbarMenuListenerWR != null && mSearchToolbarMenuListenerWR.get() != null;
    }

    void handleAutocompleteResponses(LocationSuggestionResponse response) {
        // HAIL MARY - IF THE VIEW ISN'T VALID, DON'T DO ANYTHING
        if(!isValidView()){
            return;
        }

        // Old suggestions are cleared first, so the list shows only the latest response's valid
        // locations.
        getView().clearResultsView();
        getView().showResults(response.getValidLocationSuggestions());
    }

    @Override
    public void onBackPressed() {
        if (isValidToolbarListener()) {
            mSearchToolbarMenuListenerWR.get().onBackPressed();
        }
    }

    @Override
    public void onDrawerIconClick() {
        if (isValidToolbarListener()) {
            mSearchToolbarMenuListenerWR.get().onDrawerIconClick();
        }
    }

    void onError(Throwable throwable) {
        // HAIL MARY - IF THE VIEW ISN'T VALID, DON'T DO ANYTHING
        if(!isValidView()){
            return;
        }

        getView().showError(throwable.getMessage());
    }

    @Override
    public void onExitSearchStateClick() {
        if (!isValidView()) {
            return;
        }

        // The panel is hidden before the toolbar listener is told, and only when the view is
        // valid.
        getView().hidePanel();
        if(isValidToolbarListener()) {
            mSearchToolbarMenuListenerWR.get().onExitSearchStateClick();
        }
    }

    @Override
    public void onHiddenSettingsClick() {
        if (isValidToolbarListener()) {
            mSearchToolbarMenuListenerWR.get().onHiddenSettingsClick();
        }
    }

    @Override
    public void onMenuFilterClick() {
        if (isValidToolbarListener()) {
            mSearchToolbarMenuListenerWR.get().onMenuFilterClick();
        }
    }

    @Override
    public void onSearchKeyPressed(String searchText) {
        // The view's first result is clicked, and the text is forwarded to the listener. Each step
        // checks only its own target, so one can run without the other.
        if (isValidView()) {
            getView().clickFirstResultItem();
        }

        if (isValidToolbarListener()) {
            mSearchToolbarMenuListenerWR.get().onSearchKeyPressed(searchText);
        }
    }

    @Override
    public void onSearchNearbyClick() {
        if (isValidToolbarListener()) {
            mSearchToolbarMenuListenerWR.get().onSearchNearbyClick();
        }
    }

    @Override
    public void onSearchTextUpdate(String searchText) {
        // Example: "#123" and "" both clear and hide the results without touching the broker,
        // while "Austin" becomes the broker's search term. The toolbar listener is notified in
        // every case.
        if (Strings.isEmpty(searchText) || searchText.startsWith(MLS_ID_PREFIX)) {
            // Don't perform a search if:
            // - Text is blank
            // - The search text is an MLSID
            getView().clearResultsView();
            getView().setResultsVisibility(false);
        } else {
            mSearchPanelBroker.setSearchTerm(searchText);
        }

        if (isValidToolbarListener()) {
            mSearchToolbarMenuListenerWR.get().onSearchTextUpdate(searchText);
        }
    }

    @Override
    public void onSortOptionChange(SortSpinner sortSpinner, List<String> displayNames,
                                   int position, String keyName) {
        if (isValidToolbarListener()) {
            mSearchToolbarMenuListenerWR.get().onSortOptionChange(sortSpinner, displayNames, position, keyName);
        }
    }

    @Override
    public void onToolbarClick() {
        if (!isValidView()) {
            return;
        }

        getView().showPanel();

        if (isValidToolbarListener()) {
            mSearchToolbarMenuListenerWR.get().onToolbarClick();
        }
    }

    @Override
    public void onViewDestroy() {
        mSearchPanelBroker.shutdown();
    }

    @Override
    public void setUserLocation(Double latitude, Double longitude) {
        // No validation is done, so null coordinates reach the gateway as they are.
        mUserLatitude = latitude;
        mUserLongitude = longitude;
    }

    @Override
    public void start() {
        if (!isValidView()) {
            return;
        }

        // Initial setup of views
        getView().setupIcons();
        getView().setupToolbar(this);

        // Setup result view before we forward that reference
        // to the SearchBroker (which is responsible for handing us the object.
        getView().setupResultsView(mSearchPanelListenerWR != null ? mSearchPanelListenerWR.get() : null);

        // Setup our broker.
        mSearchPanelBroker.addSource(awsFetcher -> mAwsMapiGateway.getLocationSuggestionsFull(awsFetcher, mUserLatitude, mUserLongitude, 10), new ISearchResultHandler<LocationSuggestionResponse>() {

            @Override
            public void startObserving(Observable<LocationSuggestionResponse> observable) {
                // observeOn moves delivery to the Android main thread, so the view updates in both
                // handlers run on the UI thread.
                observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        // Results Handler
                        (LocationSuggestionResponse locationSuggestionResponse) -> {
                            handleAutocompleteResponses(locationSuggestionResponse);
                        },

                        // Error Handler
                        (Throwable error) -> {
                            onError(error);
                        });
            }
        });
    }
}
