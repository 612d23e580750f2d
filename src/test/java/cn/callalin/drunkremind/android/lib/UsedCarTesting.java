/*
 * Tests call start in their setup. After that, car reads car.json through the local server's seed,
 * and waitFor and next work on Robolectric's main looper and application shadow. That lets replies
 * and startActivity calls posted there be observed and acted on.
 */
package cn.callalin.drunkremind.android.lib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.drunkremind.android.model.CarInfo;
import localserver.LocalServer;

/** What the used-car tests share: the local server, its cars, waiting on the main looper. */
public final class UsedCarTesting {
    public static void start() {
        LocalServer.start();
        CallalinConfig.init(RuntimeEnvironment.getApplication(), false);
    }

    public static CarInfo car(String id) {
        // Finds the usedCars entry whose id matches and round-trips it through a JSON string to
        // get a CarInfo; an unknown id makes findFirst().get() throw NoSuchElementException.
        return JSON.parseObject(JSON.toJSONString(JSON.parseObject(LocalServer.seed("car.json").getJSONArray("usedCars").stream()
                .filter(c -> id.equals(((com.alibaba.fastjson.JSONObject) c).getString("id"))).findFirst().get().toString())), CarInfo.class);
    }

    public static void waitFor(BooleanSupplier done) {
        boolean met;
        // Polls for up to 15 seconds, idling the main looper 10 ms and sleeping 10 ms per round so
        // background replies get delivered; met keeps the last result, so the assertion fails if
        // time runs out first.
        for (long end = System.currentTimeMillis() + 15000; !(met = done.getAsBoolean()) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
        assertTrue(met);
    }

    /** The activity the last startActivity asked for, built and shown. */
    public static <T extends android.app.Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
