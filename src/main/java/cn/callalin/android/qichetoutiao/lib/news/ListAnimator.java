package cn.callalin.android.qichetoutiao.lib.news;

import android.view.View;

import cn.callalin.android.core.utils.ToastUtils;

/**
 * Lets fresh rows slide in from the top after a refresh, then puts every row back in place.
 */
class ListAnimator {
    final NewsFragment newsFragment;

    ListAnimator(NewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    void animateIn(int count) {
        for (int i = 0; i < Math.min(count, newsFragment.listView.getChildCount()); i++) {
            View child = newsFragment.listView.getChildAt(i);
            child.setAlpha(0f);
            child.setTranslationY(-child.getHeight() / 2f);
            child.animate().alpha(1f).translationY(0).setDuration(300).start();
        }
        ToastUtils.postDelayed(new ResetItemAnimationRunnable(this), 320);
    }
}
