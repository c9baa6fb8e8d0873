/*
 * Shows an indefinite "no internet" snackbar on an activity's content view while the device is
 * offline, and dismisses it once a connection returns. Connectivity changes come in through
 * onReceive as a broadcast, or through the callback installed by registerReceiverForN. Each path
 * recomputes the active network's state and posts a NetworkChangeMessage on the default EventBus.
 * onMessage receives that message on the main thread and keeps the current snackbar in mSnackBar
 * between messages. The activity must call onResume to subscribe and onPause to unsubscribe, and
 * the instance must be built with that activity.
 */
package com.belvelix.androidlib.util;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.obdato.android.lib.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoNetworkSnackBar extends BroadcastReceiver {

  private static final String TAG = NoNetworkSnackBar.class.getSimpleName();
  private Activity mActivity;
  private Snackbar mSnackBar;

  public NoNetworkSnackBar() {
    this(null);
  }

  public NoNetworkSnackBar(final Activity activity) {
    mActivity = activity;
  }
    
  public static Snackbar getNoInternetSnackBar(View view, final Context context) {
    // Set up the No Internet Snack Bar
    String html = "<font color=\"#ffffff\">" + context.getString(R.string.no_internet_connection) + "</font>";
    // The two-argument fromHtml with legacy mode exists from API 24 (N). Older releases fall back
    // to the single-argument form.
    Spanned text = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html);
    Snackbar snackBar = Snackbar.make
            (view, 
                text, 
                Snackbar.LENGTH_INDEFINITE);
        snackBar
            .getView()
            .setBackgroundColor(Color.BLACK);
        // Because the duration is indefinite, this action is the only way the user can hide the
        // bar before connectivity returns.
        snackBar.setAction(context.getString(R.string.no_internet_connection_dismiss),
             v -> snackBar.dismiss());
        snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.popup_message_link_text));
    return snackBar;
    }

 
  // Post a network change message to notify the connection state has changed.
  private static void postNetworkChangeMessage(final Context context) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // The active network is checked rather than the network named in the event, so losing one
    // network while another stays active still posts connected.
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    boolean isConnected = networkInfo != null && networkInfo.isConnected();
    EventBus.getDefault().post(new NetworkChangeMessage(isConnected));
  }

  public static void registerReceiverForN(final Application application) {

    ConnectivityManager connectivityManager =
        (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager != null) {
      try {
        // The request uses builder defaults, and the callback is never unregistered here, so it
        // lives as long as the process. Both available and lost events post a freshly computed
        // state.
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
          @Override public void onAvailable(Network network) {
            postNetworkChangeMessage(application.getApplicationContext());
          }

          @Override public void onLost(Network network) {
            postNetworkChangeMessage(application.getApplicationContext());
          }
        });
      } catch (RuntimeException exception) {
        // A failed registration is only logged, so no callback-driven messages arrive afterwards.
        RealtorLog.logError(TAG, exception.toString());
      }
    }
  }

  /**
   * MAIN thread mode makes EventBus deliver on the UI thread even when the post came from a
   * network callback thread, which the snackbar calls need.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessage(NetworkChangeMessage networkChangeMessage) {
    mSnackBar = showSnackBarWithNoInternetMsg(mActivity.getApplicationContext(), mSnackBar, networkChangeMessage,
        mActivity.findViewById(android.R.id.content));
  }

  public void onPause() {
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    postNetworkChangeMessage(context);
  }

  public void onResume() {
    EventBus.getDefault().register(this);
    // Posting the current state right after subscribing makes the snackbar match reality on resume
    // without waiting for a change.
    postNetworkChangeMessage(mActivity);
  }


  /**
   * The result is the snackbar to keep. Offline with a null bar gives a new shown bar; offline
   * with an existing bar re-shows that same bar; connected with a bar dismisses it and gives null;
   * connected with null gives null.
   */
  public Snackbar showSnackBarWithNoInternetMsg(final Context context, final Snackbar snackBar,
      final NetworkChangeMessage networkChangeMessage, final View view) {

    Snackbar bar = snackBar;
    
    if (!networkChangeMessage.isConnected()) {
      if (snackBar == null) {
        bar = getNoInternetSnackBar(view, context);
      }
        bar
            .show();
    } else {
      if (snackBar != null && networkChangeMessage.isConnected()) {
        bar.dismiss();
        bar = null;
      }
    }

    return bar;
  }
}
