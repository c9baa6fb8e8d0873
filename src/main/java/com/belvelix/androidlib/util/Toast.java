/*
 * Wraps platform toasts with configurable gravity, offset and custom view. If showing a toast
 * throws, it falls back to a dialog on the hosting activity. showSingleToast keeps one static
 * toast shared across all instances and cancels it before showing a new one, so successive calls
 * replace each other instead of queueing. The static helpers build long messages raised above the
 * bottom edge.
 */
package com.belvelix.androidlib.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belvelix.realtor_core.androidlib.util.RealtorLog;
import com.obdato.android.lib.R;

/**
 * General utility class used for displaying floating Android-styled notifications
 */
public class Toast {

  /**
   * These values match the platform toast's LENGTH_LONG (1) and LENGTH_SHORT (0), so they are
   * passed straight through.
   */
  public static final int LENGTH_LONG = 1;
  public static final int LENGTH_SHORT = 0;
    /**
     * This is shared by every instance and only replaced by showSingleToast, which is why a new
     * single toast cancels the last one.
     */
    public static android.widget.Toast singleToast = null;

  private final Context ctx;

  private int length = Toast.LENGTH_SHORT;
  private String message = "";
    private int gravity = Gravity.CENTER;
    private int xOffset = 0;
    private int yOffset = 0;

  private View view;

  /**
   * This leaves the message empty and the length short until setMessage or a factory sets them.
   */
  public Toast(Context context) {
    this.ctx = context;
  }

  public static Toast makeText(Context context, String message, int length) {
    return new Toast(context, message, length);
  }

  public static Toast makeText(Context context, int textId, int length) {
    return new Toast(context, context.getString(textId), length);
  }

  private void showBackupAlert() {
    AppCompatActivity activity = null;
    // An activity is found either directly or as the base context of a wrapper. If the base
    // context is not an AppCompatActivity, the cast fails, activity stays null and no dialog is
    // shown.
    if (ctx instanceof AppCompatActivity) {
      activity = (AppCompatActivity) ctx;
    } else if (ctx instanceof ContextWrapper) {
      try {
        activity = (AppCompatActivity) ((ContextWrapper) ctx).getBaseContext();
      } catch (ClassCastException e) {
        // do nothing
      }
    }
    if (activity != null) {
        ToastBackupDialogFragment.showDialog(message, activity);
    }
  }

  private void showToast() {
    android.widget.Toast toast = android.widget.Toast.makeText(ctx, message, length);
      toast.setGravity(gravity, xOffset, yOffset);
    if (view != null) {
      toast.setView(view);
    }
    toast.show();
  }

  public static void toastFloodUnavailable(Context context) {
      Toast toast = Toast.makeText(context, R.string.flood_unavailable, Toast.LENGTH_LONG);
      // This places the toast 1.2 action-bar heights above the bottom. For example, a 56 px bar
      // gives (int) 67.2 = 67.
      int heightOfActionBar = (int)(ViewUtil.getActionBarHeight(context) * 1.2);
      toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, heightOfActionBar);
      toast.showSingleToast();
  }
  
  public static void toastNoiseUnavailable(Context context) {
      Toast toast = Toast.makeText(context, R.string.noise_unavailable, Toast.LENGTH_LONG);
      int heightOfActionBar = (int)(ViewUtil.getActionBarHeight(context) * 1.2);
      toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, heightOfActionBar);
      toast.showSingleToast();
  }
    
    public void setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

  public void setMessage(int message) {
    this.message = this.ctx.getString(message);
  }

  public void setView(View view) {
    this.view = view;
  }

  /**
   * Any exception from building or showing the toast switches to the backup dialog.
   */
  public void show() {
    try {
      showToast();
    } catch (Exception e) {
      showBackupAlert();
    }
  }
    
    public void showSingleToast() {
        if (singleToast != null) {
            // The previous single toast is cancelled before it is replaced, so rapid calls show
            // only the newest message.
            singleToast.cancel();
        }
        {
            singleToast = android.widget.Toast.makeText(ctx, message, length);
            singleToast.setGravity(gravity, xOffset, yOffset);
            if (null != view) {
                singleToast.setView(view);
            }
        }
        try {
            // The toast is shown when it has no view to inspect or its view is not already on
            // screen.
            if (null == singleToast.getView() || !singleToast.getView().isShown()) {
                singleToast.show();
            }
        } catch (Exception exception) {
            RealtorLog.logError(Toast.class.getName(), exception.toString());
            // After a failure, the backup dialog appears only when a view exists and is not
            // showing; a toast with no view gets just the log entry.
            if (null != singleToast.getView() && !singleToast.getView().isShown()) {
                showBackupAlert();
            }
        }
    }

  private Toast(Context context, String message, int length) {
    this.ctx = context;
    this.message = message;
    this.length = length;
  }
}
