/*
 * Handles a click on one entry of the material index. It jumps the view pager to that entry's page
 * without animation and then collapses the sliding index panel.
 */
package cn.callalin.android.edu.core.question.exercise;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.callalin.android.edu.core.question.common.data.QuestionIndexItemJsonData;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

final class MaterialIndexClickListener implements View.OnClickListener {
    final QuestionIndexItemJsonData indexItem;
    final MaterialIndexBinder owner;

    @Override
    public final void onClick(View view) {
        ViewPager viewPager = MaterialIndexBinder.getMainData(this.owner).getViewPager();
        if (viewPager != null) {
            // The page number is the entry's position in the main data's index items; indexOf
            // yields -1 for an entry that is not in that list, and that value is passed on
            // unchanged.
            viewPager.setCurrentItem(MaterialIndexBinder.getMainData(this.owner).getIndexItems().indexOf(this.indexItem), false);
        }
        // Collapsing does not depend on the view pager being present.
        SlidingUpPanelLayout panelLayout = MaterialIndexBinder.getMainData(this.owner).getPanelLayout();
        if (panelLayout != null) {
            panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    MaterialIndexClickListener(MaterialIndexBinder owner, QuestionIndexItemJsonData indexItem) {
        this.owner = owner;
        this.indexItem = indexItem;
    }
}
