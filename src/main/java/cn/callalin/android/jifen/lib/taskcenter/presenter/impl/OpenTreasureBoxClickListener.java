/*
 * Each click submits a new OpenTreasureBoxTask to ApiTasks, passing this listener so the task can
 * reach the TreasureBoxFragment through outer.
 */
package cn.callalin.android.jifen.lib.taskcenter.presenter.impl;

import android.view.View;

import cn.callalin.android.core.api.async.ApiTasks;

final class OpenTreasureBoxClickListener implements View.OnClickListener {
    final TreasureBoxFragment outer;

    OpenTreasureBoxClickListener(TreasureBoxFragment fragment) {
        outer = fragment;
    }

    @Override
    public final void onClick(View view) {
        ApiTasks.execute(new OpenTreasureBoxTask(this, null));
    }
}
