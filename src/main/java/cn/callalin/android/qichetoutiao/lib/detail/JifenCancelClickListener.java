/*
 * The cancel button of the login prompt: a tap closes LoginGetJifenDialogActivity without logging
 * in.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

class JifenCancelClickListener implements View.OnClickListener {
    final LoginGetJifenDialogActivity activity;

    JifenCancelClickListener(LoginGetJifenDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
