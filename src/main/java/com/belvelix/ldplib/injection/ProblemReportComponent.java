/*
 * Declares the single injection point that fills a ProblemReportDialogFragment's dependencies.
 */
package com.belvelix.ldplib.injection;

import com.belvelix.ldplib.view.ProblemReportDialogFragment;

public interface ProblemReportComponent {

    void inject(ProblemReportDialogFragment fragment);

}
