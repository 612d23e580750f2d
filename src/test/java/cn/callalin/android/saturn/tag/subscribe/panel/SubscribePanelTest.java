/*
 * Tests the tag subscribe panel and its controller against the shared SubscribeManager. synced()
 * signs in and waits until the manager holds the user's one subscription in group 1. The first
 * test adds a recommended tag by tapping it and removes one in edit mode, then checks the server's
 * ids, both panel lists and the manager. The second test replaces the panel in the window,
 * subscribes through the manager, and checks that the controller's list does not change.
 */
package cn.callalin.android.saturn.tag.subscribe.panel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;

import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.core.newly.channel.mvp.views.TagSubscribePanelViewImpl;
import cn.callalin.android.saturn.sdk.tag.model.SubscribeModel;
import cn.callalin.android.saturn.tag.subscribe.sync.SubscribeListener;
import cn.callalin.android.saturn.tag.subscribe.sync.SubscribeManager;
import localserver.SaturnTagsEndpoints;

@RunWith(RobolectricTestRunner.class)
public class SubscribePanelTest extends SaturnTesting {

    private static void synced() {
        login("20001", "老司机阿强");
        // The app's start syncs too (SaturnInitProvider), maybe before the sign-in; a sync asked while one runs is dropped.
        waitFor(() -> {
            // The signed-in user has one tag in group 1 on the server; each check that does not
            // see it yet asks for another sync.
            if (SubscribeManager.getInstance().getSubscribeList(1).size() == 1) {
                return true;
            }
            SubscribeManager.getInstance().sync();
            return false;
        });
    }

    @Test
    public void thePanelAddsARecommendedTagAndDropsOneInEditMode() {
        synced();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagSubscribePanelViewImpl panel = new TagSubscribePanelViewImpl(activity);
        activity.setContentView(panel);
        // The controller wires itself to the panel, and this test keeps no reference to it.
        new SubscribePanelController(panel);
        View root = activity.getWindow().getDecorView();
        waitFor(() -> layout(activity) && text(root, "卡罗拉") != null && text(root, "用车交流") != null);
        text(root, "用车交流").performClick();
        // The added tag is stored after the existing 102.
        waitFor(() -> "102,101".equals(SaturnTagsEndpoints.subscribedIds("20001")));
        // The tapped tag moves from the recommended list to the subscribed list.
        waitFor(() -> layout(activity) && text(panel.getSubscribeList(), "用车交流") != null && text(panel.getTagList(), "用车交流") == null);
        panel.getSubscribePanelEditBtn().performClick();
        assertEquals("完成", panel.getSubscribePanelEditBtn().getText().toString());
        // In edit mode subscribed tags show with a × suffix, and tapping one unsubscribes it.
        waitFor(() -> layout(activity) && text(root, "卡罗拉 ×") != null);
        text(root, "卡罗拉 ×").performClick();
        // Only 101 is left on the server.
        waitFor(() -> "101".equals(SaturnTagsEndpoints.subscribedIds("20001")));
        waitFor(() -> layout(activity) && text(panel.getTagList(), "卡罗拉") == null && text(panel.getSubscribeList(), "卡罗拉 ×") == null);
        panel.getSubscribePanelEditBtn().performClick();
        // Leaving edit mode leaves the manager with the one remaining tag.
        waitFor(() -> SubscribeManager.getInstance().getSubscribeList(1).size() == 1);
        assertEquals("用车交流", SubscribeManager.getInstance().getSubscribeList(1).get(0).name);
        waitFor(() -> layout(activity) && text(panel.getSubscribeList(), "卡罗拉") == null);
    }

    @Test
    public void aClosedPanelNoLongerFollowsTheSubscriptions() {
        synced();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagSubscribePanelViewImpl panel = new TagSubscribePanelViewImpl(activity);
        activity.setContentView(panel);
        SubscribePanelController controller = new SubscribePanelController(panel);
        waitFor(() -> layout(activity) && text(panel.getSubscribeList(), "卡罗拉") != null);
        // Replacing the content view takes the panel out of the window before the manager changes.
        activity.setContentView(new View(activity));
        // An array, so the anonymous listener can set the flag.
        boolean[] done = {false};
        SubscribeManager.getInstance().subscribe(101, false, new SubscribeListener() {
            public void onSuccess(List<SubscribeModel> models) {
                done[0] = true;
            }

            public void onException(Exception e) {
            }
        });
        waitFor(() -> done[0]);
        // The subscribe through the manager added a tag, but the closed panel's presenter still
        // has one.
        assertEquals(1, controller.presenter.subscribeList.size());
    }
}
