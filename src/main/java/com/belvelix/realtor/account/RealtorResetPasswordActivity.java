package com.belvelix.realtor.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvelix.realtor.R;
import com.belvelix.realtor.account.resetpassword.ResetPasswordActivity;

/**
 * The app's reset password screen: the shared screen with the app's user-management callbacks,
 * as RealtorLoginActivity is for the sign-in screen.
 */
public class RealtorResetPasswordActivity extends ResetPasswordActivity {

    public static void create(Activity activity) {
        Intent intent = new Intent(activity, RealtorResetPasswordActivity.class);
        activity.startActivityForResult(intent, REQUEST_FORGOT_PASSWORD);
        activity.overridePendingTransition(R.anim.zoom_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUserManagementCallback(new UserManagementCallback());
        super.onCreate(savedInstanceState);
    }
}
