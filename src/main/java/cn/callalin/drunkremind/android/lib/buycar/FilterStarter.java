package cn.callalin.drunkremind.android.lib.buycar;

import android.view.View;

import cn.callalin.drunkremind.android.ui.UserCityManager;

/**
 * Shows the loading view and starts filtering for the user's city. It touches views, so it must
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
        fragment.presenter.filter(fragment.filterParam, UserCityManager.getInstance().getUserCityCode(), fragment.requestTime);
    }
}
