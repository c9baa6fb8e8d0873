/*
 * Holds one shared gateway and hands out a listing manager, a schools manager and search managers
 * created on demand per string id. It also counts network calls in flight: incrementCallDepth and
 * decrementCallDepth are expected to be called in pairs, each posts the old and new depth on the
 * default EventBus, and isNetworkBusy reports whether the count is above zero.
 */
package com.belvelix.realtor_core.javalib.mapi;

import com.belvelix.realtor_core.javalib.listing.ListingManager;
import com.belvelix.realtor_core.javalib.messages.NetworkCallDepthChanged;
import com.belvelix.realtor_core.javalib.schools.MAPISchoolsManager;
import com.belvelix.realtor_core.javalib.search.MapiSearchManager;
import com.belvelix.realtor_core.javalib.search.SearchManager;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *  It has 2 roles, some for caching previous managers, like listing & school manager,
 *  on other hand, it also caches search managers, one per key.
 */
public class MapiManager{

    public final IAwsMapiGateway mAwsMapiGateway;
    /**
     * Filled lazily by getSearchManager, one instance per id; the "DEFAULT" entry is created by
     * the constructor.
     */
    private final Map<String, SearchManager> searchManagerMap = new HashMap<>();
    private final ListingManager listingManager;
    private final MAPISchoolsManager schoolsManager;

    /**
     * Changed only inside the synchronized increment and decrement methods.
     */
    private volatile int network_call_depth;
    private volatile int sequence_id;

    public MapiManager(IAwsMapiGateway awsMapiGateway) {
        mAwsMapiGateway = awsMapiGateway;
        // Field initializers have already run, so the map exists here, and the gateway must be
        // assigned before this call because the new search manager receives it.
        getSearchManager(); // Create the default search manager
        listingManager = new ListingManager(mAwsMapiGateway);
        schoolsManager = new MAPISchoolsManager(mAwsMapiGateway);
    }

    public synchronized void decrementCallDepth() {
        int depth = --network_call_depth;
        // The event carries the depth before and after the change, for example 2 then 1.
        EventBus.getDefault().post(new NetworkCallDepthChanged(depth + 1, depth));
    }

    public ListingManager getListingManager() {
        return listingManager;
    }

    public int getNextSequenceId() {
        // Returns the current value and then advances it, so the first call returns 0.
        return sequence_id++;
    }

    public MAPISchoolsManager getSchoolsManager() {
        return schoolsManager;
    }

    public SearchManager getSearchManager(String id) {
        // A new manager is created only on the first request for an id, and every later request
        // returns that same instance.
        if (!searchManagerMap.containsKey(id)) {
            searchManagerMap.put(id, new MapiSearchManager(mAwsMapiGateway));
        }
        return searchManagerMap.get(id);
    }

    public SearchManager getSearchManager() {
        return getSearchManager("DEFAULT");
    }

    public synchronized void incrementCallDepth() {
        int depth = ++network_call_depth;
        EventBus.getDefault().post(new NetworkCallDepthChanged(depth - 1, depth));
    }

    public boolean isNetworkBusy() {
        // Reads the volatile count without the lock; a decrement with no matching increment would
        // push the count below zero and report the network as idle.
        return (network_call_depth > 0);
    }

}
