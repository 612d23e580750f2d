/*
 * Robolectric tests of signing in through LoginHelper. Each test opens LoginActivity from the
 * intent LoginHelper starts, fills in phone, password and agreement box, clicks login, and waits
 * for the asynchronous answer. setUp resets the config and signs out, then registers a local
 * broadcast receiver that writes login and logout actions into events. The cancel callback writes
 * into the same list, so tests can assert the exact sequence of broadcasts and cancels.
 */
package cn.callalin.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import account.SimpleAccountChangeListener;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.account.login.LoginActivity;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.framework.core.R;
import support.LoginHelper;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Application app;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CallalinConfig.init(app, false);
        // The logout happens before the receiver is registered. LocalBroadcastManager picks
        // receivers when a broadcast is sent, so a broadcast from this reset is never recorded.
        AccountManager.getInstance().logout();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AuthUser user = (AuthUser) intent.getSerializableExtra("__user__");
                // Each entry is the action without its package prefix, plus ":" and the phone when
                // the intent carries a user under "__user__". For example, a logout for
                // 13800005678 is recorded as ACTION_LOGOUT:13800005678.
                events.add(intent.getAction().replace("cn.callalin.android.account.", "") + (user == null ? "" : ":" + user.getPhone()));
            }
        }, new IntentFilter() {{
            addAction(AccountManager.ACTION_LOGINED);
            addAction(AccountManager.ACTION_LOGOUT);
        }});
    }

    /** Opens the login screen the way the mine tab does and signs in with a new phone number. */
    private ActivityController<LoginActivity> openLogin(List<AuthUser> loggedIn) {
        // The callback records a successful user in the caller's list and a cancel in events. The
        // test expects LoginHelper to start LoginActivity rather than answer at once, because
        // nobody is signed in.
        LoginHelper.login("我的", new LoginHelper.LoginCallback() {
            @Override
            public void onLoginSucceed(AuthUser authUser) {
                loggedIn.add(authUser);
            }

            @Override
            public void onLoginCancel() {
                events.add("cancel");
            }
        });
        // The intent LoginHelper started is reused to build the activity, so any extras it carries
        // reach LoginActivity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // setup() runs create, start and resume, so the views exist before submit looks them up.
        return Robolectric.buildActivity(LoginActivity.class, started).setup();
    }

    /**
     * The result arrives later, so each caller follows this with waitFor or a looper idle.
     */
    private static void submit(LoginActivity activity, String phone, String password, boolean agree) {
        ((EditText) activity.findViewById(R.id.account__phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.account__password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.check_box)).setChecked(agree);
        activity.findViewById(R.id.account__login).performClick();
    }

    private static void waitFor(BooleanSupplier done) {
        // The loop runs at most 200 rounds. Each round advances the main looper's clock by 10 ms
        // and sleeps 10 ms of real time so that background work can finish, giving about 2 s in
        // all.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
        // The check is repeated after the loop, so a condition still false after the last round
        // fails here.
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void loginFromMineTabSignsInAndRegistersTheNumber() {
        List<AuthUser> loggedIn = new ArrayList<>();
        ActivityController<LoginActivity> controller = openLogin(loggedIn);
        submit(controller.get(), "13800005678", "secret1", true);
        // The wait ends when the success callback has added the user.
        waitFor(() -> !loggedIn.isEmpty());
        AuthUser user = AccountManager.getInstance().getCurrentUser();
        // A new number gets a nickname built from its last four digits, so 13800005678 becomes
        // 用户5678.
        assertEquals("用户5678", user.getNickname());
        assertEquals(user.getCallalinId(), loggedIn.get(0).getCallalinId());
        // After a successful sign-in the screen finishes itself.
        assertTrue(controller.get().isFinishing());
        // So far only the login broadcast has been recorded, and it carries no user.
        assertEquals("[ACTION_LOGINED]", events.toString());

        AccountManager.getInstance().logout();
        // The logout broadcast is delivered through the main looper, so the looper must idle
        // before events can show it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AccountManager.getInstance().getCurrentUser());
        // The logout broadcast carries the user who was signed in, hence the phone suffix.
        assertEquals("[ACTION_LOGINED, ACTION_LOGOUT:13800005678]", events.toString());
    }

    @Test
    public void knownNumberNeedsItsPasswordAndTheAgreementBoxMustBeTicked() {
        List<AuthUser> loggedIn = new ArrayList<>();
        ActivityController<LoginActivity> first = openLogin(loggedIn);
        submit(first.get(), "13900001111", "secret1", true);
        waitFor(() -> !loggedIn.isEmpty());
        String id = loggedIn.get(0).getCallalinId();
        AccountManager.getInstance().logout();

        // Clearing the list makes the final waitFor wait for the new sign-in instead of passing at
        // once on the old entry.
        loggedIn.clear();
        LoginActivity second = openLogin(loggedIn).get();
        submit(second, "13900001111", "secret1", false);
        // An unticked agreement box is refused with a toast after a single idle. The password
        // checks below need waitFor instead.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());

        submit(second, "13900001111", "wrong-pw", true);
        // A wrong password gives the toast "密码错误" (wrong password). No one is signed in
        // afterwards, and the screen stays open for another try.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountManager.getInstance().isLogin());
        assertFalse(second.isFinishing());

        submit(second, "13900001111", "secret1", true);
        waitFor(() -> !loggedIn.isEmpty());
        assertEquals(id, AccountManager.getInstance().getCurrentUser().getCallalinId());
    }

    @Test
    public void closingTheScreenCancelsAndLoggedInUsersSkipIt() {
        List<AuthUser> loggedIn = new ArrayList<>();
        ActivityController<LoginActivity> controller = openLogin(loggedIn);
        submit(controller.get(), "123", "secret1", true);
        // "123" is not accepted as a phone number, so the screen shows a toast and sends no
        // sign-in.
        waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));
        controller.get().finish();
        controller.pause().stop().destroy();
        // events holds only the cancel, with no login broadcast.
        assertEquals("[cancel]", events.toString());

        AuthUser user = new AuthUser();
        user.setCallalinId("42");
        // loginSucceed makes this user current without going through the screen.
        AccountManager.getInstance().loginSucceed(user);
        LoginHelper.login("我的", new LoginHelper.LoginCallback() {
            @Override
            public void onLoginSucceed(AuthUser authUser) {
                loggedIn.add(authUser);
            }
        });
        assertNull(shadowOf(app).getNextStartedActivity());
        // loggedIn was still empty, so index 0 is the user LoginHelper passed back synchronously,
        // the one set as current above.
        assertEquals("42", loggedIn.get(0).getCallalinId());
    }
}
