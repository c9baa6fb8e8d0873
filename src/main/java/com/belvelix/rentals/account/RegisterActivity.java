/*
 * Account sign-up screen. It validates an email and a password, calls MemberService.createMember
 * and, on a complete response, signs the member in through Session and closes. Three feature icons
 * each toggle an info-tip popup. mInfoTipPopup and mInfoTipId track the tip on screen so that
 * other clicks and closing the screen can dismiss it. Every failure branch goes through
 * showRegisterFailure, which also cancels the "Creating account..." progress toast.
 */
package com.belvelix.rentals.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.belvelix.core.network.RequestController;
import com.belvelix.core.network.mapi.MemberService;
import com.belvelix.core.network.mapi.response.MemberServiceResponse;
import com.belvelix.core.network.mapi.response.ServiceResponseBase;
import com.belvelix.core.util.Logger;
import com.belvelix.rentals.R;
import com.belvelix.rentals.infotips.CreateAndShowInfoTips;
import com.belvelix.rentals.main.RentalsActivity;
import com.belvelix.rentals.networking.RentalsServiceHelper;
import com.belvelix.rentals.prefs.Session;
import com.belvelix.rentals.util.Strings;
import com.belvelix.rentals.util.Toasts;

import java.util.regex.Pattern;

public class RegisterActivity extends RentalsActivity {

    // UI references.
    private EditText mPasswordView;
    /**
     * When checked, the sign-up request asks for email alerts for the new account.
     */
    private CheckBox mEmailAlertView;
    EditText mUserNameView;
    static String TAG = RegisterActivity.class.getSimpleName();
    /**
     * Id of the info tip the code treats as showing: 6, 7 or 8 for the three icons, or 0 when none
     * is tracked.
     */
    int mInfoTipId;
    /**
     * The last popup created. It is kept after dismissal, so code that checks it also checks
     * mInfoTipId.
     */
    PopupWindow mInfoTipPopup;
    /**
     * These three icon buttons each toggle their own info tip in onClick.
     */
    protected Button mManageFavorites;
    protected Button mAddNotes;
    protected Button mTrackContacted;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        Button joinButton = (Button) findViewById(R.id.btn_join);
        Button cancelButton = (Button) findViewById(R.id.btn_cancel);
        View signInFooterView = findViewById(R.id.footer_sign_in);

        mUserNameView = (EditText) findViewById(R.id.username);
        mPasswordView = (EditText) findViewById(R.id.password);
        mEmailAlertView = (CheckBox) findViewById(R.id.email_alerts);

        joinButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        signInFooterView.setOnClickListener(this);
        mUserNameView.setOnClickListener(this);
        mPasswordView.setOnClickListener(this);

        mManageFavorites = (Button) findViewById(R.id.icon_manage_favourites);
        mAddNotes = (Button) findViewById(R.id.icon_add_photos);
        mTrackContacted = (Button) findViewById(R.id.icon_track_contacted);

        mManageFavorites.setOnClickListener(this);
        mAddNotes.setOnClickListener(this);
        mTrackContacted.setOnClickListener(this);

