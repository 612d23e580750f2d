/*
 * Marks the essence tab for a reload when the signed-in account changes. Login success and logout
 * both set the fragment's needRefresh flag, and EssenceTabFragment.onResume reads that flag later.
 */
package cn.callalin.android.saturn.owners.home.community;

import androidx.annotation.NonNull;

import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.account.listener.AccountListener;

class AccountStateListener implements AccountListener {
    final EssenceTabFragment essenceTabFragment;

    AccountStateListener(EssenceTabFragment essenceTabFragment) {
        this.essenceTabFragment = essenceTabFragment;
    }

    @Override
    public void onLoginSucceed(@NonNull AuthUser user) {
        essenceTabFragment.needRefresh = true;
    }

    @Override
    public void onLogout(@NonNull AuthUser user) {
        essenceTabFragment.needRefresh = true;
    }

    /**
     * Cancelled logins, authorizations and profile updates leave the flag unchanged, so they cause
     * no reload.
     */
    @Override
    public void onLoginCancelled() {
    }

    @Override
    public void onAuthorized(@NonNull AuthUser user) {
    }

    @Override
    public void onUserUpdated(@NonNull AuthUser user) {
    }
}
