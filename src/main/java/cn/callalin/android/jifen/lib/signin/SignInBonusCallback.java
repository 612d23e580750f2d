/*
 * Loads the sign-in bonus for SignInFragment. On success it binds the bonus to
 * signInBonusPresenter and shows its view; on failure it hides that view.
 */
package cn.callalin.android.jifen.lib.signin;

import android.app.Activity;
import android.view.View;

import cn.callalin.android.core.api.async.ContextApiCallback;
import cn.callalin.android.jifen.lib.signin.mvp.model.SignInBonusViewModel;

class SignInBonusCallback extends ContextApiCallback<Activity, SignInBonusViewModel> {
    final SignInFragment fragment;

    SignInBonusCallback(SignInFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onApiSuccess(SignInBonusViewModel viewModel) {
        // The isAdded guard drops results that arrive after the fragment is detached.
        if (fragment.isAdded()) {
            fragment.signInBonusPresenter.bind(viewModel);
            fragment.signInBonusView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onApiFailure(Exception e) {
        fragment.signInBonusView.setVisibility(View.GONE);
    }

    @Override
    public SignInBonusViewModel request() throws Exception {
        // Any exception from getSignInBonus leads to onApiFailure, which hides the bonus view.
        return new SignInBonusViewModel(fragment.signInApi.getSignInBonus());
    }
}
