/*
 * Drains the parent's pending task list one task at a time: it runs the head task, then reposts
 * parent.run after 200 ms for the next one. When the list is empty or the detail view is
 * destroyed, the list is set to null and the chain stops.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;

class TaskQueueRunner implements Runnable {
    final NewsImageLoadListener parent;

    TaskQueueRunner(NewsImageLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (CollectionUtils.isNotEmpty(parent.pendingTasks)
                && !parent.detailView.isDestroyed()) {
            Runnable nextTask = parent.pendingTasks.remove(0);
            nextTask.run();
            ToastUtils.postDelayed(parent.run, 200L);
        } else {
            parent.pendingTasks = null;
        }
    }
}
