/*
 * Applies split-state changes made elsewhere to this question item's material presenter.
 * SplitStateListener sets the item's self-change flag before saving a state. This listener skips
 * any notification that arrives while the flag is set, so the item does not reapply its own
 * change.
 */
package cn.callalin.android.edu.core.question.exercise;

import cn.callalin.android.edu.core.question.common.config.SplitStateStore;
import cn.callalin.android.edu.core.question.common.presenter.panel.MaterialPresenter;

import org.jetbrains.annotations.Nullable;

public final class QuestionStateChangeListener implements SplitStateStore.OnStateChangeListener {
    final QuestionItemLogic itemLogic;

    @Override
    public void onStateChanged(long questionId, @Nullable Integer newState) {
        if (!this.itemLogic.getStateChangeFromSelf() && this.itemLogic.materialId == questionId && !this.itemLogic.getStateChangeFromSelf()) {
            MaterialPresenter materialPresenter = this.itemLogic.materialPresenter;
            if (materialPresenter != null) {
                materialPresenter.applySplitState(newState);
            }
        }
        // The flag is cleared after every notification, whatever its id, so each self change
        // suppresses at most one notification.
        this.itemLogic.setStateChangeFromSelf(false);
    }

    QuestionStateChangeListener(QuestionItemLogic logic) {
        this.itemLogic = logic;
    }
}
