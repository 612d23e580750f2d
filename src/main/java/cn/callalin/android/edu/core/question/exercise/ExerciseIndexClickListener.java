/*
 * Handles a click on one entry of the exercise index. It moves the view pager to that entry's page
 * without animation and then collapses the sliding index panel.
 */
package cn.callalin.android.edu.core.question.exercise;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.callalin.android.edu.core.question.common.data.QuestionIndexItemJsonData;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

final class ExerciseIndexClickListener implements View.OnClickListener {
    final QuestionIndexItemJsonData indexItem;
    final ExerciseIndexBinder owner;

    @Override
    public final void onClick(View view) {
        ViewPager viewPager = ExerciseIndexBinder.getMainData(this.owner).getViewPager();
        if (viewPager != null) {
            // The page number is the entry's position in the main data's index items, found with
            // indexOf; an entry that is absent from that list gives -1, which is passed on
            // unchanged.
            viewPager.setCurrentItem(ExerciseIndexBinder.getMainData(this.owner).getIndexItems().indexOf(this.indexItem), false);
        }
        // The panel is collapsed even when there is no view pager.
        SlidingUpPanelLayout panelLayout = ExerciseIndexBinder.getMainData(this.owner).getPanelLayout();
        if (panelLayout != null) {
            panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    ExerciseIndexClickListener(ExerciseIndexBinder owner, QuestionIndexItemJsonData indexItem) {
        this.owner = owner;
        this.indexItem = indexItem;
    }
}
