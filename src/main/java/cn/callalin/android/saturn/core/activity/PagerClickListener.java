package cn.callalin.android.saturn.core.activity;

import android.view.View;

class PagerClickListener implements View.OnClickListener {
    final ShowPhotoActivity this$0;

    PagerClickListener(ShowPhotoActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onClick(View v) {
        this$0.finish();
    }
}
