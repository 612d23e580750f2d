package cn.callalin.android.saturn.core.activity;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final CommonSelectActivity this$0;

    ConfirmClickListener(CommonSelectActivity commonSelectActivity) {
        this.this$0 = commonSelectActivity;
    }

    @Override
    public void onClick(View v) {
        // Submits before finishing so the selection is delivered before the activity closes.
        this.this$0.submitSelection();
        this.this$0.finish();
    }
}
