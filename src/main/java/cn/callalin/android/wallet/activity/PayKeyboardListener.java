/*
 * Forwards each digit pressed on PayActivity's number keyboard to its password view, which builds
 * up the entered password.
 */
package cn.callalin.android.wallet.activity;

import cn.callalin.android.wallet.view.NumberKeyboardView;

class PayKeyboardListener implements NumberKeyboardView.NumberKeyboardListener {
    final PayActivity activity;

    PayKeyboardListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNumberPressed(int number) {
        activity.passwordView.appendNumber(number);
    }
}
