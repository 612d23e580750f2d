/*
 * Loads the serial sign-in data and sign-in rules for SignInFragment. On success it binds them to
 * serialSignInPresenter and shows the section; on failure it hides the section.
 */
package cn.callalin.android.jifen.lib.signin;

import android.app.Activity;
import android.view.View;

import cn.callalin.android.core.api.async.ContextApiCallback;
import cn.callalin.android.jifen.lib.signin.mvp.model.SerialSignInViewModel;

class SerialSignInCallback extends ContextApiCallback<Activity, SerialSignInViewModel> {
    final SignInFragment fragment;

    SerialSignInCallback(SignInFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onApiSuccess(SerialSignInViewModel viewModel) {
        // The isAdded guard drops results that arrive after the fragment is detached.
        if (fragment.isAdded()) {
            fragment.serialSignInPresenter.bind(viewModel);
            fragment.serialSignInView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onApiFailure(Exception e) {
        fragment.serialSignInView.setVisibility(View.GONE);
    }

    @Override
    public SerialSignInViewModel request() throws Exception {
        // Both API calls feed one view model, so an exception from either hides the whole section.
        return new SerialSignInViewModel(fragment.signInApi.getSerialSignInData(), fragment.signInApi.getSignInRules());
    }
}
