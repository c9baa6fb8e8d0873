/*
 * Shows a feedback form with an email field, a message field and a category picker, and sends the
 * text through Appboy when the user taps send. onCreate wires the views and listeners. The text
 * watchers keep the send button enabled only while both fields hold text, and onClick validates
 * the email before composing and submitting the message. Two optional int extras,
 * "feedback_referrer" and "feedback_hint_string_id", carry string resource ids: the hint replaces
 * the default message hint and the referrer text is prepended to the sent message. After
 * submission, a thank-you dialog's OK button closes the screen.
 */
package com.obdato.appboy;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;

import com.appboy.Appboy;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belvelix.realtor_core.utils.Strings;

/**
 * Views are looked up in onCreate; onClick and the watchers rely on onCreate having already
 * assigned them.
 */
public class AppboyFeedbackActivity extends Activity implements View.OnClickListener {
    private Button sendButton, cancelButton;
    private TextInputEditText emailEditText, messageEditText;
    private TextInputLayout emailInputLayout, messageInputLayout;
    private Toolbar toolbar;
    private ArrayAdapter<CharSequence> categoryAdapter;
    private AppCompatAutoCompleteTextView feedbackTypeSpinner;

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id, so the two must have distinct ids in the layout.
        if (v.getId() == cancelButton.getId()) {
            finish();
        } else if (v.getId() == sendButton.getId()) {

            // An invalid address only shows an error and keeps the screen open; nothing is sent.
            // The email watcher clears the error once the text becomes a valid address.
            if (!Strings.isEmailAddress(emailEditText.getText().toString())) {
                emailInputLayout.setHintTextAppearance(R.style.FeedbackEditText_HintText_Error);
                emailInputLayout.setError(getString(R.string.feedback_error_message));
            } else {
                String feedbackString = messageEditText.getText().toString();

                // Resource ids are positive, so the -1 default and any non-positive value mean no
                // referrer. Referrer text "R", message "M" and category "C" produce
                // "R\n\nM\n\nCategory = C".
                int id = getIntent().getIntExtra("feedback_referrer", -1);
                if (id > 0) {
                    Resources resources = getResources();
                    feedbackString = new StringBuilder(resources.getString(id))
                            .append("\n\n")
                            .append(feedbackString).toString();

                }
                // An empty picker text adds no category line.
                if (!"".equals(feedbackTypeSpinner.getText().toString())) {
                    feedbackString = feedbackString
                            + "\n\nCategory = "
                            + feedbackTypeSpinner.getText().toString();
                }

                // The thank-you dialog is shown right after this call returns; no result from it
                // is checked.
                Appboy.getInstance(this).submitFeedback(emailEditText.getText().toString(), feedbackString, false);
                showThankYouDialog(getResources().getString(R.string.feedback_dialog_thank_you));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appboy_feedback_activity);
        feedbackTypeSpinner = findViewById(R.id.feedback_type_spinner);

        categoryAdapter = ArrayAdapter.createFromResource(this, R.array.category_title_array, R.layout.spinner_dropdown_with_padding);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        feedbackTypeSpinner.setAdapter(categoryAdapter);

        emailEditText = findViewById(R.id.edit_text_email);
        emailInputLayout = findViewById(R.id.text_input_layout_email);
        messageInputLayout = findViewById(R.id.text_input_layout_message);
        messageEditText = findViewById(R.id.edit_text_message);

        // A missing or non-positive extra falls back to the default hint resource.
        int hintString = getIntent().getIntExtra("feedback_hint_string_id", -1);
        if (hintString <= 0) {
            hintString = R.string.default_feedback_message;
        }
        messageInputLayout.setHint(getResources().getString(hintString));

        cancelButton = findViewById(R.id.button_cancel);
        sendButton = findViewById(R.id.button_send);
        // Starts disabled because both fields begin empty; updateSendButtonState enables it once
        // both hold text.
        sendButton.setEnabled(false);

        toolbar = findViewById(R.id.feedback_toolbar);
        toolbar.setTitle(getString(R.string.feedback_screen_title));

        toolbar.setNavigationOnClickListener(view -> finish());

        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSendButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only clears the error, never sets one while typing, so the error appears only
                // after a send attempt.
                if (s.length() > 0) {
                    String email = emailEditText.getText().toString();
                    if (Strings.isEmailAddress(email)) {
                        emailInputLayout.setHintTextAppearance(R.style.FeedbackEditText_HintText);
                        emailInputLayout.setError(null);
                    }
                }
                updateSendButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cancelButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    /**
     * Checks length only, not email format; onClick does the format check.
     */
    private void updateSendButtonState() {
        if (messageEditText.length() > 0 && emailEditText.getText().length() > 0) {
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
    }

    private void showThankYouDialog(String dialogText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RealtorDialog);
        builder.setTitle("");
        builder.setMessage(dialogText);

        builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> finish());
        // Not cancelable, so the back key cannot dismiss it. The OK button is the only way out,
        // and it finishes the activity.
        builder.setCancelable(false);
        builder.show();
    }
}
