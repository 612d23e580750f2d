/*
 * Click handler for the sign-in bonus view, bound to the one SignInData captured at construction.
 */
package cn.callalin.android.jifen.lib.taskcenter.presenter.impl;

import android.view.View;

import cn.callalin.android.jifen.lib.AccountManager2;
import cn.callalin.android.jifen.lib.signin.mvp.http.SignInData;

final class BonusClickListener implements View.OnClickListener {
    final SignInData model;
    final SignInBonusFragment outer;

    BonusClickListener(SignInBonusFragment fragment, SignInData signindata) {
        outer = fragment;
        model = signindata;
    }

    @Override
    public final void onClick(View view) {
        // A disabled bonus view swallows the click. Otherwise a logged-out user is sent to login
        // without signing in, and only a logged-in user signs in, using the serial days from the
        // captured data.
        if (!SignInBonusFragment.getHolder(outer).getBonus().isEnabled())
            return;
        if (!AccountManager2.Companion.getInstance().isLoggedIn()) {
            AccountManager2.Companion.getInstance().login();
            return;
        } else {
            SignInBonusFragment.signIn(outer, model.getSerialDays());
            return;
        }
    }
}
