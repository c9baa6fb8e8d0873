/*
 * Hosts the reset-password screen. It builds the view, wires a presenter to it using the gateway
 * and Gson from UserManagementCallback, and acts as the presenter's Container for closing, back
 * navigation and login error messages. Closing sets a result code that tells the launching screen
 * what the user chose: log in, sign up, Facebook, or cancel.
 */
package com.belvelix.realtor.account.resetpassword;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belvelix.javalib.model.responses.LogInResponse;
import com.belvelix.realtor.account.UserManagementCallback;
import com.belvelix.realtor.usermanagement.R;

public class ResetPasswordActivity extends AppCompatActivity implements ResetPasswordContract.Container {

    /**
     * These result codes reach the launcher through setResult. Their values 2 to 4 differ from
     * Activity.RESULT_OK (-1), RESULT_CANCELED (0) and RESULT_FIRST_USER (1).
     */
    public static final int RESULT_LOG_IN = 4;
    public static final int RESULT_SIGN_UP = 3;
    public static final int RESULT_SHOW_FACEBOOK = 2;
    public static final int REQUEST_FORGOT_PASSWORD = 100;

    private ResetPasswordContract.View mResetPasswordView;
    private UserManagementCallback mUserManagementCallback;


    /**
     * Clears any inline warning before finishing. The exit animation is set after finish so that
     * it applies to this screen's close.
     */
    @Override
    public void closeResetPasswordScreen(int result) {
        mResetPasswordView.hideWarning();
        setResult(result);
        finish();
        overridePendingTransition(0, R.anim.zoom_out);
    }

    /**
     * setUserManagementCallback must have been called before this runs, because the presenter's
     * gateway and Gson are read from it here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mResetPasswordView = new ResetPasswordView(this);
        setContentView((View) mResetPasswordView);
        ResetPasswordContract.Presenter presenter = new ResetPasswordPresenter(mResetPasswordView,
                this,
                mUserManagementCallback.getAwsMapiGateWay(), mUserManagementCallback.getGson());

        // initialize inflates the layout and binds the toolbar, so getTopToolbar returns null
        // before this call and the two toolbar lines must follow it.
        mResetPasswordView.initialize();
        setSupportActionBar(mResetPasswordView.getTopToolbar());
        mResetPasswordView.getTopToolbar().setNavigationOnClickListener(view -> presenter.onToolbarBackButtonClick());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.login_actions, menu);
        return true;
    }

    @Override
    public void onNavigationBackClick() {
        onBackPressed();
    }

    /**
     * The three navigation items close the screen, each with its own result code. The terms and
     * privacy items open a web page and leave the screen open. Every path still falls through to
     * the superclass, whose return value is used.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_show_terms_of_use) {
            mUserManagementCallback.openWebLink(this, "http://www.homes-company.example/company/terms.aspx", null);
        } else if (itemId == R.id.action_show_privacy_policy) {
            mUserManagementCallback.openWebLink(this, "http://www.homes-company.example/company/privacy.aspx", null);
        } else if (itemId == R.id.action_show_facebook) {
            closeResetPasswordScreen(RESULT_SHOW_FACEBOOK);
        } else if (itemId == R.id.action_show_sign_up) {
            closeResetPasswordScreen(RESULT_SIGN_UP);
        } else if (itemId == R.id.action_show_log_in) {
            closeResetPasswordScreen(RESULT_LOG_IN);
        }
        return super.onOptionsItemSelected(item);
    }

    public void setUserManagementCallback(UserManagementCallback userManagementCallback) {
        this.mUserManagementCallback = userManagementCallback;
    }

    @Override
    public void showLoginErrorMessage(LogInResponse.LogInErrorType errorType) {
        mUserManagementCallback.showLoginErrorMessage(this, errorType);
    }
}
