/*
 * Returns a fixed experiment answer from the LeadStatus it was built with: on only for
 * TEST_TEXT_LEADS_ACTIVE, off for every other status.
 */
package com.belvelix.leadform.textleads;

public class StubTextLeadsExperiment implements ITextLeadsExperiment {
    private final TextLeadsExperimentProvider.LeadStatus leadStatus;

    StubTextLeadsExperiment(TextLeadsExperimentProvider.LeadStatus leadStatus) {
        this.leadStatus = leadStatus;
    }

    @Override
    public boolean textLeadsExperimentOn() {
        return leadStatus == TextLeadsExperimentProvider.LeadStatus.TEST_TEXT_LEADS_ACTIVE;
    }
}
