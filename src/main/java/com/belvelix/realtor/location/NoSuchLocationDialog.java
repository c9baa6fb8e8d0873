/*
 * A full-screen dialog that tells the user a location gave no results and shows that location. It
 * can be shown only through show(String), which shows the dialog, registers it with Dialogs and
 * fills in the location text; plain show() throws. When the dialog stops and the owning activity
 * is a SearchContainer, the activity is asked to get a new location from the user. The context
 * must be a RealtorActivity.
 */
package com.belvelix.realtor.location;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvelix.realtor.R;
import com.belvelix.realtor.search.results.SearchContainer;
import com.belvelix.realtor.util.DialogLifecycleHandler;
import com.belvelix.realtor.util.Dialogs;
import com.belvelix.realtor.util.RealtorActivity;
import com.belvelix.realtor.view.CustomToolbar;

public class NoSuchLocationDialog extends Dialog {
		/**
		 * Passed to the toolbar in onCreate.
		 */
		DialogLifecycleHandler lifecycleHandler = new DialogLifecycleHandler(this);
		private RealtorActivity mActivity;

		public NoSuchLocationDialog(Context context) {
			super(context, R.style.RealtorCustomThemeLight);
			// Throws ClassCastException when the context is not a RealtorActivity.
			this.mActivity = (RealtorActivity) context;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.no_such_location_dialog);

			findViewById(R.id.enter_a_different_location_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissing the dialog stops it, which runs onStop and so asks the activity
					// for a new location.
					dismiss();
				}
			});

			CustomToolbar toolbar = (CustomToolbar) findViewById(R.id.top_toolbar);
			toolbar.setTitle(R.string.no_results);
			toolbar.setDialogLifecycleHandler(lifecycleHandler);
		}

    @Override
    protected void onStop() {
       if(mActivity instanceof SearchContainer) { 
       	((SearchContainer)mActivity).onLocationNeededFromUser();
       }
    }

    public void show(String location) {
			super.show();
			Dialogs.registerDialog(this);
			// The text view is looked up after super.show(), since the first show runs onCreate,
			// which sets the content view.
			TextView text = (TextView) findViewById(R.id.location_text);
			text.setText(location);
		}

		@Override
		@Deprecated
		public void show() {
			// Ensures the dialog is never shown without a location to display.
			throw new IllegalStateException("Call show(String) instead");
		}
	}
