/*
 * Bridge exposed to a WebView's JavaScript. invokeNative parses a JSON message of action, args and
 * callbackAction with Gson and dispatches on the action without regard to case. Toast, alert and
 * confirm are shown natively, with both dialogs built once per instance and reused. navigate,
 * tabNavigate, getData, launchApp and message are passed to one static listener shared by all
 * instances. Until setWebInterfaceListener has been given an activity, those forwarded actions do
 * nothing. Unknown actions do nothing, and bad JSON syntax only logs.
 */
package com.belvelix.core.hybridinterface;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.belvelix.core.R;

public class WebAppInterface {
	
	private final static String TAG = WebAppInterface.class.getSimpleName();

	private Context mContext = null;

	/**
	 * Created on the first alert and reused, so later alerts replace its title and message instead
	 * of stacking dialogs.
	 */
	AlertDialog  mAlertDialog = null;
	
	AlertDialog  mConfirmationDialog = null;

	/**
	 * Static, so one listener serves every instance, and the last activity passed to
	 * setWebInterfaceListener wins.
	 */
	static WebInterfaceListener mWebInterfaceListener = null;

	/**
	 * Gson fills these from the JSON "args" object by field name; keys that are missing stay null.
	 */
	public static class Parameters {
		String message;
		String zip;
		String title;
		String target;
		String maxPrice;
		String url;
		String name;
	}

	/**
	 * Example: {"action":"alert","args":{"title":"Hi","message":"Saved"}} shows an alert titled Hi
	 * that reads Saved.
	 */
	public static class WebViewMessage {
		public String action;
		@SerializedName("args")
		public Parameters parameters; 
		public String callbackAction;
	}

	public WebAppInterface(final Context context) {
		this.mContext = context;
	}

	@JavascriptInterface
	public void showToast(final String toast) {
		Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
	}
	
