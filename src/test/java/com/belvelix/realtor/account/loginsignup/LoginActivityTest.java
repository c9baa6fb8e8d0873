package com.belvelix.realtor.account.loginsignup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belvelix.realtor.R;
import com.belvelix.realtor.main.TestMainApplication;
import com.facebook.FacebookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The sign-in screen as the app opens it: "Continue with Facebook" hands over to Facebook's login
 * activity, which the manifest has to declare (LoginManager refuses to log in otherwise).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMainApplication.class)
public class LoginActivityTest {

    @Test
    public void continueWithFacebookOpensFacebooksLoginActivity() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.create(caller);
        Intent login = shadowOf(caller).getNextStartedActivity();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();

        activity.findViewById(R.id.continue_with_facebook_btn).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), next.getComponent().getClassName());
    }
}
