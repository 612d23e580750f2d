/*
 * One-shot global layout callback for a test item page. On a layout pass it applies the split
 * state saved for the item's material id to the material presenter. It then unregisters itself
 * from the page's recycler view.
 */
package cn.callalin.android.edu.core.question.exercise;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.callalin.android.edu.core.question.common.PageData;
import cn.callalin.android.edu.core.question.common.config.SplitStateStore;
import cn.callalin.android.edu.core.question.common.presenter.panel.MaterialPresenter;

public final class MaterialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TestItemLogic itemLogic;

    @Override
    public void onGlobalLayout() {
        MaterialPresenter materialPresenter = this.itemLogic.materialPresenter;
        if (materialPresenter != null) {
            materialPresenter.applySplitState(SplitStateStore.getState(this.itemLogic.materialId));
        }
        // The listener is only removed when the page data and its recycler view both exist;
        // otherwise it stays registered and runs again on the next layout pass, reapplying the
        // stored state.
        PageData it = this.itemLogic.getPageData();
        if (it != null) {
            ViewGroup recyclerView = it.getRecyclerView();
            if (recyclerView != null) {
                ViewTreeObserver viewTreeObserver = recyclerView.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
            }
        }
    }

    MaterialLayoutListener(TestItemLogic logic) {
        this.itemLogic = logic;
    }
}
