/*
 * Checks how the text leads provider reads a launch intent. Without the test extra it reads the
 * stored variant from SettingsStore. With the disabled status it reports off whatever is stored.
 * An ordinal past the last status behaves like a live launch. The variant written partway through
 * stays in the store for the later cases.
 */
package com.belvelix.leadform.textleads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.belvelix.realtor_core.settings.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextLeadsExperimentProviderTest {

    @Test
    public void liveLaunchReadsStoredVariantAndTestStatusesIgnoreIt() {
        Context context = RuntimeEnvironment.getApplication();
        Intent live = new Intent();

        // Nothing is stored yet, so a live launch reports the experiment off.
        assertFalse(TextLeadsExperimentProvider.provide(live, context).textLeadsExperimentOn());
        SettingsStore.writeString(context, "text_lead_pref_exp_value", "text_leads_variant");
        assertTrue(TextLeadsExperimentProvider.provide(live, context).textLeadsExperimentOn());

        // The extra carries the status as its enum ordinal, an int.
        Intent disabled = new Intent().putExtra(TextLeadsExperimentProvider.UNDER_TEST,
                TextLeadsExperimentProvider.LeadStatus.TEST_TEXT_LEADS_DISABLED.ordinal());
        assertFalse(TextLeadsExperimentProvider.provide(disabled, context).textLeadsExperimentOn());
        // an ordinal past the last status falls back to LIVE, which reads the stored variant
        Intent unknown = new Intent().putExtra(TextLeadsExperimentProvider.UNDER_TEST, 7);
        // The variant stored earlier is still there, so this falls back to live and reports on.
        assertTrue(TextLeadsExperimentProvider.provide(unknown, context).textLeadsExperimentOn());
    }
}
