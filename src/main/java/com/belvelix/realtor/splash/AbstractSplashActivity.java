/*
 * Launch screen base activity that records launch analytics, checks Google Play Services and then
 * hands off to the main screen. onCreate starts the initial-launch timer, applies an optional
 * popup flag from the intent, and sends install/upgrade and launch events through an Rx chain.
 * Each time the window gains focus it checks Play Services: if they are available it posts a start
 * of the main screen, otherwise it shows an error dialog whose outcome comes back through
 * onActivityResult or ends in finish(). onStart opens a Branch session and starts a
 * BringAppForegroundActivity intent for any resolved link.
 */
package com.belvelix.realtor.splash;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.belvelix.androidlib.rx.RxTransformer;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.ldplib.utils.BranchIoUtil;
import com.belvelix.realtor_core.javalib.timer.TimerManager;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor_core.network.mapitracking.enums.Source;
import com.belvelix.realtor.R;
import com.belvelix.realtor.main.MainApplication;
import com.belvelix.realtor.main.activity.BringAppForegroundActivity;
import com.belvelix.realtor.menu.AbstractMenuDrawerController;
import com.belvelix.realtor.notification.manager.NotificationsManager;
import com.belvelix.realtor.prefs.SettingStore;
import com.belvelix.realtor.util.Dialogs;
import com.belvelix.realtor.util.RealtorActivity;
import com.belvelix.realtor_core.settings.Settings;

import io.branch.referral.Branch;

import rx.Observable;

public abstract class AbstractSplashActivity extends RealtorActivity {

    public static final String TAG = AbstractSplashActivity.class.getSimpleName();

    /**
     * Boolean intent extra; when it is present, its value becomes the popup-free mode setting.
     */
    private static final String SET_POPUPS_SEEN = "setPopupsSeen";

    private TimerManager mTimerManager = MainApplication.getDangerousTimerManager();

