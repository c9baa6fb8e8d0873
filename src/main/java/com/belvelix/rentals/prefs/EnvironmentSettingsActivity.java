/*
 * Presents the environment settings list, a control that resets info tips, and the build version
 * when the layout has a view for it. Leaving through the back button or the system back key first
 * commits pending edits through EnvSetting.updateFromTemp. If any non-production values are stored
 * after that, a modal alert is shown and the screen finishes from the alert's button. Otherwise it
 * finishes at once, and both paths play the horizontal leave transition.
 */
package com.belvelix.rentals.prefs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvelix.rentals.R;
import com.belvelix.rentals.environment.EnvSetting;
import com.belvelix.rentals.environment.EnvironmentSettingsAdapter;
import com.belvelix.rentals.infotips.InfoTips;
import com.belvelix.rentals.main.RentalsActivity;
import com.belvelix.rentals.util.AndroidAppInfo;
import com.belvelix.rentals.util.Animations;
import com.belvelix.rentals.util.Dialogs;

import java.util.HashMap;

public class EnvironmentSettingsActivity extends RentalsActivity {

    ListView environmentSettingsListView;
    EnvironmentSettingsAdapter environmentSettingsAdapter;
    HashMap<String, String> valueMap = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_environment_settings);

        environmentSettingsListView = ((ListView) findViewById(R.id.environment_settings_list));
        // Rows can take focus, but the list itself is neither focusable nor clickable, so touches
        // and focus reach the controls inside each row.
        environmentSettingsListView.setAdapter(new EnvironmentSettingsAdapter(this));
        environmentSettingsListView.setItemsCanFocus(true);
        environmentSettingsListView.setFocusable(false);
        environmentSettingsListView.setFocusableInTouchMode(false);
        environmentSettingsListView.setClickable(false);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.settings_reset_tips).setOnClickListener(this);

        // The null check lets layouts that lack a build version view still use this screen.
        TextView buildVersion = ((TextView) findViewById(R.id.settings_build_version));
        if (buildVersion != null) {
            buildVersion.setText("Build Version: " + AndroidAppInfo.getAppVersionLong());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                doFinish();
                break;
            case R.id.settings_reset_tips:
                InfoTips.setInfoTips();
                Toast.makeText(this, "Info tips reset", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    void doFinish(){
        // Pending edits are committed before nonProductionValuesStored is checked, so the check
        // sees the values that were just saved.
        EnvSetting.updateFromTemp();

        if (EnvSetting.getInstance().nonProductionValuesStored()) {
            Dialogs.showModalAlert(this,
                    getResources().getString(R.string.non_production_settings_dialog_heading),
                    getResources().getString(R.string.non_production_settings_dialog_text),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // In the warning path, finishing and the leave animation happen only
                            // in this button handler, after the dialog is dismissed.
                            dialog.dismiss();
                            finish();
                            Animations.leaveActivityHorizontally(EnvironmentSettingsActivity.this);
                        }
                    });
        } else {
            finish();
            Animations.leaveActivityHorizontally(this);
        }
    }
}
