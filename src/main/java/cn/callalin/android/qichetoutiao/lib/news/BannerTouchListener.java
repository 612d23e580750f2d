/*
 * Pauses banner auto-scroll while a finger is down or moving by removing the fragment's pending
 * autoScrollRunnable, and restarts it through startAutoScroll when the finger lifts or the gesture
 * is cancelled.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import android.view.MotionEvent;
import android.view.View;

import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.UiUtils;

// banner的触摸事件监听
class BannerTouchListener implements View.OnTouchListener {

    final TopicListFragment fragment;

    BannerTouchListener(TopicListFragment fragment) {
        this.fragment = fragment;
    }

    // 按下和滑动时停止自动滚动，抬起或取消时重新开始
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int wholeAction = event.getAction();
        // Masking drops the pointer-index bits, so multi-touch events still match the plain action
        // codes.
        int action = wholeAction & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                LogUtils.e("onTouch", "ACTION_DOWN");
                UiUtils.removeCallbacks(fragment.autoScrollRunnable);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                LogUtils.e("onTouch", "ACTION_UP, ACTION_CANCEL");
                fragment.startAutoScroll();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                LogUtils.e("onTouch", "ACTION_MOVE");
                UiUtils.removeCallbacks(fragment.autoScrollRunnable);
                break;
            }
        }

        // Returning false leaves the event unconsumed, so the pager still handles the swipe
        // itself.
        return false;
    }
}
