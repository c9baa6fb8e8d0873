/*
 * Shows the email notification options dialog and closes when that dialog reports dismissal.
 * onAttachFragment hooks this activity in as the dialog's close listener. A boolean intent extra
 * decides whether closing also opens the Flutter activity.
 */
package com.belvelix.realtor.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belvelix.flutterlib.embedded.base.SimpleFlutterActivity;
import com.belvelix.realtor.util.RealtorActivity;

public class SettingsActivity extends RealtorActivity implements EmailNotificationOptionsDialog.INotificationSettingsListener {

    public static final String TAG = SettingsActivity.class.getSimpleName();

    private static final String OPTIONS_TAG = "emailNotificationOptionsDialogFragmentTag";
    private EmailNotificationOptionsDialog mEmailNotificationOptionsDialog;

    private boolean goBackToFlutterActivity = false;

    /**
     * Catches every attached instance, including one the fragment manager restores after
     * recreation, so that dialog's listener points at this activity.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof EmailNotificationOptionsDialog) {
            ((EmailNotificationOptionsDialog) fragment).setSettingsCloseListener(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mEmailNotificationOptionsDialog = new EmailNotificationOptionsDialog();
        // A missing extra defaults to false, so closing just finishes the activity.
        goBackToFlutterActivity = getIntent().getBooleanExtra("goBackToFlutterActivity", false);

    }

    @Override
    public void onEmailNotificationOptionsDialogDismiss() {
        // finish only marks the activity to close, so the start below still runs.
        finish();
        if (goBackToFlutterActivity) {
            startActivity(new Intent(this, SimpleFlutterActivity.class));
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Shows the dialog unless one is already added under the same tag, as when returning to
        // this activity or after the dialog is restored.
        if (getSupportFragmentManager().findFragmentByTag(OPTIONS_TAG) == null) {
            mEmailNotificationOptionsDialog.show(getSupportFragmentManager(), OPTIONS_TAG);
        }
    }
}
