/*
 * Caches listings in memory, keyed first by status and then by quad key, so callers can check
 * which tiles are already loaded for a filter and query listings near a point. Entities go in
 * through addEntities, or through storeEntities, which sorts a batch by status. hasEntries and
 * hasAllEntriesFor test whether a quad key has been recorded, and getNearbyEntities groups the
 * filter's nearby listings by bearing. loadMockData fills one tile from a bundled JSON asset
 * shifted to the given location.
 */
package com.belvelix.streetpeeklib.model;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.belvelix.androidlib.map.TileSystem;
import com.belvelix.realtor_core.javalib.model.domain.enums.PropertyStatus;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.streetpeeklib.util.LocationUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StreetPeekDataCache {

    /**
     * Holds exactly the four statuses put in the constructor; the methods below expect any status
     * they are given to be one of them.
     */
    private final HashMap<PropertyStatus, HashMap<String, Set<RealtyEntity>>> entriesByStatus;

    public StreetPeekDataCache() {
        entriesByStatus = new HashMap<>();
        entriesByStatus.put(PropertyStatus.for_sale, new HashMap<String, Set<RealtyEntity>>());
        entriesByStatus.put(PropertyStatus.for_rent, new HashMap<String, Set<RealtyEntity>>());
        entriesByStatus.put(PropertyStatus.recently_sold, new HashMap<String, Set<RealtyEntity>>());
        entriesByStatus.put(PropertyStatus.not_for_sale, new HashMap<String, Set<RealtyEntity>>());
    }

    /**
     * Entities whose status is not one of the four are dropped. addEntities runs for all four
     * statuses even with empty lists, so the quad key is recorded as loaded for each status and
     * hasAllEntriesFor treats it as complete.
     */
    private void storeEntities(String quadKey, RealtyEntity[] entities) {

        List<RealtyEntity> forSale = new ArrayList<>();
        List<RealtyEntity> forRent = new ArrayList<>();
        List<RealtyEntity> recentlySold = new ArrayList<>();
        List<RealtyEntity> notForSale = new ArrayList<>();

        for (RealtyEntity entity : entities) {
            PropertyStatus status = entity.prop_status;

            if (status == PropertyStatus.for_sale) {
                forSale.add(entity);
            } else if (status == PropertyStatus.for_rent) {
                forRent.add(entity);
            } else if (status == PropertyStatus.recently_sold) {
                recentlySold.add(entity);
            } else if (status == PropertyStatus.not_for_sale) {
                notForSale.add(entity);
            }
        }

        addEntities(PropertyStatus.for_sale, quadKey, forSale);
        addEntities(PropertyStatus.for_rent, quadKey, forRent);
        addEntities(PropertyStatus.recently_sold, quadKey, recentlySold);
        addEntities(PropertyStatus.not_for_sale, quadKey, notForSale);

    }

    /**
     * LatLngBounds.Builder.build throws IllegalStateException when no point was included, so the
     * array must hold at least one entity.
     */
    private LatLngBounds computeBounds(RealtyEntity[] entities) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (RealtyEntity entity : entities) {
            builder.include(new LatLng(entity.lat, entity.lon));
        }

        return builder.build();
    }


    /**
     * Reads the whole asset as UTF-8 JSON holding an array of RealtyEntity; on IOException it
     * prints the stack trace and returns null.
     */
    private static RealtyEntity[] loadEntitiesFromAssets(Context context, String assetFile) {
        try {
            InputStream myInput = context.getAssets().open(assetFile);
            byte[] buffer = new byte[myInput.available()];
            myInput.read(buffer);
            myInput.close();

            String json = new String(buffer, "UTF-8");

            return new Gson().fromJson(json, RealtyEntity[].class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Merges into the set for that status and quad key, creating the set on first use. An empty
     * collection still creates the entry, which marks the key as loaded. Duplicates are removed
     * only as far as RealtyEntity's equals and hashCode allow.
     */
    public void addEntities(PropertyStatus status, String quadKey, Collection<RealtyEntity> entities) {
        HashMap<String, Set<RealtyEntity>> data = entriesByStatus.get(status);
        Set<RealtyEntity> entries = data.get(quadKey);

        if (entries == null) {
            data.put(quadKey, (entries = new HashSet<>()));
        }

        entries.addAll(entities);

    }

    /**
     * Walks every quad key of each status the filter enables, skips invalid or non-matching
     * entities, and keeps those strictly closer than cutoff. Results are keyed by the bearing from
     * location cut to an int, so bearings 45.2 and 45.9 share key 45.
     */
    public Map<Integer, ArrayList<RealtyEntity>> getNearbyEntities(Location location, int cutoff, ListingTypeFilter filter) {
        Map<Integer, ArrayList<RealtyEntity>> results = new HashMap<>();

        for (PropertyStatus status : filter.getStatuses()) {
            HashMap<String, Set<RealtyEntity>> statusEntities = entriesByStatus.get(status);
            for (Set<RealtyEntity> entities : statusEntities.values()) {
                for (RealtyEntity entity : entities) {

                    if (!entity.isValid() || !filter.matches(entity))
                        continue;

                    if (LocationUtil.getDistance(location.getLatitude(), location.getLongitude(), entity.lat, entity.lon) < cutoff) {
                        int direction = (int) LocationUtil.getBearing(location.getLatitude(), location.getLongitude(), entity.lat, entity.lon);

                        ArrayList<RealtyEntity> nearbyEntities = results.get(direction);
                        if (nearbyEntities == null) {
                            results.put(direction, (nearbyEntities = new ArrayList<RealtyEntity>()));
                        }

                        nearbyEntities.add(entity);
                    }
                }
            }
        }

        return results;
    }

    /**
     * True once addEntities has run for this status and key, even if it added no entities.
     */
    public boolean hasEntries(PropertyStatus status, String quadKey) {
        return entriesByStatus.get(status).containsKey(quadKey);
    }

    /**
     * Example: a filter with for sale and for rent, where only the for-sale map has the key,
     * returns false; statuses the filter disables are not checked.
     */
    public boolean hasAllEntriesFor(String quadKey, ListingTypeFilter filter) {

        if (filter.forSale && !entriesByStatus.get(PropertyStatus.for_sale).containsKey(quadKey)) {
            return false;
        }

        if (filter.forRent && !entriesByStatus.get(PropertyStatus.for_rent).containsKey(quadKey)) {
            return false;
        }

        if (filter.recentlySold && !entriesByStatus.get(PropertyStatus.recently_sold).containsKey(quadKey)) {
            return false;
        }

        if (filter.notForSale && !entriesByStatus.get(PropertyStatus.not_for_sale).containsKey(quadKey)) {
            return false;
        }

        return true;

    }

    /**
     * Example: if the centre of the asset's bounds is 10,20 and location is 12,25, every entity
     * moves by 2 in latitude and 5 in longitude, keeping its layout around the new centre.
     */
    public void loadMockData(Context context, LatLng location, int levelOfDetail) {
        String assetFile = "mock_data_street_peek.json";
        RealtyEntity[] entities = loadEntitiesFromAssets(context, assetFile);
        LatLng point = computeBounds(entities).getCenter();

        final double dLat = location.latitude - point.latitude;
        final double dLng = location.longitude - point.longitude;

        for (RealtyEntity entity : entities) {
            entity.lat += dLat;
            entity.lon += dLng;
        }


        // All mock entities go under the one quad key of the target location, even those that fall
        // in neighbouring tiles.
        String quadKey = TileSystem.latLngToQuadKey(location.latitude, location.longitude, levelOfDetail);

        storeEntities(quadKey, entities);
    }

}
