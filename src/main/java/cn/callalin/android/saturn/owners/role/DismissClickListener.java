/*
 * Dialog button that only dismisses its dialog, whichever button was pressed.
 */
package cn.callalin.android.saturn.owners.role;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
