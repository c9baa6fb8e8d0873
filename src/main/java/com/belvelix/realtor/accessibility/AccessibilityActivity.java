/*
 * Shows an accessibility screen with a titled toolbar whose navigation closes the activity, and
 * two paragraphs loaded from string resources, each with one tappable range. One ClickableSpan is
 * shared by both paragraphs. Its onClick tells them apart by comparing the tapped view with each
 * paragraph's TextView. A tap in the first paragraph opens the in-app feedback screen, built from
 * the injected user store and settings; a tap in the third opens an external help link.
 */
package com.belvelix.realtor.accessibility;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belvelix.androidlib.config.AppConfig;
import com.belvelix.flutterlib.embedded.feature.feedback.UserFeedbackExtension;
import com.belvelix.hammerlytics.Edw;
import com.belvelix.ldplib.utils.WebLink;
import com.belvelix.realtor.R;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;

import dagger.android.AndroidInjection;

import java.util.Map;

import javax.inject.Inject;

public class AccessibilityActivity extends Activity {

    @Inject IUserStore mUserStore;
    @Inject ISettings mSettings;

    private Toolbar mAccessibilityToolbar;
    private TextView mAccessibilityParagraphOne;
    private TextView mAccessibilityParagraphTwo;

    /**
     * Character offsets into the first paragraph's resource text, with the end exclusive, so the
     * span covers indices 69 to 78, ten characters; the text must be at least 79 characters long
     * or setSpan throws IndexOutOfBoundsException.
     */
    private final int CONTACT_START = 69;
    private final int CONTACT_END = 79;
    /**
     * Offsets into the third paragraph's resource text, covering indices 176 to 244, 69
     * characters; the text must reach index 245.
     */
    private final int GOOGLE_ACCESSIBILITY_START = 176;
    private final int GOOGLE_ACCESSIBILITY_END = 245;
    private final String GOOGLE_ACCESSIBILITY_LINK = "https://support.google.com/accessibility/android/?hl=en#topic=6007234";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so both fields are set before any span can be
        // tapped, since onClick reads them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_accessibility);

        mAccessibilityToolbar = findViewById(R.id.accessibility_toolbar);
        mAccessibilityToolbar.setTitle("Accessibility");

        mAccessibilityToolbar.setNavigationOnClickListener(v -> onNavigationClick(v));

        // First paragraph
        SpannableString mAccessibilityParagraphOneString = new SpannableString(getString(R.string.accessibility_paragraph_one));

        // Third paragraph
        SpannableString mAccessibilityParagraphThreeString = new SpannableString(getString(R.string.accessibility_paragraph_three));

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The same span object sits on both strings, so the tapped widget, compared by
                // identity with each TextView looked up at tap time, decides which action runs.
                if (widget == findViewById(R.id.accessibility_paragraph_one_text)) {
                    AppConfig appConfig = new AppConfig(widget.getContext());
                    // The session id and the injected stores go into the app info map passed to
                    // the feedback screen.
                    String sessionId = Edw.getSessionId(widget.getContext(), mSettings);
                    Map<String, String> appInfo =
                            appConfig.getAppInfo(sessionId, mUserStore, mSettings);
                    UserFeedbackExtension.Companion.open(widget.getContext(), mUserStore, appInfo);
                } else if (widget == findViewById(R.id.accessibility_paragraph_three_text)) {
                    WebLink.openWebLink(
                            AccessibilityActivity.this, GOOGLE_ACCESSIBILITY_LINK, null);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour set by the superclass but removes the default underline.
                ds.setUnderlineText(false);
            }
        };

        mAccessibilityParagraphOneString.setSpan(
                clickableSpan, CONTACT_START, CONTACT_END, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mAccessibilityParagraphThreeString.setSpan(
                clickableSpan,
                GOOGLE_ACCESSIBILITY_START,
                GOOGLE_ACCESSIBILITY_END,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mAccessibilityParagraphOne =
                (TextView) findViewById(R.id.accessibility_paragraph_one_text);
        mAccessibilityParagraphOne.setText(mAccessibilityParagraphOneString);
        // LinkMovementMethod routes taps to the ClickableSpan; without it the range is drawn but
        // never fires onClick.
        mAccessibilityParagraphOne.setMovementMethod(LinkMovementMethod.getInstance());

        // Holds the third paragraph's TextView despite the field name.
        mAccessibilityParagraphTwo =
                (TextView) findViewById(R.id.accessibility_paragraph_three_text);
        mAccessibilityParagraphTwo.setText(mAccessibilityParagraphThreeString);
        mAccessibilityParagraphTwo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onNavigationClick(View view) {
        // Closes this activity when the toolbar navigation icon is tapped.
        finish();
    }
}
