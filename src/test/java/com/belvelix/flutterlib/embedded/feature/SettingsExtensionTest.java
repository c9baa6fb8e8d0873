/*
 * Checks that settings calls sent over the engine's method channel reach the settings extension
 * registered when the engine is built, and that the replies carry the stored settings as
 * single-entry maps. The Settings are backed by the Robolectric application, the shared handler
 * list is cleared, and the engine is built with the extension. Four calls then go through one
 * result collector, and its replies are read back in order. An unknown method name and a call on a
 * channel with another name both come back as not implemented.
 */
package com.belvelix.flutterlib.embedded.feature;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.belvelix.flutterlib.embedded.base.FilteredMethodCall;
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper;
import com.belvelix.realtor_core.settings.Settings;
import com.belvelix.realtor_core.settings.UserStore;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsExtensionTest {

    @Test
    public void answersSettingsCallsMadeOnTheEngineChannel() {
        Context context = RuntimeEnvironment.getApplication();
        Settings settings = new Settings(context);
        // These values are stored before the engine is built so the replies can be compared
        // against them. The true flag comes back as the string "true", not as a boolean.
        settings.setDebugLogsEnabled(true);
        settings.setProxyIpAddress("127.0.0.1");
        // The handler list lives on the companion and is shared by every test in the process, so
        // clearing it drops handlers that earlier tests registered.
        FilteredMethodCall.Companion.getHandlers().clear();

        // the app's own wiring: extensions registered, the channel on the engine's messenger
        FlutterEngine engine = FlutterEngineHelper.Companion.initFlutterEngine(
                context, new UserStore(context), Collections.singletonList(new SettingsExtension(context, settings)));
        MethodChannel channel = new MethodChannel(engine.getDartExecutor(), "com.belvelix.realtor/flutter");

        List<Object> replies = new ArrayList<>();
        // Every callback appends to one list. The assertions index it right after the calls, so
        // each reply must arrive before the next call runs.
        MethodChannel.Result collect = new MethodChannel.Result() {
            @Override public void success(Object result) { replies.add(result); }
            @Override public void error(String code, String message, Object details) { replies.add("error " + code); }
            @Override public void notImplemented() { replies.add("not implemented"); }
        };
        channel.invokeMethod("settings:getProxyIPAddress", null, collect);
        channel.invokeMethod("settings:getDebugLogsEnabled", null, collect);
        channel.invokeMethod("settings:noSuchMethod", null, collect);
        // The method name is the same as the first call's but the channel name differs, so
        // handlers are matched by channel as well as by method.
        new MethodChannel(engine.getDartExecutor(), "other").invokeMethod("settings:getProxyIPAddress", null, collect);

        assertEquals(Collections.singletonMap("proxy_ip_address", "127.0.0.1"), replies.get(0));
        assertEquals(Collections.singletonMap("debug_logs_enabled", "true"), replies.get(1));
        assertEquals("not implemented", replies.get(2));
        assertEquals("not implemented", replies.get(3));
    }
}
