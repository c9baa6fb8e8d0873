/*
 * Sign-in step of the search wizard: it fills the base fragment's stub with the sign-in layout and
 * hands email and Facebook login to MoveLogin. onCreateView has to run before onActivityResult or
 * any click, because mMoveLogin and the view fields are assigned only there. Email login flows
 * from the click listener through doLogin's checks to MoveLogin.emailLogIn. The result comes back
 * through SignInCallback, which passes success to the activity and clears the Espresso busy flag
 * on success, failure or cancel.
 */
package com.belvelix.realtor.searchwizard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;

import com.facebook.login.widget.LoginButton;
import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.javalib.model.responses.LogInResponse;
import com.belvelix.realtor_core.network.mapitracking.enums.Action;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.MoveLogin;
import com.belvelix.realtor.account.UserManagementCallback;
import com.belvelix.realtor_core.utils.Strings;

public class SignInSearchWizardFragment extends SearchWizardFragment {

    MoveLogin mMoveLogin;
    EditText mUserNameView;
    EditText mPasswordView;
    View mForgotPasswordBtn;
    View mLogInButton;

    @Override
    protected void notifySelected() {
        // The load event is sent only when the fragment is hosted by the onboarding activity.
        if (mActivity instanceof OnboardingSearchWizardActivity) {
            new AnalyticEventBuilder()
                    .setAction(Action.LOADED_ONBOARDING_SIGNIN)
                    .send();
        }
    }

    @Override
    protected void commitSelection() {

    }

    @Override
    protected void uncommitSelection() {

    }

    @Override
    protected void setStubContent(ViewStub stub) {
        stub.setLayoutResource(R.layout.fragment_search_wizard_sign_in);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to MoveLogin, which was built with the Facebook login button.
        // This needs onCreateView to have already set mMoveLogin.
        mMoveLogin.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        mUserNameView = (EditText) root.findViewById(R.id.username);
        mPasswordView = (EditText) root.findViewById(R.id.password);

        mForgotPasswordBtn = root.findViewById(R.id.btn_forgot_password);
        mLogInButton = root.findViewById(R.id.login_button);

        CustomOnClickListener clickListener = new CustomOnClickListener();
        // The username and password fields share the listener, but onClick matches neither of
        // their ids, so taps on them do nothing here.
        mUserNameView.setOnClickListener(clickListener);
        mPasswordView.setOnClickListener(clickListener);
        mForgotPasswordBtn.setOnClickListener(clickListener);
        mLogInButton.setOnClickListener(clickListener);

        mPasswordView.setTypeface(Typeface.DEFAULT);

        // Login starts from its own button, so the wizard's continue button stays hidden on this
        // step.
        setContinueButtonVisibility(false);


        LoginButton fbLoginButton = (LoginButton) root.findViewById(R.id.log_in_with_facebook_button);
        // MoveLogin's forgot-password link goes to the same screen as this fragment's
        // forgot-password button.
        mMoveLogin = new MoveLogin(mActivity, new SignInCallback(), fbLoginButton, new UserManagementCallback() {

            @Override
            public void onForgotPasswordLinkClicked(Activity activity) {
                gotoForgotPasswordSearchWizardActivity();
            }
        });

        return root;
    }

    private class SignInCallback implements MoveLogin.LogInCallbackInterface {

        public SignInCallback() {
            super();
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess() {
            mActivity.loginSuccess();
            setEspressoState(false);
        }

        @Override
        public void onFailure(final LogInResponse.LogInErrorType logInErrorType) {

            // Only invalid credentials get an alert here. Other error types just clear the busy
            // flag.
            if (logInErrorType == LogInResponse.LogInErrorType.INVALID_USER_OR_PASSWORD) {
                mMoveLogin.showAlert(getString(R.string.email_or_password_incorrect));
            }
            setEspressoState(false);
        }

        @Override
        public void onCancelled() {
            setEspressoState(false);
        }
    }


    private void doLogin() {
        String userName = mUserNameView.getText().toString().trim();
        String password = mPasswordView.getText().toString().trim();

        if (userName == null || userName.isEmpty()) {
            mMoveLogin.showAlert(getString(R.string.missing_user_data_details));
            return;
        }

        if (!Strings.isEmailAddress(userName)) {
            mMoveLogin.showAlert(getString(R.string.email_address_not_valid));
            return;
        }

        if (Strings.isEmpty(password)) {
            mMoveLogin.showAlert(getString(R.string.password_incorrect));
            return;
        }

        mMoveLogin.emailLogIn(userName, password);
    }


    private void gotoForgotPasswordSearchWizardActivity() {
        // The flag tells the forgot-password screen whether it was opened from onboarding.
        startActivity(ForgotPasswordSearchWizardActivity.getIntent(getActivity(), mActivity instanceof OnboardingSearchWizardActivity));
        getActivity().overridePendingTransition(R.anim.zoom_in, R.anim.fade_out);
    }

    private class CustomOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.btn_forgot_password) {
                gotoForgotPasswordSearchWizardActivity();
            } else if (viewId == R.id.login_button) {
                // The busy flag is raised before doLogin validates, so it is set even when a check
                // fails and no login request is made.
                setEspressoState(true);
                doLogin();
            }
        }
    }

}
