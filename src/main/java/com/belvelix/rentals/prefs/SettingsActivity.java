/*
 * Settings screen that opens the about, terms and privacy pages in a browser, shows license
 * screens, launches feedback and signs the user out. The three web links use URLs from
 * ServerConfig and fall back to fixed addresses when the configured value is empty or whitespace.
 * Feedback is sent with device, app and session details gathered from the current state. When the
 * device has an accelerometer, a shake listener is registered in onCreate and reveals a hidden
 * environment-settings button; onStop unregisters it.
 */
package com.belvelix.rentals.prefs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.belvelix.core.util.FeedbackWrapper;
import com.belvelix.rentals.R;
import com.belvelix.rentals.environment.ShakeEventListener;
import com.belvelix.rentals.feedback.FeedbackActivity;
import com.belvelix.rentals.main.RentalsActivity;
import com.belvelix.rentals.util.AndroidAppInfo;
import com.belvelix.rentals.util.AndroidPhoneInfo;
import com.belvelix.rentals.util.Animations;
import com.belvelix.rentals.util.ServerConfig;
import com.belvelix.rentals.util.Strings;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SettingsActivity extends RentalsActivity {
  /**
   * Kept as a field because the shake callback and onClick both reach it after onCreate returns.
   */
  Button mEnvironmentButton;
  private ShakeEventListener mSensorListener;
  private SensorManager mSensorManager;
  /**
   * Records whether the shake listener was registered, so onStop unregisters only in that case.
   */
  private boolean mSensorPresent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);

    TextView mAboutTextView = (TextView) findViewById(R.id.about_realtor);
    TextView mTermsTextView = (TextView) findViewById(R.id.terms_of_use);
    TextView mPrivacyTextView = (TextView) findViewById(R.id.privacy_policy);
    TextView mMapsTextView = (TextView) findViewById(R.id.about_maps);
    TextView mLibrariesTextView = (TextView) findViewById(R.id.libraries);
    Button mSignOutButton = (Button) findViewById(R.id.settings_sign_out);

    View mBackButton = (View)findViewById(R.id.btn_back);

    mEnvironmentButton = (Button)findViewById(R.id.environment_button);

    // These views share this activity's onClick, which dispatches on the view id.
    mAboutTextView.setOnClickListener(this);
    mTermsTextView.setOnClickListener(this);
    mPrivacyTextView.setOnClickListener(this);

    mLibrariesTextView.setOnClickListener(this);
    
    findViewById(R.id.send_feedback).setOnClickListener(this);

    final String mapsLicenseInfo = GooglePlayServicesUtil.getOpenSourceSoftwareLicenseInfo(this);
    // The maps license entry is made visible and clickable only when Play services returns
    // non-blank license text.
    if (!Strings.isEmptyOrWhiteSpace(mapsLicenseInfo)) {
      mMapsTextView.setVisibility(View.VISIBLE);
      mMapsTextView.setOnClickListener(this);
    }

    mSignOutButton.setOnClickListener(this);
    // Visibility is decided once at creation from the stored session.
    mSignOutButton.setVisibility(Session.getUser().isSignedIn ? View.VISIBLE : View.GONE);

    mBackButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        doFinish();
      }
    });
    
    //Shaking the device reveals the environment settings button.
    mSensorPresent = getPackageManager()
                    .hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
    // The sensor manager and listener are created only when the feature exists, which is why
    // onStop checks both mSensorPresent and null.
    if(mSensorPresent) {
      mSensorListener = new ShakeEventListener();
      mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
      mSensorManager.registerListener( mSensorListener,
                                       mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                                       SensorManager.SENSOR_DELAY_UI );
      mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {
        @Override
        public void onShake()
        {
          // The callback only shows the button; nothing here hides it again.
          mEnvironmentButton.setVisibility(View.VISIBLE);
        }
      });
    }

    mEnvironmentButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    int viewId = v.getId();
    ServerConfig serverConfig = ServerConfig.getInstance();
    if(viewId == R.id.about_realtor) {
      String strUrl = serverConfig.getAboutUrl();
      // A blank configured URL falls back to a fixed address, so the browser intent always gets a
      // non-empty URI.
      if(Strings.isEmptyOrWhiteSpace(strUrl)) {
        strUrl = "http://www.realty-portal.example/company/corporateinfo.aspx";
      }
      Uri uri = Uri.parse(strUrl);
      Intent viewWebsite = new Intent(Intent.ACTION_VIEW, uri);
      startActivity(viewWebsite);
      Animations.enterActivityHorizontally(this);
    } else if(viewId == R.id.terms_of_use) {
      String strUrl = serverConfig.getTermsUrl();
      if(Strings.isEmptyOrWhiteSpace(strUrl)) {
        strUrl = "http://www.realty-portal.example/company/terms.aspx";
      }
      Uri uri = Uri.parse(strUrl);
      Intent viewWebsite = new Intent(Intent.ACTION_VIEW, uri);
      startActivity(viewWebsite);
      Animations.enterActivityHorizontally(this);
    }
    else if(viewId == R.id.privacy_policy) {
      String strUrl = serverConfig.getPrivacyUrl();
      if(Strings.isEmptyOrWhiteSpace(strUrl)) {
        strUrl = "http://www.realty-portal.example/company/privacy.aspx";
      }
      Uri uri = Uri.parse(strUrl);
      Intent viewWebsite = new Intent(Intent.ACTION_VIEW, uri);
      startActivity(viewWebsite);
      Animations.enterActivityHorizontally(this);
    }
    else if(viewId == R.id.about_maps) {
      Intent intent = new Intent(this, AboutMapsActivity.class);
      startActivity(intent);
      Animations.enterActivityHorizontally(this);
    } else if(viewId == R.id.libraries) {
      Intent intent = new Intent(this, AboutLibrariesActivity.class);
      startActivity(intent);
      Animations.enterActivityHorizontally(this);
    }else if(viewId == R.id.send_feedback) {
      Intent intentFeedback = new Intent(this, FeedbackActivity.class);
      Map<String, String> customData = new HashMap<String, String>();
      customData.put("Platform",AndroidPhoneInfo.getSystemName());
      customData.put("Device",AndroidPhoneInfo.getBrand());
      customData.put("Model", AndroidPhoneInfo.getModel());
      customData.put("OS Version", AndroidPhoneInfo.getSystemVersion());
      customData.put("App Version", AndroidAppInfo.getAppVersionLong());
      customData.put("App", AndroidAppInfo.getAppName());
      // A fresh random id on each feedback launch, 32 hex characters once the four dashes are
      // removed.
      customData.put("UUID", UUID.randomUUID().toString().replace("-", ""));
      if (Session.getUser().isSignedIn){
    	  customData.put("Logged In", "Yes");
    	  customData.put("User name", Session.getUser().username);
    	  customData.put("Member Id", Session.getUser().memberId);
      } else {
    	  // Signed-out reports still send all three keys, with a single space as the value for the
    	  // user name and member id.
    	  customData.put("Logged In", "No");
    	  customData.put("User name", " ");
    	  customData.put("Member Id", " ");
      }

      FeedbackWrapper.getInstance().launchAppFeedback(this, customData,intentFeedback);
    } 
    else if (viewId == R.id.environment_button) {
      Intent intent = new Intent(this, EnvironmentSettingsActivity.class);
      startActivity(intent);
      Animations.enterActivityHorizontally(this);
    }
    else if(viewId == R.id.settings_sign_out) {
      // Session.signOut resets the persisted session fields and updates push registration before
      // the in-memory data is cleared.
      Session.signOut();
      // Clear out of memory data
      SavedData.getInstance().signOut();

      // Leaves the screen after signing out, since the sign-out button's visibility is only set in
      // onCreate.
      doFinish();
    }
  }

  /**
   * Shared exit path for the back button, hardware back and sign-out, so all of them leave with
   * the same vertical animation.
   */
  void doFinish() {
    finish();
    Animations.leaveActivityVertically(this);
  }

  @Override
  public void onBackPressed() {
    doFinish();
  }

  @Override
  public void onStop() {
    // Matches the registration in onCreate; without it the listener would keep receiving
    // accelerometer events after the screen is stopped.
    if(mSensorPresent && mSensorManager != null) {
      mSensorManager.unregisterListener(mSensorListener);
    }

    super.onStop();
  }
}
