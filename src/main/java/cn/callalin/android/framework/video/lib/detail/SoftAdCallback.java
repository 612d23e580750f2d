/*
 * Half-play listener that, once half the video has played, asks the holder to show that video's
 * soft ad, read at call time.
 */
package cn.callalin.android.framework.video.lib.detail;

import cn.callalin.android.framework.video.lib.common.model.entity.Video;

class SoftAdCallback implements VideoDetailBinder.HalfPlayListener {

    final VideoDetailBinder.DetailViewHolder holder;
    final Video video;

    SoftAdCallback(VideoDetailBinder.DetailViewHolder holder, Video video) {
        this.holder = holder;
        this.video = video;
    }

    @Override
    public void onHalfPlayed() {
        holder.showSoftAd(video.getSoftAd());
    }

}
