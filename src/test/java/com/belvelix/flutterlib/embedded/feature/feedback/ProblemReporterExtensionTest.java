/*
 * Checks that reporting a problem on a listing starts the Flutter activity and sends three calls
 * in order: settings, then navigation to the problem reporter route with the listing's id and scam
 * flag, then the app info map. The engine is built with no extensions and resumed. Handlers
 * registered on the shared list stand in for the Dart side: they record each call's method and
 * arguments and reply true.
 */
package com.belvelix.flutterlib.embedded.feature.feedback;

import com.belvelix.androidtest.TestSettingsKt;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import com.belvelix.flutterlib.embedded.base.FilteredMethodCall;
import com.belvelix.flutterlib.embedded.base.FlutterEngineHelper;
import com.belvelix.flutterlib.embedded.base.SimpleFlutterActivity;
import com.belvelix.realtor_core.settings.UserStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ProblemReporterExtensionTest {

    @Test
    public void reportingAProblemHandsTheListingToTheFlutterReporterScreen() throws Exception {
        // the JVM names an x86_64 host "amd64": the app's test flag lets Flutter's calls run on any CPU
        TestSettingsKt.setUNDER_TEST(true);
        Application app = RuntimeEnvironment.getApplication();
        UserStore userStore = new UserStore(app);
        FilteredMethodCall.Companion.getHandlers().clear();
        FlutterEngineHelper.Companion.initFlutterEngine(app, userStore, Collections.emptyList());
        FlutterEngineHelper.Companion.resume();

        // stands in for the Dart side, which accepts each call
        List<String> calls = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        // Each pair is a channel prefix and a method. The recorded method names join them with a
        // colon, as in "settings:setSettings".
        for (String[] m : new String[][]{{"settings", "setSettings"}, {"navigate", "launchEntryPoint"}, {"platform", "setAppInfo"}}) {
            FilteredMethodCall.Companion.register(FilteredMethodCall.Companion.build(m[0], m[1], (call, result) -> {
                calls.add(call.method);
                args.add(call.arguments);
                result.success(true);
                // The handler is a Kotlin function type, so the Java lambda must return
                // Unit.INSTANCE.
                return kotlin.Unit.INSTANCE;
            }));
        }
        // navigation drops a tap within 500 ms of the last one (another test's)
        Thread.sleep(500);

        // Only the property id, the app info map and the final rental scam flag are checked below;
        // the other arguments are passed as they stand.
        ProblemReporterExtension.Companion.reportProblem(app, userStore, "1 Main St", "2345", "1234567890", "",
                Collections.singletonMap("app_version", "1.0"), true);

        assertEquals(List.of("settings:setSettings", "navigate:launchEntryPoint", "platform:setAppInfo"), calls);
        // Arguments are appended in call order, so index 1 holds the navigate call's map, which
        // carries "route" and a nested "args" map.
        Map<?, ?> route = (Map<?, ?>) args.get(1);
        assertEquals("/problem_reporter_ldp", route.get("route"));
        Map<?, ?> listing = (Map<?, ?>) route.get("args");
        assertEquals("1234567890", listing.get("propertyId"));
        assertEquals(true, listing.get("reportingRentalScam"));
        assertEquals(Collections.singletonMap("app_version", "1.0"), args.get(2));
        // The reporter starts the SimpleFlutterActivity screen itself, in addition to sending the
        // channel calls.
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleFlutterActivity.class.getName(), started.getComponent().getClassName());
    }
}
