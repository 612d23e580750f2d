/*
 * Completes a like toggle once the click animation ends. It flips the video's liked flag, changes
 * the count by one, calls onLike or onUnlike on the binder's listener, swaps the icon, refreshes
 * the count label and plays the state animation.
 */
package cn.callalin.android.framework.video.lib.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import cn.callalin.android.framework.video.lib.R;
import cn.callalin.android.framework.video.lib.common.model.entity.Video;
import cn.callalin.android.framework.video.lib.utils.NumberFormatUtils;

class LikeAnimationListener extends AnimatorListenerAdapter {
    final ItemClickListener clickListener;

    LikeAnimationListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The flag is read when the animation ends, so the result follows the video's state at
        // that moment rather than at click time.
        if (clickListener.video.isLiked()) {
            clickListener.video.setLiked(false);
            clickListener.video.setLikeCount(clickListener.video.getLikeCount() - 1);
            clickListener.binder.listener.onUnlike(clickListener.video.getId());
            clickListener.holder.likeIcon.setImageResource(R.drawable.video__video_icon_praise_default);
        } else {
            clickListener.video.setLiked(true);
            clickListener.video.setLikeCount(clickListener.video.getLikeCount() + 1);
            clickListener.binder.listener.onLike(clickListener.video.getId());
            clickListener.holder.likeIcon.setImageResource(R.drawable.video__video_icon_praise_selected);
        }
        clickListener.holder.likeCountView.setText(NumberFormatUtils.formatCount(clickListener.video.getLikeCount()));
        clickListener.binder.playLikeStateAnimation(clickListener.holder.likeIcon, null);
    }
}
