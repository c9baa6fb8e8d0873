package com.belvelix.realtor.mylistings;

import android.os.SystemClock;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belvelix.androidlib.mylistings.MyListingsType;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.search.criteria.AbstractSearchCriteria;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.results.SearchIntents;
import com.belvelix.realtor.search.results.activity.SearchResultsActivity;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * A member's servers on the loopback port 8080 for the tests: GraphQL operations are answered by
 * their operation name, REST calls by their path; each request is kept as "name body" (GraphQL)
 * or "METHOD path?query body" (REST).
 */
public final class MemberServer implements AutoCloseable {
    private static final Pattern OPERATION = Pattern.compile("\"operationName\"\\s*:\\s*\"(\\w+)\"");
    public final BlockingQueue<String> got = new LinkedBlockingQueue<>();
    public final Map<String, Function<String, String>> graphql = new ConcurrentHashMap<>();
    public final Map<String, Function<String, String>> rest = new ConcurrentHashMap<>();
    private final HttpServer server;

    public MemberServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            String reply = null;
            if (path.equals("/graphql")) {
                Matcher name = OPERATION.matcher(body);
                String operation = name.find() ? name.group(1) : "";
                got.add(operation + " " + body);
                Function<String, String> answer = graphql.get(operation);
                reply = answer == null ? "{\"data\":null}" : answer.apply(body);
            } else {
                String query = exchange.getRequestURI().getRawQuery();
                got.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + " " + body);
                Function<String, String> answer = rest.get(path);
                if (answer == null && path.equals("/api/v1/properties")) {
                    // a search no test answers fails, as with no server
                    exchange.sendResponseHeaders(503, -1);
                    exchange.close();
                    return;
                }
                reply = answer == null ? "{}" : answer.apply(query == null ? body : query + " " + body);
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /** The next request whose line starts with the given prefix, waiting up to 20 s. */
    public String next(String prefix) throws InterruptedException {
        return next(prefix, "");
    }

    /** The next request whose line starts with the prefix and holds the given text, waiting up to 20 s. */
    public String next(String prefix, String holding) throws InterruptedException {
        // the main looper runs meanwhile: the screens get their answers on it
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (System.nanoTime() < deadline) {
            String line = got.poll(10, TimeUnit.MILLISECONDS);
            if (line == null) {
                ShadowLooper.idleMainLooper();
            } else if (line.startsWith(prefix) && line.contains(holding)) {
                return line;
            }
        }
        return null;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Signs a member in as the sign-in screen does once the auth server has answered with the member's tokens. */
    public static void signIn(String memberId) {
        long exp = System.currentTimeMillis() / 1000 + 3600;
        MainApplication.getInstance().getUserManagement().signInViaApiGateway(
                jwt("{\"sub\":\"member|" + memberId + "|x\",\"exp\":" + exp + ",\"rdc_ttr\":" + exp + "}"),
                "refresh-" + memberId, UserStatus.ACTIVE_USER, Action.AUTH_EMAIL_PWD_GRANT_LOGIN_SUCCESSFUL, memberId + "@example.com");
    }

    /** A search for homes for sale in a Texas city, as the search panel makes it. */
    public static FormSearchCriteria search(String city) {
        FormSearchCriteria criteria = AbstractSearchCriteria.forNewSaleSearch();
        criteria.setLocationCriteria(LocationSearchCriteria.createLocationCriteriaFrom(city, "TX"));
        criteria.setDescription(city + ", TX");
        return criteria;
    }

    /** The main screen as the launch opens it for a search around the user (one no test answers). */
    public static ActivityController<SearchResultsActivity> openMainScreen() {
        ActivityController<SearchResultsActivity> controller = Robolectric.buildActivity(SearchResultsActivity.class,
                new SearchIntents(MainApplication.getInstance().getRecentSearchManager()).intentForDefaultSearch(true)).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return controller;
    }

    /** The view of a My Homes tab's page, once the page is shown. */
    public static View myHomesPage(SearchResultsActivity activity, MyListingsType type) {
        MyListingsFragment myHomes = (MyListingsFragment) activity.getSupportFragmentManager().findFragmentByTag("my_homes");
        WeakReference<Fragment> page = myHomes == null ? null : myHomes.getFragments().get(type);
        return page == null || page.get() == null ? null : page.get().getView();
    }

    /**
     * The results screen after a search for the city, as the search panel starts it, once the
     * answer is shown, switched to its list.
     */
    public static ActivityController<SearchResultsActivity> openSearch(String city) {
        ActivityController<SearchResultsActivity> controller = Robolectric.buildActivity(SearchResultsActivity.class,
                new SearchIntents(MainApplication.getInstance().getRecentSearchManager()).intentForSearch(search(city))).setup();
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (controller.get().getSearchResults().isEmpty() && System.nanoTime() < deadline) {
            SystemClock.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        controller.get().findViewById(R.id.listSwitchViewBtn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return controller;
    }

    public static String jwt(String payloadJson) {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(), flags) + "."
                + Base64.encodeToString(payloadJson.getBytes(), flags) + ".c2ln";
    }
}
