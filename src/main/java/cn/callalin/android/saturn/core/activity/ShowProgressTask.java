package cn.callalin.android.saturn.core.activity;

import android.view.View;

class ShowProgressTask implements Runnable {
    final ShowPhotoActivity this$0;

    ShowProgressTask(ShowPhotoActivity activity) {
        this$0 = activity;
    }

    @Override
    public void run() {
        this$0.progress.setVisibility(View.VISIBLE);
    }
}
