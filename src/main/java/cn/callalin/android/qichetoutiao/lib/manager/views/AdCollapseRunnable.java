/*
 * When run, shrinks the ad view that a tap enlarged, reaching it through the click listener's load
 * listener.
 */
package cn.callalin.android.qichetoutiao.lib.manager.views;

class AdCollapseRunnable implements Runnable {
    final AdClickListener clickListener;

    AdCollapseRunnable(AdClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    public void run() {
        this.clickListener.adLoadListener.scaleView.shrinkAd();
    }
}
