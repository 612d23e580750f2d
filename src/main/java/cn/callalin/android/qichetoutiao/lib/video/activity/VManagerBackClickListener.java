/*
 * Handles the manager's header back button: it clears any edit-mode selection in the index-1 list
 * fragment, then finishes the activity without toggling edit mode off.
 */
package cn.callalin.android.qichetoutiao.lib.video.activity;

import android.view.View;

import cn.callalin.android.qichetoutiao.lib.download.fragment.VideoListFragment;

class VManagerBackClickListener implements View.OnClickListener {
    final VManagerActivity activity;

    VManagerBackClickListener(VManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoListFragment fragment = (VideoListFragment) activity.pagerAdapter.getFragment(1);
        if (fragment != null && fragment.isEditMode()) {
            fragment.clearSelection();
        }
        activity.finish();
    }
}
