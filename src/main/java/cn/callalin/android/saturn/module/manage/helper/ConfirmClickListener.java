/*
 * Links the positive button of a confirmation dialog to DynamicItemClickListener.submit, so the
 * action is sent only after the user confirms.
 */
package cn.callalin.android.saturn.module.manage.helper;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final DynamicItemClickListener listener;

    ConfirmClickListener(DynamicItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.submit();
    }
}
