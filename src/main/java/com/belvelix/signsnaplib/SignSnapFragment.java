/*
 * Runs the capture flow that turns a photo of a sign into property listings. A capture tap takes a
 * camera picture, and the CloudVisionCallback steps run in sequence: convert the bytes to a
 * bitmap, scale it, read its text, then wait up to five seconds for an accurate location before
 * requesting listings. The listing result opens a detail or search page through ISignSnapCallback,
 * or shows an error and restarts the preview. The location, the awaitingLocation flag and the call
 * to requestListings are guarded by the fragment's monitor, because location updates and the text
 * result can arrive in either order. setCamera and an ISignSnapCallback host must be in place
 * before a capture, and TimerManager keys track each stage for performance events.
 */
package com.belvelix.signsnaplib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.api.services.vision.v1.model.EntityAnnotation;
import com.google.api.services.vision.v1.model.LatLng;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.cloudvision.CloudVision;
import com.belvelix.cloudvision.ICloudVision;
import com.belvelix.cloudvision.ICloudVisionCallback;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.hammerlytics.SignSnapResultsTracking;
import com.belvelix.hammerlytics.consumers.firebase.FirebaseManager;
import com.belvelix.realtor_core.javalib.model.Rotation;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor_core.javalib.model.domain.property.RealtyEntity;
import com.belvelix.realtor_core.javalib.model.domain.signsnap.SignSnapLocation;
import com.belvelix.realtor_core.javalib.timer.TimerManager;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.LdpLaunchSource;
import com.belvelix.realtor_core.network.mapitracking.enums.SrpSearchSource;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickAction;
import com.belvelix.realtor_core.network.moveanalytictracking.ClickPosition;
import com.belvelix.realtor_core.network.moveanalytictracking.PageId;
import com.belvelix.realtor_core.settings.EnvironmentStore;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.utils.DateUtils;

import dagger.android.support.AndroidSupportInjection;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The camera is supplied from outside through setCamera; the fragment only starts and stops its
 * preview and takes pictures with it, never opening or releasing it.
 */
public class SignSnapFragment extends Fragment {

    private ViewGroup cameraContainer;
    private View processingView;
    private View helpOverlay;
    private View controlsView;
    private ImageButton captureButton;
    private View hintView;
    private View frameView;
    private MenuItem helpMenuItem;
    private Dialog errorDialog;
    /**
     * Set by each text-recognition success and read by requestListings; parseCoordinates removes
     * any matched coordinate entries from this same list before it is sent on.
     */
    private List<EntityAnnotation> visionAnnotations;
    private Camera camera;
    /**
     * Cleared on every capture tap and refilled when scaling completes; it is the bitmap handed to
     * text recognition.
     */
    private Bitmap scaledBitmap;

    private ICloudVision cloudVision;
    /**
     * Static, so it is shared by every instance; when non-null it replaces the captured JPEG
     * bytes, and onCreateView resets it to null.
     */
    public static byte[] testImage;
    /**
     * Replaced by a fresh instance in onCreateView and after every finishTracking, so each attempt
     * reports its own fail type and page name.
     */
    private SignSnapResultsTracking resultsTracking;
    /**
     * The five-second location timeout; it is cancelled when an accurate fix arrives in time, and
     * in onDestroy.
     */
    private Subscription locationSubscription;
    private Location location;
    private Camera.PictureCallback pictureCallback = new SignSnapPictureCallback();
    private ISignSnapCallback callback;
    private Rotation rotation;
    /**
     * Passed to the scaling step so the bitmap can be oriented to match the camera.
     */
    private int cameraOrientation;
    /**
     * Timers are keyed by Action; sendPerformanceTimers reports them and then clears all of them,
     * so each attempt starts with none recorded.
     */
    private TimerManager timerManager = new TimerManager(false);
    /**
     * True only between a text result that found the location too inaccurate and either an
     * accurate fix or the timeout; always read and written inside a block synchronized on the
     * fragment.
     */
    private boolean awaitingLocation = false;
    /**
     * Defaults to false, so capture taps are ignored until setCaptureEnabled(true) is called.
     */
    private boolean captureEnabled = false;
    /**
     * Kept so the padding is applied in onCreateView when setBottomPadding is called before the
     * view exists.
     */
    private int bottomPadding = 0;

