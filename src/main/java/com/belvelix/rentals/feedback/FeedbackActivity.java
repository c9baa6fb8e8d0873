/*
 * Collects a topic, a satisfaction level and optional comments from radio buttons and a text box,
 * and on Send posts them as one JSON object to the feedback endpoint. The two int fields hold the
 * ids of the checked radio buttons. The click handlers update those ids, and the Topic and
 * FeelLevel enums map each id back to the label that is sent. After sending, the screen either
 * closes at once or hands off to Rating's store prompt, which closes it once the user answers.
 */
package com.belvelix.rentals.feedback;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvelix.core.network.HttpClient;
import com.belvelix.rentals.R;
import com.belvelix.rentals.main.RentalsActivity;
import com.belvelix.rentals.networking.RentalsServiceHelper;
import com.belvelix.rentals.prefs.GeneralAppPrefs;
import com.belvelix.rentals.tracking.Tracker;
import com.belvelix.rentals.util.AndroidPhoneInfo;
import com.belvelix.rentals.util.Animations;
import com.belvelix.rentals.util.Strings;

public class FeedbackActivity extends RentalsActivity {
    public static String VIA_RATING_ROUTE = "ViaRatingRoute";
    boolean viaRatingRoute;

    /**
     * These hold radio button ids, not enum values. onCreate checks these defaults so the screen
     * and the fields start in agreement.
     */
    int topic = R.id.feedback_feature_request;
    int feelLevel = R.id.feedback_very_satisfied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        // This is false when the extra is absent. It is true only when Rating's feedback prompt
        // opened this screen, which makes Send close straight away instead of offering the store
        // prompt.
        viaRatingRoute = getIntent().getBooleanExtra(VIA_RATING_ROUTE, false);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doFinish();
            }
        });

        ((RadioButton) findViewById(topic)).setChecked(true);
        ((RadioButton) findViewById(feelLevel)).setChecked(true);

        ((Button) findViewById(R.id.feedback_send_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.JsonObjectValue jsonFb = new Tracker.JsonObjectValue();

                // getTopic maps the stored id through Topic; for example, the searching button
                // gives "Rentals: Searching".
                String strIssueType = "Rentals: " + getTopic();
                jsonFb.put("issue_type", strIssueType);

                String device = AndroidPhoneInfo.getBrand() + "/" + AndroidPhoneInfo.getModel();
                jsonFb.put("device", device);

                String osStr = AndroidPhoneInfo.getSystemName() + " " + AndroidPhoneInfo.getSystemVersion();
                jsonFb.put("os", osStr);

                jsonFb.put("rating", getFeelLevel());

                jsonFb.put("client_id", RentalsServiceHelper.getClientId());

                String comments = ((EditText) findViewById(R.id.feedback_comments)).getText().toString();
                if (Strings.isNonEmpty(comments))
                    jsonFb.put("details", comments);

                // The request is fire-and-forget: a plain AsyncHttpResponseHandler is passed, so
                // the outcome of the request does not affect what happens next.
                HttpClient.postJson(FeedbackActivity.this, HttpClient.getBaseHttpUrl() + "comments/v1/feedback/", jsonFb.get(), new AsyncHttpResponseHandler());

                // The screen closes now when the feedback came from the rating flow or the user
                // chose Okay or worse. Only Satisfied and Very Satisfied users outside that flow
                // go on to the store prompt.
                if (viaRatingRoute || (feelLevel != R.id.feedback_satisfied && feelLevel != R.id.feedback_very_satisfied)) {
                    Toast.makeText(getApplicationContext(), "Feedback Sent.", Toast.LENGTH_SHORT).show();
                    doFinish();
                } else {
                    // When the app is already rated, the store prompt below skips its dialog and
                    // just finishes, so this toast is the only confirmation the user sees in that
                    // case.
                    if (GeneralAppPrefs.isAppRated())
                        Toast.makeText(getApplicationContext(), "Feedback Sent.", Toast.LENGTH_SHORT).show();

                    // Passing true makes the prompt finish this activity after the user picks a
                    // button, or immediately if the app is already rated.
                    Rating.showStoreRatingPrompt(FeedbackActivity.this, true);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Posts finish and the exit animation to the current thread's queue, so they run after the
     * click or key handling now in progress returns.
     */
    void doFinish() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                FeedbackActivity.this.finish();
                Animations.leaveActivityHorzOver(FeedbackActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    /**
     * Takes a View, the signature Android uses for layout onClick handlers, and stores the clicked
     * button's id for getTopic.
     */
    public void onFeedbackTopicClicked(View radioButton) {
        topic = radioButton.getId();
    }

    public void onFeedbackFeelClicked(View radioButton) {
        feelLevel = radioButton.getId();
    }

    String getTopic() {
        for (Topic t : Topic.values())
            if (t.resId == topic)
                return t.topic;

        return null;
    }

    /**
     * Returns null when no FeelLevel entry has the stored id.
     */
    String getFeelLevel() {
        for (FeelLevel f : FeelLevel.values())
            if (f.resId == feelLevel)
                return f.level;

        return null;
    }

    static String quote(String str) {
        return "\"" + str + "\"";
    }

    /**
     * Pairs each topic radio button id with the label sent in issue_type. A new topic button needs
     * an entry here, or getTopic returns null.
     */
    enum Topic {
        FEATURE_REQUEST(R.id.feedback_feature_request, "Feature Request"),
        SEARCHING(R.id.feedback_searching, "Searching"),
        PROP_INFO(R.id.feedback_property_info, "Property Information"),
        MAPS_LOC(R.id.feedback_maps_location, "Maps / Location"),
        PRAISE(R.id.feedback_praise, "Praise"),
        OTHER(R.id.feedback_other, "Other");

        int resId;
        String topic;

        Topic(int resId, String topic) {
            this.resId = resId;
            this.topic = topic;
        }
    }

    /**
     * Pairs each satisfaction radio button id with the text sent as rating. The send handler
     * treats only the first two entries as satisfied.
     */
    enum FeelLevel {
        VERY_SATISFIED(R.id.feedback_very_satisfied, "Very Satisfied"),
        SATISFIED(R.id.feedback_satisfied, "Satisfied"),
        OKAY(R.id.feedback_okay, "Okay"),
        DISAPPOINTED(R.id.feedback_disappointed, "Disappointed"),
        VERY_DISAPPOINTED(R.id.feedback_very_disappointed, "Very disappointed");

        int resId;
        String level;

        FeelLevel(int resid, String level) {
            this.resId = resid;
            this.level = level;
        }
    }
}
