/*
 * Layout listener that detaches itself on its first callback and then queues a ScrollToBottomTask
 * 100 ms later, so the form opens scrolled to its end.
 */
package cn.callalin.android.saturn.owners.publish;

import android.view.ViewTreeObserver;

import cn.callalin.android.core.utils.ToastUtils;

class GlobalLayoutScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PublishFragment fragment;

    GlobalLayoutScrollListener(PublishFragment publishFragment) {
        this.fragment = publishFragment;
    }

    public void onGlobalLayout() {
        // one-shot listener: scroll to the bottom after the first layout pass
        if (this.fragment.getView() != null) {
            // Removing the listener first keeps later layout passes from queuing more scrolls.
            this.fragment.getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        // The view is checked again, together with exiting, so no scroll is queued for a fragment
        // that is leaving.
        if (this.fragment.getView() != null && !this.fragment.exiting) {
            ToastUtils.postDelayed(new ScrollToBottomTask(this), 100);
        }
    }
}