    @Inject
    ISettings settings;

    // matches lat numbers from -90 to 90
    private static final String LATITUDE = "^(\\+|-)?(?:90(?:(?:\\.0{1,6})?)|(?:[0-9]|[1-8][0-9])(?:(?:\\.[0-9]{1,6})?))$";
    // matches lon numbers from -180 to 180
    private static final String LONGITUDE = "^(\\+|-)?(?:180(?:(?:\\.0{1,6})?)|(?:[0-9]|[1-9][0-9]|1[0-7][0-9])(?:(?:\\.[0-9]{1,6})?))$";

    /**
     * Returns a LatLng only when both a latitude and a longitude are found among the recognised
     * words; otherwise it returns null and leaves the list unchanged. The first description
     * matching LATITUDE is taken as latitude, and the last other description matching LONGITUDE is
     * taken as longitude. With ["42.36", "-71.06"], "-71.06" also fits the latitude pattern, but
     * latitude is already taken, so it falls through to the longitude test and the result is
     * 42.36, -71.06. With ["-122.4", "37.7"], the first word only fits LONGITUDE and the second
     * becomes the latitude.
     */
    private LatLng parseCoordinates(List<EntityAnnotation> list) {

        EntityAnnotation latitudeAnnotation = null;
        EntityAnnotation longitudeAnnotation = null;
        LatLng latlng = null;
        String latText = null;
        String lonText = null;

        for (EntityAnnotation annotation : list) {
            String text = annotation.getDescription();
            // Once a latitude is held, a later latitude-shaped word such as "45" is tested as a
            // longitude instead, so it can still fill the longitude.
            if (text.matches(LATITUDE) && latitudeAnnotation == null) {
                latitudeAnnotation = annotation;
                latText = text;
            } else if (text.matches(LONGITUDE)) {
                longitudeAnnotation = annotation;
                lonText = text;
            }
        }

        // Both texts already passed the patterns, which allow only an optional sign, digits and up
        // to six decimals, so Double.parseDouble accepts them, including a leading "+".
        if (latText != null && lonText != null) {
            latlng = new LatLng();
            latlng.setLatitude(Double.parseDouble(latText));
            latlng.setLongitude(Double.parseDouble(lonText));
            // The coordinate words are removed so that only the remaining sign text goes with the
            // listing request.
            list.remove(latitudeAnnotation);
            list.remove(longitudeAnnotation);
        }

        return latlng;
    }

    /**
     * Reports the stage timers, then the survey-reply event built from the current tracking, then
     * starts a new tracking object for the next attempt.
     */
    private void finishTracking() {
        sendPerformanceTimers();
        new AnalyticEventBuilder().setSignSnapResultsTracking(resultsTracking).setAction(Action.SIGN_SNAP_SURVEY_REPLY).send();
        resultsTracking = new SignSnapResultsTracking();
    }

    /**
     * Each block reads one stage's elapsed milliseconds and reports it in seconds, for example
     * 2350 ms as 2.35f. A stage for which getMsEllapsed throws IllegalArgumentException is skipped
     * without stopping the remaining reports.
     */
    private void sendPerformanceTimers() {

        try {
            long ms = timerManager.getMsEllapsed(Action.PERFORMANCE_SIGN_SNAP_BITMAP_CONVERT);
            new AnalyticEventBuilder().setAction(Action.PERFORMANCE_SIGN_SNAP_BITMAP_CONVERT).setTimeSeconds(ms / 1000.0f).send();
        } catch (IllegalArgumentException e) {
        }

        try {
            long ms = timerManager.getMsEllapsed(Action.PERFORMANCE_SIGN_SNAP_BITMAP_SCALE);
            new AnalyticEventBuilder().setAction(Action.PERFORMANCE_SIGN_SNAP_BITMAP_SCALE).setTimeSeconds(ms / 1000.0f).send();
        } catch (IllegalArgumentException e) {
        }

        try {
            long ms = timerManager.getMsEllapsed(Action.PERFORMANCE_SIGN_SNAP_CLOUD_VISION);
            new AnalyticEventBuilder().setAction(Action.PERFORMANCE_SIGN_SNAP_CLOUD_VISION).setTimeSeconds(ms / 1000.0f).send();
        } catch (IllegalArgumentException e) {
        }

        try {
            long ms = timerManager.getMsEllapsed(Action.PERFORMANCE_SIGN_SNAP_LOCATION_WAIT);
            new AnalyticEventBuilder().setAction(Action.PERFORMANCE_SIGN_SNAP_LOCATION_WAIT).setTimeSeconds(ms / 1000.0f).send();
        } catch (IllegalArgumentException e) {
        }

        try {
            long ms = timerManager.getMsEllapsed(Action.PERFORMANCE_SIGN_SNAP_MAPI);
            new AnalyticEventBuilder().setAction(Action.PERFORMANCE_SIGN_SNAP_MAPI).setTimeSeconds(ms / 1000.0f).send();
        } catch (IllegalArgumentException e) {
        }

        try {
            long ms = timerManager.getMsEllapsed(Action.PERFORMANCE_SIGN_SNAP_TOTAL);
            new AnalyticEventBuilder().setAction(Action.PERFORMANCE_SIGN_SNAP_TOTAL).setTimeSeconds(ms / 1000.0f).send();
        } catch (IllegalArgumentException e) {
        }

        // Clearing here keeps the next attempt from reporting this attempt's timings again.
        timerManager.clearAllTimers();
    }

