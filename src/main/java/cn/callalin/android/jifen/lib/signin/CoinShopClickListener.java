/*
 * Handles a tap on the coin shop entry of SignInFragment. It logs an event, then opens the loaded
 * entry's action link through ActivityStarter, or a fixed page through WebUtils when no entry or
 * link is available.
 */
package cn.callalin.android.jifen.lib.signin;

import android.view.View;

import cn.callalin.android.core.activity.ActivityStarter;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.WebUtils;
import cn.callalin.android.jifen.lib.JifenNavigator;

class CoinShopClickListener implements View.OnClickListener {
    final SignInFragment fragment;

    CoinShopClickListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        JifenNavigator.onEvent("签到-点击金币商城");
        // The fragment's field is read at click time, so the entry loaded most recently is used.
        if (fragment.coinShopEntry != null && StringUtils.isNotEmpty(fragment.coinShopEntry.getActionLink())) {
            ActivityStarter.start(fragment.coinShopEntry.getActionLink());
        } else {
            WebUtils.openUrl(fragment.getActivity(), "http://share.m.app.example/activity/coin-mall/");
        }
    }
}
