package com.belvelix.realtor.main;

import android.Manifest;
import android.os.Handler;

import com.belvelix.analytics.segment.SegmentDispatcher;
import com.belvelix.androidtest.TestSettingsKt;
import com.belvelix.database.room.database.AppDatabase;
import com.belvelix.database.room.datasource.LabelsRoomDataSource;
import com.belvelix.database.room.datasource.NotificationRoomDataSource;
import com.belvelix.database.room.datasource.OpenHouseRoomDataSource;
import com.belvelix.database.room.datasource.PropertyLabelEntriesRoomDataSource;
import com.belvelix.database.room.datasource.PropertyRoomDataSource;
import com.belvelix.database.room.datasource.SearchLabelEntriesDataSource;
import com.belvelix.database.room.datasource.SearchRoomDataSource;
import com.belvelix.database.room.datasource.UpdatesDataSource;
import com.belvelix.flutterlib.embedded.base.FilteredMethodCall;
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper;
import com.belvelix.realtor.prefs.RecentListingsStore;
import com.belvelix.realtor.util.AsyncGeocoder;
import com.evernote.android.job.JobManager;
import com.google.firebase.FirebaseApp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * MainApplication for the start tests: Robolectric installs no content providers, so the
 * FirebaseInitProvider that starts Firebase on a device does not run, and it grants none of the
 * manifest's normal permissions that a device grants at install; this does both first.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        Shadows.shadowOf(this).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WAKE_LOCK, Manifest.permission.RECEIVE_BOOT_COMPLETED);
        FirebaseApp.initializeApp(this);
        // the JVM names an x86_64 host "amd64": the app's test flag lets its Flutter calls run on any CPU
        TestSettingsKt.setUNDER_TEST(true);
        dropEarlierJobManager();
        dropEarlierDatabase();
        dropEarlierRecentListings();
        dropEarlierBusSubscribers();
        dropEarlierFlutterSetup();
        dropEarlierGeocoder();
        super.onCreate();
        awaitSegmentIntegrations();
    }

    /**
     * The Segment client is kept for the whole run: an event of this test still on its way (the
     * client's executor, then its dispatcher thread) reached the dispatcher after the test's end,
     * when the app has no ActivityThread; its network check threw there, the thread died, and a later
     * test's event failed ("Looper thread has died"). The test's end waits until both are through.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        Object analytics = getField(SegmentDispatcher.class, "analytics", null);
        if (analytics == null) {
            return;
        }
        try {
            CountDownLatch queued = new CountDownLatch(1);
            ((ExecutorService) getField(analytics.getClass(), "analyticsExecutor", analytics)).execute(queued::countDown);
            queued.await(5, TimeUnit.SECONDS);
            Map<?, ?> ready = (Map<?, ?>) getField(analytics.getClass(), "integrations", analytics);
            for (Object integration : ready == null ? new ArrayList<>() : ready.values()) {
                if (integration.getClass().getSimpleName().equals("SegmentIntegration")) {
                    CountDownLatch handled = new CountDownLatch(1);
                    if (((Handler) getField(integration.getClass(), "handler", integration)).post(handled::countDown)) {
                        handled.await(5, TimeUnit.SECONDS);
                    }
                }
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The Evernote JobManager is a static singleton that keeps the context and job creators of the
     * first application that made it; each test's application starts a new process on a device, so
     * the one an earlier test left is dropped and onCreate makes this application's own.
     */
    private static void dropEarlierJobManager() {
        setStatic(JobManager.class, "instance", null);
    }

    /**
     * The Room database and its data sources are static singletons too: an earlier test's stay open on
     * that test's files (its recent searches, alerts, saved homes), so each test's application, a new
     * process on a device, drops them and opens its own database.
     */
    private static void dropEarlierDatabase() {
        for (Class<?> holder : new Class<?>[] {AppDatabase.class, SearchRoomDataSource.class,
                OpenHouseRoomDataSource.class, SearchLabelEntriesDataSource.class, LabelsRoomDataSource.class,
                PropertyLabelEntriesRoomDataSource.class, NotificationRoomDataSource.class,
                PropertyRoomDataSource.class, UpdatesDataSource.class}) {
            setStatic(holder, "instance", null);
        }
    }

    /**
     * The recently viewed homes' store is a static singleton as well, with the homes that earlier tests
     * opened in memory; each test's application drops it and starts with its own (empty) preferences.
     */
    private static void dropEarlierRecentListings() {
        setStatic(RecentListingsStore.class, "gInstance", null);
    }

    /**
     * The Flutter setup is static as well: it runs once a JVM, so the channel's calls reached the first
     * test's extensions (and that test's repositories), or none if a test cleared them; each test's
     * application, a new process on a device, drops them and sets up its own.
     */
    private static void dropEarlierFlutterSetup() {
        FilteredMethodCall.Companion.getHandlers().clear();
        setStatic(InitFlutterOnLaunch.class, "hasRun", false);
        ((Collection<?>) getField(FlutterEngineHelper.class, "recentCalls", null)).clear();
    }

    /**
     * The geocoder is a static singleton with one worker thread, bound to the first application's
     * gateway: the place names an earlier test searched still queue there and held up a later test's
     * drawn area; each test's application drops it and makes its own. The dropped one's thread is
     * stopped too: it went on through that queue, into later tests' servers, for a minute or more.
     * A lookup that an earlier test's screen asks of it later (that test's results screen searching
     * again on a late answer to its member's sign-in) is dropped, as in a process that has ended; it
     * was refused with an exception that failed the later test.
     */
    private static void dropEarlierGeocoder() {
        AsyncGeocoder earlier = (AsyncGeocoder) getField(AsyncGeocoder.class, "gInstance", null);
        if (earlier != null) {
            ((ThreadPoolExecutor) earlier.geocoderExecutorService).setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
            earlier.geocoderExecutorService.shutdownNow();
        }
        setStatic(AsyncGeocoder.class, "gInstance", null);
    }

    /**
     * The event bus keeps every earlier test's application, screens and menus subscribed (on a device
     * each went with its process) and the sticky messages they posted: each sign-in or sign-out of a
     * later test reached them all, and each earlier application fetched its member's homes with its
     * own tokens, unknown to this test's server (storms of 401s and refused refreshes), while the
     * sticky sign-in of the test before reached this application at its start. Kept, too, every earlier
     * test's Flutter bus listener sent each token fetch's call on from the OkHttp threads at once, into
     * the static list of recent calls, which two threads at once broke; and the sticky
     * SaveContactedMessage with which an earlier test's listing screen marked a home contacted reached
     * every later test's listing screen, which marked that home contacted for its own user. A new
     * process starts with an empty bus.
     */
    private static void dropEarlierBusSubscribers() {
        EventBus bus = EventBus.getDefault();
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) getField(EventBus.class, "typesBySubscriber", bus)).keySet())) {
            bus.unregister(subscriber);
        }
        bus.removeAllStickyEvents();
    }

    /** Reads a private field of an object, or a static one for null. */
    public static Object getField(Class<?> holder, String name, Object of) {
        try {
            Field field = holder.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(of);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets a private static field, as a new process would start it. */
    private static void setStatic(Class<?> holder, String name, Object value) {
        try {
            Field field = holder.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The Segment client is kept for the whole run; it sets up its integrations on the main looper
     * once its settings request has ended. Robolectric drops that post if a test ends first, and the
     * client then fails on every later event, so the first test waits for it here.
     */
    private static void awaitSegmentIntegrations() {
        try {
            Field client = SegmentDispatcher.class.getDeclaredField("analytics");
            client.setAccessible(true);
            Object analytics = client.get(null);
            if (analytics == null) {
                return;
            }
            Field integrations = analytics.getClass().getDeclaredField("integrations");
            integrations.setAccessible(true);
            for (int i = 0; i < 6000 && integrations.get(analytics) == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
