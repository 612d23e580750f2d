/*
 * Shows the fragment's loading view when run, but only while its activity exists and is not
 * finishing.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.view.View;

class ShowLoadingRunnable implements Runnable {
    final BuyCarListFragment fragment;

    ShowLoadingRunnable(BuyCarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.loadingView.setVisibility(View.VISIBLE);
        }
    }
}
