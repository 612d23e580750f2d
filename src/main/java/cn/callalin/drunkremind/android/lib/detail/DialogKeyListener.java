/*
 * Routes a released back key through the same close logic as the close icon, consuming it so the
 * default back handling does not also run.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final AuthenticatePhoneDialog dialog;

    DialogKeyListener(AuthenticatePhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // back key released
        if (keyCode != 4 || event.getAction() != 1) {
            // Other keys and the key-down half return false and get default dialog handling.
            return false;
        }
        if (this.dialog.notPopOtherDialog) {
            this.dialog.dismiss();
            return true;
        }
        this.dialog.dismissWithRecommend();
        return true;
    }
}
