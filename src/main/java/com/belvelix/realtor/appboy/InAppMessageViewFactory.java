/*
 * Builds the slide-up view that InAppMessageManagerListener installs for slide-up messages. It
 * inflates the layout, then copies the message's background colour, text, text colour and icon
 * into it. Button labels come from two message extras. The yes label replaces the layout's own
 * text only when it is non-empty. The no label is passed through as is, so a missing extra hides
 * the no button.
 */
package com.belvelix.realtor.appboy;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.appboy.models.IInAppMessage;
import com.appboy.ui.inappmessage.IInAppMessageViewFactory;
import com.belvelix.realtor.appboy.view.InAppSlideUpMessageView;
import com.obdato.appboy.R;

import java.util.Map;

/**
 * A factory for creating the appropriate {@link InAppSlideUpMessageView} view.
 */
public class InAppMessageViewFactory implements IInAppMessageViewFactory {
    /**
     * Extra keys for the two button labels; the yes label is read from "yes_button_text".
     */
    private static final String KEY_NO_BUTTON_TEXT = "no_button_text";
    private static final String KEY_SUBMIT_BUTTON_TEXT = "yes_button_text";

    /**
     * Null when the extras map is null or has no such key; the view then hides the no button.
     */
    private static String getNoButtonText(IInAppMessage inAppMessage) {
        Map<String, String> extras = inAppMessage.getExtras();
        return extras != null ? extras.get(KEY_NO_BUTTON_TEXT) : null;
    }

    private static String getYesButtonText(IInAppMessage inAppMessage) {
        Map<String, String> extras = inAppMessage.getExtras();
        return extras != null ? extras.get(KEY_SUBMIT_BUTTON_TEXT) : null;
    }

    @Override
    public View createInAppMessageView(Activity activity, IInAppMessage inAppMessage) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // The cast needs the layout's root to be an InAppSlideUpMessageView; it is inflated with
        // no parent.
        InAppSlideUpMessageView view = (InAppSlideUpMessageView) inflater.inflate(
                R.layout.app_boy_in_app_slide_up_message, null);

        view.setBackgroundColor(inAppMessage.getBackgroundColor());

        // The message must be stored in the view so that its yes button can pass it on to
        // onInAppMessageClicked.
        view.setIInAppMessage(inAppMessage)
                .setMessageText(inAppMessage.getMessage())
                .setMessageTextColor(inAppMessage.getMessageTextColor())
                .setMessageIcon(inAppMessage.getBitmap());

        String yesButtonText = getYesButtonText(inAppMessage);
        // A null or empty label keeps whatever text the layout gives the yes button.
        if (!TextUtils.isEmpty(yesButtonText)) {
            view.setYesButtonText(yesButtonText);
        }

        view.setNoButtonText(getNoButtonText(inAppMessage));

        return view;
    }
}
