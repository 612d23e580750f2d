/*
 * Saves a split change of a test item under its material id. It raises the self-change flag before
 * storing, so the test item's state-change listener skips the notification that follows.
 */
package cn.callalin.android.edu.core.question.exercise;

import cn.callalin.android.edu.core.question.common.config.SplitStateStore;
import cn.callalin.android.edu.core.widget.SplitViewLayout;

public final class TestSplitStateListener implements SplitViewLayout.OnSplitStateChangeListener {
    final TestItemLogic itemLogic;

    @Override
    public void onSplitStateChanged(int newSplitState) {
        this.itemLogic.setStateChangeFromSelf(true);
        SplitStateStore.setState(this.itemLogic.materialId, Integer.valueOf(newSplitState));
    }

    TestSplitStateListener(TestItemLogic logic) {
        this.itemLogic = logic;
    }
}
