/*
 * Handles the subscribe action by logging a statistics event. A user who is not logged in is sent
 * to login with request code 153, the value LoginStateReceiver compares against its login extra
 * data. A logged-in user subscribes straight away through the fragment.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.api.data.CheckType;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.optimus.lib.stat.StatisticsHelper;
import cn.callalin.drunkremind.android.utils.LoginUtils;

class SubscribeClickListener implements CurrentFilterAdapter.SubscribeListener {
    final BuyCarListFragment fragment;

    SubscribeClickListener(BuyCarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe() {
        StatisticsHelper.onEvent(this.fragment.getActivity(), "ershouche-6", "点击 订阅");
        if (!AccountManager.getInstance().isLogin()) {
            // This branch only starts login; no subscription is made here.
            LoginUtils.login(this.fragment.getActivity(), CheckType.TRUE, 153, "[二手车]买车-订阅");
        } else {
            LogUtils.d(BuyCarListFragment.TAG, "订阅");
            this.fragment.doSubscribe();
        }

    }
}
