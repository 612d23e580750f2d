package cn.callalin.android.qichetoutiao.lib.video.activity;

import android.view.View;

/** Opens the download manager from the videos to choose. */
class DownloadManagerClickListener implements View.OnClickListener {
    final VideoListActivity activity;

    DownloadManagerClickListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VManagerActivity.launch(activity, "downloading");
    }
}
