/*
 * Shows a text box for editing a photo caption and returns the text to the activity that started
 * it with startActivityForResult. The caller passes the current caption in the "caption" extra and
 * checks the result code under request code 22.
 */
package com.belvelix.rentals.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belvelix.rentals.R;
import com.belvelix.rentals.main.RentalsActivity;
import com.belvelix.rentals.util.Animations;

public class AddCaptionActivity extends RentalsActivity {
    public static int REQUEST_ADD_CAPTION_ACTIVITY = 22;
    public static int RESULT_ADD_CAPTION_ACTIVITY_CANCEL_PRESSED = 9998;
    public static int RESULT_ADD_CAPTION_ACTIVITY_DONE_PRESSED = 9999;

    EditText mCaptionText;

    /**
     * caption may be null, in which case onCreate leaves the field empty.
     */
    public static void startActivity(final Activity activity, final String caption) {
        final Intent intent = new Intent(activity, AddCaptionActivity.class);
        intent.putExtra("caption", caption);
        activity.startActivityForResult(intent, REQUEST_ADD_CAPTION_ACTIVITY);
        Animations.enterActivityVertically(activity);
    }

    @Override
    public void onBackPressed() {
        // There is no setResult here, so the caller receives Android's default RESULT_CANCELED.
        Animations.leaveActivityVertically(this);
        finish();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_caption);

        mCaptionText = (EditText) findViewById(R.id.caption_text);

        final String caption = getIntent().getExtras().getString("caption");
        if (caption != null) {
            mCaptionText.setText(caption);
        }

        findViewById(R.id.add_caption_cancel).setOnClickListener(this);
        findViewById(R.id.add_caption_save).setOnClickListener(this);
    }

    private void finishWithResult(final int resultCode) {
        Intent resultIntent = null;

        // Result codes are the button constants plus one: Save returns 10000 with the text in
        // "caption", and Cancel returns 9999 with no data.
        if (resultCode == RESULT_ADD_CAPTION_ACTIVITY_DONE_PRESSED) {
            resultIntent = new Intent();
            final String returnCaption = mCaptionText.getText().toString();
            if (returnCaption != null) {
                resultIntent.putExtra("caption", returnCaption);
            }
            setResult(resultCode + 1, resultIntent);
        } else {
            setResult(resultCode + 1);
        }

        finish();
        Animations.leaveActivityVertically(this);
    }

    @Override
    public void onClick(final View view) {
        // Both buttons use this activity as their listener, as set in onCreate; any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.add_caption_cancel:
                finishWithResult(RESULT_ADD_CAPTION_ACTIVITY_CANCEL_PRESSED);
                break;

            case R.id.add_caption_save:
                finishWithResult(RESULT_ADD_CAPTION_ACTIVITY_DONE_PRESSED);
                break;

            default:
                break;
        }
    }
}
