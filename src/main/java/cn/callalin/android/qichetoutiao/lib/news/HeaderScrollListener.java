/*
 * Drives the pull-down ad header while the list header is dragged, receiving each scroll offset
 * from PullToRefreshBase. For each offset it marks when a tracked pull passes 160, may start a
 * pull-ad load on the category -1 list, moves the ad image and updates the hint text to match how
 * far it is shown, and, when the header returns to 0, handles the reset flags. AdPullTouchListener
 * later reads the image position this listener sets.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.ui.widget.pulltorefresh.PullToRefreshBase;

class HeaderScrollListener implements PullToRefreshBase.OnHeaderScrollListener {
    final NewsFragment newsFragment;

    HeaderScrollListener(NewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    public void onHeaderScroll(int horizontalScrollValue, int verticalScrollValue) {
        if (this.newsFragment.isActive()) {
            LogUtils.i("onHeaderScroll", "onHeaderScroll, verticalScrollValue=" + verticalScrollValue);
            // Only a tracked pull with pullState 1 counts; the sign of the offset is ignored, so
            // -161 sets the flag.
            if (this.newsFragment.pullTracking && this.newsFragment.pullState == 1 && Math.abs(verticalScrollValue) > 160) {
                this.newsFragment.pulledOverThreshold = true;
            }
            LogUtils.i("onHeaderScroll", "isPullActionReset ＝ " + this.newsFragment.isPullActionReset);
            if (this.newsFragment.categoryId == -1 && !this.newsFragment.loadingPullAd && this.newsFragment.isPullActionReset) {
                // A load request passing the other checks is dropped while
                // doOnLoadDataCompleteFlag is true.
                if (this.newsFragment.doOnLoadDataCompleteFlag) {
                    LogUtils.i("onHeaderScroll", "拦截了下拉广告加载");
                } else {
                    LogUtils.i("onHeaderScroll", "触发下拉广告加载");
                    this.newsFragment.loadPullAd();
                }
            }
            if (this.newsFragment.pullToAdListView.pullAdEnable) {
                // Example: pullAdHeight 300, header height 100, offset -250 gives -300 + (250 -
                // 100) = -150.
                this.newsFragment.pullToAdListView.imgvPullAd.setTranslationY((-this.newsFragment.pullAdHeight) + (((float) Math.abs(verticalScrollValue)) - ((float) this.newsFragment.pullToAdListView.headerContainer.getMeasuredHeight())));
                // Bands: from -pullAdHeight up to half of it shows originText, from half to 0 the
                // second prompt, 0 or above the release prompt; below -pullAdHeight the text is
                // left as it was. With 300, -150 falls in the second band.
                if (this.newsFragment.pullToAdListView.imgvPullAd.getTranslationY() >= (-this.newsFragment.pullAdHeight) && this.newsFragment.pullToAdListView.imgvPullAd.getTranslationY() < ((float) ((-this.newsFragment.pullAdHeight) / 2))) {
                    this.newsFragment.pullToAdListView.tvTitle.setText(this.newsFragment.pullToAdListView.originText);
                } else if (this.newsFragment.pullToAdListView.imgvPullAd.getTranslationY() >= ((float) ((-this.newsFragment.pullAdHeight) / 2)) && this.newsFragment.pullToAdListView.imgvPullAd.getTranslationY() < 0.0f) {
                    this.newsFragment.pullToAdListView.tvTitle.setText("继续下拉有精彩");
                } else if (this.newsFragment.pullToAdListView.imgvPullAd.getTranslationY() >= 0.0f) {
                    this.newsFragment.pullToAdListView.tvTitle.setText("松手可进入精彩");
                }
            }
            // This runs before isPullActionReset is set below, so the flag flips only when the
            // header returns to 0 while the reset flag is already true.
            if (verticalScrollValue == 0 && this.newsFragment.isPullActionReset) {
                this.newsFragment.doOnLoadDataCompleteFlag = !this.newsFragment.doOnLoadDataCompleteFlag;
                LogUtils.i("onHeaderScroll", "重置了doOnLoadDataCompleteFlag");
            }
            if (verticalScrollValue == 0) {
                LogUtils.i("onHeaderScroll", "isPullActionReset 设置为true, verticalScrollValue=" + verticalScrollValue);
                this.newsFragment.isPullActionReset = true;
            }
        }
    }
}
