/*
 * Chooses how the text leads experiment is decided. The UNDER_TEST intent extra holds a LeadStatus
 * ordinal and defaults to LIVE. LIVE reads the stored setting, while either test status returns a
 * stub fixed to that status.
 */
package com.belvelix.leadform.textleads;

import android.content.Context;
import android.content.Intent;

public class TextLeadsExperimentProvider {
    public static final String UNDER_TEST = "UNDER_TEST";

    public static ITextLeadsExperiment provide(Intent intent, Context context) {
        LeadStatus status = LeadStatus.fromOrdinal(intent.getIntExtra(UNDER_TEST, LeadStatus.LIVE.ordinal()));
        return status == LeadStatus.LIVE ? new TextLeadsExperiment(context) : new StubTextLeadsExperiment(status);
    }

    public enum LeadStatus {
        LIVE,
        TEST_TEXT_LEADS_ACTIVE,
        TEST_TEXT_LEADS_DISABLED;

        public static LeadStatus fromOrdinal(int ordinal) {
            // Ordinals at or past the value count fall back to LIVE, so an ordinal of 3 gives
            // LIVE.
            if (ordinal >= values().length) {
                return LIVE;
            }
            return values()[ordinal];
        }
    }

}
