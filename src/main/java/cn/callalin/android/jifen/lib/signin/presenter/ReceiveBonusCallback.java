/*
 * Carries one bonus claim for a BonusItemPresenter: request() sends the bonusId through SignInApi,
 * success notifies the presenter's listener and opens the result dialog, and failure shows a fixed
 * toast. Unlike the redo callback it has no progress dialog hooks.
 */
package cn.callalin.android.jifen.lib.signin.presenter;

import cn.callalin.android.core.api.async.ApiCallback;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.signin.dialog.SignInResultDialog;
import cn.callalin.android.jifen.lib.signin.mvp.http.SignInApi;
import cn.callalin.android.jifen.lib.signin.mvp.http.SignInData;
import cn.callalin.android.jifen.lib.signin.mvp.view.BonusItemView;

/**
 * @功能说明:领取奖励请求回调
 */
class ReceiveBonusCallback extends ApiCallback<Void, SignInData> {

    final BonusItemPresenter presenter;
    final int bonusId;

    ReceiveBonusCallback(BonusItemPresenter presenter, Void key, int bonusId) {
        super(key);
        this.presenter = presenter;
        this.bonusId = bonusId;
    }

    @Override
    public void onApiSuccess(SignInData signInData) {
        // The listener may be null; it is notified before the result dialog opens.
        if (presenter.listener != null) {
            presenter.listener.onBonusReceived();
        }
        // The false flag differs from RedoSignInCallback, which passes true for the same dialog.
        new SignInResultDialog(((BonusItemView) presenter.view).getContext(), signInData, false).show();
    }

    @Override
    public void onApiFailure(Exception e) {
        ToastUtils.showToast(StringUtils.getString(R.string.jifen__receive_bonus_failed));
    }

    @Override
    public SignInData request() throws Exception {
        return new SignInApi().receiveBonus(bonusId);
    }
}
