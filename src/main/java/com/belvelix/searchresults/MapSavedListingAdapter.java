/*
 * Wraps another saved-listing adapter and forwards each query and save action to it when one was
 * given. When it is null, it answers with null dates, false flags and the property passed in.
 * After a favorite is saved or unsaved, it looks up that listing's marker on the property layer
 * held by SearchResultsMap and calls updateMarker right after the delegate returns, without
 * waiting on the listener. The layer and map interface are read from SearchResultsMap on each
 * call, so they can be set after this adapter is built.
 */
package com.belvelix.searchresults;

import android.view.View;

import com.belvelix.androidlib.search.views.OnListingSavedChangedListener;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.map.ILayerMap;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.realtor.account.ISavedActionListener;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.searchresults.layer.PropertyMapLayer;

import java.util.Date;

/**
 *  Decorator for RealEstateListingView.SavedListingAdapter that updates the property icon when the property is favorited
 */
class MapSavedListingAdapter implements RealEstateListingView.SavedListingAdapter {

    /**
     * Kept only to reach the map and its property layer at the moment a favorite changes.
     */
    private SearchResultsMap searchResultsMap;
    /**
     * May be null; every forwarding method checks it before use.
     */
    final private RealEstateListingView.SavedListingAdapter savedListingAdapter;

    public MapSavedListingAdapter(SearchResultsMap searchResultsMap, RealEstateListingView.SavedListingAdapter savedListingAdapter) {
        this.searchResultsMap = searchResultsMap;
        this.savedListingAdapter = savedListingAdapter;
    }

    @Override
    public Date getContactedDate(RealtyEntity property) {
        if (savedListingAdapter != null) {
            return savedListingAdapter.getContactedDate(property);
        }
        return null;
    }

    @Override
    public Date getSavedDate(RealtyEntity property) {
        if (savedListingAdapter != null) {
            return savedListingAdapter.getSavedDate(property);
        }
        return null;
    }

    @Override
    public RealtyEntity getSavedProperty(RealtyEntity property) {
        // Never returns null for a non-null input: with no delegate, or when the delegate has no
        // saved copy, the property passed in comes back. For example, an unsaved listing yields
        // itself, and a saved one yields the delegate's stored entity.
        if (savedListingAdapter == null) {
            return property;
        }
        RealtyEntity savedProperty = savedListingAdapter.getSavedProperty(property);
        if (savedProperty != null) {
            return savedProperty;
        } else {
            return property;
        }
    }

    @Override
    public boolean isContacted(RealtyEntity property) {
        if (savedListingAdapter != null) {
            return savedListingAdapter.isContacted(property);
        }
        return false;
    }

    @Override
    public boolean isFavorite(RealtyEntity property) {
        if (savedListingAdapter != null) {
            return savedListingAdapter.isFavorite(property);
        }
        return false;
    }

    @Override
    public void saveFavorite(RealtyEntity property, ISavedActionListener savedActionListener) {
        if (savedListingAdapter != null) {
            savedListingAdapter.saveFavorite(property, savedActionListener);
        }
        // Both are read fresh because the map or its layer may not exist yet; if either is null
        // the marker refresh is skipped, while the save has already been forwarded.
        PropertyMapLayer mPropertyMapLayer = searchResultsMap.mPropertyMapLayer;
        ILayerMap mLayerMapInterface =  searchResultsMap.mLayerMapInterface;
        if (mLayerMapInterface != null && mPropertyMapLayer != null) {
            MarkerProperties properties = mPropertyMapLayer.getMarkerProperties(property);
            mLayerMapInterface.updateMarker(properties);
        }
    }

    @Override
    public void trackSimilarHomesFavoriteClick(RealtyEntity property) {

    }

    @Override
    public void trackSaveListingClick() {
        // Sent on each call with a fixed action and link name, whether or not a delegate exists.
        new AnalyticEventBuilder()
                .setAction(Action.SRP_SAVE_LISTING_CLICK)
                .setLinkName("srp_map:save")
                .send();
    }

    @Override
    public void unsaveContacted(RealtyEntity property) {
        if (savedListingAdapter != null) {
            savedListingAdapter.unsaveContacted(property);
        }
    }

    @Override
    public void unsaveFavorite(RealtyEntity property, ISavedActionListener savedActionListener) {
        if (savedListingAdapter != null) {
            savedListingAdapter.unsaveFavorite(property, savedActionListener);
        }
        // Same refresh as the save path, and it also runs when there is no delegate.
        PropertyMapLayer mPropertyMapLayer = searchResultsMap.mPropertyMapLayer;
        ILayerMap mLayerMapInterface =  searchResultsMap.mLayerMapInterface;
        if (mLayerMapInterface != null && mPropertyMapLayer != null) {
            MarkerProperties properties = mPropertyMapLayer.getMarkerProperties(property);
            mLayerMapInterface.updateMarker(properties);
        }
    }

    @Override
    public void setOnSavedChangedListener(OnListingSavedChangedListener onSavedChangedListener) {
        // No op
    }

    @Override
    public void setView(View view) {
        // No op
    }
}
