package com.belvelix.realtor.searchpanel;

import com.belvelix.androidlib.view.SearchToolbar;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;
import com.belvelix.realtor_core.javalib.mvp.BasePresenter;
import com.belvelix.realtor_core.javalib.mvp.BaseView;

import java.util.List;

/**
 * The search panel: a search toolbar over a list of location suggestions for the typed text.
 */
public interface SearchPanelContract {

    interface View extends BaseView<Presenter> {
        void clearResultsView();

        void clickFirstResultItem();

        SearchToolbar getToolbar();

        void hidePanel();

        boolean isPanelShown();

        void setResultsVisibility(boolean showResults);

        void setupIcons();

        void setupResultsView(Listener searchPanelListener);

        void setupToolbar(SearchToolbar.SearchToolbarMenuListener toolbarListener);

        void showError(String errorMessage);

        void showPanel();

        void showResults(List<LocationSuggestion> suggestions);
    }

    /**
     * Receives the toolbar's events from the view and asks for suggestions as the text changes.
     */
    interface Presenter extends BasePresenter, SearchToolbar.SearchToolbarMenuListener {
        void onViewDestroy();

        void setUserLocation(Double latitude, Double longitude);
    }

    /**
     * Told when the user picks a suggested location.
     */
    interface Listener {
        void onLocationSuggestionClicked(LocationSuggestion suggestion);
    }
}
