/*
 * Creates a wallet account from the phone, code and password held on CreateAccountActivity. On
 * success it shows a toast, sets RESULT_OK and closes that activity, and onFinish hides the
 * activity's loading view.
 */
package cn.callalin.android.wallet.activity;

import android.app.Activity;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.wallet.request.ApiCallback;
import cn.callalin.android.wallet.request.WalletApi;

class CreateAccountCallback extends ApiCallback<Void> {

    final CreateAccountActivity activity;

    CreateAccountCallback(CreateAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void request() throws Exception {
        new WalletApi().createAccount(activity.phone, activity.code, activity.password);
        // Void allows no value other than null, and whatever createAccount returns is ignored.
        return null;
    }

    @Override
    public void onSuccess(Void result) {
        ToastUtils.showToast("账户创建成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFinish() {
        activity.hideLoading();
    }

}
