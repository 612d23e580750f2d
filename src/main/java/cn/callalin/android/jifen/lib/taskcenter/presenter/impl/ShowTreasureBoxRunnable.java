/*
 * Hands the opened box's model to the TreasureBoxFragment presenter's onTreasureBoxOpened,
 * reaching the fragment via task.outer.outer: the task, then its click listener, then the
 * fragment.
 */
package cn.callalin.android.jifen.lib.taskcenter.presenter.impl;

import cn.callalin.android.jifen.lib.taskcenter.mvp.model.OpenTreasureBoxModel;

final class ShowTreasureBoxRunnable implements Runnable {
    final OpenTreasureBoxTask task;
    final OpenTreasureBoxModel data;

    ShowTreasureBoxRunnable(OpenTreasureBoxTask opentreasureboxtask, OpenTreasureBoxModel data) {
        task = opentreasureboxtask;
        this.data = data;
    }

    @Override
    public final void run() {
        TreasureBoxFragment.access$getPresenter(task.outer.outer).onTreasureBoxOpened(data);
    }
}
