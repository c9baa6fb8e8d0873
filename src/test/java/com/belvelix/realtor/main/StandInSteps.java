package com.belvelix.realtor.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.EditText;

import com.belvelix.realtor.R;
import com.belvelix.realtor.account.loginsignup.LoginActivity;
import com.belvelix.realtor.search.criteria.FormSearchCriteria;
import com.belvelix.realtor.search.criteria.LocationSearchCriteria;
import com.belvelix.realtor.search.results.SearchIntents;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import server.Request;
import server.Server;

/**
 * Steps of the main screen's tests on StandInMainApplication: waiting on the main looper for what
 * the app shows or for a request the stand-in server got, ending view animations that need drawn
 * frames, and signing a member of the stand-in's data in.
 */
public final class StandInSteps {
    private StandInSteps() {
    }

    /**
     * The first request to the stand-in whose "METHOD /path?query body" holds all the parts,
     * waiting for it (the main looper running) up to 20 seconds; null if none came.
     */
    public static Request awaitRequest(String... parts) {
        return awaitRequestAfter(0, parts);
    }

    /** The last request the stand-in got on that path; null if none. */
    public static Request lastRequest(String path) {
        Request last = null;
        for (Request request : Server.running().requests()) {
            if (request.path().equals(path)) {
                last = request;
            }
        }
        return last;
    }

    /** The results screen's intent for these criteria in Austin, TX, as the app's SearchIntents makes it. */
    public static Intent austinSearch(FormSearchCriteria criteria) {
        criteria.setLocationCriteria(LocationSearchCriteria.createLocationCriteriaFrom("Austin", "TX"));
        criteria.setDescription("Austin, TX");
        return new SearchIntents(MainApplication.getInstance().getRecentSearchManager()).intentForSearch(criteria);
    }

    /** How many requests the stand-in has got so far: a mark for {@link #awaitRequestAfter}. */
    public static int requestCount() {
        return Server.running().requests().size();
    }

    /** As {@link #awaitRequest}, among the requests after the first {@code mark} ones. */
    public static Request awaitRequestAfter(int mark, String... parts) {
        Request[] found = new Request[1];
        idleUntil(() -> {
            List<Request> requests = Server.running().requests(); // a copy: more may come while it is read
            for (Request request : requests.subList(mark, requests.size())) {
                String text = request + " " + request.body();
                boolean all = true;
                for (String part : parts) {
                    all &= text.contains(part);
                }
                if (all) {
                    found[0] = request;
                    return true;
                }
            }
            return false;
        });
        if (found[0] == null) {
            System.out.println("no request with " + List.of(parts) + " after the first " + mark + "; the stand-in got "
                    + Server.running().requests());
        }
        return found[0];
    }

    /**
     * Signs the member in on the app's sign-in screen, as the app opens it, with its e-mail and
     * password (the stand-in's data.json), and waits until the screen has closed.
     */
    public static void signIn(String email, String password) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.create(caller);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
        login.findViewById(R.id.continue_with_email_btn).performClick();
        login.findViewById(R.id.already_have_account_login).performClick();
        ((EditText) login.findViewById(R.id.log_in_email_text_input_edit_text)).setText(email);
        ((EditText) login.findViewById(R.id.log_in_password_text_input_edit_text)).setText(password);
        login.findViewById(R.id.email_log_in_btn).performClick();
        idleUntil(login::isFinishing);
    }

    /** Runs the main looper until the condition holds, for up to 20 seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Robolectric draws no frames, so a view animation (the search panel's slide) never reaches
     * its end; this runs each one that is under way to its end, as the frames would.
     */
    public static void endViewAnimations(Activity activity) {
        ShadowLooper.idleMainLooper();
        endViewAnimations(activity.getWindow().getDecorView());
        ShadowLooper.idleMainLooper();
    }

    private static void endViewAnimations(View view) {
        Animation animation = view.getAnimation();
        if (animation != null && !animation.hasEnded()) {
            Transformation transformation = new Transformation();
            long now = AnimationUtils.currentAnimationTimeMillis();
            animation.getTransformation(now, transformation);
            animation.getTransformation(now + animation.getStartOffset() + animation.getDuration() + 1, transformation);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endViewAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
