/*
 * Handles a tap on the news details back control: it flags the activity as left through back, logs
 * a view event and a unique-visitor event named with appName, then finishes the activity.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

class BackClickListener implements View.OnClickListener {
    final NewsDetailsActivity activity;
    final String appName;

    BackClickListener(NewsDetailsActivity activity, String appName) {
        this.activity = activity;
        this.appName = appName;
    }

    @Override
    public void onClick(View view) {
        this.activity.backClicked = true;
        EventUtil.onEvent("返回" + this.appName + "点击次数-PV");
        EventUtil.onUvEvent("返回" + this.appName + "点击-UV");
        this.activity.finish();
    }
}
