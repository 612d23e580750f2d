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

/** What the community tests share: the local server, a signed-in user, waiting on the main looper. */
public final class SaturnTesting {
    public static Application start() {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        CallalinConfig.init(app, false);
        AccountManager.getInstance().logout();
        return app;
    }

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
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return true;
    }

    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