        TextView termsOfUse = (TextView) findViewById(R.id.register_terms_of_use);
        // Linkify turns each match of the pattern in the terms text into a link whose target is
        // the given prefix followed by the matched text.
        Linkify.addLinks(termsOfUse, Pattern.compile("Terms of Use & Privacy Policy"), "http://www.terms-host.example/company/terms.aspx?");
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.btn_join:
                buttonJoinClick();
                break;
            case R.id.btn_cancel:
                // Any tooltip on screen is dismissed before the activity finishes, here and on the
                // sign-in path.
                closeTooltip();
                finish();
                overridePendingTransition(0, R.anim.slide_top_to_bottom);
                break;
            case R.id.footer_sign_in:
                closeTooltip();
                startActivity(new Intent(this, SignInActivity.class));
                finish();
                overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
                break;
            case R.id.username:
            case R.id.password:
                // Tapping either input field dismisses a tracked tip without showing another one.
                if (mInfoTipPopup != null && mInfoTipId != 0) {
                    mInfoTipPopup.dismiss();
                    mInfoTipId = 0;                    
                }
                break;
            case R.id.icon_manage_favourites:
                // Each icon works as a toggle. With nothing shown, a tap shows tip 6 and sets the
                // id to 6. A second tap only dismisses it and resets the id to 0. Tapping another
                // icon while 6 is showing dismisses it and shows that icon's tip instead.
                if (mInfoTipPopup != null)
                    mInfoTipPopup.dismiss();
                // If the tooltip was already being shown, reset the id
                if (mInfoTipId == 6)
                    mInfoTipId = 0;
                else {
                    mInfoTipPopup = CreateAndShowInfoTips.showInfoTipPopup(this, 6, (Button) findViewById(R.id.icon_manage_favourites));
                    mInfoTipId = 6;
                }
                break;
            case R.id.icon_add_photos:
                // Works the same way as the favourites icon, using tip id 7.
                if (mInfoTipPopup != null)
                    mInfoTipPopup.dismiss();
                // If the tooltip was already being shown, reset the id
                if (mInfoTipId == 7)
                    mInfoTipId = 0;
                else {
                    mInfoTipPopup = CreateAndShowInfoTips.showInfoTipPopup(this, 7, (Button) findViewById(R.id.icon_add_photos));
                    mInfoTipId = 7;
                }
                break;
            case R.id.icon_track_contacted:
                // Works the same way as the favourites icon, using tip id 8.
                if (mInfoTipPopup != null)
                    mInfoTipPopup.dismiss();
                // If the tooltip was already being shown, reset the id
                if (mInfoTipId == 8)
                    mInfoTipId = 0;
                else {
                    mInfoTipPopup = CreateAndShowInfoTips.showInfoTipPopup(this, 8, (Button) findViewById(R.id.icon_track_contacted));
                    mInfoTipId = 8;
                }
                break;
        }
    }
    
    private void buttonJoinClick() {
        // Both values are trimmed, so a password made only of spaces counts as empty and the
        // request is not sent.
        final String username = mUserNameView.getText().toString().trim();
        String password = mPasswordView.getText().toString().trim();
        boolean emailAlerts = mEmailAlertView.isChecked();

        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                    .setTitle(getResources().getString(R.string.missing_user_data))
                    .setMessage(getResources().getString(R.string.missing_user_data_details))
                    .setNeutralButton(getResources().getString(R.string.close), null)
                    .show();
            return;
        }
        // Non-empty input that fails the email check gets a message-only dialog, and no request is
        // sent.
        if (!Strings.isEmailAddress(username)) {
            new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                    .setMessage(getResources().getString(R.string.email_address_not_valid))
                    .setNeutralButton(getResources().getString(R.string.close), null)
                    .show();
            return;
        }
        // The finally block always pairs beginControl with endControl, even if createMember
        // throws.
        try {
            RequestController.beginControl(getRequestController());

            // This progress toast stays up until a response branch cancels it, either directly or
            // through showRegisterFailure.
            Toasts.showCustomSearchToast(this, null, "Creating account...");

            MemberService.createMember(
                    RentalsServiceHelper.getMapiServiceParams(),
                    this,
                    username,
                    password,
                    emailAlerts,
                    new MemberService.ResponseHandler() {
                        @Override
                        public void onSuccess(MemberServiceResponse response) {
                            // The branches are checked in order: null response, service errors,
                            // missing member, empty member id, then success. Only the last one
                            // signs in and closes the screen.
                            if (response == null) {
                                Toasts.cancelLastCustomToast();
                                showRegisterFailure(RegisterActivity.this, R.string.register_general_failure);
                                Logger.e(TAG, "NULL response");
                            } else if (response.hasErrors()) {
                                Toasts.cancelLastCustomToast();
                                // Only the first reported error is checked. A duplicate-email code
                                // gets its own message, and any other code shows the general
                                // failure and logs the service metadata.
                                ServiceResponseBase.Error error = response.meta.errors.get(0);
                                if (error.code.equals("MemberServiceErrorDuplicateEmail")) {
                                    showRegisterFailure(RegisterActivity.this, R.string.register_duplicate_email);
                                } else {
                                    showRegisterFailure(RegisterActivity.this, R.string.register_general_failure);
                                    Logger.serviceError(TAG, response.meta);
                                }
                            } else if (response.member == null) {
                                showRegisterFailure(RegisterActivity.this, R.string.register_general_failure);
                                Logger.e(SignInActivity.TAG, "response.member is null" + username);
                            } else if (response.member.id == null || response.member.id.isEmpty()) {
                                showRegisterFailure(RegisterActivity.this, R.string.register_general_failure);
                                Logger.e(SignInActivity.TAG, "Member ID is null for user " + username);
                            } else {
                                // On success the tooltip and the toast are cleared first, then the
                                // member is stored in Session and the screen closes with the
                                // slide-down exit.
                                closeTooltip();
                                Toasts.cancelLastCustomToast();
                                Toast.makeText(RegisterActivity.this, "Account created", Toast.LENGTH_SHORT).show();
                                Session.signIn(RegisterActivity.this.mUserNameView.getText().toString(), response.member);
                                finish();
                                overridePendingTransition(0, R.anim.slide_top_to_bottom);
                            }
                        }
                        @Override
                        public void onFailure(Throwable e, String response) {
                            // A transport failure shows the general failure dialog and logs the
                            // raw response, or "No response" when there is none.
                            showRegisterFailure(RegisterActivity.this, R.string.register_general_failure);
                            Log.e(TAG, response == null ? "No response" : response);
                        }
                    }
            );
        } finally {
            RequestController.endControl();
        }
    }

    /**
     * Static, so it needs a Context for resources and the dialog. It cancels the progress toast
     * before showing a cancelable dialog whose OK button only closes it.
     */
    static void showRegisterFailure(Context context, int textId)
    {
        Toasts.cancelLastCustomToast();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
 
        // set dialog message
        alertDialogBuilder
                .setMessage(context.getResources().getString(textId))
                .setCancelable(true)
                .setNegativeButton("OK",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.cancel();
                    }
                });
 
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
 
        // show it
        alertDialog.show();
    }
    
    /**
     * Does nothing unless a tip is tracked. It resets the id to 0 but keeps the popup reference.
     */
    void closeTooltip() {
        if (mInfoTipPopup != null && mInfoTipId != 0) {
            mInfoTipPopup.dismiss();
            mInfoTipId = 0;
        }
    }

    @Override
    public void onBackPressed() {
        // Back dismisses any tooltip and then closes the screen like the cancel button.
        closeTooltip();
        finish();
        overridePendingTransition(0, R.anim.slide_top_to_bottom);
    }
}
