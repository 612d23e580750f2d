/*
 * Focuses the dialog's code field on tap and asks the input method to show the soft keyboard for
 * it, flag 1 being SHOW_IMPLICIT.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.view.View;

class AuthCodeFocusClickListener implements View.OnClickListener {
    final AuthenticatePhoneDialog dialog;

    AuthCodeFocusClickListener(AuthenticatePhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.authCodeEdit.requestFocus();
        this.dialog.inputMethodManager.showSoftInput(this.dialog.authCodeEdit, 1);
    }
}
