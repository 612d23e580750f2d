/*
 * Click listener that forwards every click to TaskListFragment.performAction for the fragment it
 * was built with.
 */
package cn.callalin.android.jifen.lib.taskcenter.presenter.impl;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

    final TaskListFragment outer;

    ActionClickListener(TaskListFragment tasklistfragment) {
        outer = tasklistfragment;
    }

    @Override
    public final void onClick(View view) {
        TaskListFragment.performAction(outer);
    }
}
