/*
 * Shows a list of options for a saved photo and reports the choice to a listener as one of the
 * OPTION_ constants. The showShareOptions and editCaption flags must be set before the dialog is
 * shown, because onCreateDialog reads them to pick one of four string arrays. It also fills
 * mLookupTable in the order of the items shown, and onClick maps the tapped position through that
 * table.
 */
package com.belvelix.rentals.image;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.belvelix.rentals.R;

public class SavedPhotoOptionsDialog extends DialogFragment implements DialogInterface.OnClickListener {


	public static final int OPTION_ADD_CAPTION = 0;
	public static final int OPTION_SHARE_VIA_SMS = 1;
	public static final int OPTION_SHARE_VIA_EMAIL = 2;
	public static final int OPTION_DELETE_PHOTO = 3;
	public static final int OPTION_CANCEL = 4;

	public boolean showShareOptions = true;
	public boolean editCaption = false;

	DismissListener mDismissListener = null;
	private int[] mLookupTable;
	
	public Dialog onCreateDialog(Bundle savedState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
		if (showShareOptions) {
			if (editCaption) {
				builder.setItems(R.array.saved_photo_dialog_edit_caption, this);		
			}
			else {
				builder.setItems(R.array.saved_photo_dialog_add_caption, this);
			}
			// With sharing shown, a position maps to the constant of the same value, so tapping
			// position 2 reports OPTION_SHARE_VIA_EMAIL.
			mLookupTable = new int[] {OPTION_ADD_CAPTION, OPTION_SHARE_VIA_SMS, OPTION_SHARE_VIA_EMAIL, OPTION_DELETE_PHOTO, OPTION_CANCEL};			
		}
		else {
			if (editCaption) {
				builder.setItems(R.array.saved_photo_dialog_edit_caption_noshare, this);		
			}
			else {
				builder.setItems(R.array.saved_photo_dialog_add_caption_noshare, this);
			}
			// Without sharing, positions 0, 1 and 2 map to add caption, delete and cancel, so
			// tapping position 1 reports OPTION_DELETE_PHOTO (3), not OPTION_SHARE_VIA_SMS.
			mLookupTable = new int[] {OPTION_ADD_CAPTION, OPTION_DELETE_PHOTO, OPTION_CANCEL};
		}
		return builder.create();	
	}

	public void onClick(DialogInterface dialog, int which) {
		if (mDismissListener != null) {
			mDismissListener.onDismiss(mLookupTable[which]);
		}
	}
	
	public void setDismissListener(DismissListener dismissListener) {
		mDismissListener = dismissListener;
	}

	public interface DismissListener {
		public void onDismiss(int action);
	}
}
