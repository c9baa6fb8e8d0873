/*
 * A process-wide singleton that keeps a queue of tasks that open screens and runs them one at a
 * time on the main thread. Callers add tasks, and a task equal to one already queued is refused.
 * runNextTask then takes the head of the queue and posts its go method. promptDismissCurrentScreen
 * shows a modal alert with the task's own title and message: cancel drops the task from the queue,
 * and both buttons may finish the current activity. SearchResultsPageTask resolves any free-text
 * location with LocationParser behind a progress dialog, then builds a search intent from its
 * criteria and starts it.
 */
package com.belvelix.realtor.main;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.belvelix.realtor.R;
import com.belvelix.realtor.menu.AbstractMenuDrawerController;
import com.belvelix.realtor.search.SearchMethod;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.results.AbstractSearchIntents;
import com.belvelix.realtor.util.Dialogs;
import com.belvelix.realtor.util.ImprovedHandler;
import com.belvelix.realtor.util.LocationParser;
import com.belvelix.realtor.util.RealtorActivity;
import com.belvelix.realtor_core.utils.Strings;

import java.util.ArrayList;
import java.util.List;

/**
 * A class to control the processing of intents. It queues tasks that launch the UI and
 * runs them on the main thread, and can show an alert box asking the user whether to
 * leave the current screen or cancel.
 */
public class Dispatcher {
    /**
     * Created on first use by the synchronized getInstance.
     */
    static Dispatcher gInstance;

    /**
     * Runnables posted here run on the main thread.
     */
    ImprovedHandler mUiThreadHandler = new ImprovedHandler(new Handler(Looper.getMainLooper()));
    /**
     * Works first in, first out: tasks are added at the end and taken from index 0.
     */
    List<Task> mTaskList = new ArrayList<Task>();

    private Dispatcher() {
    }

    public static synchronized Dispatcher getInstance() {
        if (gInstance == null) {
            gInstance = new Dispatcher();
        }
        return gInstance;
    }

    /**
     * Returns true if the task was added to the list.
     *
     * @param task Task.
     * @return Boolean.
     */
    public boolean addTask(Task task) {
        // contains uses equals, so two SearchResultsPageTasks with the same text and criteria
        // count as one, and the second add returns false.
        if (!mTaskList.contains(task)) {
            mTaskList.add(task);
            return true;
        }
        return false;
    }

