/*
 * Closes the dialog from its close icon: with notPopOtherDialog set it just dismisses, otherwise
 * dismissWithRecommend may open the recommendation first.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final AuthenticatePhoneDialog dialog;

    CloseClickListener(AuthenticatePhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.notPopOtherDialog) {
            this.dialog.dismiss();
        } else {
            this.dialog.dismissWithRecommend();
        }
    }
}
