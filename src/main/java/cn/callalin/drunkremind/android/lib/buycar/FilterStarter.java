package cn.callalin.drunkremind.android.lib.buycar;

import android.view.View;

/**
 * Shows the loading view and starts filtering for the list's city. It touches views, so it must
 * run on the main thread.
 */
class FilterStarter implements Runnable {
    final BuyCarFilterFragment fragment;
    FilterStarter(BuyCarFilterFragment fragment){
        this.fragment = fragment;
    }

    @Override public void run() {
        // The request time is stored on the fragment first and then passed with the request.
        fragment.requestTime = System.currentTimeMillis();
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.loadingText.setText("正在筛选");
        fragment.presenter.filter(fragment.filterParam, fragment.cityCode, fragment.requestTime);
    }
}
