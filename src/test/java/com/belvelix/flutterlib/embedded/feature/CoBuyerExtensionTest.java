/*
 * Checks the co-buyer connection lookup round trip. getConnection sends the status and token under
 * snake_case keys on the "co_buyer" channel. A registered handler acts as the Flutter side and
 * replies with an "onGetConnectionSuccess" call carrying two connections. The listener receives
 * only the one whose status parses, and afterwards the in-flight flag is clear.
 */
package com.belvelix.flutterlib.embedded.feature;

import com.belvelix.androidtest.TestSettingsKt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import com.belvelix.flutterlib.embedded.base.FilteredMethodCall;
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper;
import com.belvelix.realtor_core.javalib.model.domain.cobuyer.CoBuyerError;
import com.belvelix.realtor_core.javalib.model.domain.cobuyer.UserConnection;
import com.belvelix.realtor_core.javalib.model.domain.cobuyer.UserConnectionStatus;
import com.belvelix.realtor_core.settings.UserStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoBuyerExtensionTest {

    @Test
    public void aConnectionLookupIsAnsweredByTheFlutterSideThroughTheChannel() {
        // the JVM names an x86_64 host "amd64": the app's test flag lets Flutter's calls run on any CPU
        TestSettingsKt.setUNDER_TEST(true);
        Application app = RuntimeEnvironment.getApplication();
        // Handlers are shared static state, so they are cleared before the engine is set up with
        // the extension under test.
        FilteredMethodCall.Companion.getHandlers().clear();
        FlutterEngineHelper.Companion.initFlutterEngine(app, new UserStore(app),
                Collections.singletonList(new CoBuyerExtension()));
        // The engine is resumed first, so the lookup goes out at once instead of waiting in the
        // pending queue.
        FlutterEngineHelper.Companion.resume();
        // The in-flight flag is static, so it is cleared in case earlier code left a lookup marked
        // as running.
        CoBuyerExtension.Companion.setConnectionInFlight(false);

        // stands in for the Dart side: it looks the invitation up and reports back on the channel
        List<Object> asked = new ArrayList<>();
        FilteredMethodCall.Companion.register(FilteredMethodCall.Companion.build("co_buyer", "getConnection", (call, result) -> {
            asked.add(call.arguments);
            Map<String, String> found = new HashMap<>();
            found.put("connectionStatus", "pending");
            found.put("invitationToken", "tok-1");
            found.put("inviteSentTo", "co@buyer.test");
            // This entry's status matches no UserConnectionStatus, and only one connection reaches
            // the listener.
            Map<String, String> unknown = Collections.singletonMap("connectionStatus", "no_such_status");
            // The reply is sent from inside the handler, so the listener already holds its results
            // when getConnection returns and the assertions below run.
            FlutterEngineHelper.Companion.getChannel().invokeMethod("co_buyer:onGetConnectionSuccess",
                    Collections.singletonMap("userConnections", Arrays.asList(found, unknown)), null);
            result.success(null);
            return kotlin.Unit.INSTANCE;
        }));

        List<UserConnection> got = new ArrayList<>();
        CoBuyerExtension.Companion.getConnection(UserConnectionStatus.pending, "tok-1", new IOnGetConnection() {
            @Override public void success(List<UserConnection> connections) { got.addAll(connections); }
            // Any error callback fails the test.
            @Override public void error(CoBuyerError error) { throw new AssertionError(error); }
        });

        // The outgoing arguments use snake_case keys: the enum name becomes "connection_status"
        // and the token becomes "invitation_token".
        Map<String, String> sent = new HashMap<>();
        sent.put("connection_status", "pending");
        sent.put("invitation_token", "tok-1");
        assertEquals(Collections.singletonList(sent), asked);
        assertEquals(1, got.size());
        assertEquals(UserConnectionStatus.pending, got.get(0).getConnectionStatus());
        assertEquals("co@buyer.test", got.get(0).getInviteSentTo());
        assertFalse(CoBuyerExtension.Companion.isConnectionInFlight());
    }
}