    /**
     * Builds the vision client from the host's Gson, gateway and API key, with the root URL taken
     * from the environment setting. It also registers CloudVisionCallback, which receives every
     * stage result of the pipeline.
     */
    private void initCloudVision(ISignSnapCallback callback) {
        cloudVision = new CloudVision(callback.getGson()).getInterface();
        cloudVision.setCallbackInterface(new CloudVisionCallback());
        cloudVision.setGateway(callback.getSignSnapMapiGateway());
        cloudVision.setApiKey(callback.getCloudVisionApiKey());
        cloudVision.setRootUrl(EnvironmentStore.getEnvironmentSettingString(getActivity(), R.array.cloud_vision_url));
    }

    /**
     * Receives the asynchronous stage results in order: bitmap complete, then scale complete, then
     * text success or failure, then listing success or failure; the upload callbacks do nothing.
     */
    private class CloudVisionCallback implements ICloudVisionCallback {
        @Override
        public void onVisionApiSuccess(List<EntityAnnotation> list) {
            visionAnnotations = list;
            timerManager.stopTimer(Action.PERFORMANCE_SIGN_SNAP_CLOUD_VISION);

            // now lets see if we have a good enough location
            synchronized (SignSnapFragment.this) {
                boolean isLocationAccurate = isLocationAccurate();
                if (isLocationAccurate) {
                    requestListings();
                }
                // If the fix is too coarse or missing, the flag lets onLocationUpdate start the
                // listing request later, once a good fix arrives.
                awaitingLocation = !isLocationAccurate;
                if (awaitingLocation) {
                    timerManager.startTimer(Action.PERFORMANCE_SIGN_SNAP_LOCATION_WAIT);
                    // setup the timeout
                    locationSubscription = Observable.timer(5L, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    this::onWaitTimeout,
                                    FirebaseNonFatalErrorHandler.onError
                            );
                } else {
                    // Starting and stopping at once records a near-zero location wait, so this
                    // stage is still reported when no wait was needed.
                    timerManager.startTimer(Action.PERFORMANCE_SIGN_SNAP_LOCATION_WAIT);
                    timerManager.stopTimer(Action.PERFORMANCE_SIGN_SNAP_LOCATION_WAIT);
                }
            }
        }

        /**
         * Ends the attempt: shows the read error, which restarts the preview when dismissed, stops
         * the running timers and reports the failure as "cloud-vision".
         */
        @Override
        public void onVisionApiFailure() {
            showReadSignError();
            timerManager.stopTimer(Action.PERFORMANCE_SIGN_SNAP_CLOUD_VISION);
            timerManager.stopTimer(Action.PERFORMANCE_SIGN_SNAP_TOTAL);
            resultsTracking.fail_type = "cloud-vision";
            finishTracking();
        }

        @Override
        public void onPhotoScaleComplete(Bitmap b) {
            scaledBitmap = b;
            timerManager.stopTimer(Action.PERFORMANCE_SIGN_SNAP_BITMAP_SCALE);
            if (processingView.getVisibility() == View.VISIBLE) {
                timerManager.startTimer(Action.PERFORMANCE_SIGN_SNAP_CLOUD_VISION);
                cloudVision.getCloudVisionText(scaledBitmap);
            }
        }

