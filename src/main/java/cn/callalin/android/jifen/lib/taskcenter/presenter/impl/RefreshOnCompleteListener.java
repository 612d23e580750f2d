/*
 * Countdown-complete callback that asks its TreasureBoxFragment to reload, so a reload follows
 * every finished countdown.
 */
package cn.callalin.android.jifen.lib.taskcenter.presenter.impl;

import cn.callalin.android.jifen.lib.taskcenter.callback.TimeCompleteListener;

public final class RefreshOnCompleteListener implements TimeCompleteListener {

    final TreasureBoxFragment outer;

    RefreshOnCompleteListener(TreasureBoxFragment fragment) {
        outer = fragment;
    }

    @Override
    public void onComplete() {
        // -1 restarts the countdown with the last duration
        outer.reload(-1L);
    }
}
