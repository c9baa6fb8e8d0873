/*
 * Decides, for each in-app message the Appboy manager is about to show, whether to discard it,
 * show it at once or leave the choice to the default listener, and sends slide-up clicks and
 * dismissals to an InteractionListener. beforeInAppMessageDisplayed first honours the suppress-all
 * flag, then sets the custom view factory for slide-ups only, then matches a message-name extra
 * against the current user status. A slide-up click that arrives with a null closer logs the click
 * and hides the message. It then notifies the listener on the main thread after the platform's
 * short animation time.
 */
package com.belvelix.realtor.appboy;

import android.app.Activity;
import android.os.Handler;

import com.appboy.models.IInAppMessage;
import com.appboy.models.InAppMessageSlideup;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;
import com.appboy.ui.inappmessage.InAppMessageCloser;
import com.appboy.ui.inappmessage.InAppMessageOperation;
import com.appboy.ui.inappmessage.listeners.AppboyDefaultInAppMessageManagerListener;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;
import com.belvelix.realtor_core.settings.UserStore;

import java.util.Map;

/**
 * An extension of {@link AppboyDefaultInAppMessageManagerListener} used to do custom behaviors.
 */
public class InAppMessageManagerListener extends AppboyDefaultInAppMessageManagerListener {
    /**
     * Extra key and value that mark a message as the guest up-sale prompt; isGuestUserUpSalePrompt
     * matches the two exactly.
     */
    private static final String KEY_MESSAGE_NAME = "message_name";
    private static final String MESSAGE_NAME_GUEST_USER_UP_SALE_PROMPT = "guest_user_up_sale_prompt";

    /**
     * An interface for clicked on different buttons.
     */
    public interface InteractionListener {
        void submitButtonClicked(IInAppMessage inAppMessage);

        void dismissButtonClicked(IInAppMessage inAppMessage);
    }

    /**
     * Check which in-app message should be shown/displayed to the {@link UserStatus#GUEST_USER}.
     * Other {@link UserStatus} should not be shown the in-app message with this function.
     *
     * @param inAppMessage The in-app message.
     * @return The operation on the in-app message, or null if it is not the guest user up-sale prompt.
     */
    private static InAppMessageOperation checkOperation(IInAppMessage inAppMessage) {
        // Any message that is not the up-sale prompt gets null, which tells the caller to fall
        // back to the superclass.
        if (!isGuestUserUpSalePrompt(inAppMessage)) {
            return null;
        }

        // The status is read from a new UserStore on every call, so a change of user status counts
        // from the next message on.
        if (new UserStore(AppboyInAppMessageManager.getInstance().getApplicationContext()).getUserStatus() ==
                UserStatus.GUEST_USER) {
            return InAppMessageOperation.DISPLAY_NOW;
        } else {
            return InAppMessageOperation.DISCARD;
        }
    }

    public static boolean isGuestUserUpSalePrompt(IInAppMessage inAppMessage) {
        // False when the extras map is null or the name extra is missing or different; extras
        // {message_name=guest_user_up_sale_prompt} give true.
        Map<String, String> extras = inAppMessage.getExtras();
        return extras != null && MESSAGE_NAME_GUEST_USER_UP_SALE_PROMPT.equals(extras.get(KEY_MESSAGE_NAME));
    }

    private InteractionListener mInteractionListener;
    /**
     * False by default, so messages go through the normal checks until setSuppressAll(true) is
     * called.
     */
    private boolean mSuppressAll = false;

    public InAppMessageManagerListener(InteractionListener interactionListener) {
        mInteractionListener = interactionListener;
    }

    /**
     * Sets whether all in-app messages should be suppressed. If <code>true</code>, {@link #beforeInAppMessageDisplayed}
     * will always return {@link InAppMessageOperation#DISCARD}.
     */
    public void setSuppressAll(boolean suppressAll) {
        mSuppressAll = suppressAll;
    }

    @Override
    public InAppMessageOperation beforeInAppMessageDisplayed(IInAppMessage inAppMessage) {
        if (mSuppressAll) {
            return InAppMessageOperation.DISCARD;
        }

        // The factory is set again for every message: slide-ups get InAppMessageViewFactory and
        // all other types get null. Without this, a factory set for an earlier slide-up would stay
        // in place for later messages of other types.
        AppboyInAppMessageManager.getInstance().setCustomInAppMessageViewFactory(
                inAppMessage instanceof InAppMessageSlideup ? new InAppMessageViewFactory() : null);

        InAppMessageOperation verifiedOperation = checkOperation(inAppMessage);
        // A non-null result from checkOperation wins; null means the message is not the up-sale
        // prompt, so the default listener decides.
        return verifiedOperation == null ? super.beforeInAppMessageDisplayed(inAppMessage) : verifiedOperation;
    }

    @Override
    public boolean onInAppMessageClicked(IInAppMessage inAppMessage, InAppMessageCloser inAppMessageCloser) {
        // Slide-up clicks return true and so count as handled here; every other type returns false
        // and stays with the default handling.
        if (inAppMessage instanceof InAppMessageSlideup) {
            // The custom view's yes button passes a null closer; a click that comes with a closer
            // is consumed with no further action.
            if (inAppMessageCloser == null) {
                // The message's click action is cleared before the click is logged, and the
                // message is hidden with false, where the view's dismiss and no buttons pass true.
                inAppMessage.setClickAction(null);
                inAppMessage.logClick();
                AppboyInAppMessageManager.getInstance().hideCurrentlyDisplayingInAppMessage(false);

                performSubmitButtonClick(inAppMessage);
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onInAppMessageDismissed(IInAppMessage inAppMessage) {
        // Reports dismissals of slide-ups only, and does nothing when no listener was given.
        if (inAppMessage instanceof InAppMessageSlideup && mInteractionListener != null) {
            mInteractionListener.dismissButtonClicked(inAppMessage);
        }
    }

    private void performSubmitButtonClick(IInAppMessage inAppMessage) {
        // The activity comes from the manager, and the handler posts on that activity's main
        // looper.
        Activity activity = AppboyInAppMessageManager.getInstance().getActivity();
        Handler handler = new Handler(activity.getMainLooper());
        int delay = activity.getResources().getInteger(android.R.integer.config_shortAnimTime);

        // The submit callback waits one short animation time, for example a delay read from
        // config_shortAnimTime, after the message is hidden.
        handler.postDelayed(() -> mInteractionListener.submitButtonClicked(inAppMessage), delay);
    }
}
