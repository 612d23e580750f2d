/*
 * Fills the fragment's coin total and sign-in status views from a MySignInInfoViewModel. It also
 * starts a sign-in whose outcome goes to a SignInCallback for the same fragment.
 */
package cn.callalin.android.jifen.lib.signin;

import android.widget.TextView;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.signin.mvp.model.MySignInInfoViewModel;

/**
 * The user's coins and today's sign-in.
 */
class MySignInInfoPresenter {
    final SignInFragment fragment;

    MySignInInfoPresenter(SignInFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Both TextViews are found through fragment.mySignInInfoView, so onCreateView must have run
     * first. A null signInData shows as not signed in, and so does any status other than 3.
     */
    void bind(MySignInInfoViewModel viewModel) {
        ((TextView) fragment.mySignInInfoView.findViewById(R.id.jifen_my_coins))
                .setText(StringUtils.getString(R.string.jifen__my_coins, viewModel.userScore));
        ((TextView) fragment.mySignInInfoView.findViewById(R.id.jifen_sign_in_status)).setText(
                viewModel.signInData != null && viewModel.signInData.getStatus() == 3 ? R.string.jifen__signed_in : R.string.jifen__not_signed_in);
    }

    /**
     * Signs today in; the page reloads to show it.
     */
    void showSignedIn() {
        SignInManager.getInstance().signIn(fragment.getActivity(), new SignInCallback(fragment));
    }
}
