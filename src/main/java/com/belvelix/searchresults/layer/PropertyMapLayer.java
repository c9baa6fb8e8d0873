/*
 * Holds groups of realty entities that share one map marker, each group placed at its first
 * entity's location. setData hands the group set to the base layer and keeps a separate
 * location-to-group index. While search is not active, filterLocations uses that index to remove
 * markers by location. Lookups of one entity's marker, or of the flat list of all entities, walk
 * the base layer's marker data.
 */
package com.belvelix.searchresults.layer;

import com.belvelix.map.layer.MapLayer;
import com.belvelix.map.properties.MarkerProperties;
import com.belvelix.map.properties.PolygonProperties;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.utils.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PropertyMapLayer extends MapLayer<List<RealtyEntity>> {

    /**
     * Starts true, so filterLocations does nothing until setSearchActive(false) is called.
     */
    private boolean mIsSearchActive = true;


    /**
     * Location-to-group index that filterLocations shrinks as it removes markers; setData replaces
     * it wholesale.
     */
    private HashMap<LatLong, List<RealtyEntity>> mGroupedPropertiesLocationMap = new HashMap<LatLong, List<RealtyEntity>>();

    public PropertyMapLayer(Object map, float minZoom, float maxZoom, float defaultZoom) {
        super(map, minZoom, maxZoom, defaultZoom);
    }

    /**
     * Returns true if at least one marker was removed. Each matched location is also dropped from
     * the index, so repeating the call with the same set returns false, and locations with no
     * group are skipped.
     */
    public synchronized boolean filterLocations(Set<LatLong> filteredLatlong) {
        boolean filteredMarker = false;

        if (mIsSearchActive) {
            return filteredMarker;
        }

        for (LatLong latLong : filteredLatlong) {
            List<RealtyEntity> groupedProperties = mGroupedPropertiesLocationMap.remove(latLong);
            if (groupedProperties != null) {
                removeMarker(groupedProperties);
                filteredMarker = true;
            }
        }
        return filteredMarker;
    }

    /**
     * The returned set is a key view of the current index, so entries removed by filterLocations
     * disappear from it.
     */
    public Set<LatLong> getLocations() {
        return mGroupedPropertiesLocationMap.keySet();
    }

    /**
     * Linear search over the marker groups; returns the properties of the first group containing
     * the entity, or null if none does.
     */
    public MarkerProperties getMarkerProperties(RealtyEntity realtyEntity) {

        for (List<RealtyEntity> grouppedProperty : getMarkerData()) {
            if (grouppedProperty.contains(realtyEntity)) {
                return super.getMarkerProperties(grouppedProperty);
            }
        }
        return null;
    }

    public List<RealtyEntity> getProperties() {
        List<RealtyEntity> properties = new ArrayList<RealtyEntity>();
        for (List<RealtyEntity> realtyEntities : getMarkerData()) {
            properties.addAll(realtyEntities);
        }
        return properties;
    }

    public boolean isSearchActive() {
        return mIsSearchActive;
    }

    /**
     * Null arguments are replaced with empty collections; the group set goes to the base layer and
     * the map becomes the index.
     */
    public void setData(HashMap<LatLong, List<RealtyEntity>> groupedProperties, HashSet<List<RealtyEntity>> groupedPropertiesSet) {
        HashMap<LatLong, List<RealtyEntity>> locations = groupedProperties != null ? groupedProperties : new HashMap<LatLong, List<RealtyEntity>>();
        HashSet<List<RealtyEntity>> propertyGroups = groupedPropertiesSet != null ? groupedPropertiesSet : new HashSet<List<RealtyEntity>>();
        super.setData(propertyGroups, null);
        mGroupedPropertiesLocationMap = locations;
    }


    public void setSearchActive(boolean isSearchActive) {
        mIsSearchActive = isSearchActive;
    }

    @Override
    protected boolean setPolygonProperties(PolygonProperties polygonProperties, List<RealtyEntity> propertyGroup) {
        return false;
    }

    @Override
    protected boolean setMarkerProperties(MarkerProperties markerProperties, List<RealtyEntity> propertyGroup) {
        // Assumes a non-empty group: get(0) on an empty list throws IndexOutOfBoundsException
        // before the null checks run.
        RealtyEntity initialPropertyForMarker = propertyGroup.get(0);
        Preconditions.checkNotNull(initialPropertyForMarker);
        Preconditions.checkNotNull(initialPropertyForMarker.getLatLng());
        Preconditions.checkNotNull(initialPropertyForMarker.getLatLng().getLatitude());
        markerProperties.setData(propertyGroup);
        markerProperties.setLocation(initialPropertyForMarker.getLatLng());
        markerProperties.setLayer(this);
        return true;
    }
}
