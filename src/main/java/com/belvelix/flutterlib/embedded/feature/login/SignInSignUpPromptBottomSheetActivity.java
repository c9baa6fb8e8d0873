/*
 * Shows a sign-in or sign-up prompt as a bottom sheet before a listing can be saved or hidden.
 * onCreate reads the property and origin from the intent, picks the prompt text and the entry
 * point, shows the sheet and records a screen view. The sheet's Facebook, Google or email
 * callbacks start the login activity. onActivityResult then asks the Flutter side, through the
 * "meta" target, to save or hide the listing before the activity finishes. Cancelling the sheet
 * records the exit and finishes.
 */
package com.belvelix.flutterlib.embedded.feature.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belvelix.flutterlib.R;
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper;
import com.belvelix.realtor.account.AccountTrackingUtil;
import com.belvelix.realtor.account.loginsignup.LoginActivity;
import com.belvelix.realtor.view.SignInSignUpPromptBottomSheet;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.belvelix.realtor_core.javalib.model.AuthLaunchSource;
import com.belvelix.realtor_core.javalib.model.SignUpPointOfEntry;
import com.belvelix.realtor_core.javalib.model.activity.ActivityActionEnum;
import com.belvelix.realtor_core.javalib.model.activity.ActivityExtraKeys;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;

import java.util.HashMap;

public class SignInSignUpPromptBottomSheetActivity extends AppCompatActivity
    implements SignInSignUpPromptBottomSheet.FragmentInteractionListener {
  public static final String logTag = SignInSignUpPromptBottomSheetActivity.class.getSimpleName();

  /**
   * Set once in onCreate from the origin extra; it chooses the login action enums and is passed to
   * both tracking calls.
   */
  private SignUpPointOfEntry pointOfEntry;
  private AuthLaunchSource authLaunchSource;
  private AccountTrackingUtil accountTrackingUtil;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_in_sign_up_prompt_bottom_sheet);

    accountTrackingUtil = new AccountTrackingUtil();
    Intent intent = getIntent();
    final PropertyIndex propertyIndex = (PropertyIndex) intent.getSerializableExtra("PROPERTY_INDEX");
    final String sourceString = intent.getStringExtra("ORIGIN");
    // A missing launch-source extra becomes UNKNOWN below, so the tracking calls never receive
    // null.
    authLaunchSource = (AuthLaunchSource) intent.getSerializableExtra(ActivityExtraKeys.AUTH_LAUNCH_SOURCE);

    if (authLaunchSource == null) {
      authLaunchSource = AuthLaunchSource.UNKNOWN;
    }

    // Only an origin exactly equal to "saveHome" selects the save copy and SAVE_HOME; any other
    // value, including a missing extra, falls to the hide-listing prompt.
    String title;
    String message;

    // Capture the source
    if (sourceString != null && sourceString.equals("saveHome")) {
      title = getResources().getString(R.string.save_home_prompt_title);
      message = getResources().getString(R.string.save_home_prompt_message);

      pointOfEntry = SignUpPointOfEntry.SAVE_HOME;
    } else {
      title = getResources().getString(R.string.hide_listing_prompt_title);
      message = getResources().getString(R.string.hide_listing_prompt_message);

      pointOfEntry = SignUpPointOfEntry.HIDE_LISTING;
    }

    SignInSignUpPromptBottomSheet bottomSheetFragment = SignInSignUpPromptBottomSheet.newInstance(
        title,
        message,
        propertyIndex
    );

    // Dismissing the sheet without choosing a provider records the exit and closes this activity.
    bottomSheetFragment.setOnCancelListener(this::exitWithoutLogin);
    bottomSheetFragment.show(getSupportFragmentManager(), "SignInSignUpPromptFragment");

    // Runs after pointOfEntry is set, since the tracking call reads it.
    trackAuthScreenView();
  }

  private void exitWithoutLogin() {
    accountTrackingUtil.trackExitWithoutLogin(pointOfEntry, authLaunchSource);
    finish();
  }

  private void trackAuthScreenView() {
    accountTrackingUtil.trackAuthScreenViewed(pointOfEntry, authLaunchSource);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // If the user successfully logged in, trigger the save or hide listing call
    if (ActivityRequestEnum.getEnum(requestCode) == ActivityRequestEnum.LOGIN_ACTIVITY) {
      // Only a successful login triggers the listing call; any other result, or another request
      // code, just finishes.
      if (resultCode == RESULT_OK) {
        try {
          // A null result intent or a missing PropertyIndex extra throws inside the try and is
          // only logged, so the activity still finishes.
          PropertyIndex propertyIndex = (PropertyIndex) data.getSerializableExtra(PropertyIndex.class.getSimpleName());
          SignUpPointOfEntry signUpPointOfEntry = (SignUpPointOfEntry) data.getSerializableExtra(ActivityExtraKeys.SIGN_UP_POINT_OF_ENTRY);
          HashMap<String, Object> args = new HashMap<String, Object>();
          args.put("propertyId", propertyIndex.getPropertyId());
          args.put("listingId", propertyIndex.getListingId());
          // The branch uses the entry point returned in the result intent, not the field; anything
          // but SAVE_HOME, including null, hides the listing.
          if (signUpPointOfEntry == SignUpPointOfEntry.SAVE_HOME) {
            FlutterEngineHelper.Companion.invokeMethod("meta", "triggerSaveListing", args, null);
          } else {
            FlutterEngineHelper.Companion.invokeMethod("meta", "triggerHideListing", args, null);
          }
        } catch (Exception e) {
          RealtorLog.logErrorWithThrowable(logTag, "Failed to retrieve listing id or property id for hiding listing after login", e);
        }
      }
    }

    // Finishes on every path through this method, whether or not login succeeded.
    finish();
  }

  @Override
  public void onContinueWithFacebookClick(PropertyIndex propertyIndex) {
    // Each provider handler maps the entry point to its save or hide action enum and passes the
    // same property, entry point and launch source on to login.
    LoginActivity.create(
        this,
        pointOfEntry == SignUpPointOfEntry.SAVE_HOME ? ActivityActionEnum.LDP_SAVE_LISTING_CONTINUE_WITH_FACEBOOK : ActivityActionEnum.LDP_HIDE_LISTING_CONTINUE_WITH_FACEBOOK,
        propertyIndex, pointOfEntry, authLaunchSource, true
    );
  }

  @Override
  public void onContinueWithGoogleClick(PropertyIndex propertyIndex) {
    LoginActivity.create(
        this,
        pointOfEntry == SignUpPointOfEntry.SAVE_HOME ? ActivityActionEnum.LDP_SAVE_LISTING_CONTINUE_WITH_GOOGLE : ActivityActionEnum.LDP_HIDE_LISTING_CONTINUE_WITH_GOOGLE,
        propertyIndex, pointOfEntry, authLaunchSource, true
    );
  }

  @Override
  public void onContinueWithEmailClick(PropertyIndex propertyIndex) {
    LoginActivity.create(
        this,
        pointOfEntry == SignUpPointOfEntry.SAVE_HOME ? ActivityActionEnum.LDP_SAVE_LISTING_CONTINUE_WITH_EMAIL : ActivityActionEnum.LDP_HIDE_LISTING_CONTINUE_WITH_EMAIL,
        propertyIndex, pointOfEntry, authLaunchSource, true
    );
  }
}
