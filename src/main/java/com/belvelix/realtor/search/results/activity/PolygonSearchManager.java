/*
 * Turns a tapped point or a drawn polygon into a search on the shared SearchContainer, labelled
 * with a place name. When the caller already holds an Address, it goes straight to onPointSearch
 * or onPolygonSearch. Otherwise the point, or the bounding-box center of the polygon, is reverse
 * geocoded through AsyncGeocoder, and the search starts from that callback, using a placeholder
 * address if geocoding fails. A polygon search is first checked against a 100-mile diagonal limit;
 * a larger area gets a modal alert and no search. The short overloads pass null for address, label
 * and header prefix, so they always take the geocoding path.
 */
package com.belvelix.realtor.search.results.activity;

import android.content.Context;
import android.location.Address;

import com.belvelix.androidlib.util.Dialogs;
import com.belvelix.androidlib.util.EmptyOnClickListener;
import com.belvelix.map.util.MapUtil;
import com.belvelix.realtor.R;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.results.SearchContainer;
import com.belvelix.realtor.util.AsyncGeocoder;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.PolygonUtils;

import java.util.List;
import java.util.Locale;

public class PolygonSearchManager {

    /**
     * Fallback that getPolygonCenter returns when there are no points, so reverse geocoding always
     * receives a coordinate.
     */
    private static final LatLong CENTER_OF_US = new LatLong(40.0d, -99.0d);

    /**
     * Does the reverse geocoding for both search kinds. Results arrive later through an OnAddress
     * callback, so in that case the search starts after the public method has already returned.
     */
    AsyncGeocoder mAsyncGeocoder;

    /**
     * Receives every search this class starts, either at once or from a geocoder callback.
     */
    SearchContainer mSearchContainer;

    public PolygonSearchManager(SearchContainer searchContainer,
                                AsyncGeocoder asyncGeocoder) {
        mSearchContainer = searchContainer;
        mAsyncGeocoder = asyncGeocoder;
    }

    /**
     * Returns the midpoint of the points' bounding box rather than the average of the vertices, so
     * many vertices on one side do not pull the center. For example, (40, -100), (41, -97) and
     * (42, -96) span latitudes 40..42 and longitudes -100..-96, giving (41, -98). A null or empty
     * list gives CENTER_OF_US.
     */
    private LatLong getPolygonCenter(List<LatLong> polygonPoints) {
        if (polygonPoints != null && polygonPoints.size() != 0) {

            // Seeds all four bounds from the first point so the loop only ever widens them;
            // comparing that point with itself changes nothing.
            LatLong latLong = polygonPoints.get(0);
            double minLat = latLong.getLatitude();
            double maxLat = latLong.getLatitude();

            double maxLon = latLong.getLongitude();
            double minLon = latLong.getLongitude();

            for (LatLong tmpLatLon : polygonPoints) {
                if (tmpLatLon.getLatitude() < minLat) {
                    minLat = tmpLatLon.getLatitude();
                }

                if (tmpLatLon.getLatitude() > maxLat) {
                    maxLat = tmpLatLon.getLatitude();
                }

                if (tmpLatLon.getLongitude() < minLon) {
                    minLon = tmpLatLon.getLongitude();
                }

                if (tmpLatLon.getLongitude() > maxLon) {
                    maxLon = tmpLatLon.getLongitude();
                }
            }

            LatLong polygonCenter = new LatLong();
            polygonCenter = new LatLong(minLat + (maxLat - minLat) / 2, minLon
                    + (maxLon - minLon) / 2);

            return polygonCenter;
        } else {
            return CENTER_OF_US;
        }
    }

    /**
     * Overload with no known address, label or header prefix, so the search always waits for
     * reverse geocoding of the point.
     */
    public void searchPoint(Context context, int latSpan,
                            int lonSpan, LatLong latLong, float radius, boolean isSchoolSearch, boolean isDrawnSearch) {
        searchPoint(context, latSpan, lonSpan, latLong, radius,
                null, null, null, isSchoolSearch, isDrawnSearch);
    }

    /**
     * Overload with no known address, label or header prefix; if the area passes the size check,
     * the polygon's center is always reverse geocoded.
     */
    public void searchPolygon(Context context, LatLong mapCenter,
                              int latSpan, int lonSpan,
                              List<LatLong> polygonPoints,
                              List<LatLong> actualPolygonPoints,
                              boolean isSchoolSearch, boolean isDrawnSearch) {
        searchPolygon(context, mapCenter, latSpan, lonSpan,
                polygonPoints, actualPolygonPoints, null, null, null, isSchoolSearch, isDrawnSearch);
    }

    /**
     * With an address, the point search starts at once with the given label. Without one, it waits
     * for the reverse geocode of the point itself, and both callback branches build the same
     * criteria from the point and the two spans.
     */
    public void searchPoint(final Context context, int latSpan,
                            int lonSpan, final LatLong point, final float radius,
                            android.location.Address address, String addressLabel,
                            String headerPrefix, boolean isSchoolSearch, boolean isDrawnSearch) {
        if (address != null) {
            mSearchContainer.onPointSearch(
                    LocationSearchCriteria.fromPointAndMapData(point,
                            latSpan, lonSpan), radius, address,
                    addressLabel, headerPrefix);
        } else {
            mAsyncGeocoder.reverseGeocode(
                    point,
                    new AsyncGeocoder.OnAddress() {
                        @Override
                        public void onAddress(
                                android.location.Address address,
                                String addressLabel) {
                            // Builds the label from the first address line, the locality and the
                            // admin area joined by commas, ignoring the label the geocoder passed
                            // in.
                            String label = address.getAddressLine(0) + ", "
                                    + address.getLocality() + ", "
                                    + address.getAdminArea();
                            mSearchContainer.onPointSearch(
                                    LocationSearchCriteria
                                            .fromPointAndMapData(point,
                                                    latSpan,
                                                    lonSpan), radius,
                                    address, label, headerPrefix);
                        }

                        @Override
                        public void onFailure() {
                            // On failure, a fresh Address in the default locale carries the
                            // unknown-address string as its first line, so the search still runs
                            // with an address line present.
                            android.location.Address address = new android.location.Address(
                                    Locale.getDefault());
                            address.setAddressLine(0,
                                    context.getString(R.string.criteria_unknown_address));
                            mSearchContainer.onPointSearch(
                                    LocationSearchCriteria
                                            .fromPointAndMapData(point,
                                                    latSpan,
                                                    lonSpan), radius,
                                    address, context
                                            .getString(R.string.unknown_location), headerPrefix);
                        }
                    });
        }
    }

