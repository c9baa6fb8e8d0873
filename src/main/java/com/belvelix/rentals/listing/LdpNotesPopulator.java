/*
 * Wires up the listing page's notes card: a note editor, a more/less toggle and an edit button.
 * Note text can arrive through setNoteText before populate; it is held in mNoteTextFromResource
 * and applied when populate binds the views, after which setNoteText writes to the view directly.
 * Editing starts from the edit button and ends with the keyboard's done action, which calls
 * saveNotes. saveNotes either saves through the hosting LdpActivity or asks a signed-out user to
 * sign in. The button bar's visibility is decided after layout, because ellipsizing is known only
 * once the text is laid out.
 */
package com.belvelix.rentals.listing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvelix.rentals.R;
import com.belvelix.rentals.account.SignInActivity;
import com.belvelix.rentals.prefs.SavedData;
import com.belvelix.rentals.prefs.Session;
import com.belvelix.rentals.util.Animations;
import com.belvelix.rentals.util.Strings;

public class LdpNotesPopulator implements View.OnClickListener {

    Activity mActivity;
    EditText mNoteText;
    String mNoteTextFromResource;

    /**
     * Set at the end of populate. Until then the view fields are null, so setNoteText only stores
     * the text.
     */
    public boolean mIsPopulated = false;

    private TextView mMoreNotes;
    private TextView mEditNotes;
    private TextView mMoreEditButtonSeparator;
    private LinearLayout mNotesEditMoreButtonBarLayout;

    private boolean mNotesExpanded = false;

