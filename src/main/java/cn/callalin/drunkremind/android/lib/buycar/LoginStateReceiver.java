/*
 * Reacts to account, subscription, favorite and browse-history broadcasts for the buy-car list
 * fragment. A deleted subscription or a login reloads the subscription list. A logout empties the
 * cached list and redraws. Favorite or history changes just redraw both adapters. The subscription
 * and account branches act only while the fragment is visible to the user.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.core.utils.ParseUtils;

class LoginStateReceiver extends BroadcastReceiver {
    final BuyCarListFragment fragment;

    LoginStateReceiver(BuyCarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A deleted subscription triggers a reload only for a logged-in user; the login and logout
        // branches take the account state from the broadcast itself.
        if (action.equals("cn.callalin.android.optimus.subscribe.DELETE")) {
            if (AccountManager.getInstance().isLogin() && this.fragment.isVisibleToUser) {
                this.fragment.subscribeManager.loadSubscribeList();
            }
        } else if (action.equalsIgnoreCase("cn.callalin.android.account.ACTION_LOGINED") && this.fragment.isVisibleToUser) {
            this.fragment.subscribeManager.loadSubscribeList();
        } else if (action.equalsIgnoreCase("cn.callalin.android.account.ACTION_LOGOUT") && this.fragment.isVisibleToUser) {
            // Clearing the cached subscriptions makes every filter row bind with the unsubscribed
            // button state.
            this.fragment.filterHolder.subscribeList.clear();
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.listAdapter.notifyDataSetChanged();
        } else if (action.equalsIgnoreCase("cn.callalin.android.favorite.ADD_SUCCESS") || action.equalsIgnoreCase("cn.callalin.android.favorite.DELETE_SUCCESS") || action.equalsIgnoreCase("cn.callalin.android.browsehistory.ADD_SUCCESS") || action.equalsIgnoreCase("cn.callalin.android.browsehistory.DALETE_SUCCESS")) {
            // Favorite and history changes redraw regardless of visibility, guarded only by the
            // adapter existing.
            if (this.fragment.adapter != null) {
                this.fragment.adapter.notifyDataSetChanged();
                this.fragment.listAdapter.notifyDataSetChanged();
            }
        } else if ("cn.callalin.android.account.ACTION_LOGINED".equalsIgnoreCase(action)
                // 153 is the request code of the login started from the subscribe button
                && 153 == ParseUtils.parseInt(intent.getStringExtra("__account_login_extra_data__"))) {
            this.fragment.needRefreshOnLogin = true;
        }
    }
}
