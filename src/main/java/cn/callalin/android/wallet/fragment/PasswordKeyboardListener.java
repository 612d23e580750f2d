/*
 * Bridges the on-screen number keyboard to the password entry: each pressed digit is appended to
 * the PasswordFragment's password view, which reports completion through PasswordViewListener.
 */
package cn.callalin.android.wallet.fragment;

import cn.callalin.android.wallet.view.NumberKeyboardView;

class PasswordKeyboardListener implements NumberKeyboardView.NumberKeyboardListener {
    final PasswordFragment passwordFragment;

    PasswordKeyboardListener(PasswordFragment passwordFragment) {
        this.passwordFragment = passwordFragment;
    }

    @Override
    public void onNumberPressed(int number) {
        passwordFragment.passwordView.appendNumber(number);
    }
}
