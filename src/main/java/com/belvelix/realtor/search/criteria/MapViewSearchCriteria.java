package com.belvelix.realtor.search.criteria;

import com.belvelix.map.util.LatLongUtils;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * The map's state when a location search was made: its centre, its latitude and longitude spans
 * and the polygon the user drew on it, if any. Saved searches keep it as their sketch data.
 */
public class MapViewSearchCriteria implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    private final int mLatitudeSpan;
    private final int mLongitudeSpan;
    private final LatLong mMapCenter;
    private List<LatLong> mDrawnPolygon;

    public MapViewSearchCriteria(int latitudeSpan, int longitudeSpan, LatLong mapCenter, List<LatLong> drawnPolygon) {
        mLatitudeSpan = latitudeSpan;
        mLongitudeSpan = longitudeSpan;
        mMapCenter = mapCenter;
        mDrawnPolygon = drawnPolygon;
    }

    /**
     * Rebuilds the map state from a saved search's sketch: the sketch points "(lat,lon),(lat,lon)"
     * give the drawn polygon (else the search points do), the centre is "(lat,lon)" and the spans
     * are numbers; a span that is missing or not a number counts as 0.
     */
    public static MapViewSearchCriteria fromSavedResource(String sketchPoints, LatLong[] searchPoints, String latSpan, String lonSpan, String center) {
        List<LatLong> polygon = null;
        LatLong[] sketch = LatLongUtils.fromSavedResource(sketchPoints);
        if (sketch.length > 0) {
            polygon = new ArrayList<>(Arrays.asList(sketch));
        } else if (searchPoints != null && searchPoints.length > 0) {
            polygon = new ArrayList<>(Arrays.asList(searchPoints));
        }
        LatLong[] centerPoint = LatLongUtils.fromSavedResource(center);
        return new MapViewSearchCriteria(parseSpan(latSpan), parseSpan(lonSpan),
                centerPoint.length > 0 ? centerPoint[0] : null, polygon);
    }

    private static int parseSpan(String span) {
        if (span == null) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(span.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getLatitudeSpan() {
        return mLatitudeSpan;
    }

    public int getLongitudeSpan() {
        return mLongitudeSpan;
    }

    public double getMapCenterLatitude() {
        return mMapCenter == null ? 0 : mMapCenter.getLatitude();
    }

    public double getMapCenterLongitude() {
        return mMapCenter == null ? 0 : mMapCenter.getLongitude();
    }

    public List<LatLong> getDrawnPolygon() {
        return mDrawnPolygon;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        MapViewSearchCriteria clone = (MapViewSearchCriteria) super.clone();
        if (mDrawnPolygon != null) {
            clone.mDrawnPolygon = new ArrayList<>(mDrawnPolygon);
        }
        return clone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MapViewSearchCriteria that = (MapViewSearchCriteria) o;
        return mLatitudeSpan == that.mLatitudeSpan && mLongitudeSpan == that.mLongitudeSpan
                && Objects.equals(mMapCenter, that.mMapCenter) && Objects.equals(mDrawnPolygon, that.mDrawnPolygon);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mLatitudeSpan, mLongitudeSpan, mMapCenter, mDrawnPolygon);
    }
}
