/*
 * Opens the task centre through JifenNavigator and, once the server data has loaded, checks the
 * coin count, the sign-in button and the first rows of the task list. It then opens the treasure
 * box and reads the score the server recorded in JifenEndpoints.history. It expects the box to
 * lock with a countdown and the coin count to rise by that score. Finally it switches to the
 * history tab and finds that tab's list inside the pager.
 */
package cn.callalin.android.jifen.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.jifen.lib.taskcenter.TaskCenterActivity;
import localserver.JifenEndpoints;

@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest {

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The task centre shows the coins, today's tasks, the treasure box and, on its second tab, the history. */
    @Test
    public void taskCentreOpensTheTreasureBoxAndShowsTheHistory() {
        Application app = JifenTesting.start();
        JifenNavigator.openTaskCenter(app);
        TaskCenterActivity centre = JifenTesting.next(app, TaskCenterActivity.class);
        TextView coins = centre.findViewById(R.id.jifen_my_coins);
        ViewGroup tasks = centre.findViewById(R.id.jifen_task_list);
        // Coins and tasks arrive asynchronously, so both are polled for; 120 is the starting count
        // the local server gives here.
        JifenTesting.waitFor(() -> text(coins).equals("我的金币：120") && tasks.getChildCount() > 0);
        assertEquals("签到+10", text(centre.findViewById(R.id.jifen_sign_in)));
        assertEquals("日常任务", text(tasks.getChildAt(0)));
        assertEquals("每日签到 +5~20金币 0/1", text(tasks.getChildAt(1)));

        View open = centre.findViewById(R.id.jifen_box_open);
        // The open button is polled until enabled, since clicking it earlier would not open the
        // box.
        JifenTesting.waitFor(open::isEnabled);
        open.performClick();
        JifenTesting.waitFor(() -> !open.isEnabled());
        int score = JifenEndpoints.history.getJSONObject(0).getIntValue("score");
        assertTrue(score >= 5 && score <= 20);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.jifen_box_countdown).getVisibility());
        // The box score is only known to lie between 5 and 20, so the expected total is built from
        // the recorded score; for example, 13 gives 133.
        JifenTesting.waitFor(() -> text(coins).equals("我的金币：" + (120 + score)));

        centre.findViewById(R.id.jifen_tab_history).performClick();
        assertTrue(centre.findViewById(R.id.jifen_tab_history).isSelected());
        JifenTesting.waitFor(() -> findHistory(centre) != null && findHistory(centre).getAdapter().getItemCount() == 1);
        assertFalse(centre.findViewById(R.id.jifen_tab_task).isSelected());
    }

    /**
     * Scans only the pager's direct children and returns null while no RecyclerView page has been
     * added, which the wait after the tab click relies on.
     */
    private static RecyclerView findHistory(TaskCenterActivity centre) {
        ViewGroup pager = centre.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) pager.getChildAt(i);
            }
        }
        return null;
    }
}
