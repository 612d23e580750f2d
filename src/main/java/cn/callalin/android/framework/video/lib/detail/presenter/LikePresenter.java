/*
 * Each call sends one LikeRequest and hands its own callback object this presenter and the video
 * id; like and unlike differ only in the flag and the callback class.
 */
package cn.callalin.android.framework.video.lib.detail.presenter;

import cn.callalin.android.framework.video.lib.base.BasePresenter;
import cn.callalin.android.framework.video.lib.detail.model.LikeRequest;
import cn.callalin.android.framework.video.lib.detail.view.VideoDetailView;

public class LikePresenter extends BasePresenter<VideoDetailView> {

    public void like(long videoId) {
        new LikeRequest(videoId, true).send(new LikeCallback(this, videoId));
    }

    public void unlike(long videoId) {
        new LikeRequest(videoId, false).send(new UnlikeCallback(this, videoId));
    }
}
