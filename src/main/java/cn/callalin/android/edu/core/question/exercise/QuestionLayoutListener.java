/*
 * One-shot global layout callback for a question item page. On a layout pass it applies the split
 * state saved under the item's material id to the material presenter. It then removes itself from
 * the page's recycler view observer.
 */
package cn.callalin.android.edu.core.question.exercise;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.callalin.android.edu.core.question.common.PageData;
import cn.callalin.android.edu.core.question.common.config.SplitStateStore;
import cn.callalin.android.edu.core.question.common.presenter.panel.MaterialPresenter;

public final class QuestionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final QuestionItemLogic itemLogic;

    @Override
    public void onGlobalLayout() {
        MaterialPresenter materialPresenter = this.itemLogic.materialPresenter;
        if (materialPresenter != null) {
            materialPresenter.applySplitState(SplitStateStore.getState(this.itemLogic.materialId));
        }
        // If the page data or its recycler view is missing, the listener is not removed and
        // repeats on later layout passes.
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

    QuestionLayoutListener(QuestionItemLogic logic) {
        this.itemLogic = logic;
    }
}
