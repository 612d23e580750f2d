/*
 * Checks that deleting good-at topics and car series on GoodAtTopicActivity removes them from the
 * server, and that deleting the last one asks for confirmation first. open sets up the activity
 * and waits until either a delete control or the empty car-series hint is shown, so it works on an
 * empty list too. emptyOnServer calls GoodAtTopicFragment.Api().list() directly and is polled
 * until both its primary and secondary arrays are empty.
 */
package cn.callalin.android.saturn.owners.goodattopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.callalin.android.saturn.SaturnTesting;

@RunWith(RobolectricTestRunner.class)
public class GoodAtTopicTest extends SaturnTesting {
    private ActivityController<GoodAtTopicActivity> open() {
        ActivityController<GoodAtTopicActivity> c = Robolectric.buildActivity(GoodAtTopicActivity.class, new Intent(app, GoodAtTopicActivity.class)).setup();
        waitFor(() -> text(c.get().getWindow().getDecorView(), "删除") != null || text(c.get().getWindow().getDecorView(), "还没有擅长的车系").isShown());
        return c;
    }

    private static void delete(View root, String tag) {
        // The delete control is the second child of the row that holds the tag's label.
        ViewGroup line = (ViewGroup) text(root, tag).getParent();
        line.getChildAt(1).performClick();
    }

    private static boolean emptyOnServer() {
        try {
            com.alibaba.fastjson.JSONObject data = new GoodAtTopicFragment.Api().list();
            return data.getJSONArray("primary").isEmpty() && data.getJSONArray("secondary").isEmpty();
        } catch (Exception e) {
            // A failing list call fails the test instead of being read as "not yet empty".
            throw new AssertionError(e);
        }
    }

    @Test
    public void deletedTopicsLeaveTheServerAndTheLastAsksFirst() {
        login("20001", "老司机阿强");
        GoodAtTopicActivity activity = open().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> text(root, "用车交流") != null);
        // The car series goes without a dialog, while deleting the remaining topic opens a dialog
        // that must be confirmed.
        delete(root, "卡罗拉");
        assertNull(text(root, "卡罗拉"));
        delete(root, "用车交流");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(root, "用车交流") == null);
        activity.finish();
        // Finishing reports RESULT_OK with the remaining topic count, which is 0 after both
        // deletions.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("key_topic_count", -1));
        waitFor(() -> emptyOnServer());
        // A fresh activity shows both empty hints once the server list is empty.
        View again = open().get().getWindow().getDecorView();
        waitFor(() -> text(again, "还没有擅长的话题").isShown() && text(again, "还没有擅长的车系").isShown());
    }
}
