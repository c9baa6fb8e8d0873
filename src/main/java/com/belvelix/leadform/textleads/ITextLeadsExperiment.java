/*
 * A single query for whether the text leads experiment is on.
 */
package com.belvelix.leadform.textleads;

public interface ITextLeadsExperiment {
    boolean textLeadsExperimentOn();
}
