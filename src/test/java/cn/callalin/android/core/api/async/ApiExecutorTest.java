/*
 * Robolectric test of ApiExecutor and ApiTasks. Call records each callback into its own list and,
 * unless given an exception to throw, reports from request() whether it ran on the main looper.
 * Screen is the lifecycle owner whose destroyed flag decides whether later callbacks are
 * delivered.
 */
package cn.callalin.android.core.api.async;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.callalin.android.core.api.lifecycle.LifecycleAware;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiExecutorTest {
    static class Screen implements LifecycleAware {
        boolean destroyed;

        @Override
        public boolean isDestroyed() {
            return destroyed;
        }
    }

    static class Call extends ApiCallback<Screen, String> {
        final List<String> events;
        final Exception failure;

        Call(Screen screen, List<String> events, Exception failure) {
            super(screen);
            this.events = events;
            this.failure = failure;
        }

        @Override
        public String request() throws Exception {
            if (failure != null) {
                throw failure;
            }
            // Returning the thread name lets the success event show where request() ran, and the
            // test expects "background".
            return Looper.myLooper() == Looper.getMainLooper() ? "main" : "background";
        }

        @Override
        public void onApiStarted() {
            events.add("started");
        }

        @Override
        public void onApiSuccess(String data) {
            events.add(data);
        }

        @Override
        public void onApiFailure(Exception e) {
            events.add("failure " + e.getClass().getSimpleName());
        }

        @Override
        public void onApiFinished() {
            events.add("finished");
        }
    }

    /**
     * The loop polls up to 500 times, sleeping 10 ms and then idling the main looper so posted
     * callbacks run. It returns quietly on timeout and leaves the failure to the assertions.
     */
    private static void await(List<String> events, int size) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < size; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void eventsReachTheMainThreadInOrderWhileTheScreenLives() throws Exception {
        List<String> ok = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        List<String> late = new ArrayList<>();
        Screen gone = new Screen();
        ApiExecutor.execute(new Call(new Screen(), ok, null));
        // A call with no owner still gets every callback, with the exception passed to
        // onApiFailure between started and finished.
        ApiTasks.execute(new Call(null, failed, new IllegalStateException("x")));
        ApiExecutor.execute(new Call(gone, late, null));
        // The flag is set right after submitting. The test expects only "started" to reach this
        // call, so results arriving after destruction are dropped.
        gone.destroyed = true;
        await(ok, 3);
        await(failed, 3);
        assertEquals("[started, background, finished]", ok.toString());
        assertEquals("[started, failure IllegalStateException, finished]", failed.toString());
        // late is not awaited separately, because by now the other two calls have finished.
        assertEquals("[started]", late.toString());
    }
}
