/*
 * Handles the title bar's left button by setting finishState to 1 before finishing.
 * UploadImageActivity.finish then keeps that value instead of writing 2.
 */
package cn.callalin.android.saturn.owners.publish.sweep.upload;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final UploadImageActivity activity;

    FinishClickListener(UploadImageActivity p) {
        this.activity = p;
    }

    @Override
    public void onClick(View v) {
        activity.finishState = 1;
        activity.finish();
    }
}
