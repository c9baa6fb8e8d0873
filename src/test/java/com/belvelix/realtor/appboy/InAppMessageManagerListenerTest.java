/*
 * Checks that the listener shows the guest up-sale slide-up only while the stored user status is
 * guest, and discards it once suppression is on. The status is written through a UserStore on the
 * application context before each call. Each assertion therefore reflects the status set just
 * before it.
 */
package com.belvelix.realtor.appboy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.appboy.models.InAppMessageSlideup;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;
import com.appboy.ui.inappmessage.InAppMessageOperation;
import com.belvelix.realtor_core.javalib.model.domain.enums.UserStatus;
import com.belvelix.realtor_core.settings.UserStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppMessageManagerListenerTest {

    @Test
    public void guestUpSalePromptIsShownToGuestsOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The message manager is registered with a live activity before the listener is asked
        // about a message.
        AppboyInAppMessageManager.getInstance().registerInAppMessageManager(activity);
        InAppMessageManagerListener listener = new InAppMessageManagerListener(null);
        InAppMessageSlideup prompt = new InAppMessageSlideup();
        // The prompt is identified only by its "message_name" extra.
        prompt.getExtras().put("message_name", "guest_user_up_sale_prompt");
        UserStore userStore = new UserStore(activity.getApplicationContext());

        userStore.setUserStatus(UserStatus.GUEST_USER.name());
        assertEquals(InAppMessageOperation.DISPLAY_NOW, listener.beforeInAppMessageDisplayed(prompt));

        userStore.setUserStatus(UserStatus.ACTIVE_USER.name());
        assertEquals(InAppMessageOperation.DISCARD, listener.beforeInAppMessageDisplayed(prompt));

        // Suppression overrides the guest status: the same guest case that was shown earlier is
        // now discarded.
        listener.setSuppressAll(true);
        userStore.setUserStatus(UserStatus.GUEST_USER.name());
        assertEquals(InAppMessageOperation.DISCARD, listener.beforeInAppMessageDisplayed(prompt));
    }
}
