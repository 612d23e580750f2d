/*
 * Click listener that selects tab index 0 on its TaskContainerView; SecondTabClickListener does
 * the same for index 1.
 */
package cn.callalin.android.jifen.lib.taskcenter.mvp.view;

import android.view.View;

final class FirstTabClickListener implements View.OnClickListener {
    final TaskContainerView outer;
    FirstTabClickListener(TaskContainerView taskcontainerview) {
        outer = taskcontainerview;
    }
    @Override
    public final void onClick(View view) {
        outer.selectTab(0);
    }
}
