/*
 * Checks LocationParsingManager on the application's gateway in two ways. The autocomplete tests
 * block on the returned observable, then read the recorded /api/v1/location/autocomplete request
 * to check its query parameters. queryLocation answers over the default EventBus instead, so each
 * test registers itself first, onMessage queues every LocationDataRetrievedMessage, and the test
 * polls the queue once per query, in call order.
 */
package com.belvelix.realtor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.StandInMainApplication;
import com.belvelix.realtor.main.StandInSteps;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestionResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import server.Request;

/**
 * LocationParsingManager on the app's gateway, as LocationParser builds it, against the stand-in
 * server's places: a city with its state, a zip code (with states asked for too), and a location
 * query for a known place, one in another state named in full, and an unknown place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInMainApplication.class)
public class LocationParsingManagerTest {
    /**
     * Messages arrive here on the posting thread, because onMessage uses the default thread mode.
     * Polling with a timeout lets each test wait for its answer instead of racing it.
     */
    private final BlockingQueue<LocationParsingManager.LocationDataRetrievedMessage> messages = new LinkedBlockingQueue<>();
    private LocationParsingManager manager;

    @Before
    public void setUp() {
        manager = new LocationParsingManager(MainApplication.getAwsMapiGateway().get());
        // Registered before any query, so no message is missed. The default bus is shared across
        // tests, which is why tearDown unregisters this instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessage(LocationParsingManager.LocationDataRetrievedMessage message) {
        messages.add(message);
    }

    @Test
    public void cityAndStateAsksForPlacesWithoutStates() {
        // No coordinates are passed and states are not wanted. single() blocks and fails unless
        // exactly one response is emitted.
        LocationSuggestionResponse response = manager.getLocationSuggestions("Austin, TX", null, null, false)
                .toBlocking().single();

        LocationSuggestion city = response.getAutocomplete().get(0);
        assertEquals("Austin, TX", city.getFormattedAddress());
        Request request = StandInSteps.lastRequest("/api/v1/location/autocomplete");
        // Without states, the area types leave out state; the next test shows that passing true
        // adds it right after city.
        assertEquals("address,city,neighborhood,postal_code,county,school,school_district", request.query("area_types"));
        assertEquals("10", request.query("limit"));
    }

    @Test
    public void zipWithStatesAlsoAsksForStates() {
        // Coordinates are given and states are asked for, so the request must carry lat and list
        // state among its area types.
        LocationSuggestionResponse response = manager.getLocationSuggestions("78701", 30.27, -97.74, true)
                .toBlocking().single();

        assertEquals("78701", response.getAutocomplete().get(0).getPostalCode());
        Request request = StandInSteps.lastRequest("/api/v1/location/autocomplete");
        assertEquals("address,city,state,neighborhood,postal_code,county,school,school_district", request.query("area_types"));
        assertEquals("30.27", request.query("lat"));
    }

    @Test
    public void aKnownLocationIsAnsweredWithItsQueryAndAnUnknownOneWithout() throws Exception {
        // Each query is followed by its own poll, so each message belongs to the query just before
        // it. A poll that times out gives null, and the assertions that read it then fail.
        manager.queryLocation("Austin, TX");
        LocationParsingManager.LocationDataRetrievedMessage known = messages.poll(10, TimeUnit.SECONDS);
        manager.queryLocation("Boise, Idaho"); // a state named in full, outside Texas, Colorado and Oregon
        LocationParsingManager.LocationDataRetrievedMessage otherState = messages.poll(10, TimeUnit.SECONDS);
        manager.queryLocation("Atlantis");
        LocationParsingManager.LocationDataRetrievedMessage unknown = messages.poll(10, TimeUnit.SECONDS);

        assertEquals("Austin, TX", known.response.getQuery());
        assertTrue(known.response.property_type.size() > 0);
        assertEquals("Boise, Idaho", otherState.response.getQuery());
        assertEquals("single_family", otherState.response.property_type.get(0).key);
        // An unknown place still gets a message, carrying its query but a null response.
        assertEquals("Atlantis", unknown.query);
        assertNull(unknown.response);
        // Read after the last query, so this is the Atlantis request: the place goes as loc, with
        // prop_status set to for_sale.
        Request request = StandInSteps.lastRequest("/location/v1/queryparams");
        assertEquals("Atlantis", request.query("loc"));
        assertEquals("for_sale", request.query("prop_status"));
    }
}
