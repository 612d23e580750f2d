/*
 * Half-play listener that, once the player reports half the video watched, asks the detail view
 * holder to show the ad item it was built with.
 */
package cn.callalin.android.framework.video.lib.detail;

import cn.callalin.android.framework.video.lib.common.model.entity.Video;

class AdItemCallback implements VideoDetailBinder.HalfPlayListener {

    final VideoDetailBinder.DetailViewHolder holder;
    final Video.AdItem adItem;

    AdItemCallback(VideoDetailBinder.DetailViewHolder holder, Video.AdItem adItem) {
        this.holder = holder;
        this.adItem = adItem;
    }

    @Override
    public void onHalfPlayed() {
        holder.showAdItem(adItem);
    }

}
