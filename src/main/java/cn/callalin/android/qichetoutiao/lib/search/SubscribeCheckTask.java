package cn.callalin.android.qichetoutiao.lib.search;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.ArticleManager;

/**
 * Runs via CallalinConfig.execute from init. It only looks up the state; the button is updated by
 * the posted SubscribeStateUpdater.
 */
class SubscribeCheckTask implements Runnable {

    final SubscribeButtonHelper helper;

    SubscribeCheckTask(SubscribeButtonHelper helper) {
        this.helper = helper;
    }


    @Override
    public void run() {
        boolean subscribed = ArticleManager.getInstance().isSubscribed(helper.searchText);
        ToastUtils.post(new SubscribeStateUpdater(this, subscribed));
    }
}
