/*
 * Callbacks a lead form host supplies: moving-quote dismissal, privacy link clicks, submission,
 * and saving contacted listings.
 */
package com.belvelix.leadform;

import android.content.Context;

public interface ILeadFormCallback extends ILeadSubmittedListener {
    void onMovingQuoteDismiss();

    void onPrivacyPolicyLinkClick(Context context, String url);
    void onLeadSubmit();
}
