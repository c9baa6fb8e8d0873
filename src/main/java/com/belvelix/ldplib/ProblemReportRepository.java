/*
 * Submits a listing problem report and remembers the reporter's email. sendReport queues the
 * report on the gateway, then in the same call sends it as Appboy feedback and saves the email
 * through the settings wrapper, so those two steps run whatever the network result turns out to
 * be. The outcome reaches the caller later, only through the fragment callback, and getUserEmail
 * reads back the email saved by the last send.
 */
package com.belvelix.ldplib;

import com.appboy.Appboy;
import com.belvelix.realtor_core.javalib.model.domain.ProblemReport;
import com.belvelix.ldplib.view.ProblemReportFragmentCallback;
import com.belvelix.realtor_core.network.gateways.IAwsMapiGateway;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProblemReportRepository {
    private final IAwsMapiGateway awsMapiGateway;
    private final Appboy appboy;
    private final LdpSettingsWrapper settingsWrapper;

    public ProblemReportRepository(IAwsMapiGateway awsMapiGateway, Appboy appboy, LdpSettingsWrapper settingsWrapper) {
        this.awsMapiGateway = awsMapiGateway;
        this.appboy = appboy;
        this.settingsWrapper = settingsWrapper;
    }

    public void sendReport(ProblemReport report, ProblemReportFragmentCallback callback) {
        awsMapiGateway.reportListing(report).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // isSuccessful is true only for HTTP codes 200 through 299, so a 404 or 500 reply
                // reports false just like a network failure.
                callback.onSubmitResult(response.isSuccessful());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onSubmitResult(false);
            }
        });

        appboy.submitFeedback(report.user_email, report.getAppboyFormattedReport(), false);
        settingsWrapper.setUprUserEmail(report.user_email);
    }

    public String getUserEmail() {
        return settingsWrapper.getUprUserEmail();
    }

}
