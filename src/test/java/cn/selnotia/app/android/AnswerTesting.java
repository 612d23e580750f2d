package cn.selnotia.app.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.callalin.android.core.config.CallalinConfig;
import localserver.LocalServer;

/** What the answer tests share: the local server, waiting on the main looper, finding and tapping texts. */
public final class AnswerTesting {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts the local server; returns its address. */
    public static String server() {
        opened.clear();
        return LocalServer.start();
    }

    public static Application start() {
        server();
        Application app = RuntimeEnvironment.getApplication();
        if (CallalinConfig.getContext() != app) {
            CallalinConfig.init(app, false);
        }
        return app;
    }

    public static void waitFor(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 15_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the activity the app asks for next, as Android would. */
    public static <T extends Activity> T openNext(Class<T> type) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName(), type.getName().equals(intent.getComponent().getClassName()));
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Closes what openNext opened, as Android would, so no page of this test keeps observing later ones. */
    public static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }

    /** The shown view with exactly this text, in the activity or the dialog on top; null when none. */
    public static TextView text(Activity activity, String text) {
        TextView found = find(activity.getWindow().getDecorView(), text);
        if (found == null && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            found = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        }
        return found;
    }

    public static void tap(Activity activity, String text) {
        waitFor(() -> text(activity, text) != null);
        // As a touch: the text, or the nearest view around it that takes clicks.
        View view = text(activity, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
