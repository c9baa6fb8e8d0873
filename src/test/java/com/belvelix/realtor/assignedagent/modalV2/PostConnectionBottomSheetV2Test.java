/*
 * Checks that the post-connection sheet shows its call button only while the repository holds a
 * non-empty agent phone number. A real PostConnectionRepository and BottomSheetViewModel are wired
 * into the sheet. The test then changes the number and idles the main looper so the observed value
 * reaches the view before visibility is read. Collaborators the rule does not need are proxies
 * that throw on any call, so any unexpected use fails the test.
 */
package com.belvelix.realtor.assignedagent.modalV2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belvelix.androidlib.delegation.IAssignedAgentCallback;
import com.belvelix.androidlib.delegation.IAssignedAgentSettingsCallback;
import com.belvelix.flutterlib.embedded.feature.pcx.enums.AssignedAgentPromptSource;
import com.belvelix.realtor.assignedagent.R;
import com.belvelix.realtor.authenticator.AuthenticationSettings;
import com.belvelix.realtor_core.settings.ISettings;
import com.belvelix.realtor_core.settings.IUserStore;
import com.belvelix.repositories.pcx.BottomSheetRepository;
import com.belvelix.repositories.pcx.PostConnectionRepository;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostConnectionBottomSheetV2Test {

    /** The sheet offers the call CTA only while the assigned agent has a phone number. */
    @Test
    public void callButtonFollowsTheAgentPhoneNumber() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // One throwing settings proxy is shared by the repository and the view model.
        ISettings settings = unused(ISettings.class);
        PostConnectionRepository repository = new PostConnectionRepository(activity,
                unused(IAssignedAgentCallback.class), unused(IAssignedAgentSettingsCallback.class),
                unused(IUserStore.class), settings);
        AuthenticationSettings authenticationSettings = new AuthenticationSettings(activity.getApplication());
        BottomSheetViewModel viewModel = new BottomSheetViewModel(AssignedAgentPromptSource.LDP,
                repository, new BottomSheetRepository(), propertyIndex -> true,
                new PcxPhotoDelegate(activity), authenticationSettings, settings, "guid", null, false);

        PostConnectionBottomSheetV2 sheet = new PostConnectionBottomSheetV2(activity);
        sheet.setBottomSheetViewModel(viewModel);
        // Observation starts after the view model is set, because the phone-number updates reach
        // the sheet through it.
        sheet.observeData(authenticationSettings);
        View callButton = sheet.findViewById(R.id.post_connection_right_cta);

        // An empty string counts as having no number.
        repository.setAssignedAgentPhoneNumber("");
        // The update arrives through work posted to the main thread, so the looper is idled before
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, callButton.getVisibility());

        repository.setAssignedAgentPhoneNumber("8005550100");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, callButton.getVisibility());
    }

    /** A collaborator this rule never reaches. */
    @SuppressWarnings("unchecked")
    private static <T> T unused(Class<T> type) {
        // The exception carries the called method's name, which shows which collaborator was
        // reached.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            throw new UnsupportedOperationException(method.getName());
        });
    }
}