    /**
     * The activity passed in must be an LdpActivity, since saveNotes casts it.
     */
    public void populate(Activity activity) {

        mActivity = activity;

        // notes
        mNoteText = (EditText) mActivity.findViewById(R.id.ldp_notes_text);
        mNoteText.setHorizontallyScrolling(false);
        // Lines start capped at 3 (collapsed); the more/less toggle later caps them at 3 or 50.
        mNoteText.setMaxLines(3);
        mNoteText.setText(mNoteTextFromResource);

        mNotesEditMoreButtonBarLayout = (LinearLayout) mActivity.findViewById(R.id.notes_edit_more_layout);
        mMoreNotes = (TextView) mActivity.findViewById(R.id.card_more_text);
        mMoreNotes.setOnClickListener(this);
        mEditNotes = (TextView) mActivity.findViewById(R.id.card_edit_text);
        mEditNotes.setOnClickListener(this);
        mMoreEditButtonSeparator = (TextView) mActivity.findViewById(R.id.notes_edit_separator);

        setVisibilityOfEditButtonLayout(mNoteTextFromResource);

        mNoteText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Saving happens only on the done action, and the bar's visibility is then
                    // refreshed from the text just entered.
                    if(mNoteText != null && mNoteText.getText() != null && mNoteText.getText().toString() != null) {
                        saveNotes();
                    }
                    setVisibilityOfEditButtonLayout(mNoteText.getText().toString());
                    handled = true;
                }
                return handled;
            }
        });

        mIsPopulated = true;
    }

    /**
     * Reads the view, so populate must have run first. Whitespace-only text counts as no note.
     */
    protected boolean hasNoteText() {
        return !Strings.isEmptyOrWhiteSpace(mNoteText.getText().toString());
    }

    protected void setNoteText(String noteText) {
        mNoteTextFromResource = noteText;
        if(mIsPopulated) {
            mNoteText.setText(noteText);
            setVisibilityOfEditButtonLayout(mNoteTextFromResource);
        }
    }

    void saveNotes() {
        // if not logged in and if you have saved more than the max number of saves 
        // for signed out alert the user
        // except for if you are currently saved and just updating your note
    	final LdpActivity ld = (LdpActivity)mActivity;
    	final String note = mNoteText.getText().toString();
        // The prompt appears only when all three hold: signed out, at or over the signed-out save
        // limit, and this listing not yet saved. With a limit of 5 and 5 saves, a signed-out user
        // on an unsaved listing is prompted. On an already saved listing, the note is simply
        // updated.
        if(!Session.getUser().isSignedIn && SavedData.getInstance().getSignedOutSavedListingCount() >= SavedData.MAX_SAVED_SIGNED_OUT && !ld.getSaved()) {
            new AlertDialog.Builder(mActivity, AlertDialog.THEME_HOLO_LIGHT)
            .setMessage(mActivity.getString(R.string.ldp_error_save_notes_not_signed_in).replace("$count$",Integer.toString(SavedData.MAX_SAVED_SIGNED_OUT)))
            .setNeutralButton(R.string.cancel, null)
            .setPositiveButton(R.string.sign_in, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
                    // The note and a request to save are passed to sign-in as extras so they can
                    // be applied after it returns. The result goes to the LdpActivity under
                    // request code 21.
                    Intent intent = new Intent(ld,SignInActivity.class);
                    intent.putExtra("setSaved", true);
                    intent.putExtra("note", note);
                    ld.startActivityForResult(intent, 21);
                    Animations.enterActivityVertically(ld);
				}
               })
           .show();
        }
        else {
        	// After saving, the editor is disabled and the keyboard hidden; the edit button is
        	// what enables it again.
        	ld.saveListingClick(true, mNoteText.getText().toString());
        	mNoteText.clearFocus();
        	mNoteText.setEnabled(false);
        	InputMethodManager imm = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mNoteText.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.card_more_text:
            // The toggle only acts while "more" is visible, which happens only when the last line
            // is ellipsized or the note is expanded.
            if (mMoreNotes.getVisibility() == View.VISIBLE) {
                mNotesExpanded = !mNotesExpanded;
                mNoteText.setMaxLines(mNotesExpanded ? 50 : 3);
                mMoreNotes.setText(mNotesExpanded ? mActivity.getResources().getString(R.string.ldp_card_less) : mActivity.getResources().getString(R.string.ldp_card_more));
            }
            break;
        case R.id.card_edit_text:
        	// Focusable-in-touch-mode and enabled are both set before requestFocus, so the view
        	// that saveNotes disabled can take focus again. The cursor is then placed at the end
        	// of the text.
        	mNoteText.setFocusableInTouchMode(true);
        	mNoteText.setEnabled(true);
            mNoteText.requestFocus();

            mNoteText.setSelection(mNoteText.getText().length());

            InputMethodManager inputMethodManager=(InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(mNoteText, InputMethodManager.SHOW_IMPLICIT);
        break;
        }
    }

    public void setVisibilityOfEditButtonLayout(String notesViewText) {
        if (notesViewText != null && !Strings.isEmptyOrWhiteSpace(notesViewText)) {
            // Line count and ellipsis are read inside a global layout listener because the text
            // layout may not exist yet when this runs. The listener is not removed, so it
            // reapplies on every later layout pass.
            ViewTreeObserver vto = mNoteText.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    mNotesEditMoreButtonBarLayout.setVisibility(View.VISIBLE);

                    // show "more" only when the last visible line is ellipsized
                    Layout layout = mNoteText.getLayout();
                    if (layout != null) {
                        int lines = layout.getLineCount();
                        if (lines > 0) {
                            // With 3 lines shown, for example, a note cut short on line 3 has an
                            // ellipsis count above 0 on index 2, so "more" is shown. An expanded
                            // note keeps it, as "less".
                            if (mNotesExpanded || layout.getEllipsisCount(lines - 1) > 0) {
                                mMoreNotes.setVisibility(View.VISIBLE);
                                mMoreEditButtonSeparator.setVisibility(View.VISIBLE);
                            } else {
                                mMoreNotes.setVisibility(View.GONE);
                                mMoreEditButtonSeparator.setVisibility(View.GONE);
                            }
                            mEditNotes.setVisibility(View.VISIBLE);
                        } else {
                            // A layout with no lines hides the whole bar, as does a missing layout
                            // below.
                            mNotesEditMoreButtonBarLayout.setVisibility(View.GONE);
                        }
                    } else {
                        mNotesEditMoreButtonBarLayout.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // Null, empty or whitespace-only text hides the whole bar, including the edit button.
            mNotesEditMoreButtonBarLayout.setVisibility(View.GONE);
          }
        }
}
