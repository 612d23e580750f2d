/*
 * Reaches the password fragment through the PasswordVerifyCallback it holds. It clears the typed
 * digits, then opens FindPasswordActivity from that fragment's activity.
 */
package cn.callalin.android.wallet.fragment;

import android.content.DialogInterface;

import cn.callalin.android.wallet.activity.FindPasswordActivity;

/**
 * The "find password" choice of the wrong-password dialog.
 */
class FindPasswordClickListener implements DialogInterface.OnClickListener {

    final PasswordVerifyCallback callback;

    FindPasswordClickListener(PasswordVerifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cleared first, so the wrong entry is gone when the user comes back to the pad.
        callback.passwordFragment.passwordView.clearPassword();
        FindPasswordActivity.start(callback.passwordFragment.getActivity());
    }
}
