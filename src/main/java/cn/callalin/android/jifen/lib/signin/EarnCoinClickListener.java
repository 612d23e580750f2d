/*
 * Handles a tap on the earn-coin entry of SignInFragment. It logs an event and sends guests to
 * login. Signed-in users go to the loaded entry's action link, or to JifenNavigator's earn-coin
 * page when no entry or link is available.
 */
package cn.callalin.android.jifen.lib.signin;

import android.view.View;

import cn.callalin.android.core.activity.ActivityStarter;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.jifen.lib.AccountManager2;
import cn.callalin.android.jifen.lib.JifenNavigator;

class EarnCoinClickListener implements View.OnClickListener {
    final SignInFragment fragment;

    EarnCoinClickListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        JifenNavigator.onEvent("签到-点击赚取金币");
        // Guests only get the login flow here; after signing in they must tap again to reach the
        // page.
        if (!AccountManager2.Companion.getInstance().isLoggedIn()) {
            AccountManager2.Companion.getInstance().login();
            return;
        }
        if (fragment.earnCoinEntry != null && StringUtils.isNotEmpty(fragment.earnCoinEntry.getActionLink())) {
            ActivityStarter.start(fragment.earnCoinEntry.getActionLink());
        } else {
            JifenNavigator.openEarnCoinPage(fragment.getActivity());
        }
    }
}
