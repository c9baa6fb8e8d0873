/*
 * Base class for map layers where each marker carries a list of real-estate entities, so one pin
 * can stand for several listings. getIcon builds a pin from the first entity, the size of the list
 * and group-wide flags. It checks every entity with the recently-viewed and saved-listing adapters
 * supplied at construction. The marker-click, polygon-setup and polygon-click hooks do nothing
 * here, so subclasses override them when they need behaviour.
 */
package com.belvelix.map.adapters.property;

import com.google.android.gms.maps.model.Polygon;
import com.belvelix.androidlib.search.views.RealEstateListingView;
import com.belvelix.map.adapters.AbstractMapLayerAdapter;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.map.properties.PolygonProperties;
import com.belvelix.pinrenderer.Icon;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;

import java.util.List;

public abstract class PropertyMapLayerAdapter extends AbstractMapLayerAdapter<List<RealtyEntity>/*entities*/> {
    private final RealEstateListingView.SavedListingAdapter mSavedListingAdapter;
    private final RealEstateListingView.RecentlyViewedListingAdapter mRecentlyViewedListingAdapter;

    public PropertyMapLayerAdapter(IconFactory iconFactory,
                                   RealEstateListingView.RecentlyViewedListingAdapter recentlyViewedListingAdapter,
                                   RealEstateListingView.SavedListingAdapter savedListingAdapter) {
        super(iconFactory);
        mRecentlyViewedListingAdapter = recentlyViewedListingAdapter;
        mSavedListingAdapter = savedListingAdapter;
    }

    @Override
    protected Icon getIcon(IconFactory iconFactory, MarkerProperties<List<RealtyEntity>/*entities*/> markerProperties, boolean isDetailed) {
        List<RealtyEntity> entities = markerProperties.getData();
        // The list must not be empty, because get(0) throws on an empty list; the first entity is
        // the one passed to the factory as the representative property.
        RealtyEntity property = entities.get(0);

        // Each flag starts true and is ANDed over every entity, so it stays true only if all
        // entities share it. For example, a group of three with two favourites gives isFavorite
        // false. A single-entity list gives that entity's own state.
        boolean isRecentlyViewed = true;
        boolean isFavorite = true;
        boolean isContacted = true;
        for (RealtyEntity entity : entities) {
            isRecentlyViewed &= mRecentlyViewedListingAdapter.isRecentlyViewed(entity);
            isFavorite &= mSavedListingAdapter.isFavorite(entity);
            isContacted &= mSavedListingAdapter.isContacted(entity);
        }

        // The factory receives the entity count, the marker's selection state and the detail flag
        // alongside the three group-wide flags.
        return iconFactory.getIcon(property,
                entities.size(),
                markerProperties.isSelected(),
                isDetailed,
                isRecentlyViewed,
                isFavorite,
                isContacted
        );
    }

    @Override
    protected void onMarkerPropertiesClick(MarkerProperties<List<RealtyEntity>> markerProperties) {
        // No default action
    }

    @Override
    protected void configurePolygon(PolygonProperties<List<RealtyEntity>> polygonProperties, Polygon polygon) {
        // Default Implementation does nothing.
    }

    @Override
    protected void onPolygonPropertiesClick(PolygonProperties<List<RealtyEntity>> polygonProperties) {
        // No default action
    }

}
