/*
 * Runs the account step of the search wizard, where the user can sign up with email and password,
 * log in, or use the Facebook login button. onCreateView finds the fields, attaches one shared
 * click listener, links the terms and policy text, and builds mMoveLogin with a SignInCallback and
 * a forgot-password callback. Sign-up, alerts and activity results all go through that one
 * MoveLogin. On a successful sign-in the callback calls mActivity.loginSuccess and clears the
 * Espresso busy state.
 */
package com.belvelix.realtor.searchwizard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.javalib.model.responses.LogInResponse;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.MoveLogin;
import com.belvelix.realtor.account.UserManagementCallback;
import com.belvelix.realtor_core.utils.Strings;

import java.util.regex.Pattern;

public class CreateAccountSearchWizardFragment extends SearchWizardFragment {
    EditText mUserNameView;

    EditText mPasswordView;

    Button mLogInButton;

    TextView mCreateAccountButton;

    MoveLogin mMoveLogin;

    /**
     * Routes clicks by id: create-account validates the input and signs up, and log-in moves the
     * wizard on through clickContinueBtn. Clicks on the two text fields match neither id and do
     * nothing.
     */
    private class CreateAccountOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.create_account_button) {
                setEspressoState(true);
                doCreateAccount();
            } else if (id == R.id.btn_log_in) {
                clickContinueBtn();
            }
        }
    }

    /**
     * Each outcome except onStart clears the busy state that was set when create-account was
     * clicked; onSuccess tells mActivity first.
     */
    private class SignInCallback implements MoveLogin.LogInCallbackInterface {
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
        }

        @Override
        public void onSuccess() {
            mActivity.loginSuccess();
            setEspressoState(false);
        }
    }

    private void doCreateAccount() {
        // Both inputs are trimmed first, so spaces around the password do not count toward its
        // length. The checks run in order and stop at the first alert: empty email, then email
        // format, then a password under six characters. For example, "  abc12 " trims to five
        // characters and shows the six-character alert.
        String userName = mUserNameView.getText().toString().trim();
        String password = mPasswordView.getText().toString().trim();
        if (userName == null || userName.isEmpty()) {
            mMoveLogin.showAlert(getString(R.string.missing_user_data_details));
        } else if (!Strings.isEmailAddress(userName)) {
            mMoveLogin.showAlert(getString(R.string.email_address_not_valid));
        } else if (password.length() < 6) {
            mMoveLogin.showAlert(getString(R.string.password_needs_to_be_six_characters));
        } else {
            mMoveLogin.emailSignUp(userName, password, false);
        }
    }

    @Override
    protected void setStubContent(ViewStub stub) {
        stub.setLayoutResource(R.layout.fragment_search_wizard_create_account);
    }

    @Override
    protected void commitSelection() {
    }

    @Override
    protected void notifySelected() {
        if (mActivity instanceof OnboardingSearchWizardActivity) {
            new AnalyticEventBuilder().setAction(Action.LOADED_CREATE_ACCOUNT).send();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is passed on to mMoveLogin, which onCreateView creates, so this relies on
        // the view having been created first.
        mMoveLogin.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mUserNameView = (EditText) view.findViewById(R.id.username);
        mPasswordView = (EditText) view.findViewById(R.id.password);
        mLogInButton = (Button) view.findViewById(R.id.btn_log_in);
        mCreateAccountButton = (TextView) view.findViewById(R.id.create_account_button);
        CreateAccountOnClickListener listener = new CreateAccountOnClickListener();
        mUserNameView.setOnClickListener(listener);
        mPasswordView.setOnClickListener(listener);
        mLogInButton.setOnClickListener(listener);
        mCreateAccountButton.setOnClickListener(listener);
        mPasswordView.setTypeface(Typeface.DEFAULT);
        setContinueButtonVisibility(false);
        TextView termsPolicyLink = (TextView) view.findViewById(R.id.onboarding_terms_policy_text_link);
        // Linkify turns each match of the pattern into a link by putting the scheme string in
        // front of the matched text, so a match of the terms link text becomes the terms URL
        // followed by "?" and that text.
        Linkify.addLinks(termsPolicyLink, Pattern.compile(getString(R.string.onboarding_create_account_terms_link)),
                getString(R.string.onboarding_terms_url) + "?");
        Linkify.addLinks(termsPolicyLink, Pattern.compile(getString(R.string.onboarding_create_account_policy_link)),
                getString(R.string.onboarding_privacy_url) + "?");
        // Facebook
        LoginButton loginButton = (LoginButton) view.findViewById(R.id.log_in_with_facebook_button);

        UserManagementCallback callback = new UserManagementCallback() {
            @Override
            public void onForgotPasswordLinkClicked(Activity activity) {
                // The flag tells the forgot-password screen whether the wizard runs in
                // OnboardingSearchWizardActivity, and that screen uses it to decide whether to
                // send its page-loaded event.
                Intent intent = ForgotPasswordSearchWizardActivity.getIntent(getActivity(), mActivity instanceof OnboardingSearchWizardActivity);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.zoom_in, R.anim.fade_out);
            }
        };

        mMoveLogin = new MoveLogin(mActivity, new SignInCallback(), loginButton, callback);

        return view;
    }

    @Override
    protected void uncommitSelection() {
    }
}
