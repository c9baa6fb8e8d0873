package com.belvelix.androidlib.util;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvelix.androidlib.firebase.FirebaseNonFatalErrorHandler;
import com.obdato.android.lib.R;

/**
 * General utility class used for displaying a message at the bottom of the screen. Similar to a
 * Toast, except the size of the message is more than just one line.
 */
public class PopupMessage {
  private int mInterval = 3000;
  private View mLayoutView;
  private int mMessageText;
  private Integer mLinkText;
  private TextView mTextView;
  private TextView mLinkView;
  private PopupWindow mPopupWindow;

  private int mYLocation = 0;

  /**
   * A delay handler to dismiss the popup message after a period of time (set in mInterval variable).
   */
  private Handler mPopupDelayHandler;

  /**
   * Creates a new PopupMessage for the specified Activity.
   *
   * @param context Current context
   */
  public PopupMessage(Context context) {
    mLayoutView =
        LayoutInflater.from(context).inflate(R.layout.popup_message, null);
    mTextView = mLayoutView.findViewById(R.id.popup_message_text);
    mLinkView = mLayoutView.findViewById(R.id.popup_message_link);

    mPopupWindow = new PopupWindow(
        mLayoutView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
    mPopupWindow.setOutsideTouchable(true);
    mPopupWindow.setFocusable(false);

    mPopupDelayHandler = new Handler();
  }

  private void dismissPopup() {
    if (mPopupWindow != null && mPopupWindow.isShowing()) {
      try {
        mPopupWindow.dismiss();
      } catch (IllegalStateException e) {
        FirebaseNonFatalErrorHandler.onError.call(e);
      }
    }
  }

  public Object getTag() {
    return mLayoutView.getTag();
  }

  /**
   * Hides the popup message if there is one showing - this method might be called repeatedly
   * in quick succession (even if no message is being shown) to set the page to the default state
   */
  public void hideMessage() {
    if (mPopupWindow == null) {
      return;
    }

    // remove any previous popup handler we have
    if (mPopupDelayHandler != null) {
      mPopupDelayHandler.removeCallbacksAndMessages(null);
    }

    // dismiss and reset if currently showing....
    try {
      if (mPopupWindow.isShowing()) {
        mPopupWindow.dismiss();
      }
    } catch (IllegalStateException e) {
      FirebaseNonFatalErrorHandler.onError.call(e);
    }
  }

  public void onDestroy() {
    hideMessage();
  }

  /**
   * Sets the click listener for the link of the message box.
   */
  public PopupMessage setClickListener(View.OnClickListener listener) {
    if (mLinkView != null) {
      mLinkView.setOnClickListener(listener);
    }
    return this;
  }

  /**
   * Sets the message dismiss interval
   *
   * @param interval The interval to be set for dismissing the message
   */
  public PopupMessage setInterval(int interval) {
    mInterval = interval;
    return this;
  }

  /**
   * Sets the specified link text as a resource ID
   *
   * @param textId The resource ID of the link text to show
   * @return the PopupMessage
   */
  public PopupMessage setLinkText(Integer textId) {
    mLinkText = textId;
    return this;
  }

  /**
   * Sets the specified message as a resource ID
   *
   * @param textId The resource ID of the message text to show
   * @return the PopupMessage
   */
  public PopupMessage setMessageText(int textId) {
    mMessageText = textId;
    return this;
  }

  /**
   * Set the tag for the PopupMessage corresponding to the layout it inflates
   *
   * @param object The Object to be tagged
   * @return the PopupMessage
   */
  public PopupMessage setTag(Object object) {
    mLayoutView.setTag(object);
    return this;
  }

  /**
   * Setting up the Y-position for popup window.
   *
   * @param YLocation the Y coordinate to be set
   * @return the PopupMessage
   */
  public PopupMessage setYLocation(int YLocation) {
    mYLocation = YLocation;
    return this;
  }

  /**
   * Shows the popup message to user.
   */
  public void showMessage() {
    if (mPopupWindow == null) {
      return;
    }

    mTextView.setText(mMessageText);

    if (mLinkText == null) {
      mLinkView.setVisibility(View.GONE);
    } else {
      mLinkView.setVisibility(View.VISIBLE);
      mLinkView.setText(mLinkText);
    }

    mPopupWindow.setAnimationStyle(R.style.popup_fade);
    mPopupWindow.showAtLocation(mLayoutView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, mYLocation);

    if (mPopupDelayHandler != null) {
      mPopupDelayHandler.removeCallbacksAndMessages(null);
      mPopupDelayHandler.postDelayed(() -> dismissPopup(), mInterval);
    }
  }


}
