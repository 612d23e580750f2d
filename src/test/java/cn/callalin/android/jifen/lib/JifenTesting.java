package cn.callalin.android.jifen.lib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.config.CallalinConfig;
import localserver.LocalServer;

/** What the coin tests share: the local server, a signed-in user, waiting on the main looper. */
final class JifenTesting {
    static Application start() {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        CallalinConfig.init(app, false);
        AuthUser user = new AuthUser();
        user.setCallalinId("u1");
        user.setAuthToken("token-u1");
        AccountManager.getInstance().loginSucceed(user);
        return app;
    }

    /** The app's clock moves 2 ms a step, so a call to the server looks as fast as it is. */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2));
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the app to start an activity of that class, then starts it as Android would. */
    static <T extends Activity> T next(Application app, Class<T> type) {
        waitFor(() -> {
            Intent intent = shadowOf(app).peekNextStartedActivity();
            if (intent != null && !intent.getComponent().getClassName().equals(type.getName())) {
                shadowOf(app).getNextStartedActivity();
            }
            return intent != null && intent.getComponent().getClassName().equals(type.getName());
        });
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
