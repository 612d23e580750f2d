/*
 * Undoes list item animations on the news list, or shows the empty view when the fragment has no
 * data. It is created with a ListAnimator and reads the fragment's data and list view through it.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import android.view.View;

import cn.callalin.android.core.utils.CollectionUtils;

class ResetItemAnimationRunnable implements Runnable {
    final ListAnimator listAnimator;

    ResetItemAnimationRunnable(ListAnimator listAnimator) {
        this.listAnimator = listAnimator;
    }

    public void run() {
        // When data is empty or null, only the empty view is shown and the children keep their
        // current animation values.
        if (CollectionUtils.isEmpty(this.listAnimator.newsFragment.data)) {
            this.listAnimator.newsFragment.showEmptyView();
            return;
        }
        // ListView children are only the rows currently attached, so off-screen rows are not
        // touched.
        for (int i = 0; i < this.listAnimator.newsFragment.listView.getChildCount(); i++) {
            View childAt = this.listAnimator.newsFragment.listView.getChildAt(i);
            // Translation 0, scale 1 and alpha 1 restore each row to its plain, fully visible
            // state.
            childAt.setTranslationY(0.0f);
            childAt.setScaleY(1.0f);
            childAt.setAlpha(1.0f);
        }
    }
}
