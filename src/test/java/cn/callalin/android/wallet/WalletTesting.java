package cn.callalin.android.wallet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.ui.widget.pulltorefresh.PullToRefreshBase;
import cn.callalin.android.wallet.activity.HomeActivity;
import cn.callalin.android.wallet.util.PasswordEncryptor;
import localserver.LocalServer;
import localserver.WalletEndpoints;

/** What the wallet tests share: the local server, waiting on the main looper, the number pad. */
public final class WalletTesting {
    public static Application start() {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        CallalinConfig.init(app, false);
        WalletManager.setWalletInfo(null);
        return app;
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

    /** Taps the digits on the number pad under root. */
    public static void type(View root, String digits) {
        View keyboard = root.findViewById(R.id.wallet__keyboard);
        for (char c : digits.toCharArray()) {
            keyboard.findViewWithTag(c - '0').performClick();
        }
    }

    public static void seedPassword(String password) {
        WalletEndpoints.password = PasswordEncryptor.encrypt(password);
        WalletEndpoints.info.put("hasPassword", true);
    }

    /** Opens the wallet home the way the app does and waits for its header. */
    public static ActivityController<HomeActivity> openHome(Application app) {
        WalletManager.openHome(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        waitFor(() -> rows(home.get()).getCount() > 1);
        return home;
    }

    public static ListView rows(HomeActivity home) {
        return ((PullToRefreshBase<ListView>) home.findViewById(android.R.id.list)).getRefreshableView();
    }

    /** The text of the view with that id in the list's row at position, as the list shows it. */
    public static String text(HomeActivity home, int position, int id) {
        ListView list = rows(home);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
