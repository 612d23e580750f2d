/*
 * Toggles the subscription from the button. A subscribed helper removes the category; otherwise
 * the helper's event name is logged and the category is added, using the flag last set by
 * updateSubscribeState.
 */
package cn.callalin.android.qichetoutiao.lib.search;

import android.view.View;

import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

class SubscribeClickListener implements View.OnClickListener {

    final SubscribeButtonHelper helper;

    SubscribeClickListener(SubscribeButtonHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (helper.subscribed) {
            helper.remove();
        } else {
            EventUtil.onEvent(helper.eventName);
            helper.subscribeCategory();
        }
    }
}
