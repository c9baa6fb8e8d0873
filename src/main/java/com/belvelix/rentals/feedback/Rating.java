/*
 * Runs the in-app rating flow: a first dialog asks whether the user likes the app, then leads
 * either to a store rating prompt or to a feedback prompt that can open FeedbackActivity. Two
 * stored preferences decide whether the flow may show: a run counter and an app-rated flag. A
 * static flag also limits counting to one call per process. Dialogs are not cancelable, so they
 * close only through their buttons, and the button handlers drive the next step.
 */
package com.belvelix.rentals.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.belvelix.rentals.R;
import com.belvelix.rentals.prefs.GeneralAppPrefs;
import com.belvelix.rentals.util.Animations;
import com.belvelix.rentals.util.Strings;

public class Rating {
    /**
     * This is static, so it resets only when the process starts again; go counts and checks at
     * most once per process.
     */
    private static boolean gFirstTimeInProcess = true;
    /**
     * The number of counted runs needed before the first dialog may appear.
     */
    private static int MAX_RATING_RUN_COUNT = 3;

    // Pass Activity or Application as context
    public static boolean go(Context context) {
        boolean shown = false;

        if (gFirstTimeInProcess) {
            gFirstTimeInProcess = false;

            // Example: a stored count of 2 becomes 3 here and meets the limit. If the app is
            // unrated and context is an Activity, the count is reset to 0 and the dialog is shown,
            // so it can next appear three counted runs later.
            int runCount = GeneralAppPrefs.getRunCount();
            GeneralAppPrefs.setRunCount(++runCount);

            // With an Application context the count still grows past the limit, and the dialog
            // appears on the first later run that passes an Activity.
            if (!GeneralAppPrefs.isAppRated() && runCount >= MAX_RATING_RUN_COUNT && context instanceof Activity) {
                GeneralAppPrefs.setRunCount(0);
                _go(context);
                shown = true;
            }
        }

        return shown;
    }

    // Pass Activity or Application as context
    static void _go(final Context ctx) {
        DialogInterface.OnClickListener loveItListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showStoreRatingPrompt(ctx, false);
            }
        };

        DialogInterface.OnClickListener notSoMuchListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showFeedbackPrompt(ctx);
            }
        };

        DialogInterface.OnClickListener decideLaterListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        // Button roles: negative is the like answer and leads to the store prompt; neutral is the
        // dislike answer and leads to the feedback prompt; positive defers without touching
        // preferences.
        AlertDialog ratingAlert = new AlertDialog.Builder(ctx, 3)
                .setTitle(ctx.getString(R.string.rating_intercept_modal_title))
                .setMessage(ctx.getString(R.string.rating_intercept_modal_message))
                .setNegativeButton(ctx.getString(R.string.rating_intercept_modal_like), loveItListener)
                .setNeutralButton(ctx.getString(R.string.rating_intercept_modal_dislike), notSoMuchListener)
                .setPositiveButton(ctx.getString(R.string.rating_intercept_modal_undecided), decideLaterListener)
                .setCancelable(false)
                .create();

        ratingAlert.show();
    }

    // Pass Activity or Application as context
    static void showFeedbackPrompt(final Context ctx) {
        DialogInterface.OnClickListener noThanks = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Either answer marks the app rated, so go stops showing the first dialog after
                // this prompt.
                GeneralAppPrefs.setAppRated(true);
                dialog.dismiss();
            }
        };

        DialogInterface.OnClickListener provideFeedback = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GeneralAppPrefs.setAppRated(true);
                dialog.dismiss();

                Intent intent = new Intent(ctx, FeedbackActivity.class);
                // Makes FeedbackActivity close after sending instead of offering the store prompt
                // again.
                intent.putExtra(FeedbackActivity.VIA_RATING_ROUTE, true);
                ctx.startActivity(intent);
            }
        };

        new AlertDialog.Builder(ctx, 3)
                .setTitle(ctx.getString(R.string.rating_feedback_prompt_title))
                .setMessage(ctx.getString(R.string.rating_feedback_prompt_message))
                .setNegativeButton(ctx.getString(R.string.rating_feedback_prompt_provide_feedback), provideFeedback)
                .setPositiveButton(ctx.getString(R.string.rating_feedback_prompt_no_thanks), noThanks)
                .setCancelable(false)
                .show();
    }

    // Pass Activity or Application as context
    public static void showStoreRatingPrompt(final Context ctx, final boolean finishWhenDone) {
        // When the app is already rated there is no dialog, but the caller is still closed when
        // asked; FeedbackActivity relies on this to finish.
        if (GeneralAppPrefs.isAppRated()) {
            if (finishWhenDone)
                doFinish(ctx);

            return;
        }

        DialogInterface.OnClickListener noThanks = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GeneralAppPrefs.setAppRated(true);
                dialog.dismiss();

                if (finishWhenDone)
                    doFinish(ctx);
            }
        };

        DialogInterface.OnClickListener rateUs = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // Only a successful store launch marks the app rated. An empty URL or a missing
                // store app leaves it unrated, so the flow can come back.
                if (launchAppStore(ctx))
                    GeneralAppPrefs.setAppRated(true);

                if (finishWhenDone)
                    doFinish(ctx);
            }
        };

        new AlertDialog.Builder(ctx, 3)
                .setTitle(ctx.getString(R.string.rating_store_prompt_title))
                .setMessage(ctx.getString(R.string.rating_store_prompt_message))
                .setNegativeButton(ctx.getString(R.string.rating_store_prompt_rate_us), rateUs)
                .setPositiveButton(ctx.getString(R.string.rating_store_prompt_no_thanks), noThanks)
                .setCancelable(false)
                .show();
    }

    /**
     * Does nothing for a non-Activity context. Otherwise it posts finish, so finish runs after the
     * dialog click handling returns.
     */
    static void doFinish(final Context context) {
        if (context instanceof Activity) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    ((Activity) context).finish();
                    Animations.leaveActivityHorizontally((Activity) context);
                }
            });
        }
    }

    /**
     * Returns true only if an activity was started for the stored market URL. A blank URL returns
     * false with no message; a missing handler shows a toast and returns false.
     */
    static boolean launchAppStore(Context ctx) {
        boolean launched = false;
        String marketUrl = GeneralAppPrefs.getMarketUrl();

        if (!Strings.isEmptyOrWhiteSpace(marketUrl)) {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
            try {
                ctx.startActivity(goToMarket);
                launched = true;
            } catch (ActivityNotFoundException e) {
                Toast.makeText(ctx, ctx.getString(R.string.rating_store_cannot_launch_store), Toast.LENGTH_LONG).show();
            }
        }

        return launched;
    }
}
