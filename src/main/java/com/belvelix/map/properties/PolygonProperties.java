/*
 * Holds one item's shape, as lists of points plus a radius, together with the map Polygons and
 * Circle drawn for it and a visibility flag. Points, radius, data and layer decide equals and
 * hashCode, while the drawn objects and visibility are ignored. MapLayer toggles visibility on
 * selection and pools instances, resetting them before reuse.
 */
package com.belvelix.map.properties;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Polygon;
import com.belvelix.map.layer.MapLayer;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.utils.Preconditions;

import java.util.List;

public class PolygonProperties<T> {

    private Circle mCircle;
    private T mData;
    private boolean mIsVisible;
    private MapLayer<T> mMapLayer;
    private List<List<LatLong>> mPoints;
    private List<Polygon> mPolygons;
    /**
     * Boxed, so it stays null until setRadiusMeters runs and becomes null again after reset.
     */
    private Float mRadiusMeters;

    public PolygonProperties() {
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof PolygonProperties)) return false;

        final PolygonProperties that = (PolygonProperties) o;

        // List.equals compares points element by element and in order, so the same shape listed
        // from a different starting point is not equal.
        return !(mPoints != null ? !mPoints.equals(that.mPoints) : that.mPoints != null) && !(mRadiusMeters != null ? !mRadiusMeters.equals(that.mRadiusMeters) : that.mRadiusMeters != null) && !(mData != null ? !mData.equals(that.mData) : that.mData != null) && !(mMapLayer != null ? !mMapLayer.equals(that.mMapLayer) : that.mMapLayer != null);
    }

    public Circle getCircle() {
        return mCircle;
    }

    public T getData() {
        return mData;
    }

    public MapLayer<T> getMapLayer() {
        return mMapLayer;
    }

    public List<List<LatLong>> getPoints() {
        return mPoints;
    }

    public List<Polygon> getPolygons() {
        return mPolygons;
    }

    public Float getRadiusMeters() {
        return mRadiusMeters;
    }

    @Override
    public int hashCode() {
        int result = mPoints != null ? mPoints.hashCode() : 0;
        result = 31 * result + (mRadiusMeters != null ? mRadiusMeters.hashCode() : 0);
        result = 31 * result + (mData != null ? mData.hashCode() : 0);
        result = 31 * result + (mMapLayer != null ? mMapLayer.hashCode() : 0);
        return result;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    /**
     * Unlike MarkerProperties.reset, this leaves the object visible, whereas a freshly constructed
     * instance starts with mIsVisible false, the boolean default.
     */
    public void reset() {
        mIsVisible = true;
        mPoints = null;
        mData = null;
        mRadiusMeters = null;
        mMapLayer = null;
        mPolygons = null;
        mCircle = null;
    }

    /**
     * Clears only the drawn polygons list and keeps the points, radius, data and circle.
     */
    public void resetPolygons() {
        mPolygons = null;
    }

    /**
     * setCircle and setPolygons accept null, unlike the other setters, which pass their argument
     * to Preconditions.checkNotNull.
     */
    public void setCircle(Circle circle) {
        mCircle = circle;
    }

    public void setData(final T data) {
        Preconditions.checkNotNull(data);

        mData = data;
    }

    public void setMapLayer(final MapLayer<T> mapLayer) {
        Preconditions.checkNotNull(mapLayer);

        mMapLayer = mapLayer;
    }

    public void setPoints(final List<List<LatLong>> points) {
        Preconditions.checkNotNull(points);

        // the list is kept as given, not copied
        mPoints = points;
    }

    public void setPolygons(final List<Polygon> polygons) {
        mPolygons = polygons;
    }

    public void setRadiusMeters(final Float radiusMeters) {
        Preconditions.checkNotNull(radiusMeters);

        mRadiusMeters = radiusMeters;
    }

    public void setVisible(boolean isVisible) {
        mIsVisible = isVisible;
    }

    @Override
    public String toString() {
        return "PolygonProperties{" + "mIsVisible=" + mIsVisible + ", mPoints=" + mPoints + ", mRadiusMeters=" + mRadiusMeters + ", mData=" + mData + ", mMapLayer=" + mMapLayer + ", mPolygons=" + mPolygons + ", mCircle=" + mCircle + '}';
    }
}