    /**
     * Request code given to the Play Services error dialog and matched in onActivityResult.
     */
    private static final int GOOGLE_SERVICES_REQ_CODE = 999;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled resolution still goes on to the main screen; any other result code closes
        // the splash.
        if (requestCode == GOOGLE_SERVICES_REQ_CODE) {
            if (resultCode == RESULT_CANCELED) {
                startMain();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // The performance trace spans the whole of onCreate and is stopped at its end.
        Trace trace = FirebasePerformance.startTrace("onCreateAbstractSplashActivityTrace");
        super.onCreate(bundle);
        Log.d(TAG, "PERFORMANCE_INITIAL_LAUNCH start");
        // Clearing an existing timer first means a repeated onCreate measures from this launch,
        // not an earlier one.
        if (mTimerManager.containsTimer(Action.PERFORMANCE_INITIAL_LAUNCH)) {
            mTimerManager.clearTimer(Action.PERFORMANCE_INITIAL_LAUNCH);
        }
        mTimerManager.startTimer(Action.PERFORMANCE_INITIAL_LAUNCH);
        Intent startIntent = getIntent();
        // Only an explicit extra changes the setting; without it the stored value is left as it
        // was.
        if (startIntent.hasExtra(SET_POPUPS_SEEN)) {
            boolean setPopupsSeen = startIntent.getBooleanExtra(SET_POPUPS_SEEN, false);
            SettingStore settingStore = SettingStore.getInstance();
            settingStore.setPopupFreeMode(setPopupsSeen);
        }
        // Both events run inside map, so an exception in the install/upgrade step skips the launch
        // event and goes to the non-fatal error handler; the null emitted on success is ignored by
        // the empty onNext.
        Observable.just(this)
                .map(splash -> {
                    sendAppInstallUpgradeEvent();
                    sendAppLaunchEvent();
                    return null;
                })
                .compose(RxTransformer.singleThreadTransformer())
                .subscribe(value -> {
                }, e -> {
                    FirebaseNonFatalErrorHandler.onError.call(e);
                });
        trace.stop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Stores the newer intent so that later getIntent() calls read it instead of the one that
        // created the activity.
        setIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start. A link is forwarded only when there is no error, a payload exists
        // and it resolves to a Uri; the referrer is passed as null when the platform reports none.
        Branch.getInstance().initSession((branchUniversalObject, linkProperties, error) -> {
            if (error == null && branchUniversalObject != null) {
                Uri uri = BranchIoUtil.resolveUri(branchUniversalObject);
                if (uri != null) {
                    Uri referrer = ActivityCompat.getReferrer(this);
                    String referrerString = referrer == null ? null : referrer.toString();
                    startActivity(BringAppForegroundActivity.intentForUri(uri, referrerString));
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus does nothing; each gain of focus repeats the Play Services check and the
        // APP_OPEN event.
        if (!hasFocus) {
            return;
        }
        // Main is only started once Google Play Services are available
        if (validateGooglePlayServices()) {
            startMain();
        }
        // Sent on every focus gain, whether or not Play Services passed; any orientation other
        // than landscape is reported as portrait.
        new AnalyticEventBuilder()
                .put(
                        Action.Extras.ORIENTATION,
                        getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "Landscape" : "Portrait")
                .setAction(Action.APP_OPEN)
                .send();
    }

    public void startMain() {
        // Posting to a Handler on the current thread's looper defers the start until the current
        // callback has returned.
        new Handler().post(() -> AbstractMenuDrawerController.startMain(this, true));
    }

    private void sendAppInstallUpgradeEvent(){
        // Example: stored 0 with a null visitor id sends APP_FIRST_LAUNCH. Stored 0 with a visitor
        // id falls to the upgrade branch, because the constant is greater. A stored value equal to
        // or above the constant sends nothing.
        int storedVersionCode = new Settings(this).getVersionCode();
        // Fixed build constant compared with the stored value; it is the value written back after
        // either event.
        int currentVersionCode = 1811271531;
        String trackingVisitorId = new Settings(this).getTrackingVisitorId();
        // install
        if (storedVersionCode == 0 && trackingVisitorId == null) {
            new AnalyticEventBuilder()
                    .setAction(Action.APP_FIRST_LAUNCH)
                    .send();
            new Settings(this).setVersionCode(currentVersionCode);
        } else {
            // upgrade
            if (currentVersionCode > storedVersionCode) {
                new AnalyticEventBuilder().setAction(Action.APP_UPDATED).send();
                new Settings(this).setVersionCode(currentVersionCode);
            }
        }
    }

    private void sendAppLaunchEvent() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        Source source = null;
        String sourceType = null;
        // Only a source extra equal to the fixed literal marks a push notification, with that
        // literal in lower case as the source type; otherwise both stay null on the event.
        if (extras != null) {
            String src = extras.getString("source");
            if (src != null && src.equals("Appboy")) {
                source = Source.PUSH_NOTIFICATION;
                sourceType = src.toLowerCase();
            }
        }
        AnalyticEventBuilder builder = new AnalyticEventBuilder()
                .setAction(Action.APP_LAUNCH)
                .setSource(source)
                .setSourceType(sourceType);
        // The notifications manager adds its opt-in parameter to the builder before it is sent.
        MainApplication.getInstance().getNotificationsManager().addNotificationOptInTrackingParameter(this, builder);
        builder.send();
    }

    /**
     * Make sure Google Play Services are available.
     *
     * @return true if services are available, false otherwise
     * <p/>
     * if not available, an error dialog is shown.
     */
    private boolean validateGooglePlayServices() {
        // A non-success code leads to the Play Services resolution dialog. Its cancel listener and
        // the null-dialog case both fall back to the app's own alert, whose OK finishes the
        // activity. In both cases the method returns false, so startMain is not called.
        final int isGooglePlayServices = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (isGooglePlayServices != ConnectionResult.SUCCESS) {
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(isGooglePlayServices, this, GOOGLE_SERVICES_REQ_CODE, di -> {
                showGoogleServicesError();
            });

            if (errorDialog != null){
                errorDialog.show();
            } else {
                showGoogleServicesError();
            }
            return false;
        }
        return true;
    }

    /**
     * Non-cancelable alert registered through Dialogs; pressing OK finishes this activity.
     */
    void showGoogleServicesError() {
        Dialogs.showModalAlert(this, R.string.error, R.string.error_google_play_services, (dialog, w) -> finish());
    }

}
