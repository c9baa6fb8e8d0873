package com.belvelix.realtor.search.results.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.TestMainApplication;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor_core.javalib.model.domain.LatLong;
import com.belvelix.realtor_core.javalib.model.responses.GooglePlace;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;
import com.belvelix.searchresults.SearchResultsMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.standin.PlainMap;
import com.google.android.gms.maps.standin.ShadowSupportMapFragment;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A commute search from the results screen: the commute panel opens, and a destination with 30
 * minutes in traffic asks the commute service for the area reachable from it; the search then
 * runs over that area (the service's [longitude, latitude] ring read as latitude, longitude), and
 * the map (the host's map stand-in) shows the area and a pin at the destination.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class CommuteSearchTest {
    private static final String AREA = "{\"result\":{\"lat\":30.27,\"lon\":-97.74,\"polygon\":{\"type\":\"Polygon\","
            + "\"coordinates\":[[[-97.8,30.3],[-97.7,30.3],[-97.7,30.2],[-97.8,30.3]]]}}}";

    private HttpServer server;
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/v1/commute_time", exchange -> {
            requests.add(exchange.getRequestURI().getQuery());
            byte[] bytes = AREA.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void aCommuteSearchRunsOverTheAreaTheCommuteServiceGives() throws Exception {
        SearchIntents searchIntents = new SearchIntents(MainApplication.getInstance().getRecentSearchManager());
        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class,
                searchIntents.intentForDefaultSearch(true)).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        IAwsMapiGateway gateway = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IAwsMapiGateway.class);
        activity.mMapiGateway = () -> gateway;

        activity.showCommutePanel(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.srp_commute_panel_view_animator).getVisibility());

        GooglePlace place = new GooglePlace();
        place.setAddress("1 Congress Ave, Austin, TX");
        place.setLatLng(new LatLong(30.27, -97.74));
        activity.onCommuteSearch(place, 30, true);

        String query = requests.poll(20, TimeUnit.SECONDS);
        assertNotNull(query);
        assertTrue(query, query.contains("lat=30.27&lon=-97.74&interval_in_seconds=1800&tod=990&transportation_type=drive"));
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (((FormSearchCriteria) activity.getSearchCriteria()).getSearchMethod() != SearchMethod.COMMUTE
                && System.nanoTime() < deadline) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        FormSearchCriteria criteria = (FormSearchCriteria) activity.getSearchCriteria();
        assertEquals(SearchMethod.COMMUTE, criteria.getSearchMethod());
        assertEquals(Arrays.asList(new LatLong(30.3, -97.8), new LatLong(30.3, -97.7), new LatLong(30.2, -97.7),
                new LatLong(30.3, -97.8)), criteria.getLocationCriteria().getSearchPolygon());
        assertEquals(place.getAddress(), criteria.getLocationCriteria().getCommutePlace().getAddress());

        PlainMap map = ((ShadowSupportMapFragment) Shadow.extract(((SearchResultsMap) activity.mSearchResultsMapInterface)
                .getChildFragmentManager().findFragmentByTag("SearchResultsMapFragment"))).map();
        for (int i = 0; i < 200 && map.visible(Polygon.class).isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(1, map.visible(Polygon.class).size());
        assertEquals(Arrays.asList(new LatLng(30.3, -97.8), new LatLng(30.3, -97.7), new LatLng(30.2, -97.7),
                new LatLng(30.3, -97.8)), map.visible(Polygon.class).get(0).getPoints());
        assertTrue(map.visible(Marker.class).stream().anyMatch(pin -> pin.getPosition().equals(new LatLng(30.27, -97.74))));
    }
}
