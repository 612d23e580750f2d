/*
 * Bridges account events to a TalentFragment: a successful login or a logout makes the fragment
 * reload its data, while cancelled logins, user updates and authorizations are ignored.
 */
package cn.callalin.android.saturn.core.fragment;

import androidx.annotation.NonNull;

import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.account.listener.AccountListener;

class AccountStateListener implements AccountListener {

    /**
     * Fragment to reload; held for the listener's whole life.
     */
    final TalentFragment fragment;

    AccountStateListener(TalentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginCancelled() {
        // no-op
    }

    @Override
    public void onUserUpdated(@NonNull AuthUser authUser) {
        // no-op
    }

    @Override
    public void onAuthorized(@NonNull AuthUser authUser) {
        // no-op
    }

    @Override
    public void onLoginSucceed(@NonNull AuthUser authUser) {
        fragment.reloadData();
    }

    @Override
    public void onLogout(@NonNull AuthUser authUser) {
        fragment.reloadData();
    }
}
