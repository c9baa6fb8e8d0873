/*
 * Sets the fragment's public viewModel field from the given instance.
 */
package com.belvelix.ldplib.view;

import com.belvelix.ldplib.model.ProblemReportViewModel;


public final class ProblemReportDialogFragment_MembersInjector {

    public static void injectViewModel(
            ProblemReportDialogFragment instance, ProblemReportViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