	@JavascriptInterface
	public void invokeNative(final String msg) {

		try {
			final Gson gson    = new Gson();
			// Gson returns null for a null or empty string, and the check below turns that into a
			// no-op.
			final WebViewMessage wvm = gson.fromJson(msg, WebViewMessage.class);

			if (wvm != null && wvm.action != null) {
				// A toast with no message or an empty one still appears, with empty text.
				if (wvm.action.equalsIgnoreCase("toast")) {
					String temp = "";
					if (wvm.parameters != null &&
						wvm.parameters.message != null &&
						!wvm.parameters.message.isEmpty()) {
						temp = wvm.parameters.message;
					}
					Toast.makeText(mContext, temp, Toast.LENGTH_SHORT).show();

				} else if (wvm.action.equalsIgnoreCase("alert")) {
					String temp = "";

					if (wvm.parameters != null &&
						wvm.parameters.message != null &&
						!wvm.parameters.message.isEmpty()) {
						temp = wvm.parameters.message;
					}
					
					// Falls back to the action as sent, so {"action":"ALERT"} with no title shows
					// ALERT.
					String title = wvm.action;
					if (wvm.parameters != null &&
						wvm.parameters.title != null &&
						!wvm.parameters.title.isEmpty()) {
						title = wvm.parameters.title;
					}
					
					if (mAlertDialog == null) {
						mAlertDialog = new AlertDialog.Builder(mContext)
										.setTitle(title)
										.setMessage(temp)
										.setNeutralButton(R.string.close, null)
										.show();
					} else {
						mAlertDialog.setMessage(temp);
						mAlertDialog.setTitle(title);
						mAlertDialog.show();
					}

				} else if (wvm.action.equalsIgnoreCase("confirm")) {
					String temp = "";

					if (wvm.parameters != null &&
						wvm.parameters.message != null &&
						!wvm.parameters.message.isEmpty()) {
						temp = wvm.parameters.message;
					}
					// The buttons have no listeners, so no answer goes back to the webview
					if (mConfirmationDialog  == null) {
						mConfirmationDialog = new AlertDialog.Builder(mContext)
										          .setTitle(wvm.action)
										          .setMessage(temp)
										          .setPositiveButton(R.string.yes, null)
										          .setNegativeButton(R.string.no,  null)
										          .show();
					} else {
						mConfirmationDialog.setMessage(temp);

						// The confirm title is always the action text; no title argument is read
						// for confirm.
						mConfirmationDialog.setTitle(wvm.action);

						mConfirmationDialog.show();
					}
				} else if (wvm.action.equalsIgnoreCase("navigate")) {

					// Needs a non-empty url and a listener. Message, title, target and
					// callbackAction are passed as given and may be null.
					if (wvm.parameters != null &&
						wvm.parameters.url != null && !wvm.parameters.url.isEmpty() && mWebInterfaceListener != null) {

								mWebInterfaceListener.updateFromWebInterface(wvm.action,
										wvm.parameters.url,
										wvm.parameters.message,
										wvm.parameters.title,
										wvm.parameters.target,
										wvm.callbackAction);
					
					}
				} else if (wvm.action.equalsIgnoreCase("tabNavigate")) {
					if (wvm.parameters != null &&
						wvm.parameters.url != null && !wvm.parameters.url.isEmpty() && mWebInterfaceListener != null) {

								// tabNavigate passes on only the url.
								mWebInterfaceListener.updateFromWebInterface(wvm.action,
										wvm.parameters.url,
										null,
										null,
										null,
										null);
					
					}
				} else if (wvm.action.equalsIgnoreCase("getData")){
					String temp = "";

					if (wvm.parameters != null &&
						wvm.parameters.name != null &&
						!wvm.parameters.name.isEmpty()) {
						temp = wvm.parameters.name;
					}
					
					// Passed on only with a non-empty callbackAction. The requested name, or "" if
					// absent, goes in the listener's name slot.
					if (wvm.callbackAction != null && !wvm.callbackAction.isEmpty() && mWebInterfaceListener != null) {

						mWebInterfaceListener.updateFromWebInterface(wvm.action,
								null,
								temp,
								null,
								null,
								wvm.callbackAction);

					}								

				} else if(wvm.action.equalsIgnoreCase("launchApp")) {

					String temp = "";

					if (wvm.parameters != null &&
						wvm.parameters.name != null &&
						!wvm.parameters.name.isEmpty()) {
						temp = wvm.parameters.name;
					}
					
					if (mWebInterfaceListener != null) {

						// The listener's title and target slots carry maxPrice and zip here.
						// Example: args {name:"x", maxPrice:"500", zip:"12345"} arrive as name x,
						// title 500, target 12345.
						mWebInterfaceListener.updateFromWebInterface(wvm.action,
																     null,
																     temp,
																	 wvm.parameters != null ? wvm.parameters.maxPrice : null,
																	 wvm.parameters != null ? wvm.parameters.zip : null,
																	 null);
                    
                    }
				
				} else if (wvm.action.equalsIgnoreCase("message")) {

					String temp = "";

					if (wvm.parameters != null &&
						wvm.parameters.name != null &&
						!wvm.parameters.name.isEmpty()) {
						temp = wvm.parameters.name;
					}
					
					if (mWebInterfaceListener != null) {

						// Passes on only the name, or "" if absent.
						mWebInterfaceListener.updateFromWebInterface(wvm.action,
																	 null,
																	 temp, 
																	 null, 
																	 null, 
																	 null
																	 );
                    
					}
				}
			}
		
		} catch (final JsonSyntaxException jse) {
			 // Only JSON syntax errors are caught; exceptions from the dialogs or the listener
			 // propagate out of invokeNative.
			 Log.i(TAG,"Json Syntax Exception " + jse.getMessage());
		}

	}

    public interface WebInterfaceListener {
	
    	/**
    	 * Which arguments are filled depends on the action; see the branches of invokeNative.
    	 */
    	public void updateFromWebInterface(final String action, final String url, final String name, final String title, final String target, final String callbackAction);
	}
	
    public static void setWebInterfaceListener(final Activity activity) {
		// The activity must implement WebInterfaceListener, or the cast throws ClassCastException.
		// It replaces any earlier listener.
		mWebInterfaceListener = (WebInterfaceListener)activity;
	}
	
}
