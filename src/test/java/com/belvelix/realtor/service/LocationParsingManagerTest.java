package com.belvelix.realtor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestion;
import com.belvelix.realtor_core.javalib.model.responses.LocationSuggestionResponse;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * LocationParsingManager against a location service on the loopback interface: a city with its
 * state, a zip code (with states asked for too), and a location the service does not know.
 * Runs on Android's classes (Robolectric): its Retrofit takes Android's platform, as the app's does.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationParsingManagerTest {
    private HttpServer server;
    private final List<String> queries = new ArrayList<>();
    private final BlockingQueue<LocationParsingManager.LocationDataRetrievedMessage> messages = new LinkedBlockingQueue<>();
    private LocationParsingManager manager;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            synchronized (queries) {
                queries.add(query);
            }
            String body;
            int status = 200;
            if (query.contains("input=Austin, TX")) {
                body = "{\"autocomplete\":[{\"area_type\":\"city\",\"city\":\"Austin\",\"state_code\":\"TX\"}]}";
            } else if (query.contains("input=78701")) {
                body = "{\"autocomplete\":[{\"area_type\":\"postal_code\",\"postal_code\":\"78701\",\"city\":\"Austin\",\"state_code\":\"TX\"}]}";
            } else {
                status = 404;
                body = "{}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        IAwsMapiGateway gateway = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IAwsMapiGateway.class);
        manager = new LocationParsingManager(gateway);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
    }

    @Subscribe
    public void onMessage(LocationParsingManager.LocationDataRetrievedMessage message) {
        messages.add(message);
    }

    @Test
    public void cityAndStateAsksForPlacesWithoutStates() {
        LocationSuggestionResponse response = manager.getLocationSuggestions("Austin, TX", null, null, false)
                .toBlocking().single();

        LocationSuggestion city = response.getAutocomplete().get(0);
        assertEquals("Austin, TX", city.getFormattedAddress());
        assertTrue(queries.get(0).contains("area_types=address,city,neighborhood,postal_code,county,school,school_district&"));
        assertTrue(queries.get(0).contains("limit=10"));
    }

    @Test
    public void zipWithStatesAlsoAsksForStates() {
        LocationSuggestionResponse response = manager.getLocationSuggestions("78701", 30.27, -97.74, true)
                .toBlocking().single();

        assertEquals("78701", response.getAutocomplete().get(0).getPostalCode());
        assertTrue(queries.get(0).contains("area_types=address,city,state,neighborhood,postal_code,county,school,school_district"));
        assertTrue(queries.get(0).contains("lat=30.27"));
    }

    @Test
    public void unknownLocationIsReportedWithoutResponseAndNotCached() throws Exception {
        manager.queryLocation("Atlantis");
        LocationParsingManager.LocationDataRetrievedMessage first = messages.poll(10, TimeUnit.SECONDS);
        manager.queryLocation("Atlantis");
        LocationParsingManager.LocationDataRetrievedMessage second = messages.poll(10, TimeUnit.SECONDS);

        assertEquals("Atlantis", first.query);
        assertNull(first.response);
        assertNull(second.response);
        // The refused lookup is asked for again rather than answered from the cache.
        assertEquals(2, queries.size());
    }
}
