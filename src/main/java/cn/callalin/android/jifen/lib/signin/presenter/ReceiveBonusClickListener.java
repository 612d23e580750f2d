package cn.callalin.android.jifen.lib.signin.presenter;

import android.view.View;

import cn.callalin.android.jifen.lib.signin.mvp.http.SignInData;

/**
 * A bonus is named by the days in a row it needs.
 */
class ReceiveBonusClickListener implements View.OnClickListener {
    final BonusItemPresenter presenter;
    final SignInData signInData;

    ReceiveBonusClickListener(BonusItemPresenter presenter, SignInData signInData) {
        this.presenter = presenter;
        this.signInData = signInData;
    }

    @Override
    public void onClick(View v) {
        presenter.receiveBonus(signInData.getSerialDays());
    }
}