    /**
     * Checks the size of actualPolygonPoints, then builds the criteria from both lists. The label
     * comes from the given address when there is one, otherwise from reverse geocoding the center
     * of polygonPoints.
     */
    public void searchPolygon(final Context context, final LatLong mapCenter,
                              int latSpan, int lonSpan, final List<LatLong> polygonPoints,
                              final List<LatLong> actualPolygonPoints,
                              android.location.Address address, String addressLabel,
                              String headerPrefix, boolean isSchoolSearch, boolean isDrawnSearch) {
        // Measures the diagonal between the top-left and bottom-right corners of the actual
        // polygon's bounds.
        double distance = MapUtil.getDistanceBetween(
                PolygonUtils.getTopLeftBound(actualPolygonPoints),
                PolygonUtils.getBottomRightBound(actualPolygonPoints));
        // meters to miles
        double distanceMiles = distance / 1609.344;
        // Only this diagonal is limited. A 150 km diagonal is about 93.2 miles and is searched;
        // 200 km is about 124.3 miles and shows the area-too-large alert instead, starting no
        // search.
        if (distanceMiles > 100) {
            // The alert's button does nothing on click, so dismissing it leaves the map as it was.
            EmptyOnClickListener onClickListener = new EmptyOnClickListener();
            Dialogs.showModalAlert(context,
                    R.string.area_too_large_title, R.string.area_too_large,
                    onClickListener);
        } else {

            if (address != null) {
                mSearchContainer.onPolygonSearch(
                        LocationSearchCriteria.fromPolygonAndMapData(
                                mapCenter, latSpan, lonSpan,
                                actualPolygonPoints, polygonPoints,
                                isSchoolSearch, isDrawnSearch), address,
                        addressLabel, headerPrefix);
            } else {
                // Geocodes the center of polygonPoints, not of actualPolygonPoints, and falls back
                // to the fixed center when that list is null or empty.
                LatLong polygonCenter = getPolygonCenter(polygonPoints);
                mAsyncGeocoder.reverseGeocode(
                        polygonCenter,
                        new AsyncGeocoder.OnAddress() {

                            @Override
                            public void onAddress(
                                    android.location.Address address,
                                    String addressLabel) {
                                String label;

                                // Picks the label in order: locality with admin area, then
                                // sub-locality with admin area, otherwise the label the geocoder
                                // supplied. All three branches build the same criteria, so only
                                // the label differs.
                                if (address.getLocality() != null
                                        && address.getAdminArea() != null) {
                                    label = address.getLocality()
                                            + ", " + address.getAdminArea();

                                    mSearchContainer
                                            .onPolygonSearch(
                                                    LocationSearchCriteria.fromPolygonAndMapData(
                                                            mapCenter,
                                                            latSpan,
                                                            lonSpan,
                                                            actualPolygonPoints,
                                                            polygonPoints,
                                                            isSchoolSearch,
                                                            isDrawnSearch),
                                                    address, label,
                                                    headerPrefix);
                                } else if (address.getSubLocality() != null
                                        && address.getAdminArea() != null) {
                                    label = address.getSubLocality()
                                            + ", " + address.getAdminArea();

                                    mSearchContainer
                                            .onPolygonSearch(
                                                    LocationSearchCriteria.fromPolygonAndMapData(
                                                            mapCenter,
                                                            latSpan,
                                                            lonSpan,
                                                            actualPolygonPoints,
                                                            polygonPoints,
                                                            isSchoolSearch,
                                                            isDrawnSearch),
                                                    address, label,
                                                    headerPrefix);
                                } else {

                                    mSearchContainer
                                            .onPolygonSearch(
                                                    LocationSearchCriteria.fromPolygonAndMapData(
                                                            mapCenter,
                                                            latSpan,
                                                            lonSpan,
                                                            actualPolygonPoints,
                                                            polygonPoints,
                                                            isSchoolSearch,
                                                            isDrawnSearch),
                                                    address, addressLabel,
                                                    headerPrefix);
                                }
                            }

                            @Override
                            public void onFailure() {

                                // Mirrors the point failure path: a placeholder address with the
                                // unknown-address line and the unknown-location label keeps the
                                // polygon search going.
                                android.location.Address address = new android.location.Address(
                                        Locale.getDefault());
                                address.setAddressLine(0,
                                        context.getString(R.string.criteria_unknown_address));

                                mSearchContainer.onPolygonSearch(
                                        LocationSearchCriteria.fromPolygonAndMapData(
                                                mapCenter, latSpan,
                                                lonSpan,
                                                actualPolygonPoints,
                                                polygonPoints,
                                                isSchoolSearch,
                                                isDrawnSearch), address,
                                        context.getString(R.string.unknown_location),
                                        headerPrefix);
                            }
                        });
            }
        }
    }
}
