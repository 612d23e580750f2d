/*
 * Saves split changes of a question item under its material id. It sets the self-change flag
 * first, so the item's own state-change listener ignores the notification that follows.
 */
package cn.callalin.android.edu.core.question.exercise;

import cn.callalin.android.edu.core.question.common.config.SplitStateStore;
import cn.callalin.android.edu.core.widget.SplitViewLayout;

public final class SplitStateListener implements SplitViewLayout.OnSplitStateChangeListener {
    final QuestionItemLogic itemLogic;

    @Override
    public void onSplitStateChanged(int newSplitState) {
        this.itemLogic.setStateChangeFromSelf(true);
        SplitStateStore.setState(this.itemLogic.materialId, Integer.valueOf(newSplitState));
    }

    SplitStateListener(QuestionItemLogic questionItemLogic) {
        this.itemLogic = questionItemLogic;
    }
}
