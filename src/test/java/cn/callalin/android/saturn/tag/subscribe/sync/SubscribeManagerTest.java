/*
 * Tests SubscribeManager on its own: subscribing by id and unsubscribing, syncing a tag kept on
 * the device into a signed-in user's list, and a failed subscribe. The listener records every
 * callback in answers in arrival order, so a test can wait on the count and look at each entry's
 * type.
 */
package cn.callalin.android.saturn.tag.subscribe.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.utils.PreferenceUtils;
import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.sdk.tag.model.SubscribeModel;

@RunWith(RobolectricTestRunner.class)
public class SubscribeManagerTest extends SaturnTesting {
    /**
     * Holds the model list for each success and the exception for each failure.
     */
    private final List<Object> answers = new ArrayList<>();
    private final SubscribeListener listener = new SubscribeListener() {
        public void onSuccess(List<SubscribeModel> models) {
            answers.add(models);
        }

        public void onException(Exception e) {
            answers.add(e);
        }
    };

    /**
     * Turns the list into ids so its order can be compared as text.
     */
    private static long[] ids(List<SubscribeModel> models) {
        return models.stream().mapToLong(m -> m.id).toArray();
    }

    @Test
    public void aTagSubscribedByIdIsKeptHereAndOnTheServerAndUnsubscribingEndsIt() {
        login("20002", "小美爱开车");
        SubscribeManager manager = SubscribeManager.getInstance();
        manager.subscribe(101, true, listener);
        waitFor(() -> answers.size() == 1);
        assertEquals("用车交流", manager.getSubscribeList(1).get(0).name);
        assertEquals("101", localserver.SaturnTagsEndpoints.subscribedIds("20002"));
        // Passed with no listener, so the test waits on the server and the manager instead.
        manager.unsubscribe(manager.getSubscribeList(1).get(0), null);
        waitFor(() -> localserver.SaturnTagsEndpoints.subscribedIds("20002").isEmpty());
        waitFor(() -> manager.getSubscribeList(1).isEmpty());
    }

    @Test
    public void syncSendsTheDeviceTagsAndKeepsTheServersMergedList() {
        SubscribeManager manager = SubscribeManager.getInstance();
        // Subscribed before any sign-in, so it exists only on the device; group 1 is the group
        // read by getSubscribeList(1).
        SubscribeModel local = new SubscribeModel();
        local.id = 103;
        local.name = "车友问答";
        local.addGroup(1);
        manager.subscribe(local, listener);
        waitFor(() -> answers.size() == 1);
        login("20001", "老王");
        manager.sync();
        // Sync merges the server's 102 with the device's 103, giving two tags once it stops.
        waitFor(() -> !manager.syncing && manager.getSubscribeList(1).size() == 2);
        assertEquals("[102, 103]", java.util.Arrays.toString(ids(manager.getSubscribeList(1))));
        // A successful sync stores this flag under the manager's preference file.
        assertTrue(PreferenceUtils.getBoolean2(SubscribeManager.PREF, "__subscribe_manager_syn_suc_v1__", false));
    }

    @Test
    public void aFailedSubscribeReachesTheListenerAndChangesNothing() {
        login("20002", "小美爱开车");
        // Id 999 is refused, as the recorded exception shows.
        SubscribeManager.getInstance().subscribe(999, false, listener);
        waitFor(() -> answers.size() == 1);
        assertTrue(answers.get(0) instanceof Exception);
        assertTrue(SubscribeManager.getInstance().getSubscribeList(1).isEmpty());
    }
}
