/*
 * Click listener for the details toolbar comment button. It fires the toolbar's comment event,
 * cancels any gesture in the list and posts a ScrollRestoreRunnable to move the list.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.widget.NewsDetailsToolBar;

class ToolBarClickListener implements View.OnClickListener {
    final NewsDetailsActivity activity;
    final NewsDetailsToolBar toolBar;

    ToolBarClickListener(NewsDetailsActivity newsDetailsActivity, NewsDetailsToolBar newsDetailsToolBar) {
        this.activity = newsDetailsActivity;
        this.toolBar = newsDetailsToolBar;
    }

    @Override
    public void onClick(View view) {
        this.toolBar.openCommentEvent();
        // Without a list view the comment event still fires, but no jump is posted.
        if (this.activity.refreshListView.getListView() != null) {
            // Cancel any running touch or fling before jumping
            this.activity.refreshListView.getListView().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 3, 0.0f, 0.0f, 0));
            // Posted, so the jump runs after the current click handling and the cancel event.
            ToastUtils.post(new ScrollRestoreRunnable(this));
        }
    }
}
