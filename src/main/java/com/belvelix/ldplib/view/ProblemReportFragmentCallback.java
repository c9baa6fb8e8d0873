/*
 * Actions the report screen exposes to its form view and view model: closing, the submission
 * result, and showing a message by string resource id.
 */
package com.belvelix.ldplib.view;

public interface ProblemReportFragmentCallback {

    void onClose();

    void onSubmitResult(boolean successful);

    void showMessage(int messageStringId);
}
