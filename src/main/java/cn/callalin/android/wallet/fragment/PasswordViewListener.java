/*
 * Called by the password view once the full password is entered, and passes it on to
 * PasswordFragment.submitPassword; the digits themselves arrive through PasswordKeyboardListener.
 */
package cn.callalin.android.wallet.fragment;

import cn.callalin.android.wallet.view.PasswordView;

class PasswordViewListener implements PasswordView.PasswordInputListener {

    final PasswordFragment passwordFragment;

    PasswordViewListener(PasswordFragment passwordFragment) {
        this.passwordFragment = passwordFragment;
    }

    @Override
    public void onPasswordComplete(String password) {
        passwordFragment.submitPassword(password);
    }

}
