/*
 * Adds up the sizes of the task groups returned by JifenUnfinishTaskApi. run() posts a
 * TaskCountTextUpdater through ToastUtils.post for any count of zero or more, and a failed count
 * posts nothing.
 */
package cn.callalin.android.jifen.lib.ui.view;

import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.jifen.lib.api.JifenUnfinishTaskApi;
import cn.callalin.android.jifen.lib.data.TaskGroup;

class TaskCountLoader implements Runnable {
    final JiakaoHeaderView owner;

    TaskCountLoader(JiakaoHeaderView owner) {
        this.owner = owner;
    }

    /**
     * The number of tasks not yet done today, or -1 when it cannot be had.
     */
    static int countUnfinished() {
        try {
            int count = 0;
            for (TaskGroup group : new JifenUnfinishTaskApi().getTask()) {
                // Each group adds its list size, e.g. groups of 2 and 3 items give 5.
                count += group.getList().size();
            }
            return count;
        } catch (Exception e) {
            // Any exception, including one from the API call, is logged under the tag "jifen" and
            // becomes the -1 sentinel.
            LogUtils.w("jifen", e);
            return -1;
        }
    }

    @Override
    public void run() {
        int count = countUnfinished();
        // A count of zero is still posted; only the -1 failure sentinel is dropped.
        if (count >= 0) {
            ToastUtils.post(new TaskCountTextUpdater(this, count));
        }
    }
}
