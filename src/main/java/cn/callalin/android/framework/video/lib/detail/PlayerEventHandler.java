/*
 * Drives the detail item's UI and statistics from player callbacks. State changes and release
 * build up played time in the binder's shared playStartMillis and playedMillis fields, and release
 * reports the total. Ready, pause, error and finish start or stop the holder's half-play progress
 * check, and start and finish send hard-ad views and video events.
 */
package cn.callalin.android.framework.video.lib.detail;

import android.view.View;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.framework.video.lib.R;
import cn.callalin.android.framework.video.lib.common.model.entity.Video;
import cn.callalin.android.framework.video.lib.player.PlayerEventListener;
import cn.callalin.android.framework.video.lib.utils.VideoStatisticUtils;

class PlayerEventHandler implements PlayerEventListener {

    final VideoDetailBinder.DetailViewHolder holder;
    final Video video;

    PlayerEventHandler(VideoDetailBinder.DetailViewHolder holder, Video video) {
        this.holder = holder;
        this.video = video;
    }

    private void reportPlayDuration() {
        // Turns the accumulated milliseconds into whole seconds in place before logging, for
        // example 4500 ms becomes 4, since integer division drops the remainder.
        holder.binder.playedMillis = holder.binder.playedMillis / 1000;
        VideoStatisticUtils.logPlayDuration(holder.binder.statPage,
                "播放视频",
                video,
                holder.binder.statSource,
                holder.binder.playedMillis,
                holder.binder.from);
        // Resets the total so the next playback session starts counting from zero.
        holder.binder.playedMillis = 0;
    }

    @Override
    public void showCover() {
        holder.playIcon.setVisibility(View.VISIBLE);
        holder.stopProgressCheck();
    }

    @Override
    public void onReplay() {
        holder.replay(holder.videoToReplay);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // While playback is active, only the start time is recorded; elapsed time is added when it
        // becomes inactive.
        if (holder.binder.isPlaybackActive(playWhenReady, playbackState)) {
            holder.binder.playStartMillis = System.currentTimeMillis();
        } else if (holder.binder.playStartMillis > 0) {
            // Adds the finished segment, for example a start at 10000 and a stop at 14500 adds
            // 4500 ms, then zeroes the start so the segment is never counted twice.
            holder.binder.playedMillis += System.currentTimeMillis() - holder.binder.playStartMillis;
            holder.binder.playStartMillis = 0;
        }
    }

    @Override
    public void onPlayerReady() {
        holder.playIcon.setVisibility(View.GONE);

        // The cover fades out only if the player will start on its own; otherwise it stays until
        // onPlay.
        if (holder.binder.player.isPlayWhenReady()) {
            holder.coverOverlay.animate().alpha(0).start();
        }
        // Cancelling before scheduling restarts the half-play polling from this ready event.
        holder.cancelProgressCheck();
        holder.scheduleProgressCheck();
    }

    @Override
    public void onError() {
        holder.playIcon.setVisibility(View.VISIBLE);
        holder.playIcon.setImageResource(R.drawable.video__play_error);
        holder.cancelProgressCheck();
        holder.stopProgressCheck();
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onPause() {
        holder.coverOverlay.animate().alpha(1).start();
        holder.cancelProgressCheck();
        holder.stopProgressCheck();
    }

    @Override
    public void onPlay() {
        holder.coverOverlay.animate().alpha(0).start();
    }

    @Override
    public void onRelease() {
        holder.playIcon.setVisibility(View.VISIBLE);
        // Folds in any segment still running at release, so time played right up to release is
        // included in the report.
        if (holder.binder.playStartMillis > 0) {
            holder.binder.playedMillis += System.currentTimeMillis() - holder.binder.playStartMillis;
            holder.binder.playStartMillis = 0;
        }
        // Reporting happens after the running segment is added, because reportPlayDuration
        // converts and then clears the total.
        reportPlayDuration();
        holder.stopProgressCheck();
    }

    @Override
    public void onStartPlay() {
        // Records this video id in the binder's play recorder as soon as playback starts.
        holder.binder.playRecorder.markPlayed(video.getId());

        // 硬广
        if (video.hasHardAd()) {
            video.getHardAd().getAdItemHandler().reportView();
            if (video.isHardAd()) {
                // When the video is itself a hard ad, a select-view task is posted to run 3000 ms
                // later and is kept as the tag of selectView so it stays reachable from that view.
                SelectViewRunnable selectRunnable = new SelectViewRunnable(this);
                holder.selectView.setTag(selectRunnable);
                ToastUtils.postDelayed(selectRunnable, 3000);
            }
        }
    }

    @Override
    public void onPlayFinished(int state) {
        // A finish state above 1 counts as another hard-ad view, so a video with a hard ad can
        // report views at start and again here.
        if (state > 1 && video.hasHardAd()) {
            video.getHardAd().getAdItemHandler().reportView();
        }

        // Only state 3 swaps the action icon to the share-comment drawable.
        if (state == 3) {
            holder.actionIcon.setImageResource(R.drawable.video__share_comment);
        }
        // The end event is logged for every state except 1.
        if (state != 1) {
            VideoStatisticUtils.logVideoEvent(holder.binder.statPage,
                    "视频结束播放",
                    video,
                    holder.binder.statSource,
                    holder.binder.from);
        }
        // The start event is logged for every finish state, after any end event.
        VideoStatisticUtils.logVideoEvent(holder.binder.statPage,
                "视频开始播放",
                video,
                holder.binder.statSource,
                holder.binder.from);
        holder.stopProgressCheck();
    }

}