    void finishActivity(final Context context) {
        if (context instanceof Activity) {
            // Finishing is posted to the main thread; contexts that are not activities are
            // ignored.
            mUiThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    ((Activity) context).finish();
                }
            });
        }
    }

    void promptDismissCurrentScreen(final Context context, final Task task,
                                    final boolean delayDoFinish) {
        DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK leaves the task queued and finishes the activity only when delayDoFinish is
                // true.
                if (delayDoFinish) {
                    finishActivity(context);
                }
            }
        };

        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel removes the task so that runNextTask never runs it.
                mTaskList.remove(task);
                if (delayDoFinish) {
                    finishActivity(context);
                }
            }
        };

        // Cancel is wired to cancelListener and OK to buttonListener.
        Dialogs.showModalAlert(context, task.getAlertTitle(context),
                task.getPageOnTopPromptMessage(context),
                null, context.getString(R.string.cancel),
                cancelListener, context.getString(R.string.ok),
                buttonListener);
    }

    public void runNextTask(Context context) {
        if (mTaskList.isEmpty()) {
            return;
        }

        // The task is removed before it is posted, so a second call runs the next task rather than
        // the same one again.
        final Task task = mTaskList.remove(0);
        final Context curContext = context;

        mUiThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                task.go(curContext);
            }
        });
    }

    public void startApp(Context context) {
        // The main screen is started only when the lifecycle observer reports that the app is not
        // running.
        if (!MainApplication.getInstance().getAppLifecycleObserver().isAppRunning()) {
            AbstractMenuDrawerController.startMain(context, false);
        }
    }

    /**
     * Lets a caller set intent flags on a task before it starts its activity.
     */
    public interface IntentFlagsSupplier {
        void setIntentFlags(int flags);
    }

    /**
     * The title and message fill the alert from promptDismissCurrentScreen, and go does the task's
     * work with a context.
     */
    public static abstract class Task {
        protected abstract String getAlertTitle(Context context);

        protected abstract String getPageOnTopPromptMessage(Context context);

        public abstract void go(Context context);
    }

    public static class SearchResultsPageTask extends Task implements IntentFlagsSupplier {
        private String mQueryUrl;
        private String mSearchText;
        private int mIntentFlags;
        private ProgressDialog mProgressDialog;
        FormSearchCriteria mSearchCriteria;

        public SearchResultsPageTask(String searchText, FormSearchCriteria searchCriteria, String queryUrl) {
            mQueryUrl = queryUrl;
            mSearchText = searchText;
            mSearchCriteria = searchCriteria;
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        void doSearch(Context curContext, LocationSearchCriteria locCriteria,
                      String searchText, FormSearchCriteria criteria) {
            // A null location keeps the location already in the criteria, and blank text keeps its
            // description; the criteria object is changed in place.
            if (locCriteria != null) {
                criteria.setLocationCriteria(locCriteria);
            }
            if (Strings.isNonEmpty(searchText)) {
                criteria.setDescription(searchText);
            }
            criteria.clearIdAndSaveDate();
            Intent intent = AbstractSearchIntents.getInstance().intentFor(criteria);
            // Zero keeps the intent's own flags; any other value replaces them all.
            if (mIntentFlags != 0) {
                intent.setFlags(mIntentFlags);
            }
            if (Strings.isNonEmpty(mQueryUrl)) {
                // The query URL is sent as the "originator" extra only when it is non-empty.
                intent.putExtra("originator", mQueryUrl);
            }
            curContext.startActivity(intent);
        }

        @Override
        public boolean equals(Object obj) {
            // Equality uses the search text and criteria only; the query URL, flags and progress
            // dialog are ignored, as they are in hashCode.
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            SearchResultsPageTask other = (SearchResultsPageTask) obj;
            if (mSearchText == null) {
                if (other.mSearchText != null) {
                    return false;
                }
            } else if (!mSearchText.equals(other.mSearchText)) {
                return false;
            }
            if (mSearchCriteria == null) {
                if (other.mSearchCriteria != null) {
                    return false;
                }
            } else if (!mSearchCriteria.quasiEquals(other.mSearchCriteria)) {
                return false;
            }
            if (mSearchCriteria == null) {
                if (other.mSearchCriteria != null) {
                    return false;
                }
            } else if (!mSearchCriteria.equals(other.mSearchCriteria)) {
                return false;
            }
            return true;
        }

        @Override
        protected String getAlertTitle(Context curContext) {
            return curContext.getString(R.string.notification_alert_title_new_search);
        }

        @Override
        protected String getPageOnTopPromptMessage(Context curContext) {
            return curContext.getString(R.string.notification_page_prompt_new_search);
        }

        @Override
        public void go(final Context context) {
            // With search text, the location is parsed asynchronously and the search starts only
            // on success; without text, the search runs at once with the criteria unchanged.
            if (Strings.isNonEmpty(mSearchText)) {
                showSearchingProgress(context);
                LocationParser locationParser = new LocationParser(context);

                locationParser.go(mSearchText, new LocationParser.LocationParserListener() {
                    @Override
                    public void onCancel(String parsedLocation) {
                        // Cancel, failure, option and unknown results only hide the progress
                        // dialog and start no search.
                        hideSearchingProgress();
                    }

                    @Override
                    public void onFailure(String parsedLocation) {
                        hideSearchingProgress();
                    }

                    @Override
                    public void onOption(String parsedLocation) {
                        hideSearchingProgress();
                    }

                    @Override
                    public void onSuccess(String parsedLocation,
                                          LocationSearchCriteria locationSearchCriteria) {
                        hideSearchingProgress();
                        // Address, city and zip code searches use no radius.
                        if (locationSearchCriteria.getSearchMethod() == SearchMethod.ADDRESS ||
                                locationSearchCriteria.getSearchMethod() == SearchMethod.CITY ||
                                locationSearchCriteria.getSearchMethod() == SearchMethod.ZIPCODE) {
                            locationSearchCriteria.setRadius(0.0f);
                        }
                        // The formatted address is used when present; when it is empty, the raw
                        // parsed location becomes the search description.
                        String formattedAddress = locationSearchCriteria.getFormattedAddress();
                        String parsedFormattedAddress = formattedAddress;
                        if (Strings.isEmpty(formattedAddress)) {
                            parsedFormattedAddress = parsedLocation;
                        }
                        doSearch(context, locationSearchCriteria, parsedFormattedAddress, mSearchCriteria);
                    }

                    @Override
                    public void onUnknown(String parsedLocation) {
                        hideSearchingProgress();
                    }
                });
            } else {
                doSearch(context, null, null, mSearchCriteria);
            }
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields as equals, so equal tasks share a hash; with both fields
            // null, the result is 31 * (31 * 1 + 0) + 0 = 961.
            final int prime = 31;
            int result = 1;
            result = prime * result + ((mSearchText == null) ? 0 : mSearchText.hashCode());
            result = prime * result + ((mSearchCriteria == null) ? 0 : mSearchCriteria.hashCode());
            return result;
        }

        void hideSearchingProgress() {
            // Safe to call with no dialog; the field is always reset to null.
            if (mProgressDialog != null) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
            mProgressDialog = null;
        }

        @Override
        public void setIntentFlags(int flags) {
            mIntentFlags = flags;
        }

        void showSearchingProgress(Context context) {
            // A dialog that is still showing is reused, so repeated calls don't stack dialogs; the
            // back key can cancel it.
            if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                mProgressDialog = ProgressDialog.show(context, "", "searching");
                mProgressDialog.setCancelable(true);
            }
        }
    }
}
