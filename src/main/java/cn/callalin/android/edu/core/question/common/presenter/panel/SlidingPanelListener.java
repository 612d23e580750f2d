/*
 * Keeps the split view in step with the sliding index panel. On every panel state change it checks
 * the page's own panel layout, and it collapses the split root view when that panel is collapsed
 * or missing.
 */
package cn.callalin.android.edu.core.question.common.presenter.panel;

import android.view.View;

import cn.callalin.android.edu.core.question.common.QuestionMainData;
import cn.callalin.android.edu.core.view.PanelStateUtils;
import cn.callalin.android.edu.core.widget.SplitViewLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.jetbrains.annotations.Nullable;

public final class SlidingPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    final MaterialPresenter materialPresenter;

    /**
     * Intermediate slide offsets are ignored; only settled state changes matter.
     */
    @Override
    public void onPanelSlide(@Nullable View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(@Nullable View panel, @Nullable SlidingUpPanelLayout.PanelState previousState, @Nullable SlidingUpPanelLayout.PanelState newState) {
        SlidingUpPanelLayout panelLayout;
        QuestionMainData mainData = MaterialPresenter.getPage(this.materialPresenter).getMainData();
        // The decision reads the panel layout from the page's main data rather than using the
        // newState argument. Missing main data or a missing panel layout counts as collapsed, so
        // the split view still collapses in those cases.
        if ((mainData == null || (panelLayout = mainData.getPanelLayout()) == null) ? true : PanelStateUtils.isCollapsed(panelLayout)) {
            SplitViewLayout rootView = MaterialPresenter.getPage(this.materialPresenter).getRootView();
            if (rootView != null) {
                rootView.setSplitState(SplitViewLayout.SplitState.COLLAPSED);
            }
        }
    }

    SlidingPanelListener(MaterialPresenter materialPresenter) {
        this.materialPresenter = materialPresenter;
    }
}
