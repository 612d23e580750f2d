/*
 * Turns taps on a detail item into playback and like actions. A confirmed single tap either pauses
 * and marks the pause as the user's, or plays. When the static mobileWarningShown flag is set and
 * Wi-Fi is absent, it hands off to the listener's mobile-network handler instead of playing. A
 * double tap plays the like animation and clicks the like button for a video not yet liked.
 */
package cn.callalin.android.framework.video.lib.detail;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.callalin.android.core.utils.NetworkUtils;
import cn.callalin.android.framework.video.lib.common.model.entity.Video;
import cn.callalin.android.framework.video.lib.utils.VideoStatisticUtils;

class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final VideoDetailBinder binder;
    final Video video;
    final VideoDetailBinder.DetailViewHolder holder;

    DoubleTapGestureListener(VideoDetailBinder binder,
                             Video video,
                             VideoDetailBinder.DetailViewHolder holder) {
        this.binder = binder;
        this.video = video;
        this.holder = holder;
    }

    /**
     * 单击
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // VideoStatisticUtils.a is called before the network check, so it is reached even when the
        // tap then does nothing.
        VideoStatisticUtils.a(binder.statContext, "点击播放/暂停", video, binder.statSource, binder.from);
        if (!NetworkUtils.isNetworkConnected()) {
            // 无网络
            return true;
        }
        if (binder.player.isPlaying()) {
            binder.player.pauseVideo();
            binder.player.setPausedByUser(true);
        } else {
            if (VideoDetailFragment.mobileWarningShown && !NetworkUtils.isWifiConnected()) {
                binder.listener.onMobileNetworkPlay(holder, holder.getAdapterPosition());
                return true;
            }
            holder.play(video);
        }
        return true;
    }

    /**
     * 双击
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        VideoStatisticUtils.a(binder.statContext, "双击屏幕点赞", video, binder.statSource, binder.from);
        // 先显示动画，再设置状态
        binder.showDoubleTapAnimation(holder.likeAnimView, e);
        // Liking goes through performClick, so ItemClickListener's network, review, deleted and
        // login checks all apply, and a double tap never unlikes an already liked video.
        if (!video.isLiked()) {
            holder.likeButton.performClick();
        }
        return true;
    }
}
