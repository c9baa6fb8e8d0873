/*
 * Holds one process-wide component: init builds it around a given view model and replaces any
 * earlier one. getComponent returns whatever was last stored, null before init, and does not use
 * its context argument.
 */
package com.belvelix.ldplib.injection;

import android.content.Context;

import com.belvelix.ldplib.model.ProblemReportViewModel;

public class ProblemReportInjector {
    private static ProblemReportComponent component;

    public static synchronized ProblemReportComponent getComponent(Context context) {
        return component;
    }

    public static void init(ProblemReportViewModel viewModel) {
        component = DaggerProblemReportComponent
                .builder()
                .module(new ProblemReportModule(viewModel))
                .build();
    }
}
