/*
 * One-shot layout listener: after the first global layout it updates the bonus layout, then
 * removes itself from the bonus container's observer so later layouts skip it.
 */
package cn.callalin.android.jifen.lib.taskcenter.presenter.impl;

import android.view.ViewTreeObserver;

public final class BonusLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BonusContainerController outer;

    BonusLayoutListener(BonusContainerController bonuscontainercontroller) {
        outer = bonuscontainercontroller;
    }

    @Override
    public void onGlobalLayout() {
        BonusContainerController.updateBonusLayout(outer);
        BonusContainerController.getHolder(outer)
                .getBonusContainer().getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
    }
}
