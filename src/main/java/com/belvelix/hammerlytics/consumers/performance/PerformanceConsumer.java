/*
 * Forwards performance timing events from an analytics stream to a performance gateway.
 * initializeObserving subscribes to the observable and keeps only events whose action doesConsume
 * accepts. sendEvent wraps each such event's timing, app, network and device fields in a
 * one-element request list and sends it through the gateway. stopObserving cancels the
 * subscription held in mSubscription, while initialize, terminate and the activity callbacks do
 * nothing.
 */
package com.belvelix.hammerlytics.consumers.performance;

import android.app.Activity;

import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.hammerlytics.AnalyticEvent;
import com.belvelix.hammerlytics.AnalyticsConsumer;
import com.belvelix.realtor_core.javalib.model.requests.PerformanceEventRequest;
import com.belvelix.realtor_core.network.gateways.IPerformanceAnalyticsGateway;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

public class PerformanceConsumer implements AnalyticsConsumer {

	private Subscription mSubscription;
	private IPerformanceAnalyticsGateway mPerformanceAnalyticsGateway;

	public PerformanceConsumer(IPerformanceAnalyticsGateway performanceAnalyticsGateway) {
		mPerformanceAnalyticsGateway = performanceAnalyticsGateway;
	}

	@Override
    public void initialize() {
	}

	@Override
    public void terminate() {
	}

	@Override
    public void initializeObserving(Observable<AnalyticEvent> analyticsObservable) {
		// The subscription is kept so that stopObserving can cancel it; errors in the stream go to
		// the Firebase non-fatal handler, not to sendEvent.
		mSubscription = analyticsObservable
			   .filter(event -> shouldConsume(event))
			   .subscribe(this::sendEvent, FirebaseNonFatalErrorHandler.onError);
	}

	@Override
    public void stopObserving() {
		// The null check makes stopObserving a no-op before observing starts or when it is called
		// a second time.
		if (mSubscription != null) {
			mSubscription.unsubscribe();
			mSubscription = null;
		}
	}

	@Override
    public void activityStart(Activity activity) {
		//do nothing
	}

	@Override
    public void activityStop(Activity activity) {
		//do nothing
	}

	/**
	 * Wraps doesConsume's primitive result in a Boolean so it can serve as the filter predicate.
	 */
	private Boolean shouldConsume(AnalyticEvent event) {
		return doesConsume(event);
	}

	private void sendEvent(AnalyticEvent event) {
		Float timeSeconds = event.getTimeSeconds();
		// The event type sent is the action's string form in lower case.
		String typeName = event.getAction().toString().toLowerCase();
		PerformanceEventRequest request = new PerformanceEventRequest(
			   typeName,
			   timeSeconds,
			   event.getAppName(),
			   event.getAppVersionName(),
			   event.getAppVersionCode(),
			   event.getNetworkName(),
			   event.getDeviceManufacturer(),
			   event.getDeviceModel()
		);

		List<PerformanceEventRequest> requestList = new ArrayList<>();
		requestList.add(request);

		try {
			// The send runs on the thread that delivers the event; an IOException is swallowed, so
			// a failed send never reaches the stream's error handler.
			mPerformanceAnalyticsGateway.sendPerformanceEvents(requestList).execute();
		} catch (IOException ignored) {
			// failures to send are ignored
		}
	}

	@Override
    public boolean doesConsume(AnalyticEvent event) {
		Action action = event.getAction();
		// Only the ten performance actions listed here return true and every other action falls
		// through to false; a null action makes the enum switch throw NullPointerException.
		switch (action) {
			case PERFORMANCE_SIGN_SNAP_BITMAP_CONVERT:
			case PERFORMANCE_SIGN_SNAP_BITMAP_SCALE:
			case PERFORMANCE_SIGN_SNAP_CLOUD_VISION:
			case PERFORMANCE_SIGN_SNAP_LOCATION_WAIT:
			case PERFORMANCE_SIGN_SNAP_MAPI:
			case PERFORMANCE_SIGN_SNAP_TOTAL:
			case PERFORMANCE_INITIAL_LAUNCH:
			case PERFORMANCE_SEARCH:
			case PERFORMANCE_LISTING_DETAIL_LAUNCH:
			case PERFORMANCE_LISTING_DETAIL_CRABWALK:
				return true;
			default:
				break;
		}
		return false;
	}
}
