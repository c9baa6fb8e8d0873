/*
 * Callbacks for the stages of a lead request. The shown implementations disable sending in
 * onRequest and re-enable it on failure or success.
 */
package com.belvelix.leadform;

import android.view.View;

import com.belvelix.realtor_core.javalib.model.responses.LeadSubmissionResponse;

public interface ILeadSubmission {

    void onRequest();

    void onFailure(String title, String message);

    void onSuccess(LeadSubmissionResponse data);

    void onViewDetachedFromWindow();

    void displayLeadSubmissionMessage(View view);
}
