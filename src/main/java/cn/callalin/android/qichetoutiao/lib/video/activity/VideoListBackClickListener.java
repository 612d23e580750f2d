/*
 * Handles the list screen's back button: it clears any edit-mode selection, then finishes the
 * activity without the label reset that onBackPressed performs.
 */
package cn.callalin.android.qichetoutiao.lib.video.activity;

import android.view.View;

class VideoListBackClickListener implements View.OnClickListener {
    final VideoListActivity activity;

    VideoListBackClickListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.fragment != null && activity.fragment.isEditMode()) {
            activity.fragment.clearSelection();
        }
        activity.finish();
    }
}
