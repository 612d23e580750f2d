package cn.callalin.android.saturn.core.activity;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final ShowPhotoActivity this$0;

    DownloadClickListener(ShowPhotoActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onClick(View v) {
        this$0.requestPermission();
    }
}
