/*
 * Draws GooglePlace markers with one simple commute pin icon, leaves polygons unstyled and ignores
 * polygon clicks. Subclasses must still supply onMarkerPropertiesClick.
 */
package com.belvelix.map.adapters;

import com.google.android.gms.maps.model.Polygon;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.map.properties.PolygonProperties;
import com.belvelix.pinrenderer.Icon;
import com.belvelix.pinrenderer.IconFactory;
import com.belvelix.realtor_core.javalib.model.responses.GooglePlace;

/**
 * Custom marker adapter for search commute
 */
public abstract class SearchCommuteMapLayerAdapter extends AbstractMapLayerAdapter<GooglePlace> {

    public SearchCommuteMapLayerAdapter(final IconFactory iconFactory) {
        super(iconFactory);
    }

    @Override
    protected Icon getIcon(final IconFactory iconFactory, final MarkerProperties<GooglePlace> markerProperties,
                        boolean selected) {
        // The selected flag is ignored, so selected and unselected pins look the same.
        return iconFactory.getCommutePinTemplate().getSimpleIcon();
    }

    @Override
    protected void configurePolygon(final PolygonProperties<GooglePlace> polygonProperties, Polygon polygon) {
    }

    @Override
    protected void onPolygonPropertiesClick(final PolygonProperties<GooglePlace> polygonProperties) {
        // do nothing
    }

}
