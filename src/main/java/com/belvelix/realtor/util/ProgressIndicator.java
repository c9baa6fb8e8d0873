/*
 * Wraps a cancelable progress dialog whose label comes from a string resource, with a loading
 * label by default. show creates a dialog only when none is visible. hide dismisses it and drops
 * the reference, so each later show starts from a fresh dialog.
 */
package com.belvelix.realtor.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.belvelix.realtor.R;

public class ProgressIndicator{

	private final Context context;
	private final int labelResId;

	private ProgressDialog dialog;

	public ProgressIndicator(final Context context){
		this(context, R.string.loading);
	}

	public ProgressIndicator(final Context context, final int labelResId){
		this.context = context;
		this.labelResId = labelResId;
	}

	/**
	 * Clearing the field even when the dialog was no longer showing, for example after the user
	 * cancelled it, lets the next show create a new one.
	 */
	public void hide(){
		if (dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}

		dialog = null;
	}

	public boolean isShowing(){
		// Returns true only while a dialog is visible.
		return dialog != null && dialog.isShowing();
	}

	public void show(){
		if (dialog == null || !dialog.isShowing()){
			dialog = ProgressDialog.show(context, "", context.getString(labelResId));
			dialog.setCancelable(true);
		}
	}

}
