/*
 * Checks that FlutterEngineHelper holds method calls until resume() and removes map entries with
 * null values before the arguments reach the registered channel handler.
 */
package com.belvelix.flutterlib.embedded.base;

import com.belvelix.androidtest.TestSettingsKt;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import com.belvelix.realtor_core.settings.UserStore;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlutterEngineHelperTest {

    @Test
    public void callsWaitForResumeAndDropNullArguments() {
        // the JVM names an x86_64 host "amd64": the app's test flag lets Flutter's calls run on any CPU
        TestSettingsKt.setUNDER_TEST(true);
        Context context = RuntimeEnvironment.getApplication();
        // The initialized flag, the pending-call queue and the handler registry live in companion
        // objects shared by every test, so they are reset before this run.
        FlutterEngineHelper.Companion.setInitialized(false);
        FlutterEngineHelper.Companion.getPendingCalls().clear();
        FilteredMethodCall.Companion.getHandlers().clear();
        // the stand-in engine hands calls on the channel to the handlers set for it
        List<Object> received = new ArrayList<>();
        // The handler records the arguments of each "setMetaInfo" call on the "meta" channel, so
        // the test can see what got through and when.
        FilteredMethodCall.Companion.register(FilteredMethodCall.Companion.build("meta", "setMetaInfo",
                (call, result) -> { received.add(call.arguments); return kotlin.Unit.INSTANCE; }));
        FlutterEngineHelper.Companion.initFlutterEngine(context, new UserStore(context), Collections.emptyList());

        Map<String, Object> info = new HashMap<>();
        info.put("zip", "98101");
        info.put("city", null);
        FlutterEngineHelper.Companion.invokeMethod("meta", "setMetaInfo", info, (MethodChannel.Result) null);
        // Before resume() the call is only queued, so the handler has seen nothing yet.
        assertEquals(0, received.size());

        FlutterEngineHelper.Companion.resume();
        // Resuming delivers the queued call, and "city", whose value was null, has been dropped
        // from the map.
        assertEquals(Collections.singletonList(Collections.singletonMap("zip", "98101")), received);
    }
}
