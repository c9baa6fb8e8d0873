/*
 * Holds one marker's data, layer, location, icon, map Marker and selected flag, so that MapLayer
 * can pool and reuse it. Only layer, location and data count in equals and hashCode; icon, Marker
 * and selection are ignored, so two objects for the same item at the same place compare equal.
 */
package com.belvelix.map.properties;

import com.google.android.gms.maps.model.Marker;
import com.belvelix.map.layer.MapLayer;
import com.belvelix.pinrenderer.Icon;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.utils.Preconditions;

public class MarkerProperties<T> {

    private static final String TAG = "MarkerProperties";

    private T mData;
    private Icon mIcon;
    private boolean mIsSelected;
    private LatLong mLocation;
    private MapLayer<T> mMapLayer;
    private Marker mMarker;

    public MarkerProperties() {
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof MarkerProperties)) return false;

        final MarkerProperties that = (MarkerProperties) o;

        // Each term holds when both fields are null or equal; MapLayer.selectMarker depends on
        // this through its value lookup.
        return !(mMapLayer != null ? !mMapLayer.equals(that.mMapLayer) : that.mMapLayer != null) && !(mLocation != null ? !mLocation.equals(that.mLocation) : that.mLocation != null) && !(mData != null ? !mData.equals(that.mData) : that.mData != null);
    }

    public T getData() {
        return mData;
    }

    public Icon getIcon() {
        return mIcon;
    }

    public LatLong getLocation() {
        return mLocation;
    }

    public MapLayer<T> getMapLayer() {
        return mMapLayer;
    }

    public Marker getMarker() {
        return mMarker;
    }

    @Override
    public int hashCode() {
        int result = mMapLayer != null ? mMapLayer.hashCode() : 0;
        result = 31 * result + (mLocation != null ? mLocation.hashCode() : 0);
        result = 31 * result + (mData != null ? mData.hashCode() : 0);
        return result;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * Returns the object to its freshly constructed state before pooling; the fields used for
     * equality become null, so its hash changes and it must not stay in a hash-based set across a
     * reset.
     */
    public void reset() {
        mIsSelected = false;
        mMapLayer = null;
        mLocation = null;
        mData = null;
        mIcon = null;
        mMarker = null;
    }

    /**
     * The data is part of this marker's identity in equals and hashCode.
     *
     * @param data the data bound to this marker, not null
     */
    public void setData(final T data) {
        Preconditions.checkNotNull(data);

        mData = data;
    }

    /**
     * Every setter except setSelected checks its argument with Preconditions.checkNotNull, so
     * fields return to null only through reset.
     */
    public void setIcon(final Icon icon) {
        Preconditions.checkNotNull(icon);

        mIcon = icon;
    }

    public void setLayer(final MapLayer<T> mapLayer) {
        Preconditions.checkNotNull(mapLayer);

        mMapLayer = mapLayer;
    }

    public void setLocation(final LatLong location) {
        Preconditions.checkNotNull(location);

        mLocation = location;
    }

    public void setMarker(final Marker marker) {
        Preconditions.checkNotNull(marker);

        mMarker = marker;
    }

    public void setSelected(final boolean selected) {
        this.mIsSelected = selected;
    }

    @Override
    public String toString() {
        // The identity hash tells apart instances that are equal under equals.
        return "MarkerProperties{" + "this=" + System.identityHashCode(this) + ", mIsSelected=" + mIsSelected + ", mMapLayer=" + mMapLayer + ", mLocation=" + mLocation + ", mData=" + mData + ", mIcon=" + mIcon + ", mMarker=" + mMarker + '}';
    }
}
