/*
 * Tests the prompt that asks a signed-out user to log in for coins. The prompt is started from a
 * plain activity, its login button is tapped, and a login is then completed through
 * AccountManager. The prompt is expected to close by itself, and the local server's coin total is
 * expected to rise by 15 across the two share tasks.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import static cn.callalin.android.qichetoutiao.lib.NewsTesting.click;
import static cn.callalin.android.qichetoutiao.lib.NewsTesting.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.account.login.LoginActivity;
import cn.callalin.android.qichetoutiao.lib.NewsTesting;
import localserver.JifenEndpoints;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class LoginGetJifenDialogActivityTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** "去登录" opens the login; once logged in the prompt closes and both share tasks pay their coins. */
    @Test
    public void loginClosesPromptAndFinishesTasks() {
        Application app = NewsTesting.app(false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start only fires an intent, so next takes that intent from the app's queue and builds
        // the activity.
        LoginGetJifenDialogActivity.start(host);
        LoginGetJifenDialogActivity prompt = NewsTesting.next(app, LoginGetJifenDialogActivity.class);
        // coins is read before the login so the check is on the difference, not on a total that
        // earlier tests may have changed.
        int before = JifenEndpoints.coins;
        click(prompt.getWindow().getDecorView(), "去登录");
        // The login screen is launched from the prompt, so the intent is read from the prompt's
        // own shadow.
        assertTrue(shadowOf(prompt).getNextStartedActivity().getComponent().getClassName().equals(LoginActivity.class.getName()));
        AuthUser user = new AuthUser();
        user.setAuthToken("token-u1");
        AccountManager.getInstance().loginSucceed(user);
        // The prompt closes in response to the login rather than to a click, so its state is
        // polled.
        waitFor(prompt::isFinishing);
        waitFor(() -> JifenEndpoints.coins == before + 15);
        // As Android would after finish(): the receiver goes with the activity.
        prompt.onDestroy();
    }
}
