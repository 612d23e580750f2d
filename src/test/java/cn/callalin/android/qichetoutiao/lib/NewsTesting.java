/*
 * Provides the setup and control helpers that the news tests share. app sets up the config and can
 * sign in a fixed user. waitFor polls a condition while advancing Robolectric's main looper. host,
 * start and next take fragments and activities through their lifecycle. layout, click and texts
 * let a test size a view tree, tap visible text and read the visible texts depth-first. Every
 * helper runs on the test thread and relies on idling the main looper so that posted work can run.
 */
package cn.callalin.android.qichetoutiao.lib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.config.CallalinConfig;

/** What the news tests share: the app, a signed-in user, waiting on the main looper, the texts shown. */
public final class NewsTesting {

    public static Application app(boolean signedIn) {
        Application app = RuntimeEnvironment.getApplication();
        CallalinConfig.init(app, false);
        if (signedIn) {
            AuthUser user = new AuthUser();
            user.setCallalinId("u1");
            user.setAuthToken("token-u1");
            // Signs in as u1 with the token token-u1, the key that tests later look up in the
            // server's per-token records.
            AccountManager.getInstance().loginSucceed(user);
        }
        return app;
    }

    /**
     * Performs the same wait, but on timeout the failure carries the message from why, built only
     * then, with the original assertion error as its cause.
     */
    public static void waitFor(BooleanSupplier done, java.util.function.Supplier<String> why) {
        try {
            waitFor(done);
        } catch (AssertionError e) {
            throw new AssertionError(why.get(), e);
        }
    }

    public static void waitFor(BooleanSupplier done) {
        // Uses a 15-second wall-clock limit. Each round idles the main looper for 2 ms of
        // simulated time and sleeps 5 ms of real time so background threads can progress; for
        // example, a condition that holds after three rounds returns in about 15 ms.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2));
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
        }
        // Checks once more after the loop, so a condition that never held fails the test instead
        // of returning silently.
        assertTrue(done.getAsBoolean());
    }

    /** Shows the fragment in an activity, as its host page would. */
    public static <T extends Fragment> T host(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the app started, started as Android would. */
    public static <T extends Activity> T next(Application app, Class<T> type) {
        // Started intents for other activities are removed from the queue, one per round, so the
        // wait ends when the next queued intent is for the requested type.
        waitFor(() -> {
            Intent intent = shadowOf(app).peekNextStartedActivity();
            if (intent != null && !intent.getComponent().getClassName().equals(type.getName())) {
                shadowOf(app).getNextStartedActivity();
            }
            return intent != null && intent.getComponent().getClassName().equals(type.getName());
        });
        // getNextStartedActivity removes the matching intent, and the activity is then built and
        // set up from it.
        return start(type, shadowOf(app).getNextStartedActivity());
    }

    /** Lays the view out on a 1080 x 4000 screen, so a list makes its rows. */
    public static <T extends View> T layout(T view) {
        // EXACTLY specs force the given size regardless of what the view requests; the tall height
        // lets a list create rows well beyond one screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    /** Taps the shown text view with this text. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertTrue("no view " + text, view != null);
        view.performClick();
        // Idles the main looper so that work posted by the click runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // A hidden view and its whole subtree are skipped, so only text a user could see is
        // matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares with any CharSequence, such as spanned text, without converting
        // it first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Searches depth-first with children in index order; the first match is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the view's shown text views, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so blank labels do not appear in the result.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
