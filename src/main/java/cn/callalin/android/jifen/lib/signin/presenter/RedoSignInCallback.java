/*
 * Carries one make-up sign-in request for a SignDayPresenter: request() sends the date to
 * SignInApi.redoSignIn, and the started and finished hooks show and dismiss the presenter's shared
 * progress dialog around it. Success notifies the listener, opens the result dialog and shows a
 * success toast; failure shows a fixed toast and ignores the exception.
 */
package cn.callalin.android.jifen.lib.signin.presenter;

import cn.callalin.android.core.api.async.ApiCallback;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.signin.dialog.SignInResultDialog;
import cn.callalin.android.jifen.lib.signin.mvp.http.SignInApi;
import cn.callalin.android.jifen.lib.signin.mvp.http.SignInData;
import cn.callalin.android.jifen.lib.signin.mvp.view.SignDayItemView;

/**
 * @功能说明:补签请求回调
 */
class RedoSignInCallback extends ApiCallback<Void, SignInData> {

    final SignDayPresenter presenter;
    final String date;

    RedoSignInCallback(SignDayPresenter presenter, Void key, String date) {
        super(key);
        this.presenter = presenter;
        this.date = date;
    }

    @Override
    public void onApiSuccess(SignInData signInData) {
        if (presenter.listener != null) {
            presenter.listener.onRedoSignInSucceeded();
        }
        // The true flag is what separates this from the bonus-claim result dialog.
        new SignInResultDialog(((SignDayItemView) presenter.view).getContext(), signInData, true).show();
        ToastUtils.showToast(StringUtils.getString(R.string.jifen__redo_sign_in_success));
    }

    @Override
    public void onApiFailure(Exception e) {
        ToastUtils.showToast(StringUtils.getString(R.string.jifen__sign_in_failed));
    }

    @Override
    public void onApiFinished() {
        presenter.progressDialog.dismiss();
    }

    @Override
    public void onApiStarted() {
        // The dialog is created once in the SignDayPresenter constructor, so repeated redos reuse
        // the same instance.
        presenter.progressDialog.show();
    }

    @Override
    public SignInData request() throws Exception {
        return new SignInApi().redoSignIn(date);
    }
}
