/*
 * Walks the pendant shop JifenAvatarWidgetActivity for user u1 against JifenEndpoints. Selecting a
 * pendant fills the bottom bar with its name, price and action. Buying goes through a confirm
 * dialog, after which the server holds the pendant as worn and the coins drop. Pressing the action
 * again takes the pendant off. A pendant costing more than the coins left ends in a dialog whose
 * confirm opens TaskCenterActivity. Dialogs are answered through confirm(), which presses the
 * button on the latest dialog shown.
 */
package cn.callalin.android.jifen.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.callalin.android.jifen.lib.avatarwidget.JifenAvatarWidgetActivity;
import cn.callalin.android.jifen.lib.avatarwidget.dialog.ShareWidgetDialog;
import cn.callalin.android.jifen.lib.taskcenter.TaskCenterActivity;
import localserver.JifenEndpoints;

/**
 * The 800dp-high screen gives the list room to lay out all six rows at once, which the child-count
 * wait depends on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class AvatarWidgetTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
    }

    /** A pendant is bought for coins and worn at once, then taken off; too few coins lead to the task centre. */
    @Test
    public void buyWearAndTakeOffPendants() {
        Application app = JifenTesting.start();
        Intent intent = new Intent(app, JifenAvatarWidgetActivity.class).putExtra("extra_user_id", "u1");
        JifenAvatarWidgetActivity shop = Robolectric.buildActivity(JifenAvatarWidgetActivity.class, intent).setup().get();
        View root = shop.getWindow().getDecorView();
        RecyclerView list = shop.findViewById(R.id.jifen_widget_list);
        // Six rows: section titles at positions 0 and 4, with pendants after each.
        JifenTesting.waitFor(() -> list.getChildCount() == 6);
        assertEquals("热门挂件", text(list.getChildAt(0), R.id.tv_avatar_widget_item_title));
        assertEquals("学霸光环", text(list.getChildAt(2), R.id.tv_avatar_widget_item_name));
        assertEquals("活动挂件", text(list.getChildAt(4), R.id.tv_avatar_widget_item_title));

        list.getChildAt(2).performClick();
        // The click selects the inner item layout, not the row view.
        assertTrue(list.getChildAt(2).findViewById(R.id.rl_avatar_widget_item).isSelected());
        assertEquals("学霸光环 100金币", text(root, R.id.jifen_widget_name));
        assertEquals("兑换", text(root, R.id.jifen_widget_action));
        root.findViewById(R.id.jifen_widget_action).performClick();
        assertEquals("使用100金币兑换“学霸光环”？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.pop_msg));
        confirm();
        // Buying must both mark w2 as worn on the server and open the share dialog.
        JifenTesting.waitFor(() -> "w2".equals(JifenEndpoints.worn) && ShadowDialog.getLatestDialog() instanceof ShareWidgetDialog);
        // The 100-coin price leaves 20, so the user started with 120.
        assertEquals(20, JifenEndpoints.coins);
        JifenTesting.waitFor(() -> "取下".equals(text(root, R.id.jifen_widget_action)));

        root.findViewById(R.id.jifen_widget_action).performClick();
        // Pressing the action on a worn pendant clears worn on the server, and the action then
        // offers to wear it again.
        JifenTesting.waitFor(() -> JifenEndpoints.worn == null && "佩戴".equals(text(root, R.id.jifen_widget_action)));

        // With only 20 coins left, buying the pendant in row 3 leads to the not-enough-coins
        // dialog.
        list.getChildAt(3).performClick();
        root.findViewById(R.id.jifen_widget_action).performClick();
        confirm();
        JifenTesting.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return "金币不足，去做任务赚金币吧".equals(text(latest.getWindow().getDecorView(), R.id.pop_msg));
        });
        // Confirming that dialog opens the task centre, and no coins are spent.
        confirm();
        JifenTesting.next(app, TaskCenterActivity.class);
        assertEquals(20, JifenEndpoints.coins);
    }
}
