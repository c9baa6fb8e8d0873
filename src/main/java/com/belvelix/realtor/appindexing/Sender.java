/*
 * Reports screen views to Firebase App Indexing for one activity, taking URIs and a title from an
 * AppIndexingUrlProvider. onStart begins a view and onStop ends it. onView ends any open view
 * first, so calling it again swaps one view for the next. mCurrentUri marks an open view: it is
 * set when a view starts and cleared when it ends.
 */
package com.belvelix.realtor.appindexing;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;
import com.belvelix.realtor.R;
import com.belvelix.realtor.util.ThirdPartyAPICallRecorder;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;

public class Sender {

    private static final String LOG_TAG = Sender.class.getName();
    private Activity mActivity;
    private AppIndexingUrlProvider mProvider;
    private String mCurrentTitle;
    private Uri mCurrentUri;


    public Sender(Activity activity, AppIndexingUrlProvider appIndexingUrlProvider) {
        mActivity = activity;
        mProvider = appIndexingUrlProvider;
    }

    /**
     * Rebuilds a web URI under the app's URI root string, e.g. host h and path /p become the root
     * followed by h/p. The scheme, query and fragment are dropped, and null input gives null.
     */
    public static Uri convertWebUri2AppUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }

        return Uri.parse(context.getString(R.string.app_uri_root) + uri.getHost() + uri.getPath());
    }

    private void onViewEnd() {
        if (mCurrentUri != null) {
            RealtorLog.logDebug(LOG_TAG, "onViewEnd: " + mCurrentUri.toString());
            Action action = getAction();
            FirebaseUserActions.getInstance().end(action);
            mCurrentUri = null;
        }
    }

    /**
     * Builds the view action from the current title and URI, so mCurrentUri must already be set.
     */
    public Action getAction() {
        return Actions.newView(mCurrentTitle, mCurrentUri.toString());
    }

    public void onStart() {
        onView();
    }

    public void onStop() {
        onViewEnd();
    }

    public void onView() {
        onViewEnd();
        Uri appUri = mProvider.getAppUri();
        // When the provider returns no app URI, no view is left open, because the previous one was
        // already ended above.
        if (appUri != null) {
            RealtorLog.logDebug(LOG_TAG, "onView: " + appUri.toString());
            mCurrentUri = appUri;
            mCurrentTitle = mProvider.getIndexingTitle();
            Uri webUri = mProvider.getWebUri();
            FirebaseUserActions.getInstance().start(getAction());

            ThirdPartyAPICallRecorder.onCall("AppIndexApi", "view", appUri.toString(),
                    mCurrentTitle, webUri.toString());
        }
    }
}
