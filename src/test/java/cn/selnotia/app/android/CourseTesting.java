package cn.selnotia.app.android;

import static cn.selnotia.app.android.AnswerTesting.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;

/** What the course, e-book and VIP tests share beside AnswerTesting: a signed-in user, the next screen's intent. */
public final class CourseTesting {
    public static void login() {
        AuthUser user = new AuthUser();
        user.setCallalinId("20001");
        AccountManager.getInstance().loginSucceed(user);
    }

    /** The intent of the next screen started, once there is one. */
    public static Intent next() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen, started as Android would; null when it is another one. */
    public static <T extends Activity> T open(Intent intent, Class<T> type) {
        return type.getName().equals(intent.getComponent().getClassName()) ? Robolectric.buildActivity(type, intent).setup().get() : null;
    }
}
