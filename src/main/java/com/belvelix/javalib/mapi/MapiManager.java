/*
 * Holds one gateway and hands out managers built on it. The listing and schools managers are
 * created once, and search managers are created on first request for each page-type key, with a
 * "DEFAULT" one made up front. It also counts network calls in flight, posting every change as an
 * old/new pair on the default EventBus, and issues sequence ids.
 */
package com.belvelix.javalib.mapi;

import com.belvelix.javalib.listing.ListingManager;
import com.belvelix.javalib.messages.NetworkCallDepthChanged;
import com.belvelix.javalib.schools.SchoolsManager;
import com.belvelix.javalib.search.MapiSearchManager;
import com.belvelix.javalib.search.SearchManager;
import com.belvelix.network.gateways.IAwsMapiGateway;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MapiManager {
    public final IAwsMapiGateway mAwsMapiGateway;

    private final Map<String, SearchManager> searchManagerMap;
    private final ListingManager listingManager;
    private final SchoolsManager schoolsManager;
    private volatile int network_call_depth;
    private volatile int sequence_id;

    public MapiManager(IAwsMapiGateway awsMapiGateway) {
        searchManagerMap = new HashMap<>();
        mAwsMapiGateway = awsMapiGateway;
        // Must follow the map and gateway assignments above, since it builds the DEFAULT search
        // manager from both.
        getSearchManager();
        listingManager = new ListingManager(mAwsMapiGateway);
        schoolsManager = new SchoolsManager(mAwsMapiGateway);
    }

    public synchronized void decrementCallDepth() {
        // Pre-decrement yields the new count and depth + 1 recovers the old one, so a drop from 1
        // to 0 posts (1, 0); the lock keeps the change and its post together.
        int depth = --network_call_depth;
        EventBus.getDefault().post(new NetworkCallDepthChanged(depth + 1, depth));
    }

    public ListingManager getListingManager() {
        return listingManager;
    }

    public int getNextSequenceId() {
        // Post-increment returns the current value first: the first call gives 0, the next 1.
        return sequence_id++;
    }

    public SchoolsManager getSchoolsManager() {
        return schoolsManager;
    }

    public SearchManager getSearchManager(String searchPageType) {
        // Each page type gets its own MapiSearchManager the first time it is asked for; later
        // calls with the same key return that instance.
        if (!searchManagerMap.containsKey(searchPageType)) {
            searchManagerMap.put(searchPageType, new MapiSearchManager(mAwsMapiGateway));
        }
        return searchManagerMap.get(searchPageType);
    }

    public SearchManager getSearchManager() {
        return getSearchManager("DEFAULT");
    }

    public synchronized void incrementCallDepth() {
        int depth = ++network_call_depth;
        EventBus.getDefault().post(new NetworkCallDepthChanged(depth - 1, depth));
    }

    public boolean isNetworkBusy() {
        // Reads the volatile counter directly, without taking the lock.
        return network_call_depth > 0;
    }

}
