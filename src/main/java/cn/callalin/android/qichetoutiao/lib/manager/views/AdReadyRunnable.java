/*
 * Runs three seconds after an ad loads; it sets the state to 1, but shrinkAd then leaves it at 0.
 */
package cn.callalin.android.qichetoutiao.lib.manager.views;

class AdReadyRunnable implements Runnable {
    final AdLoadListener adLoadListener;

    AdReadyRunnable(AdLoadListener adLoadListener) {
        super();
        this.adLoadListener = adLoadListener;
    }

    public void run() {
        this.adLoadListener.scaleView.scaleState = 1;
        this.adLoadListener.scaleView.shrinkAd();
    }
}
