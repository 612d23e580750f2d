/*
 * Applies the flag from DotStateTask to the fragment's user-event dot. The dot is VISIBLE when the
 * flag is true and INVISIBLE otherwise, so it keeps its layout space either way.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import android.view.View;

class DotVisibilityTask implements Runnable {
    final DotStateTask task;
    final boolean visible;

    DotVisibilityTask(DotStateTask task, boolean visible) {
        this.task = task;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (visible) {
            task.fragment.userEventDot.setVisibility(View.VISIBLE);
        } else {
            task.fragment.userEventDot.setVisibility(View.INVISIBLE);
        }
    }
}
