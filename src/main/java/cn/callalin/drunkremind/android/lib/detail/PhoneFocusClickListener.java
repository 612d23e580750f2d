/*
 * Focuses the dialog's phone field on tap and asks the input method to show the soft keyboard for
 * it implicitly.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.view.View;

class PhoneFocusClickListener implements View.OnClickListener {
    final AuthenticatePhoneDialog dialog;

    PhoneFocusClickListener(AuthenticatePhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.phoneEdit.requestFocus();
        this.dialog.inputMethodManager.showSoftInput(this.dialog.phoneEdit, 1);
    }
}
