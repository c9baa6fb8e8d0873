/*
 * Base for map layer adapters that fill the polygon hooks of AbstractMapLayerAdapter with fixed
 * values. The three style values given to the constructor are kept final and applied to each
 * polygon passed to configurePolygon.
 */
package com.belvelix.map.adapters.school;

import com.google.android.gms.maps.model.Polygon;
import com.belvelix.map.adapters.AbstractMapLayerAdapter;
import com.belvelix.map.properties.PolygonProperties;
import com.belvelix.pinrenderer.IconFactory;

/**
 * Marker adapter whose polygons are drawn with one stroke width, stroke colour and fill colour.
 */
public abstract class AbstractPolygonMapLayerAdapter<T> extends AbstractMapLayerAdapter<T> {

    private final float mStrokeWidth;
    private final int mStrokeColor;
    private final int mFillColor;

    public AbstractPolygonMapLayerAdapter(IconFactory iconFactory, float strokeWidth, int strokeColor, int fillColor) {
        super(iconFactory);
        mStrokeWidth = strokeWidth;
        mStrokeColor = strokeColor;
        mFillColor = fillColor;
    }

    @Override
    protected void configurePolygon(PolygonProperties<T> polygonProperties, Polygon polygon) {
        polygon.setStrokeWidth(mStrokeWidth);
        polygon.setStrokeColor(mStrokeColor);
        polygon.setFillColor(mFillColor);
    }

    /**
     * Polygon clicks are ignored here; a subclass that needs them overrides this method.
     */
    @Override
    protected void onPolygonPropertiesClick(PolygonProperties<T> polygonProperties) {
        // No default action
    }
}
