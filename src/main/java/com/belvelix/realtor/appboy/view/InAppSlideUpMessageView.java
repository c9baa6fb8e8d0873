/*
 * Shows a slide-up in-app message with an icon, text and up to three buttons. onFinishInflate
 * wires the buttons: dismiss and no both hide the current message through the manager. Yes calls
 * the registered listener's onInAppMessageClicked with the stored message and a null closer. The
 * setters look up child views by id and return this for chaining, so they work only after
 * inflation has finished.
 */
package com.belvelix.realtor.appboy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appboy.models.IInAppMessage;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;
import com.appboy.ui.inappmessage.IInAppMessageView;
import com.appboy.ui.inappmessage.views.InAppMessageViewUtils;
import com.obdato.appboy.R;

/**
 * A class used to display a slide up in-app message to the user, similar to
 * {@link com.appboy.ui.inappmessage.views.InAppMessageSlideupView}.
 */
public class InAppSlideUpMessageView extends ConstraintLayout implements IInAppMessageView {
    /**
     * Set by setIInAppMessage; it stays null until then, and a yes click before that would pass
     * null to the listener.
     */
    private IInAppMessage mInMessage;
    private Button mYesButton;
    private Button mNoButton;

    public InAppSlideUpMessageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The dismiss and no buttons act the same way: both hide the current message with true.
        findViewById(R.id.btn_dismiss).setOnClickListener(view -> AppboyInAppMessageManager.getInstance()
                .hideCurrentlyDisplayingInAppMessage(true));

        mNoButton = (Button) findViewById(R.id.btn_no);
        mNoButton.setOnClickListener(view -> AppboyInAppMessageManager
                .getInstance().hideCurrentlyDisplayingInAppMessage(true));

        mYesButton = (Button) findViewById(R.id.btn_yes);
        // The null closer is what InAppMessageManagerListener takes as a yes click, which it logs
        // and then reports as a submit.
        mYesButton.setOnClickListener(view -> AppboyInAppMessageManager
                .getInstance()
                .getInAppMessageManagerListener()
                .onInAppMessageClicked(mInMessage, null));
    }

    @Override
    public View getMessageClickableView() {
        // The whole view is given to the manager as its clickable area.
        return this;
    }

    public InAppSlideUpMessageView setIInAppMessage(IInAppMessage inAppMessage) {
        mInMessage = inAppMessage;
        return this;
    }

    public InAppSlideUpMessageView setMessageIcon(Bitmap bitmap) {
        InAppMessageViewUtils.setImage(bitmap, (ImageView) findViewById(R.id.message_icon));
        return this;
    }

    public InAppSlideUpMessageView setMessageText(String text) {
        ((TextView) findViewById(R.id.message_text)).setText(text);
        return this;
    }

    public InAppSlideUpMessageView setMessageTextColor(@ColorInt int color) {
        InAppMessageViewUtils.setTextViewColor((TextView) findViewById(R.id.message_text), color);
        return this;
    }

    public InAppSlideUpMessageView setYesButtonText(String text) {
        mYesButton.setText(text);
        return this;
    }

    public InAppSlideUpMessageView setNoButtonText(String text) {
        // Null or empty text removes the no button from the layout with GONE; text such as "No
        // thanks" sets the label and makes it visible again.
        if (TextUtils.isEmpty(text)) {
            mNoButton.setVisibility(GONE);
        } else {
            mNoButton.setText(text);
            mNoButton.setVisibility(VISIBLE);
        }

        return this;
    }
}
