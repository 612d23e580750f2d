/*
 * Posted by BackToTopClickListener; it performs the scroll by calling setSelectTop on the
 * activity's news detail view.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

class ScrollToTopRunnable implements Runnable {

    final BackToTopClickListener clickListener;

    ScrollToTopRunnable(BackToTopClickListener backToTopClickListener) {
        this.clickListener = backToTopClickListener;
    }

    @Override
    public void run() {
        // Runs after the ACTION_CANCEL dispatch in the listener, so no lingering gesture overrides
        // the jump.
        clickListener.activity.newsDetailView.setSelectTop();
    }
}
