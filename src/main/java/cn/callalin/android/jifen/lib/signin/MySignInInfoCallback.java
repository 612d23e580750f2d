/*
 * Loads the user's points and sign-in data for SignInFragment, through its presenter, and binds
 * the result to the summary and serial sign-in presenters. Failure hides the summary view. When
 * this request finishes, onApiFinished starts the serial sign-in and bonus loads, so those follow
 * this one.
 */
package cn.callalin.android.jifen.lib.signin;

import android.app.Activity;
import android.view.View;

import cn.callalin.android.core.api.async.ContextApiCallback;
import cn.callalin.android.jifen.lib.JifenEventManager;
import cn.callalin.android.jifen.lib.signin.mvp.model.MySignInInfoViewModel;

class MySignInInfoCallback extends ContextApiCallback<Activity, MySignInInfoViewModel> {
    final SignInPresenter presenter;

    MySignInInfoCallback(SignInPresenter presenter, Activity activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onApiSuccess(MySignInInfoViewModel viewModel) {
        // Results arriving after the fragment is detached are dropped rather than bound to a
        // detached view.
        if (presenter.fragment.isAdded()) {
            presenter.fragment.mySignInInfoPresenter.bind(viewModel);
            presenter.fragment.serialSignInPresenter.bindSignInInfo(viewModel);
            presenter.fragment.mySignInInfoView.setVisibility(View.VISIBLE);
            // A null signInData leaves the signed-in display untouched.
            if (viewModel.signInData != null && 3 != viewModel.signInData.getStatus()) {
                presenter.fragment.mySignInInfoPresenter.showSignedIn();
            }
        }
    }

    @Override
    public void onApiFailure(Exception e) {
        presenter.fragment.mySignInInfoView.setVisibility(View.GONE);
    }

    @Override
    public void onApiFinished() {
        presenter.fragment.loadSerialSignIn();
        presenter.fragment.loadSignInBonus();
    }

    @Override
    public MySignInInfoViewModel request() throws Exception {
        // Both values go into one view model, so an exception from getSignInData leads to
        // onApiFailure for the whole summary.
        return new MySignInInfoViewModel(JifenEventManager.getInstance().getJifen(),
                presenter.fragment.signInApi.getSignInData());
    }
}
