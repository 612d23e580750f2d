/*
 * Click listener that selects tab index 1 on its TaskContainerView, the counterpart of
 * FirstTabClickListener's index 0.
 */
package cn.callalin.android.jifen.lib.taskcenter.mvp.view;

import android.view.View;

final class SecondTabClickListener implements View.OnClickListener {

    final TaskContainerView outer;
    SecondTabClickListener(TaskContainerView taskcontainerview) {
        outer = taskcontainerview;
    }
    @Override
    public final void onClick(View view) {
        outer.selectTab(1);
    }
}
