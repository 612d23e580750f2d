/*
 * Applies split-state changes from other sources to this test item's material presenter. A
 * notification is skipped while the self-change flag set by TestSplitStateListener is raised, so
 * the item's own change is not applied twice.
 */
package cn.callalin.android.edu.core.question.exercise;

import cn.callalin.android.edu.core.question.common.config.SplitStateStore;
import cn.callalin.android.edu.core.question.common.presenter.panel.MaterialPresenter;

import org.jetbrains.annotations.Nullable;

public final class TestStateChangeListener implements SplitStateStore.OnStateChangeListener {
    final TestItemLogic itemLogic;

    @Override
    public void onStateChanged(long questionId, @Nullable Integer newState) {
        if (!this.itemLogic.getStateChangeFromSelf() && this.itemLogic.materialId == questionId && !this.itemLogic.getStateChangeFromSelf()) {
            MaterialPresenter materialPresenter = this.itemLogic.materialPresenter;
            if (materialPresenter != null) {
                materialPresenter.applySplitState(newState);
            }
        }
        // The flag is reset after every notification, including ones for other material ids.
        this.itemLogic.setStateChangeFromSelf(false);
    }

    TestStateChangeListener(TestItemLogic logic) {
        this.itemLogic = logic;
    }
}
