/*
 * Login-dialog callback that, after a successful login, clears the static mobileWarningShown flag,
 * dismisses the fragment's dialog, resumes playback and plays the item at the captured position
 * through the captured holder.
 */
package cn.callalin.android.framework.video.lib.detail;

import cn.callalin.android.framework.video.lib.common.model.entity.Video;
import cn.callalin.android.framework.video.lib.detail.comment.TipDialog;

class PlayAfterLoginCallback implements TipDialog.Callback {
    final VideoDetailFragment fragment;
    final int position;
    final VideoDetailBinder.DetailViewHolder holder;

    PlayAfterLoginCallback(VideoDetailFragment fragment,
                           int position,
                           VideoDetailBinder.DetailViewHolder holder) {
        this.fragment = fragment;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onLoginSuccess() {
        VideoDetailFragment.mobileWarningShown = false;
        fragment.loginDialog.dismiss();
        fragment.resumePlayback();
        // position was fixed when this callback was built, and only a Video at that index is
        // played.
        if (fragment.items.get(position) instanceof Video) {
            holder.play((Video) fragment.items.get(position));
        }
    }
}
