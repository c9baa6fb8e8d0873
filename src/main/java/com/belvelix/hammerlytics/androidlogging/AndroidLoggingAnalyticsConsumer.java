/*
 * Logs every analytic event it receives to the debug log, along with each consumer listed on the
 * event, and keeps the most recent events in a bounded in-memory list. Creating an instance also
 * makes it the process-wide default handler for uncaught exceptions. That handler prints the stack
 * trace and then hands off to whichever handler was installed before it. start and stop register
 * and unregister it with the Hammerlytics singleton, while initializeObserving and stopObserving
 * attach and detach its subscription to the event stream.
 */
package com.belvelix.hammerlytics.androidlogging;

import android.app.Activity;

import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.hammerlytics.AnalyticEvent;
import com.belvelix.hammerlytics.AnalyticsConsumer;
import com.belvelix.hammerlytics.Hammerlytics;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class AndroidLoggingAnalyticsConsumer implements AnalyticsConsumer, Thread.UncaughtExceptionHandler {
    public static final String LOG_TAG = "AnalyticsLogger";
    private static final long MAX_HISTORY_LENGTH = 50;
    /**
     * Public history of the last MAX_HISTORY_LENGTH events, oldest first; only the subscription
     * callback appends to it.
     */
    public final ArrayList<AnalyticEvent> loggedEvents = new ArrayList<>();
    private final Thread.UncaughtExceptionHandler mDefaultExceptionHandler;
    private Subscription mSubscription;

    public AndroidLoggingAnalyticsConsumer() {

        // Captured before being replaced so uncaughtException can chain to it; a second instance
        // would capture the first one as its previous handler.
        mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    @Override
    public void initialize() {

    }
    @Override
    public void terminate() {

    }

    @Override
    public void initializeObserving(Observable<AnalyticEvent> analyticEventObservable) {
        // Errors signalled by the stream go to the shared Firebase non-fatal handler, while
        // exceptions thrown while logging one event are caught and printed inside the callback.
        mSubscription = analyticEventObservable.subscribe(new Action1<AnalyticEvent>() {
                                                              @Override
                                                              public void call(AnalyticEvent event) {
                                                                  try {
                                                                      RealtorLog.logDebug(LOG_TAG, event.toString());
                                                                      for (String consumer : event.consumers) {
                                                                          RealtorLog.logDebug(LOG_TAG, "   Sending To => " + consumer);
                                                                      }
                                                                      // With a cap of 50, adding the 51st event makes the
                                                                      // size 51, so one removal at index 0 brings it back
                                                                      // to 50.
                                                                      loggedEvents.add(event);

                                                                      // Drop the oldest entries once the history is full
                                                                      while (loggedEvents.size() > MAX_HISTORY_LENGTH)
                                                                          loggedEvents.remove(0);
                                                                  } catch (Exception e) {
                                                                      e.printStackTrace();
                                                                  }
                                                              }
                                                          }, FirebaseNonFatalErrorHandler.onError
        );
    }

    public void start() {
        Hammerlytics.get().registerConsumer(this);
    }

    public void stop() {
        Hammerlytics.get().unregisterConsumer(this);
    }


    @Override
    public void stopObserving() {
        // The null check makes a call before initializeObserving, or a second call, do nothing.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }


    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        mDefaultExceptionHandler.uncaughtException(thread, ex);
    }

    @Override
    public boolean doesConsume(AnalyticEvent analyticEvent) {
        // Accepts every event, so this logger sees all traffic regardless of its action.
        return true;
    }

    @Override
    public void activityStart(Activity activity) {
    }

    @Override
    public void activityStop(Activity activity) {
    }

}
