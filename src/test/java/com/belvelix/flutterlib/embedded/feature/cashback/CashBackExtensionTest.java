/*
 * Checks that the cash back screen's "call us" action replies true, sends one analytics event, and
 * starts a dial intent for the cash back phone number. A dialer activity that accepts ACTION_DIAL
 * on tel: URIs is added to the package manager so the intent has a target. A recording analytics
 * manager replaces the shared one, and the engine is then built with the cash back extension. The
 * call goes through the helper's own channel, and the reply, the tracked action and the started
 * intent are checked.
 */
package com.belvelix.flutterlib.embedded.feature.cashback;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import com.belvelix.androidlib.delegation.CashbackAnalyticsWrapper;
import com.belvelix.androidlib.delegation.ICashbackAnalyticsManager;
import com.belvelix.flutterlib.embedded.base.FilteredMethodCall;
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper;
import com.belvelix.realtor_core.settings.Settings;
import com.belvelix.realtor_core.settings.UserStore;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CashBackExtensionTest {

    @Test
    public void callUsFromTheCashBackScreenDialsTheCashBackLineAndTracksIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.Dialer");
        // The filter must carry the DEFAULT category and the tel scheme for an implicit
        // ACTION_DIAL intent with a tel: URI to match this activity.
        Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, dial);
        List<String> tracked = new ArrayList<>();
        // The wrapper is a process-wide instance, so this manager stays set for later tests in the
        // same process. Only sendEvent records anything; the other tracking calls are ignored.
        CashbackAnalyticsWrapper.Companion.getInstance().setCashbackAnalyticsManager(new ICashbackAnalyticsManager() {
            @Override public void sendEvent(Context c, String action) { tracked.add(action); }
            @Override public void trackListing(String listingId) { }
            @Override public void trackSearch(String query) { }
            @Override public void trackClick(String target) { }
            @Override public void reset() { }
        });
        // Clears handlers left from earlier tests so only the cash back extension answers.
        FilteredMethodCall.Companion.getHandlers().clear();
        FlutterEngineHelper.Companion.initFlutterEngine(app, new UserStore(app),
                Collections.singletonList(new CashBackExtension(app, new UserStore(app), new Settings(app))));
        List<Object> replies = new ArrayList<>();

        // Uses the channel the helper created with the engine, not a new MethodChannel, so the
        // call takes the same path as in the app.
        FlutterEngineHelper.Companion.getChannel().invokeMethod("CashBack:HOW_IT_WORKS_CALL_US", null, new MethodChannel.Result() {
            @Override public void success(Object result) { replies.add(result); }
            @Override public void error(String code, String message, Object details) { replies.add("error " + code); }
            @Override public void notImplemented() { replies.add("not implemented"); }
        });

        // A single true reply means the call was answered once, with success.
        assertEquals(Collections.singletonList(true), replies);
        assertEquals(Collections.singletonList("for_sale:ldp:cashback_modal_top:lead_cta_phone"), tracked);
        // Robolectric's shadow keeps each intent passed to startActivity, and this takes the first
        // one started. Its data must be "tel:" followed by the number from the library's string
        // resource.
        Intent dialed = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dialed.getAction());
        assertEquals("tel:" + app.getString(com.belvelix.flutterlib.R.string.cashback_phone_number), dialed.getDataString());
    }
}
