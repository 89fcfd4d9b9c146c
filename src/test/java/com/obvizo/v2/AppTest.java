/*
 * Base class for the app's Robolectric tests: before each test it starts the local content server
 * on port 8765. Its helpers start the home activity on a section, sign in, poll the main looper
 * until a condition holds, and walk view trees to collect visible texts or to find views by text
 * or type.
 */
package com.obvizo.v2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.stubs.ContentServer;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.users.data.GBApiUserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() {
        ContentServer.start(8765);
    }

    protected static HomeRootActivity start(String sectionId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeRootActivity.class).putExtra("sectionId", sectionId);
        return Robolectric.buildActivity(HomeRootActivity.class, intent).setup().get();
    }

    protected static void signIn(String email) {
        // The listener ignores the result; the wait below fails with "Timed out" if the user never
        // becomes logged in.
        GBApiUserManager.instance().login(email, success -> { });
        waitFor(() -> GBApiUserManager.instance().isLoggedIn());
    }

    protected static void waitFor(BooleanSupplier condition) {
        // Polls at most 250 times, draining the main looper and then sleeping 20 ms each pass, so
        // a condition gets about five seconds (250 × 20 ms) to become true while other threads
        // progress.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Checks once more after the loop, so a condition that became true on the last pass still
        // succeeds.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("Timed out");
        }
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Collects texts depth first in child order; a view that is not visible is skipped
        // together with everything under it, and empty texts are left out.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    protected static View find(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException when no view matches; findViewsWithText matches any
        // text containing the given string, ignoring case.
        return views.get(0);
    }

    protected static <T extends View> T first(View view, Class<T> type) {
        // Searches children before the view itself, so the deepest first match wins; visibility is
        // ignored, and the result is null when nothing matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return type.isInstance(view) ? type.cast(view) : null;
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
