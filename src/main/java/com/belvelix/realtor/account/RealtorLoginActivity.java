/*
 * Starts the login screen for a result, optionally carrying an action to run after login and a
 * property, while keeping the inherited login behaviour unchanged.
 */
package com.belvelix.realtor.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvelix.realtor_core.javalib.model.activity.ActivityActionEnum;
import com.belvelix.realtor_core.javalib.model.activity.ActivityExtraKeys;
import com.belvelix.realtor_core.javalib.model.activity.ActivityRequestEnum;
import com.belvelix.realtor_core.javalib.model.domain.property.PropertyIndex;
import com.belvelix.realtor.R;
import com.belvelix.realtor.account.loginsignup.LoginActivity;

public class RealtorLoginActivity extends LoginActivity {

    public static void create(Activity activity) {
        create(activity,  null, null);
    }

    /**
     * Each extra is added only when it is non-null, so the login screen must treat a missing key
     * as no follow-up action or no property. The property is stored under its class's simple name.
     * The LOGIN_ACTIVITY request code lets the caller match the result. The transition override
     * comes after startActivityForResult so that it applies to this launch.
     */
    public static void create(Activity activity, ActivityActionEnum afterLoginAction, PropertyIndex propertyIndex) {
        Intent intent = new Intent(activity, RealtorLoginActivity.class);
        if (afterLoginAction != null) {
            intent.putExtra(ActivityExtraKeys.AFTER_LOGIN_ACTION, afterLoginAction);
        }
        if (propertyIndex != null) {
            intent.putExtra(PropertyIndex.class.getSimpleName(), propertyIndex);
        }
        activity.startActivityForResult(intent, ActivityRequestEnum.LOGIN_ACTIVITY.getCode());
        activity.overridePendingTransition(R.anim.zoom_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
