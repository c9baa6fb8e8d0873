/*
 * Reads the experiment flag from SettingsStore on each call, reporting on only when the stored
 * experiment value equals the text leads variant string, and off for any other value or null.
 */
package com.belvelix.leadform.textleads;

import android.content.Context;

import com.belvelix.realtor_core.settings.SettingsStore;

public class TextLeadsExperiment implements ITextLeadsExperiment {

    private Context mContext;

    TextLeadsExperiment(Context context) {
        mContext = context;
    }

    @Override
    public boolean textLeadsExperimentOn() {
        return "text_leads_variant".equals(SettingsStore.readString(mContext, "text_lead_pref_exp_value"));
    }
}
