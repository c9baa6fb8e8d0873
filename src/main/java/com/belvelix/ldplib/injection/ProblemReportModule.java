/*
 * Holds the caller's view model and returns it unchanged; null is accepted here but rejected by
 * the factory.
 */
package com.belvelix.ldplib.injection;

import com.belvelix.ldplib.model.ProblemReportViewModel;

public class ProblemReportModule {

    private ProblemReportViewModel viewModel;

    public ProblemReportModule(ProblemReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public ProblemReportViewModel getViewModel() {
        return viewModel;
    }
}
