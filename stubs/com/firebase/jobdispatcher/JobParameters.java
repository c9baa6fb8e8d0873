// Stand-in for firebase-jobdispatcher's JobParameters (com.firebase:firebase-jobdispatcher, not served): the
// running job as JobService sees it; only getExtras, which the app calls.
package com.firebase.jobdispatcher;

import android.content.Intent;
import android.os.Bundle;

public final class JobParameters {
    final Intent intent;

    JobParameters(Intent intent) {
        this.intent = intent;
    }

    public Bundle getExtras() {
        return intent.getBundleExtra(GooglePlayDriver.EXTRA_EXTRAS);
    }
}
