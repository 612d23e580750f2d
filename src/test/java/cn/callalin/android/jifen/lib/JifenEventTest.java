package cn.callalin.android.jifen.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.api.request.url.UrlBuilder;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.jifen.lib.data.JifenEvent;
import cn.callalin.android.jifen.lib.data.JifenEventResult;
import cn.callalin.android.jifen.lib.db.JifenDb;
import localserver.JifenEndpoints;

@RunWith(RobolectricTestRunner.class)
public class JifenEventTest {
    private final List<Object> results = new ArrayList<>();
    private final JifenEventListener listener = new JifenEventListener() {
        @Override
        public void onResult(JifenEventResult result) {
            results.add(result == null ? "sent" : result.getScore());
        }

        @Override
        public void onError() {
            results.add("error");
        }
    };

    private Application app;

    @Before
    public void setUp() {
        app = JifenTesting.start();
        // An earlier test's sync may have ended with its looper, before clearing the flag.
        JifenEventManager.getInstance().syncRunning = false;
        JifenEventManager.getInstance().registerEvent("do_exercise");
        JifenEventManager.getInstance().addListener(new WeakReference<>(listener));
    }

    /** Offline events wait in JifenDb and go out ten at a time once the network is back. */
    @Test
    public void eventsEarnCoinsAndOfflineOnesAreSentLaterTenAtATime() {
        JifenEventManager.getInstance().postEvent(new JifenEvent("do_exercise"));
        JifenTesting.waitFor(() -> results.contains(5));
        assertEquals(125, JifenEndpoints.coins);
        assertEquals("完成一次练习", JifenEndpoints.history.getJSONObject(0).getString("title"));

        String server = System.getProperty(UrlBuilder.HOST_PROPERTY);
        System.setProperty(UrlBuilder.HOST_PROPERTY, "http://127.0.0.1:1");
        for (int i = 0; i < 12; i++) {
            JifenEventManager.getInstance().postEventAsync(new JifenEvent("do_exercise"));
        }
        JifenTesting.waitFor(() -> JifenDb.getInstance().fetchList(20).size() == 12);
        System.setProperty(UrlBuilder.HOST_PROPERTY, server);
        JifenEventManager.getInstance().scheduleUpload();
        JifenTesting.waitFor(() -> JifenDb.getInstance().fetchList(20).size() == 2 && results.contains("sent"));
        // Four more exercises reach the day's limit of five; the rest earn nothing.
        assertEquals(145, JifenEndpoints.coins);
        // The next event sent sends the rest.
        JifenEventManager.getInstance().postEvent(new JifenEvent("do_exercise"));
        JifenTesting.waitFor(() -> JifenDb.getInstance().fetchList(20).isEmpty());
    }

    /** An event must be registered before it is posted: debug builds throw, others drop it. */
    @Test
    public void unregisteredEventsAreRefused() throws InterruptedException {
        JifenEventManager.getInstance().postEvent(new JifenEvent("publish_topic"));
        CallalinConfig.init(app, true);
        try {
            JifenEventManager.getInstance().postEventAsync(new JifenEvent("publish_topic"));
            fail();
        } catch (IllegalStateException expected) {
        }
        Thread.sleep(300);
        assertEquals(120, JifenEndpoints.coins);
    }
}
