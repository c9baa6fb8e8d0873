/*
 * Checks that NavigateExtension starts SimpleFlutterActivity in a new task for a route the Flutter
 * side accepts, and records that route as current. A second navigate call made right after the
 * first is dropped.
 */
package com.belvelix.flutterlib.embedded.feature;

import com.belvelix.androidtest.TestSettingsKt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
public class NavigateExtensionTest {

    @Test
    public void opensTheFlutterScreenForAnAcceptedRouteAndDropsAQuickSecondTap() {
        // the JVM names an x86_64 host "amd64": the app's test flag lets Flutter's calls run on any CPU
        TestSettingsKt.setUNDER_TEST(true);
        Application app = RuntimeEnvironment.getApplication();
        // Handlers and the current route are static, so both are reset to keep earlier tests from
        // affecting this one.
        FilteredMethodCall.Companion.getHandlers().clear();
        FlutterEngineHelper.Companion.initFlutterEngine(app, new UserStore(app), Collections.emptyList());
        FlutterEngineHelper.Companion.resume();
        NavigateExtension.Companion.setRoute(null);

        // stands in for the Dart side, which accepts every route
        List<Object> routes = new ArrayList<>();
        // The handler records every route it is asked about and always answers true, meaning
        // accepted.
        FilteredMethodCall.Companion.register(FilteredMethodCall.Companion.build("navigate", "launchEntryPoint", (call, result) -> {
            routes.add(((Map<?, ?>) call.arguments).get("route"));
            result.success(true);
            return kotlin.Unit.INSTANCE;
        }));

        NavigateExtension.Companion.navigate(app, "/user_feedback", null, null, false);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleFlutterActivity.class.getName(), started.getComponent().getClassName());
        // The only flag set is NEW_TASK. Android requires it when an activity is started from an
        // Application context, not an Activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        assertEquals("/user_feedback", NavigateExtension.Companion.currentRoute());

        // a second tap within 500 ms never reaches Flutter
        NavigateExtension.Companion.navigate(app, "/problem_reporter_ldp", null, null, false);
        // No second activity is started, and the handler recorded only the first route, so the
        // second call ended before any channel call was made.
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
        assertEquals(Collections.singletonList("/user_feedback"), routes);
    }
}
