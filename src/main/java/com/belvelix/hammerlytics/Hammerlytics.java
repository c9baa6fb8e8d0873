package com.belvelix.hammerlytics;

import android.app.Activity;

import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.Env;
import com.belvelix.realtor_core.utils.Preconditions;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Process-wide analytics hub: events go into one subject, and each registered consumer sees them
 * on the io scheduler, filtered by its own doesConsume.
 */
public class Hammerlytics {

    private static final Hammerlytics sInstance = new Hammerlytics();


    private Func0<String> trackingDestinationCallback;

    //people who use this class should assume this func0 is always called only once even if
    //sendEvent is called multiple times.
    private static Func0 sInitializationWorkBeforeFirstEvent;

    private Map<Action.Globals, Object> mGlobals;

    private Hammerlytics() {
    }

    //we need a toggle for only the first event
    private Boolean mSentFirstEvent = false;

    /**
     * Globals are read from the callback once, here; later getGlobals calls pass the held map
     * back to the callback for refreshing.
     */
    public static void initialize(IHammerlyticsCallback callback, Func0<String> trackingDestinationCallback, Func0 initializationWorkBeforeFirstEvent) {
        sInstance.trackingDestinationCallback = trackingDestinationCallback;
        sInstance.mHammerlyticsCallback = callback;
        sInstance.mGlobals = callback.getGlobals();
        sInitializationWorkBeforeFirstEvent = initializationWorkBeforeFirstEvent;
    }

    /**
     * Replacing the work after the first event has been sent has no effect, because the
     * first-event flag is already set.
     */
    public static void setInitializationWork(Func0 initializationWorkBeforeFirstEvent) {
        sInitializationWorkBeforeFirstEvent = initializationWorkBeforeFirstEvent;
    }

    void sendEvent(final AnalyticEvent event) {
        // The lock is on the Boolean currently in mSentFirstEvent, and the assignment below swaps
        // it for another object, so a caller racing past the first event may lock a different
        // object than the one the first caller held.
        synchronized (mSentFirstEvent) {
            if (!mSentFirstEvent) {
                if(sInitializationWorkBeforeFirstEvent != null) {
                    sInitializationWorkBeforeFirstEvent.call();
                }
                mSentFirstEvent = true;
            }
        }

        // Consumers are attached to the event before it is published, so each subscriber receives
        // an event that already lists who consumes it.
        Iterator<Map.Entry<String, AnalyticsConsumer>> it;

        //Go through our consumers, ask them if they do consume,
        //and register each consuming one with the event.
        it = consumerMap.entrySet().iterator();

        //if consuming, register the consumer with the event
        while (it.hasNext()) {
            Map.Entry<String, AnalyticsConsumer> pair = it.next();
            if (pair.getValue().doesConsume(event)) {
                event.registerConsumer(pair.getValue());
            }
        }

        // Delivery happens asynchronously; a consumer registered after this point never sees this
        // event, since a PublishSubject does not replay.
        eventsObservable.onNext(event);
    }

    //TODO: make this non static / instance based
    public static Hammerlytics get() {
        return sInstance;
    }

    public String getTrackingDestination() {
        if (trackingDestinationCallback != null) {
            return trackingDestinationCallback.call();
        }
        return null;
    }

    public interface IHammerlyticsCallback {
        Map<Action.Globals, Object> getUpdatedGlobals(Map<Action.Globals, Object> mGlobals);

        Map<Action.Globals, Object> getGlobals();
    }

    private PublishSubject<AnalyticEvent> eventsObservable = PublishSubject.create();
    //TODO: make this support multiple consumers of the same class
    private Map<String, AnalyticsConsumer> consumerMap = new ConcurrentHashMap<>();
    private IHammerlyticsCallback mHammerlyticsCallback;

    private Env defaultEnv;

    public boolean hasConsumerWithName(String name) {
        return consumerMap.containsKey(name);
    }

    public void unregisterConsumer(String consumerName) {
        AnalyticsConsumer consumer = consumerMap.remove(consumerName);
        if (consumer != null) {
            consumer.stopObserving();
        }
    }

    /**
     * Consumers are keyed by simple class name, so this removes whichever instance of that class
     * was registered.
     */
    public void unregisterConsumer(AnalyticsConsumer consumer) {
        unregisterConsumer(consumer.getClass().getSimpleName());
    }

    /**
     * A second instance of a class already registered is ignored silently, and its initialize is
     * never called.
     */
    public void registerConsumer(AnalyticsConsumer consumer) {
        String consumerName = consumer.getClass().getSimpleName();
        if (hasConsumerWithName(consumerName)){
            return;
        }
        consumer.initialize();
        registerConsumer(consumerName, consumer);
    }


    /**
     * Only true after initialize has run with a callback whose getGlobals returned non-null.
     */
    public boolean isInitialized() {
        return mHammerlyticsCallback != null && mGlobals != null;
    }

    //TODO these subscriptions are bleeding !
    public void registerConsumer(String name, final AnalyticsConsumer consumer) {
        // Unlike the class-based overload, a duplicate name here throws instead of being ignored.
        Preconditions.checkNotNull(name);
        if (consumerMap.containsKey(name)) {
            throw new IllegalStateException("16843240 Already exists in analytics manager");
        }
        consumerMap.put(name, consumer);
        consumer.initializeObserving(
                eventsObservable
                        .onBackpressureBuffer()
                        .observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .filter(consumer::doesConsume)
        );


    }

    /**
     * Forwards activity.onResume to all registered consumers
     */
    public void activityOnResume(Activity activity) {
        Iterator<Map.Entry<String, AnalyticsConsumer>> it;
        it = consumerMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, AnalyticsConsumer> pair = it.next();
            pair.getValue().activityStart(activity);
        }
    }

    /**
     * Forwards activity.onPause to all registered consumers
     */
    public void activityOnPause(Activity activity) {
        Iterator<Map.Entry<String, AnalyticsConsumer>> it;
        it = consumerMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, AnalyticsConsumer> pair = it.next();
            pair.getValue().activityStop(activity);
        }
    }

    public void terminate() {
        Iterator<Map.Entry<String, AnalyticsConsumer>> it;
        it = consumerMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, AnalyticsConsumer> pair = it.next();
            pair.getValue().terminate();
        }
    }

    public AnalyticsConsumer getConsumerByClass(Class<? extends AnalyticsConsumer> clazz) {
        return consumerMap.get(clazz.getSimpleName());
    }

    public AnalyticsConsumer getConsumerByName(String consumerName) {
        return consumerMap.get(consumerName);
    }

    /**
     * A non-null return value of getUpdatedGlobals replaces the held globals; a refresh may
     * also mutate the passed map in place.
     */
    public Map<Action.Globals, Object> getGlobals() {
        if (mHammerlyticsCallback != null) {
            Map<Action.Globals, Object> updated = mHammerlyticsCallback.getUpdatedGlobals(mGlobals);
            if (updated != null) {
                mGlobals = updated;
            }
            return mGlobals;
        } else {
            return Collections.emptyMap();
        }
    }

    public Env getDefaultEnv() {
        return defaultEnv;
    }

    public void setDefaultEnv(Env defaultEnv) {
        this.defaultEnv = defaultEnv;
    }
}
