package cn.callalin.android.saturn.core.activity;

import android.view.View;

class HideProgressTask implements Runnable {
    final ShowPhotoActivity this$0;

    HideProgressTask(ShowPhotoActivity activity) {
        this$0 = activity;
    }

    @Override
    public void run() {
        this$0.progress.setVisibility(View.GONE);
    }
}