        /**
         * High-confidence results always take precedence over low-confidence ones, and a null list
         * counts as empty. For example, high=0 and low=3 opens search results for those 3, while
         * high=2 and low=5 opens search results for only the 2 high ones. Exactly one listing
         * opens its detail page. Any match then stops the timers, reports them and finishes the
         * host activity; the tracking object travels with the opened page instead of being
         * reported here.
         */
        @Override
        public void onMapiListingSuccess(
                SignSnapLocation s,
                float location,
                String address,
                List<RealtyEntity> highConfidenceListings,
                List<RealtyEntity> lowConfidenceListings
        ) {

            resultsTracking.setMapiResponseData(s, location, address, highConfidenceListings);

            // we're done
            int highConfidenceCount = (highConfidenceListings != null) ? highConfidenceListings.size() : 0;
            int lowConfidenceCount = (lowConfidenceListings != null) ? lowConfidenceListings.size() : 0;

            if (highConfidenceCount == 1) {
                // single match
                resultsTracking.page_name = "ldp";
                callback.openListingDetailSignSnap(highConfidenceListings.get(0), resultsTracking, LdpLaunchSource.SIGNSNAP);
                new AnalyticEventBuilder()
                        .setAction(Action.SIGN_SNAP_SINGLE_MATCH_HIGH_CONFIDENCE)
                        .setMatchResult("single_match")
                        .setMatchMessage("high_confidence")
                        .send();
            } else if (highConfidenceCount > 1) {
                // match list. show all properties in high confidence
                resultsTracking.page_name = "srp";
                callback.openSearchResultSignSnap(PropertyIndex.fromRealtyEntityList(highConfidenceListings), resultsTracking, SrpSearchSource.SIGNSNAP);
                new AnalyticEventBuilder()
                        .setAction(Action.SIGN_SNAP_MULTI_MATCH_HIGH_CONFIDENCE)
                        .setMatchResult("multi_match")
                        .setMatchMessage("high_confidence")
                        .send();
            } else if (lowConfidenceCount == 1) {
                // single match, low confidence
                resultsTracking.page_name = "ldp";
                callback.openListingDetailSignSnap(lowConfidenceListings.get(0), resultsTracking, LdpLaunchSource.SIGNSNAP);
                new AnalyticEventBuilder()
                        .setAction(Action.SIGN_SNAP_SINGLE_MATCH_LOW_CONFIDENCE)
                        .setMatchResult("single_match")
                        .setMatchMessage("low_confidence")
                        .send();
            } else if (lowConfidenceCount > 1) {
                // list of low confidence matches
                resultsTracking.page_name = "srp";
                callback.openSearchResultSignSnap(PropertyIndex.fromRealtyEntityList(lowConfidenceListings), resultsTracking, SrpSearchSource.SIGNSNAP);
                new AnalyticEventBuilder()
                        .setAction(Action.SIGN_SNAP_MULTI_MATCH_LOW_CONFIDENCE)
                        .setMatchResult("multi_match")
                        .setMatchMessage("low_confidence")
                        .send();
            } else {
                // no matches
                sendPerformanceTimers();
                // With no matches, the host activity stays open and the error dialog restarts the
                // preview when dismissed.
                showLocationError();
                // Returning here skips stopping the listing and total timers and finishing the
                // activity.
                return;
            }
            timerManager.stopTimer(Action.PERFORMANCE_SIGN_SNAP_MAPI);
            timerManager.stopTimer(Action.PERFORMANCE_SIGN_SNAP_TOTAL);
            sendPerformanceTimers();
            getActivity().finish();
        }

        /**
         * Ends the attempt with the location error dialog and reports the failure as "mapi".
         */
        @Override
        public void onMapiListingFailure() {
            showLocationError();
            processingView.setVisibility(View.GONE);
            timerManager.stopTimer(Action.PERFORMANCE_SIGN_SNAP_MAPI);
            timerManager.stopTimer(Action.PERFORMANCE_SIGN_SNAP_TOTAL);
            resultsTracking.fail_type = "mapi";
            finishTracking();
        }

