package cn.callalin.drunkremind.android.lib.buycar;

import android.view.View;

class HideLoadingRunnable implements Runnable {
    final BuyCarListFragment fragment;

    HideLoadingRunnable(BuyCarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Can run at any time after posting. It only changes visibility.
        fragment.progressView.setVisibility(View.GONE);
    }
}
