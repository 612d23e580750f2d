/*
 * The close control of the same prompt; like cancel, a tap only finishes
 * LoginGetJifenDialogActivity.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

class JifenCloseClickListener implements View.OnClickListener {
    final LoginGetJifenDialogActivity activity;

    JifenCloseClickListener(LoginGetJifenDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
