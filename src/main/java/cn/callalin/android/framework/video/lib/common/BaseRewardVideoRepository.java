/*
 * Extends VideoListRepository with two hooks a subclass must supply: whether a position is a
 * reward-video slot, and showing the reward video for a position from an activity.
 */
package cn.callalin.android.framework.video.lib.common;

import android.app.Activity;

import cn.callalin.android.framework.video.lib.api.VideoListRepository;
import cn.callalin.android.framework.video.lib.common.model.entity.Video;

import java.util.List;

/**
 * A repository with reward-video slots: reaching one offers the reward video.
 */
public abstract class BaseRewardVideoRepository extends VideoListRepository {

    public BaseRewardVideoRepository(List<Video> videos) {
        super(videos);
    }

    public abstract boolean isRewardVideoPosition(int position);

    public abstract void tryShowRewardVideo(Activity activity, int position);
}
