/*
 * Handles a tap on one row of CommonSelectActivity, using the row holder and position captured
 * when the row was bound.
 */
package cn.callalin.android.saturn.core.activity;

import android.view.View;

class CommonSelectItemClickListener implements View.OnClickListener {
    final CommonSelectActivity commonSelectActivity;
    final CommonSelectActivity.ViewHolder val$holder;
    final int val$position;

    CommonSelectItemClickListener(CommonSelectActivity commonSelectActivity, CommonSelectActivity.ViewHolder holder, int i) {
        this.commonSelectActivity = commonSelectActivity;
        val$holder = holder;
        val$position = i;
    }

    @Override
    public void onClick(View v) {
        // With a limit of one, a tap replaces any earlier choice, submits and closes at once.
        // Otherwise a tap that would pass the limit only shows a tip. Any other tap toggles the
        // row and shows the new state on its holder.
        if (this.commonSelectActivity.maxSelectCount == 1) {
            this.commonSelectActivity.clearCheck();
            val$holder.setChecked(this.commonSelectActivity.toggleCheck(val$position));
            this.commonSelectActivity.submitSelection();
            this.commonSelectActivity.finish();
        } else if (this.commonSelectActivity.isOverSelectLimit(val$position)) {
            this.commonSelectActivity.showSelectLimitTip(val$position);
        } else {
            val$holder.setChecked(this.commonSelectActivity.toggleCheck(val$position));
        }
    }
}
