/*
 * Toggles the list fragment's edit mode and flips the header label between the edit and cancel
 * texts, choosing the next text from the current one.
 */
package cn.callalin.android.qichetoutiao.lib.video.activity;

import android.view.View;

class VideoListEditClickListener implements View.OnClickListener {
    final VideoListActivity activity;

    VideoListEditClickListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.fragment != null) {
            activity.fragment.toggleEditMode();
        }
        if ("编辑".equals(activity.deleteButton.getText().toString())) {
            activity.deleteButton.setText("取消");
        } else {
            activity.deleteButton.setText("编辑");
        }

    }
}
