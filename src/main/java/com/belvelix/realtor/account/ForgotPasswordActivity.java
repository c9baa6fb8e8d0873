/*
 * Screen that takes an email address, checks it, and asks MoveLogin to send a password reset.
 * Editing clears the error state; send validates locally before calling MoveLogin, whose
 * ForgotPasswordCallback either closes the screen or shows an error. Menu items open legal pages
 * through the UserManagementCallback or close with a result code that tells the caller which
 * screen to show next. Every exit goes through finishThis, which sets the result and plays the
 * zoom-out animation.
 */
package com.belvelix.realtor.account;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvelix.javalib.model.responses.LogInResponse;
import com.belvelix.realtor.usermanagement.R;
import com.belvelix.realtor_core.utils.Strings;

public class ForgotPasswordActivity extends AppCompatActivity {

    /**
     * Read in onCreate and when the terms or privacy menu items are picked, so
     * setUserManagementCallback has to run before onCreate and before those items are used.
     */
    private UserManagementCallback mUserManagementCallback;

    /**
     * Integer event codes to send along with forgot password success
     *
     *  0 -> Sent password email
     *  2 -> Show Facebook option
     *  3 -> Show sign up page
     *  4 -> Show log in page
     */
    protected static int REQUEST_FORGOT_PASSWORD = 100;

    /**
     * Passed as result codes through finishThis; success and every cancel path return 0 instead,
     * the value of Activity.RESULT_CANCELED.
     */
    protected static int RESULT_SHOW_FACEBOOK = 2;

    protected static int RESULT_SIGN_UP = 3;

    protected static int RESULT_LOG_IN = 4;

    EditText mEditText;

    View mSend;

    TextView mErrorText;

    /**
     * Makes showWarning and hideWarning act only when the state changes; while it is true the send
     * button stays disabled.
     */
    boolean mWarning;


    Toolbar mTopToolbar;

    MoveLogin mMoveLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        // Receives mUserManagementCallback as it is at this moment; a later
        // setUserManagementCallback call does not reach this MoveLogin.
        mMoveLogin = new MoveLogin(this, new ForgotPasswordCallback(), null, mUserManagementCallback);

        mTopToolbar = (Toolbar)findViewById(R.id.top_toolbar);
        mTopToolbar.setNavigationIcon(R.drawable.ic_arrow_back_grey_900_24dp);
        // setBackground exists only from Jelly Bean (API 16), so older devices use the deprecated
        // setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            mTopToolbar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            mTopToolbar.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
        mTopToolbar.setTitle(R.string.new_password);
        setSupportActionBar(mTopToolbar);
        mTopToolbar.setNavigationOnClickListener(view -> onBackPressed());

        mSend = findViewById(R.id.bottom_action_send);
        mSend.setOnClickListener(v -> sendMessage());

        findViewById(R.id.bottom_cancel).setOnClickListener(v -> finishThis(0));

        mEditText = (EditText) findViewById(R.id.email_edit_text);
        mErrorText = (TextView) findViewById(R.id.forgot_email_error);
        // Any change to the text clears the warning and re-enables send.
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                hideWarning();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
        });
        hideWarning();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.login_actions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.action_show_terms_of_use) {
            mUserManagementCallback.openWebLink(this, "http://www.vendor.example/company/terms.aspx", null);
        } else if(id == R.id.action_show_privacy_policy) {
            mUserManagementCallback.openWebLink(this, "http://www.vendor.example/company/privacy.aspx", null);
        } else if(id == R.id.action_show_facebook) {
            finishThis(RESULT_SHOW_FACEBOOK);
        } else if(id == R.id.action_show_sign_up) {
            finishThis(RESULT_SIGN_UP);
        } else if(id == R.id.action_show_log_in) {
            finishThis(RESULT_LOG_IN);
        }
        // Returns super's result even for the items handled above.
        return super.onOptionsItemSelected(item);
    }

    public void setUserManagementCallback(UserManagementCallback callback) {
        mUserManagementCallback = callback;
    }

    /******
     * INTERNAL METHODS
     ******/

    private void sendMessage() {
        String email = (mEditText != null)? mEditText.getText().toString() : null;

        // check email is valid
        if (TextUtils.isEmpty(email) || !Strings.isEmailAddress(email)) {
            showWarning(R.string.email_not_valid);
            return;
        }

        // The outcome comes back through ForgotPasswordCallback.
        mMoveLogin.forgotPassword(email);
    }

    /**
     * While a warning is showing, later calls are ignored, so the message text only changes after
     * hideWarning runs.
     */
    void showWarning(int strID) {
        if(!mWarning) {
            mSend.setEnabled(false);
            mWarning = true;
            // SRC_ATOP tints the field's background red; hideWarning removes the filter.
            mEditText.getBackground().setColorFilter(getResources().getColor(R.color.red_400), PorterDuff.Mode.SRC_ATOP);
            mErrorText.setText(strID);
            mErrorText.setVisibility(View.VISIBLE);
        }
    }

    void hideWarning() {
        if(mWarning) {
            mSend.setEnabled(true);
            mWarning = false;
            mEditText.getBackground().setColorFilter(null);
            mErrorText.setVisibility(View.GONE);
        }
    }

    /**
     * setResult must come before finish for the caller to receive the code;
     * overridePendingTransition right after finish swaps in the zoom-out exit animation.
     */
    void finishThis(int event) {
        hideWarning();
        setResult(event);
        finish();
        overridePendingTransition(0, R.anim.zoom_out);
    }

    private class ForgotPasswordCallback implements MoveLogin.LogInCallbackInterface {

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess() {
            finishThis(0);
        }

        /**
         * MEMBER_NOT_FOUND gets its own message; every other error type shows the invalid-email
         * text.
         */
        @Override
        public void onFailure(LogInResponse.LogInErrorType pLogInErrorType) {
            if (pLogInErrorType == LogInResponse.LogInErrorType.MEMBER_NOT_FOUND) {
                showWarning(R.string.email_address_not_found);
            } else {
                showWarning(R.string.email_not_valid);
            }
        }

        @Override
        public void onCancelled() {
            finishThis(0);
        }

    }
}
