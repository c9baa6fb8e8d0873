/*
 * Shows a separate screen where the user enters an email to reset a password. onCreate sets the
 * layout, turns the action bar into a transparent back arrow, and builds mMoveLogin with no login
 * button and a ForgotPasswordCallback. It sends a page-loaded event only when the launching intent
 * carries the onboarding flag. A reset click marks the screen busy for Espresso, validates the
 * email and asks mMoveLogin to start the reset; the callback clears the busy state, and on success
 * the activity finishes.
 */
package com.belvelix.realtor.searchwizard;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.javalib.model.responses.LogInResponse;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.MoveLogin;
import com.belvelix.realtor.account.UserManagementCallback;
import com.belvelix.realtor.util.RealtorActivity;
import com.belvelix.test.idlingresource.EspressoCountingIdlingResource;
import com.belvelix.realtor_core.utils.Strings;

public class ForgotPasswordSearchWizardActivity extends RealtorActivity {
    @SuppressWarnings("unused")
    private static final String TAG = "ForgotPasswordSearchWizardActivity";

    /**
     * Extra key written by getIntent and read back in onCreate; a missing extra reads as false.
     */
    static final String INTENT_EXTRA_ONBOARDING = "onboarding";

    EditText mUserNameView;

    View mResetButton;

    MoveLogin mMoveLogin;

    private EspressoCountingIdlingResource mEspressoCountingIdlingResource = EspressoCountingIdlingResource.getInstance();

    private class CustomOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.reset_button) {
                setEspressoState(true);
                doReset();
            }
        }
    }

    private void doFinish() {
        finish();
        // Applied right after finish so that closing the screen uses these animations.
        overridePendingTransition(R.anim.fade_in, R.anim.zoom_out);
    }

    private void doReset() {
        String userName = mUserNameView.getText().toString().trim();
        // The email is trimmed, then checked for emptiness and then for format; only an address
        // that passes both checks reaches forgotPassword.
        if (userName == null || userName.isEmpty()) {
            mMoveLogin.showAlert(getString(R.string.missing_user_data_details));
        } else if (!Strings.isEmailAddress(userName)) {
            mMoveLogin.showAlert(getString(R.string.email_address_not_valid));
        } else {
            mMoveLogin.forgotPassword(userName);
        }
    }

    /**
     * Static builder called from the create-account screen. It takes two arguments, so it does not
     * clash with the inherited no-argument getIntent that onCreate reads.
     */
    public static Intent getIntent(Context context, boolean onboarding) {
        Intent intent = new Intent(context, ForgotPasswordSearchWizardActivity.class);
        intent.putExtra(INTENT_EXTRA_ONBOARDING, onboarding);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_wizard_forgot_password);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setLogo(R.drawable.ic_back_arrow);
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            actionBar.setBackgroundDrawable(colorDrawable);
        }
        mMoveLogin = new MoveLogin(ForgotPasswordSearchWizardActivity.this, new ForgotPasswordCallback(), null, new UserManagementCallback() {
            @Override
            public void onForgotPasswordLinkClicked(Activity activity) {
            }
        });
        mUserNameView = (EditText) findViewById(R.id.username);
        mResetButton = findViewById(R.id.reset_button);
        CustomOnClickListener listener = new CustomOnClickListener();
        mUserNameView.setOnClickListener(listener);
        mResetButton.setOnClickListener(listener);

        // This is the inherited no-argument getIntent, which returns the intent that started the
        // activity, not the static builder above.
        if (getIntent().getBooleanExtra(INTENT_EXTRA_ONBOARDING, false)) {
            new AnalyticEventBuilder().setAction(Action.LOADED_FORGOT_PASSWORD).send();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home id belongs to the back-arrow logo set on the action bar in onCreate; selecting
        // it closes the screen through doFinish.
        if (itemId == android.R.id.home) {
            doFinish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class ForgotPasswordCallback implements MoveLogin.LogInCallbackInterface {
        @Override
        public void onCancelled() {
            setEspressoState(false);
        }

        @Override
        public void onFailure(LogInResponse.LogInErrorType logInErrorType) {
            setEspressoState(false);
        }

        @Override
        public void onStart() {
            setEspressoState(false);
        }

        @Override
        public void onSuccess() {
            doFinish();
            setEspressoState(false);
        }
    }

    /**
     * Counts outstanding work for Espresso: busy increments the shared counter, and idle
     * decrements it only when the resource is not already idle, so a repeated idle call does not
     * decrement past idle. Each branch checks the resource for null first.
     */
    protected void setEspressoState(boolean isBusy) {
        if (isBusy) {
            if (mEspressoCountingIdlingResource != null) {
                mEspressoCountingIdlingResource.increment();
            }
        } else {
            if ((mEspressoCountingIdlingResource != null) && (mEspressoCountingIdlingResource.isIdleNow() == false)) {
                mEspressoCountingIdlingResource.decrement();
            }
        }
    }
}
