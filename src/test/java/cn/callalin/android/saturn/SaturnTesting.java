/*
 * Base class and static helpers for the community tests. Before each test, startApp restarts the
 * server, initialises config, signs out and sets up the community content provider, in that order.
 * login then signs in a user whose token is token- plus its id. The other helpers find the
 * activity just started, a fragment by type, a view by its exact text, or a server record by
 * field. Every lookup returns null when nothing matches, and layout returns true so it can sit
 * inside a waitFor condition.
 */
package cn.callalin.android.saturn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.config.CallalinConfig;
import localserver.LocalServer;

/** What the community tests share: the local server seeded afresh for each test, nobody signed in, waiting on the main looper. */
public abstract class SaturnTesting {
    /**
     * Set in startApp before each test, so subclasses can use it from a test's first line.
     */
    protected Application app;

    @org.junit.BeforeClass
    public static void startServer() {
        LocalServer.start();
    }

    @org.junit.Before
    public void startApp() {
        // Started again before each test, on top of the start that runs once for the class.
        LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        CallalinConfig.init(app, false);
        // Signs out so a sign-in from an earlier test does not carry over; a test that needs a
        // user calls login after this.
        AccountManager.getInstance().logout();
        org.robolectric.Robolectric.setupContentProvider(cn.callalin.android.saturn.platform.SaturnInitProvider.class);
    }

    /**
     * Builds a user with the given id and nickname and gives it the token token- plus the id, for
     * 20002 that is token-20002. The user is passed to the account manager as a successful login
     * and returned.
     */
    public static AuthUser login(String userId, String nickname) {
        AuthUser user = new AuthUser();
        user.setCallalinId(userId);
        user.setNickname(nickname);
        user.setAuthToken("token-" + userId);
        AccountManager.getInstance().loginSucceed(user);
        return user;
    }

    /** Lays the activity's window out at a phone's size; true, so it can run inside waitFor. */
    public static boolean layout(android.app.Activity activity) {
        android.view.View decor = activity.getWindow().getDecorView();
        // EXACTLY specs force 1080 by 1920 whatever the views ask for, and measure must come
        // before layout so the layout has sizes to use.
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return true;
    }

    /** The activity the app was last asked to start, created and shown. */
    public static <T extends android.app.Activity> T started(Class<T> type) {
        // Takes the newest recorded start off the application's queue, so each call uses up one
        // start; the class name check fails at once if another activity was started.
        android.content.Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth first over the fragment tree: each fragment is tested itself, then its child manager
     * is searched. The first match in that order is returned, or null if there is none.
     */
    public static <T> T fragment(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : fragment(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view showing exactly this text, or null. */
    public static android.view.View text(android.view.View root, String text) {
        // contentEquals works with any CharSequence, including styled text; the match is exact,
        // not a substring match.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        // The loop only runs for a ViewGroup, so any other view that did not match ends with null.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            android.view.View found = text(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The server's record, or null. */
    public static com.alibaba.fastjson.JSONObject held(String kind, String field, Object value) {
        // Both sides are compared as strings, so the number 5002 matches a field holding 5002 as a
        // number or as text; the first matching record is returned.
        for (com.alibaba.fastjson.JSONObject o : localserver.SaturnEndpoints.held(kind)) {
            if (String.valueOf(value).equals(o.getString(field))) {
                return o;
            }
        }
        return null;
    }

    /** Idles the main looper until done holds, up to 15 s of real time. */
    public static void waitFor(BooleanSupplier done) {
        boolean met;
        // The condition is checked before each step and once more at the deadline. Each step
        // advances the looper 10 ms and sleeps 10 ms of real time, so background threads can move
        // on too.
        for (long end = System.currentTimeMillis() + 15000; !(met = done.getAsBoolean()) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
        // Fails the test if the condition never held by the 15 s deadline.
        assertTrue(met);
    }
}
