/*
 * Delayed step of GlobalLayoutScrollListener that scrolls the fragment's scroll view to its
 * bottom. It is skipped if the fragment is exiting or its view is gone.
 */
package cn.callalin.android.saturn.owners.publish;

class ScrollToBottomTask implements Runnable {
    final GlobalLayoutScrollListener layoutListener;

    ScrollToBottomTask(GlobalLayoutScrollListener globalLayoutScrollListener) {
        this.layoutListener = globalLayoutScrollListener;
    }

    public void run() {
        if (!this.layoutListener.fragment.exiting && this.layoutListener.fragment.getView() != null) {
            // 130 is View.FOCUS_DOWN, which makes fullScroll move to the bottom.
            this.layoutListener.fragment.scrollView.fullScroll(130);
        }
    }
}
