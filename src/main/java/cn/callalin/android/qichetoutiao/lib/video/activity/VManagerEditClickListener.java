/*
 * Toggles edit mode on the manager's index-1 list fragment and flips the header label between the
 * edit and cancel texts.
 */
package cn.callalin.android.qichetoutiao.lib.video.activity;

import android.view.View;

import cn.callalin.android.qichetoutiao.lib.download.fragment.VideoListFragment;

class VManagerEditClickListener implements View.OnClickListener {
    final VManagerActivity activity;

    VManagerEditClickListener(VManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoListFragment fragment = (VideoListFragment) activity.pagerAdapter.getFragment(1);
        if (fragment != null) {
            fragment.toggleEditMode();
        }
        // The current label decides the next one: the edit text becomes the cancel text, and any
        // other text becomes the edit text.
        if ("编辑".equals(activity.deleteButton.getText().toString())) {
            activity.deleteButton.setText("取消");
        } else {
            activity.deleteButton.setText("编辑");
        }

    }
}
