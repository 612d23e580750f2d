package cn.callalin.android.jifen.lib.signin;

import cn.callalin.android.core.api.async.ApiExecutor;

/**
 * Loads the page: the user's coins and today's sign-in first, then the days and the bonuses.
 */
class SignInPresenter {
    final SignInFragment fragment;

    SignInPresenter(SignInFragment fragment) {
        this.fragment = fragment;
    }

    void load() {
        ApiExecutor.execute(new MySignInInfoCallback(this, fragment.getActivity()));
    }
}
