/*
 * Deferred call to the fragment's loadData using the refresh and loading flags captured when it
 * was created.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

class DelayedLoadRunnable implements Runnable {
    final LoadDataCallback owner;
    final boolean refresh;
    final boolean showLoading;

    DelayedLoadRunnable(LoadDataCallback fb, boolean z, boolean z2) {
        this.owner = fb;
        this.refresh = z;
        this.showLoading = z2;
    }

    @Override
    public void run() {
        // Skips the load if the fragment was destroyed while the call was waiting.
        if (!this.owner.fragment.isDestroyed()) {
            this.owner.fragment.loadData(this.refresh, this.showLoading);
        }
    }
}
