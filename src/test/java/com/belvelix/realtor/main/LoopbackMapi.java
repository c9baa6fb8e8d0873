package com.belvelix.realtor.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.belvelix.androidlib.rx.RxTransformer;
import com.belvelix.database.room.constants.InternalLabel;
import com.belvelix.database.room.datasource.SearchRoomDataSource;
import com.belvelix.realtor_core.javalib.model.ISearch;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import rx.Observable;

/**
 * The app's servers on the loopback port the environment arrays name (8080): each path answers
 * the JSON given for it ("{}" otherwise) and every request is kept as "METHOD /path?query body".
 */
public final class LoopbackMapi implements AutoCloseable {
    /** /api/v1/location/autocomplete: the city of Austin, TX. */
    public static final String AUSTIN_SUGGESTION = "{\"autocomplete\":[{\"area_type\":\"city\",\"city\":\"Austin\","
            + "\"state_code\":\"TX\",\"centroid\":{\"lat\":30.27,\"lon\":-97.74}}]}";
    /** /api/v1/properties: one home for sale in Austin, with the fields a result row reads. */
    public static final String AUSTIN_HOME = "{\"meta\":{},\"matching_rows\":1,\"returned_rows\":1,\"listings\":[{"
            + "\"property_id\":\"1234567890\",\"listing_id\":\"2345\",\"prop_status\":\"for_sale\",\"price\":\"$350,000\","
            + "\"price_raw\":350000,\"lat\":30.27,\"lon\":-97.74,\"address\":\"1 Main St, Austin, TX 78701\","
            + "\"address_new\":{\"line\":\"1 Main St\",\"city\":\"Austin\",\"state_code\":\"TX\",\"postal_code\":\"78701\"}}]}";

    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> mAnswers = new ConcurrentHashMap<>();
    private final HttpServer mServer;

    public LoopbackMapi() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0);
        mServer.createContext("/", exchange -> {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
            byte[] reply = mAnswers.getOrDefault(exchange.getRequestURI().getPath(), "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        mServer.start();
    }

    public LoopbackMapi answer(String path, String json) {
        mAnswers.put(path, json);
        return this;
    }

    /**
     * The first request that contains all the parts, waiting for it up to 20 seconds.
     */
    public String awaitRequest(String... parts) {
        String[] found = new String[1];
        idleUntil(() -> {
            for (String request : requests) {
                boolean all = true;
                for (String part : parts) {
                    all &= request.contains(part);
                }
                if (all) {
                    found[0] = request;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Stops the server and drops the recent searches the test kept, so that a later test's launch
     * is still a first one.
     */
    @Override
    public void close() {
        mServer.stop(0);
        clearRecentSearches();
    }

    /**
     * Drops the recent and viewport searches an earlier test kept (the search store outlives a
     * test's application), which would make a first launch a later one.
     */
    public static void clearRecentSearches() {
        // recent searches are stored on the app's one worker thread: let the queued ones land first
        AtomicBoolean stored = new AtomicBoolean();
        Observable.just(true).compose(RxTransformer.singleThreadTransformer()).subscribe(done -> stored.set(true));
        idleUntil(stored::get);
        String memberId = MainApplication.getInstance().getUserStore().getMemberId();
        SearchRoomDataSource searches = SearchRoomDataSource.getInstance();
        for (ISearch search : MainApplication.getInstance().getRecentSearchManager().getRecentSearches()) {
            searches.removeSearch(memberId, InternalLabel.getRecentlyViewedSearchString(), search);
        }
        searches.removeAllCommuteSearches();
        searches.removeViewportSearch();
    }

    /**
     * Runs the main looper until the condition holds, for up to 20 seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Robolectric draws no frames, so a view animation (the search panel's slide) never reaches
     * its end; this runs each one that is under way to its end, as the frames would.
     */
    public static void endViewAnimations(Activity activity) {
        endViewAnimations(activity.getWindow().getDecorView());
        ShadowLooper.idleMainLooper();
    }

    private static void endViewAnimations(View view) {
        Animation animation = view.getAnimation();
        if (animation != null && !animation.hasEnded()) {
            Transformation transformation = new Transformation();
            long now = AnimationUtils.currentAnimationTimeMillis();
            animation.getTransformation(now, transformation);
            animation.getTransformation(now + animation.getStartOffset() + animation.getDuration() + 1, transformation);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endViewAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
