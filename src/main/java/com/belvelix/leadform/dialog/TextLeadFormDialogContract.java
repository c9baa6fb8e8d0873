/*
 * Defines the view and presenter contract for submitting a phone number as a text lead. A
 * presenter is attached to a view and submits the lead with page, section and tracking parameters.
 * It also provides client payload data and an analytics event builder. The view receives either a
 * success call or an error message.
 */
package com.belvelix.leadform.dialog;

import android.content.Context;

import com.belvelix.hammerlytics.AnalyticEventBuilder;
import com.belvelix.realtor_core.javalib.model.domain.LeadEvent;
import com.belvelix.realtor_core.javalib.model.urlparams.AeParams;
import com.belvelix.realtor_core.javalib.model.urlparams.LexParams;
import com.belvelix.realtor_core.network.mapitracking.enums.PageName;

public interface TextLeadFormDialogContract {
    interface View {

        void onTextLeadSubmitSuccess();

        void onTextLeadSubmitFailure(String errorMessage);
    }

    interface Presenter<V extends View> {

        void onAttach(V view);

        void submitTextLead(Context context, String phone, PageName pageName, String sectionName, LexParams lexParams, AeParams aeParams);

        LeadEvent.LeadPayloadClientData getLeadPayloadClientData(Context context);

        AnalyticEventBuilder getSubmitTextLeadAnalyticEventBuilder();
    }
}
