/*
 * Debounced click handler for the sign-in tab's sign-in button.
 */
package cn.callalin.android.jifen.lib.taskcenter.presenter.impl;

import android.view.View;

final class SignInClickListener implements android.view.View.OnClickListener {
    final SignInTabFragment outer;

    SignInClickListener(SignInTabFragment fragment) {
        outer = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Ignore clicks within one second of the previous one
        if (System.currentTimeMillis() - SignInTabFragment.getLastClickTime(outer) >= 1000L) {
            // The time is recorded even when the button is disabled, so that click also starts a
            // new window. With clicks at 5000 ms, 5600 ms and 6000 ms, the first and third pass
            // and the second is ignored.
            SignInTabFragment.setLastClickTime(outer, System.currentTimeMillis());
            if (SignInTabFragment.getHolder(outer).getSignInButton().isEnabled())
                SignInTabFragment.doSignIn(outer);
        }
    }
}
