/*
 * Watches touches on the pull-to-ad list and, when the finger lifts or the gesture is cancelled,
 * counts an ad click if the pull-down ad image has been dragged fully into view. The image
 * position it checks is the translationY that HeaderScrollListener sets during the pull.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.callalin.android.core.utils.LogUtils;

class AdPullTouchListener implements View.OnTouchListener {
    final NewsFragment newsFragment;

    AdPullTouchListener(NewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Action codes 1 and 3 are MotionEvent.ACTION_UP and ACTION_CANCEL.
        if (event.getAction() == 1 || event.getAction() == 3) {
            LogUtils.i("onHeaderScroll", "手指松开了");
            ImageView imgvPullAd = this.newsFragment.pullToAdListView.imgvPullAd;
            // A translationY of 0 or more is the "fully revealed" band in HeaderScrollListener; a
            // missing image or ad handler skips the statistic.
            if (!(imgvPullAd == null || imgvPullAd.getTranslationY() < 0.0f || this.newsFragment.adItemHandler == null)) {
                LogUtils.i("onHeaderScroll", "下拉广告触发点击统计");
                this.newsFragment.adItemHandler.fireClickStatistic();
            }
        }
        // Returning false leaves the event unconsumed, so the list still scrolls and refreshes
        // normally.
        return false;
    }
}
