package cn.callalin.android.saturn.core.activity;

import android.view.View;

class CommonSelectItemClickListener implements View.OnClickListener {
    final CommonSelectActivity this$0;
    final CommonSelectActivity.ViewHolder val$holder;
    final int val$position;

    CommonSelectItemClickListener(CommonSelectActivity commonSelectActivity, CommonSelectActivity.ViewHolder holder, int i) {
        this$0 = commonSelectActivity;
        val$holder = holder;
        val$position = i;
    }

    @Override
    public void onClick(View v) {
        // Single-select clears the others, checks this item, then submits and closes at once.
        // Multi-select checks the limit first, so going over only shows a tip and changes nothing.
        if (this.this$0.maxSelectCount == 1) {
            this.this$0.clearCheck();
            val$holder.setChecked(this.this$0.toggleCheck(val$position));
            this.this$0.submitSelection();
            this.this$0.finish();
        } else if (this.this$0.isOverSelectLimit(val$position)) {
            this.this$0.showSelectLimitTip(val$position);
        } else {
            val$holder.setChecked(this.this$0.toggleCheck(val$position));
        }
    }
}
