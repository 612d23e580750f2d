package cn.callalin.android.push;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.config.CallalinConfig;

import org.robolectric.RuntimeEnvironment;

/** What the push and feature tests share: a new app process's push service, a user, waiting. */
public final class PushTesting {
    /** The process's push service is made anew, as a new app process would have it. */
    public static void start() throws ReflectiveOperationException {
        CallalinConfig.init(RuntimeEnvironment.getApplication(), false);
        java.lang.reflect.Field instance = PushService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    public static void login(String id) {
        AuthUser user = new AuthUser();
        user.setCallalinId(id);
        user.setAuthToken("token-" + id);
        AccountManager.getInstance().loginSucceed(user);
    }

    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2));
            try {
                Thread.sleep(5);
            } catch (InterruptedException ignored) {
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
