/*
 * Dialog button handler that empties the password entry so it can be typed again; it reaches the
 * fragment through the verify callback that built the dialog.
 */
package cn.callalin.android.wallet.fragment;

import android.content.DialogInterface;

class ClearPasswordClickListener implements DialogInterface.OnClickListener {

    final PasswordVerifyCallback callback;

    ClearPasswordClickListener(PasswordVerifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.passwordFragment.passwordView.clearPassword();
    }

}
