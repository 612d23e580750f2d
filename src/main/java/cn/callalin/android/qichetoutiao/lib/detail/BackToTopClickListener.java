/*
 * Handles the back-to-top button on the news detail screen. It logs an analytics event and flags
 * the activity as scrolled to top. It then cancels any touch in progress on the list and posts a
 * ScrollToTopRunnable to do the actual scroll.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

class BackToTopClickListener implements View.OnClickListener {

    final NewsDetailsActivity activity;

    BackToTopClickListener(NewsDetailsActivity newsDetailsActivity) {
        this.activity = newsDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        EventUtil.onEvent("文章-文章详情-点击返回顶部-点击总次数");
        activity.setScrolledToTop(true);
        // Without a list view, only the event and the top flag take effect; no scroll is posted.
        if (activity.newsDetailView.getListView() != null) {
            // A synthetic ACTION_CANCEL at (0,0) ends any gesture the list is tracking, so it
            // cannot fight the programmatic scroll.
            activity.newsDetailView.getListView().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_CANCEL, 0, 0, 0));
            ToastUtils.post(new ScrollToTopRunnable(this));
        }
    }
}