        @Override
        public void onJsonUploadSuccess() {

        }

        @Override
        public void onJsonUploadFailure() {

        }

        @Override
        public void onPhotoUploadSuccess() {

        }

        @Override
        public void onPhotoUploadFailure() {

        }

        /**
         * The first pipeline stage after a capture: it swaps the conversion timer for the scaling
         * timer and requests a scaled copy using the camera orientation; the result arrives in
         * onPhotoScaleComplete.
         */
        @Override
        public void onPhotoBitmapComplete(Bitmap b) {
            timerManager.stopTimer(Action.PERFORMANCE_SIGN_SNAP_BITMAP_CONVERT);
            timerManager.startTimer(Action.PERFORMANCE_SIGN_SNAP_BITMAP_SCALE);
            cloudVision.getScaledPhoto(b, cameraOrientation);
        }

        /**
         * The flag is cleared under the lock first, so a location update arriving after the
         * timeout can no longer start a listing request.
         */
        private void onWaitTimeout(Long l) {
            synchronized (SignSnapFragment.this) {
                awaitingLocation = false;
            }
            onLocationTimeout();
        }

    }

    /**
     * Abandons the attempt when no accurate fix arrived in time: it hides the progress view,
     * restarts the preview and reports the failure as "location".
     */
    public void onLocationTimeout() {
        processingView.setVisibility(View.GONE);
        showPreview();
        resultsTracking.fail_type = "location";
        finishTracking();
        new AnalyticEventBuilder().setAction(Action.SIGN_SNAP_NO_MATCH_CANNOT_GET_LOCATION).setMatchResult("no_match").setMatchMessage("cannot_get_location").send();
    }

    public void setCaptureEnabled(boolean captureEnabled) {
        this.captureEnabled = captureEnabled;
    }

    /**
     * Does nothing until the views are bound. Each branch runs only when the rotation actually
     * changes to that value, so a repeated value just reassigns the field. ROTATION_O and
     * ROTATION_180 show the controls and toolbar, which also hides the rotate hint. ROTATION_90
     * and ROTATION_270 leave only the capture button and show the hint in place of the toolbar.
     */
    public void onRotationChanged(Rotation newRotation) {
        if (controlsView == null)
            return;
        if (newRotation == Rotation.ROTATION_O && this.rotation != Rotation.ROTATION_O) {
            // show capture controls and toolbar
            controlsView.setVisibility(View.VISIBLE);
            setToolbarVisible(true);
            hintView.setVisibility(View.GONE);
        } else if (newRotation == Rotation.ROTATION_180 && this.rotation != Rotation.ROTATION_180) {
            // show capture controls and toolbar
            controlsView.setVisibility(View.VISIBLE);
            setToolbarVisible(true);
        } else if (newRotation == Rotation.ROTATION_270 && this.rotation != Rotation.ROTATION_270) {
            // hide controls and toolbar, keep only the capture button
            controlsView.setVisibility(View.GONE);
            helpOverlay.setVisibility(View.GONE);
            captureButton.setVisibility(View.VISIBLE);
            setToolbarVisible(false);
        } else if (newRotation == Rotation.ROTATION_90 && this.rotation != Rotation.ROTATION_90) {
            // hide controls and toolbar, keep only the capture button
            controlsView.setVisibility(View.GONE);
            helpOverlay.setVisibility(View.GONE);
            captureButton.setVisibility(View.VISIBLE);
            setToolbarVisible(false);
        }
        // Stored after the checks so that the next call compares against this value.
        this.rotation = newRotation;
    }

    /**
     * The help-view event is sent only if the overlay is currently on screen.
     */
    public void trackHelpView() {
        if (helpOverlay.getVisibility() == View.VISIBLE)
            new AnalyticEventBuilder().setAction(Action.SIGN_SNAP_HELP_SCREEN_VIEW).setPageId(PageId.HELP.getPageId()).send();
    }

    /**
     * Both timers start when the JPEG arrives, so the total covers conversion through the listing
     * response.
     */
    private class SignSnapPictureCallback implements Camera.PictureCallback {

