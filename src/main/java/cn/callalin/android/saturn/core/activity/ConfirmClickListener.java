/*
 * Action for the confirm button: submits the checked rows of CommonSelectActivity, then finishes
 * it, the same ending a single-choice tap uses.
 */
package cn.callalin.android.saturn.core.activity;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final CommonSelectActivity commonSelectActivity;

    ConfirmClickListener(CommonSelectActivity commonSelectActivity) {
        this.commonSelectActivity = commonSelectActivity;
    }

    @Override
    public void onClick(View v) {
        this.commonSelectActivity.submitSelection();
        this.commonSelectActivity.finish();
    }
}
