/*
 * Handles a tap on a day that SignDayPresenter bound with status 1. It logs an event, requires
 * login, checks the shared sign-in info, and opens a confirmation dialog priced at twice that
 * day's score, whose confirm goes to RedoConfirmListener.
 */
package cn.callalin.android.jifen.lib.signin.presenter;

import android.view.View;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.jifen.lib.JifenNavigator;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.signin.dialog.RedoSignInDialog;
import cn.callalin.android.jifen.lib.signin.mvp.http.SignInData;
import cn.callalin.android.jifen.lib.signin.mvp.view.SignDayItemView;

/**
 * @功能说明:补签
 */
class RedoClickListener implements View.OnClickListener {
    final SignDayPresenter presenter;
    final SignInData signInData;

    RedoClickListener(SignDayPresenter presenter, SignInData signInData) {
        this.presenter = presenter;
        this.signInData = signInData;
    }

    @Override
    public void onClick(View v) {
        JifenNavigator.onEvent("签到-点击补签");
        // When not logged in, ensureLoggedIn has already started login, so the tap ends here.
        if (!presenter.ensureLoggedIn()) {
            return;
        }
        if (presenter.signInInfo == null || presenter.signInInfo.signInData == null) {
            return;
        }

        // This reads the status of the presenter's overall sign-in info, not of the tapped day.
        if (presenter.signInInfo.signInData.getStatus() == 2) {
            ToastUtils.showToast(StringUtils.getString(R.string.jifen__redo_sign_in_unavailable));
            return;
        }

        // For example, a day scoring 10 costs 20.
        long costScore = signInData.getScore() * 2;
        RedoSignInDialog dialog = new RedoSignInDialog(((SignDayItemView) presenter.view).getContext(), costScore);
        dialog.setOnConfirmListener(new RedoConfirmListener(this, costScore));
        dialog.show();
    }
}