        @Override
        public void onPictureTaken(byte[] bytes, Camera camera) {

            timerManager.startTimer(Action.PERFORMANCE_SIGN_SNAP_TOTAL);
            timerManager.startTimer(Action.PERFORMANCE_SIGN_SNAP_BITMAP_CONVERT);

            if (testImage != null) {
                // A set test image replaces the real photo, while the rest of the pipeline runs
                // unchanged.
                bytes = testImage;
            }

            cloudVision.getPhotoBitmap(bytes);
            // Stopping the preview freezes the camera during processing; showPreview restarts it.
            SignSnapFragment.this.camera.stopPreview();
        }

    }

    /**
     * Starts one capture attempt: it tells the host the fragment is busy and hides the help item
     * and camera preview. It then requests only the JPEG callback of Camera.takePicture and shows
     * the processing view that onPhotoScaleComplete checks later.
     */
    private class TakePictureButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (!captureEnabled)
                return;

            callback.onSignSnapBusy();
            scaledBitmap = null;
            if (helpMenuItem != null)
                helpMenuItem.setVisible(false);
            cameraContainer.setVisibility(View.GONE);
            camera.takePicture(null, null, pictureCallback);
            processingView.setVisibility(View.VISIBLE);
            new AnalyticEventBuilder().setAction(Action.SIGN_SNAP_CAPTURE_BUTTON_TAP).setPageId(PageId.CAPTURE.getPageId()).setPosition(ClickPosition.TOP.getPosition()).setClickAction(ClickAction.TAKE_PHOTO.getAction()).send();
        }
    }

    /**
     * The latest fix is always stored, but it starts a listing request only while a text result is
     * waiting for accuracy.
     */
    public void onLocationUpdate(Location location) {
        synchronized (this) {
            this.location = location;
            if (awaitingLocation) {
                awaitingLocation = !isLocationAccurate();
                if (!awaitingLocation)
                    requestListings();
                // On success the pending timeout is cancelled, so onLocationTimeout will not also
                // run for this attempt.
                if (!awaitingLocation && locationSubscription != null) {
                    timerManager.stopTimer(Action.PERFORMANCE_SIGN_SNAP_LOCATION_WAIT);
                    timerManager.stopTimer(Action.PERFORMANCE_SIGN_SNAP_TOTAL);
                    locationSubscription.unsubscribe();
                }
            }
        }
    }

    private static final float KM_TO_MILES = 0.62137f;

    private boolean isLocationAccurate() {
        if (location == null)
            return false;
        // Location accuracy is in metres, converted to kilometres and then miles. For example, 400
        // m gives 0.4 km and 0.2485 mi, which is accepted, while 500 m gives 0.311 mi, which is
        // rejected; the limit is about 483 m. An accuracy of 0 passes.
        float accuracyMiles = location.getAccuracy() * 0.001f * KM_TO_MILES;
        // accept an accuracy of up to 0.3 miles
        return !(accuracyMiles > 0.3f);
    }

    /**
     * Called only after isLocationAccurate returned true, so location and visionAnnotations are
     * both set. The error sent is the accuracy radius in miles, unless the sign itself carried
     * coordinates. For example, words "42.36" and "-71.06" send those coordinates with error 0,
     * and those two words are left out of the annotation list.
     */
    private void requestListings() {
        float error = location.getAccuracy() * 0.001f * KM_TO_MILES;
        timerManager.startTimer(Action.PERFORMANCE_SIGN_SNAP_MAPI);
        LatLng parsedCoordinates = parseCoordinates(visionAnnotations);
        if (parsedCoordinates != null) {
            // coordinates read from the sign replace the device location
            error = 0f;
        }
        cloudVision.getMapiListings(visionAnnotations,
                error,
                (parsedCoordinates == null) ? location.getLatitude() : parsedCoordinates.getLatitude(),
                (parsedCoordinates == null) ? location.getLongitude() : parsedCoordinates.getLongitude()
        );
    }

    /**
     * Must run before any rotation, help or capture handling, since those methods use the fields
     * bound here without null checks, apart from onRotationChanged.
     */
    private void bindViews(View view) {
        frameView = view.findViewById(R.id.frame);
        frameView.setOnClickListener(this::onFrameClick);
        cameraContainer = (ViewGroup) view.findViewById(R.id.camera_preview);
        processingView = view.findViewById(R.id.processing);
        helpOverlay = view.findViewById(R.id.help_overlay);
        helpOverlay.setOnTouchListener(this::onHelpTouch);
        controlsView = view.findViewById(R.id.controls);
        captureButton = (ImageButton) view.findViewById(R.id.capture_button);
        captureButton.setOnClickListener(new TakePictureButtonClickListener());
        hintView = view.findViewById(R.id.hint_rotate_view);
    }

    private void onFrameClick(View view) {
        callback.onSignFrameClicked();
    }

    /**
     * Any touch dismisses the overlay and saves the flag, so onCreateView does not show it again;
     * returning true consumes the touch.
     */
    private boolean onHelpTouch(View view, MotionEvent motionEvent) {
        captureButton.setVisibility(View.VISIBLE);
        helpOverlay.setVisibility(View.GONE);
        settings.setSignSnapHelpOverDisplayed(true);
        return true;
    }

    /**
     * Tapping the button also dismisses the dialog, so onLocationErrorDismiss runs after this as
     * well.
     */
    private void onLocationErrorRetry(DialogInterface dialogInterface, int i) {
        showPreview();
    }

    private void onLocationErrorDismiss(DialogInterface dialogInterface) {
        showPreview();
    }

    /**
     * Shown for an empty listing result and for a listing failure; the dialog is kept in
     * errorDialog so onBackPressed can tell whether it is on screen.
     */
    private void showLocationError() {
        processingView.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.sign_snap_location_error_title);
        builder.setMessage(R.string.sign_snap_location_error_message);
        builder.setPositiveButton(R.string.sign_snap_error_button, this::onLocationErrorRetry);

        errorDialog = builder.create();
        errorDialog.setOnDismissListener(this::onLocationErrorDismiss);
        errorDialog.show();
        new AnalyticEventBuilder().setAction(Action.SIGN_SNAP_NO_MATCH_CANNOT_GET_LOCATION).setMatchResult("no_match").setMatchMessage("cannot_get_location").send();
    }

    /**
     * As with the location dialog, the button tap is followed by the dismiss listener.
     */
    private void onReadErrorRetry(DialogInterface dialogInterface, int i) {
        showPreview();
    }

    private void onReadErrorDismiss(DialogInterface dialogInterface) {
        showPreview();
    }

    /**
     * Same dialog pattern as showLocationError, with the read-sign text and event.
     */
    private void showReadSignError() {
        processingView.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.sign_snap_read_error_title);
        builder.setMessage(R.string.sign_snap_read_error_message);
        builder.setPositiveButton(R.string.sign_snap_error_button, this::onReadErrorRetry);

        errorDialog = builder.create();
        errorDialog.setOnDismissListener(this::onReadErrorDismiss);
        errorDialog.show();
        new AnalyticEventBuilder().setAction(Action.SIGN_SNAP_NO_MATCH_CANNOT_READ_SIGN).setMatchResult("no_match").setMatchMessage("cannot_read_sign").send();
    }


    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public SignSnapFragment() {
    }


    public static SignSnapFragment newInstance() {
        return new SignSnapFragment();
    }

    /**
     * Needs the camera and callback to be set; it reverses a capture tap by showing the preview
     * again and telling the host the fragment is idle.
     */
    public void showPreview() {
        cameraContainer.setVisibility(View.VISIBLE);
        if (helpMenuItem != null)
            helpMenuItem.setVisible(true);
        camera.startPreview();
        callback.onSignSnapIdle();
    }

    /**
     * Applied now if the view exists, and otherwise in onCreateView.
     */
    public void setBottomPadding(int padding) {
        this.bottomPadding = padding;
        View v = getView();
        if (v != null) {
            v.setPadding(0, 0, 0, bottomPadding);
        }
    }

    /**
     * Because onCreateView clears the static field, it only takes effect when set after the view
     * is created.
     */
    public static void setTestImage(byte[] bytes) {
        testImage = bytes;
    }

    /**
     * Sets the baseline without touching views, so a following onRotationChanged with the same
     * value changes nothing.
     */
    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
    }

    /**
     * Only stores the host, unlike onAttach(Activity), which also creates the vision client.
     */
    public SignSnapFragment setCallback(ISignSnapCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The rotate hint is shown exactly when the toolbar is hidden.
     */
    public void setToolbarVisible(boolean visible) {
        callback.getToolbar().setVisibility(visible ? View.VISIBLE : View.GONE);
        hintView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Injection comes before super because the androidx Fragment calls onAttach(Activity) from
     * here, and settings must be ready for onCreateView.
     */
    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    /**
     * Returns true when it closed the help overlay or found an error dialog showing, in which case
     * it restarts the preview; the back-tap event is sent on every call.
     */
    public boolean onBackPressed() {
        boolean backHandled = false;
        if (helpOverlay.getVisibility() == View.VISIBLE) {
            captureButton.setVisibility(View.VISIBLE);
            helpOverlay.setVisibility(View.GONE);
            backHandled = true;
        }
        Dialog dialog = errorDialog;
        if (dialog != null && dialog.isShowing()) {
            showPreview();
            backHandled = true;
        }
        new AnalyticEventBuilder()
                .setAction(Action.SIGN_SNAP_BACK_BUTTON_TAP)
                .setPageId(PageId.CAPTURE.getPageId())
                .setPosition(ClickPosition.TOP.getPosition())
                .setClickAction(ClickAction.BACK.getAction()).send();
        return backHandled;
    }

    /**
     * Only a host that implements ISignSnapCallback gets the callback set and the vision client
     * created.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ISignSnapCallback) {
            setCallback((ISignSnapCallback) activity);
            initCloudVision(callback);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * On first use the help overlay is shown and the capture button made INVISIBLE, so it keeps
     * its layout space. The button is clickable only once a camera is set. The test image and
     * tracking are reset, and the usage date is stored as a user property.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sign_snap, container, false);

        bindViews(view);
        setHasOptionsMenu(true);
        boolean helpOverlayShown = settings.isSignSnapHelpOverDisplayed();
        helpOverlay.setVisibility(helpOverlayShown ? View.GONE : View.VISIBLE);
        captureButton.setVisibility(helpOverlayShown ? View.VISIBLE : View.INVISIBLE);
        captureButton.setClickable(camera != null);
        testImage = null;
        resultsTracking = new SignSnapResultsTracking();
        String currentTime = DateUtils.DateToString.getLocalTimeZoneYearMonthDayDashesStr(new Date());
        FirebaseManager.setUserProperty(getContext(), "app_usage_sign_snap", currentTime);
        view.setPadding(0, 0, 0, bottomPadding);
        return view;
    }

    /**
     * Matched by identity against the item found in the host toolbar's menu.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == helpMenuItem) {
            showHelp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * onDestroy runs before this, so the vision client's callback is already unregistered when the
     * reference is dropped here.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
        cloudVision = null;
    }

    /**
     * Unregistering keeps late pipeline results from reaching this fragment, and unsubscribing
     * cancels a pending location timeout.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cloudVision != null) {
            cloudVision.setCallbackInterface(null);
        }
        if (locationSubscription != null) {
            locationSubscription.unsubscribe();
        }
    }

    /**
     * The menu is inflated into the host toolbar, not into the passed menu, which is cleared;
     * helpMenuItem is the item that capture and showPreview hide and show.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        Toolbar t = callback.getToolbar();
        t.inflateMenu(R.menu.sign_snap_menu);
        helpMenuItem = t.getMenu().findItem(R.id.action_help);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * May be called before or after the view exists, and keeps the capture button's clickable
     * state in line with whether a camera is present.
     */
    public void setCamera(Camera camera, int cameraOrientation) {
        this.camera = camera;
        this.cameraOrientation = cameraOrientation;
        if (captureButton != null)
            captureButton.setClickable(camera != null);
    }

    /**
     * Sends both the icon-tap and the help-screen events; INVISIBLE hides the capture button but
     * keeps its layout space.
     */
    public void showHelp() {
        helpOverlay.setVisibility(View.VISIBLE);
        captureButton.setVisibility(View.INVISIBLE);
        new AnalyticEventBuilder().setAction(Action.SIGN_SNAP_HELP_ICON_TAP).setPageId(PageId.CAPTURE.getPageId()).setPosition(ClickPosition.TOP.getPosition()).setClickAction(ClickAction.QUESTION_MARK.getAction()).send();
        new AnalyticEventBuilder().setAction(Action.SIGN_SNAP_HELP_SCREEN_VIEW).setPageId(PageId.HELP.getPageId()).send();
    }

}
