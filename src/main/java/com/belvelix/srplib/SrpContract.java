/*
 * Declares the contract between a search results screen's presenter, its view and the container
 * that hosts it. The presenter takes launch data, saved state and user events; the view exposes
 * rendering calls and queries about what is visible; the container receives property actions,
 * applied filters, dismissal and back presses. Presenter also extends the search-editor and
 * results-map callback interfaces, so a single presenter object can be passed wherever either
 * callback is expected.
 */
package com.belvelix.srplib;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;

import com.belvelix.androidlib.view.SearchToolbar;
import com.belvelix.androidlib.view.SortSpinner;
import com.belvelix.realtor_core.javalib.model.SortStyle;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.SearchFilter;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.responses.GeoLocationResponse;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;
import com.belvelix.realtor_core.javalib.mvp.BasePresenter;
import com.belvelix.realtor_core.javalib.mvp.BaseView;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.realtor.searchpanel.searchbroker.SearchBroker;
import com.belvelix.searcheditor.ISearchEditorCallback;
import com.belvelix.searchresults.ISearchResultsMapCallback;

import java.util.List;

public interface SrpContract {

    /**
     * Because it extends BasePresenter and both callback interfaces, any implementation must also
     * supply every method those interfaces declare.
     */
    interface Presenter extends BasePresenter, ISearchEditorCallback, ISearchResultsMapCallback {

        /**
         * Receives a launch in raw form: saved state, the intent's URI, search and filter as JSON
         * strings, and cached coordinates as a list of strings. How these are combined is left to
         * the implementation.
         */
        void handleIntent(Bundle savedInstanceState,
                          Uri intentData,
                          String intentSearchJson,
                          String intentFilterJson,
                          List<String> cachedLatLong
        );

        /**
         * Receives the spinner together with its option labels, a starting index into those labels
         * and a listing type.
         */
        void setupSortSpinner(SortSpinner sortSpinner, List<String> sortOptionList,
                              int defaultPosition, String listingType);

        void applySearchFilter(SearchFilter searchFilter);

        void onPropertySelected(RealtyEntity realtyEntity);

        void restoreState(Bundle savedInstanceState);

        void onLocationSuggestionSelected(LocationSuggestion suggestion);

        void onSearchClicked();

        void onPropertyFavorited(RealtyEntity realtyEntity);

        void onMapReady();

        void onSearchEditorOpened();

        void onMapMoved();

        void onResultsLoaded();

        void onFilterClicked();

        void onSortClicked();

        void onLocationPermissionGranted();

        void handleBackPressed();

        void refreshSearchResults();

        void onConfigurationChanged(Configuration newConfig);

        @Override
        void resume();

        @Override
        void start();
    }

    /**
     * The type argument ties this view to the Presenter above through BaseView.
     */
    interface View extends BaseView<Presenter> {

        void handleActivityResult(int requestCode, Intent data);

        void showSearchEditor(Context context, FragmentManager fragmentManager, SearchFilter defaultFilter, boolean filterVisible, boolean sortVisible);

        void initSearchBroker(SearchBroker searchBroker, IAwsMapiGateway awsMapiGateway);

        void showMapCenter(Double latitude, Double longitude);

        void showSearchTitle(String title, SearchFilter searchFilter);

        /**
         * Takes the result ids as one string alongside the entity list, plus a sort position and a
         * sort style.
         */
        void showSortedResults(String listOfIds, List<RealtyEntity> realtyEntities,
                               int sortOrderPos, SortStyle sortStyle);

        void showResults(String markerId, boolean addResultsCallOut,
                         List<RealtyEntity> realtyEntity, int position);

        void showError(Throwable throwable);

        void showSearchState(boolean hasFilters, SearchFilter searchFilter,
                             LocationSuggestion currentLocationSuggestion, int searchRadius);

        void showLoading();

        void hideLoading();

        boolean isMapVisible();

        boolean isListVisible();

        void showMap();

        void hideMap();

        void showList();

        /**
         * Has the same signature as getResources on Android's Context and Fragment, so such a
         * class implementing this view already satisfies it.
         */
        Resources getResources();

        SearchToolbar getSearchToolbar();

        void hideKeyboard();

        boolean isSearchEditorOpen();

        void clearSearchResults();

        void showNoResults();

        void hideNoResults();

        void showMightAlsoLike();

        void hideMightAlsoLike();

        boolean isInMapMode();

        boolean isLandingVisible();

        void showLandingPage();

        void setBuildingStatus(boolean showBuildingStatus);

        void setLandingContainerLayoutConfig(int mode);

        void setMenuFilterApplied(boolean isMenuApplied);

        void setNoResultsViewMightAlsoLikeTextVisibility(boolean showNearbyText);

        void setNoSearchResultsViewVisibility(boolean show);

        void setPannedArea(GeoLocationResponse pannedAreaPolygonResponse);

        void setSearchPolygon(List<LatLong> searchPolygon);

        void setSortSpinnerSelection(int selection);
    }

    /**
     * Implemented by whatever hosts the screen; property actions arrive as an entity paired with
     * an action string.
     */
    interface Container {

        void onPropertyAction(RealtyEntity selectedProperty, String action);

        void onFilterApplied(SearchFilter filter);

        void dismiss();

        void onBackPressed();
    }
}
