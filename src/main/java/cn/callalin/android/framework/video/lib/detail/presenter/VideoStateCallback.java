/*
 * Translates a video-state request result into view calls and hands back the video and state it
 * was created with. Network and API failures pass their own message through, a null body or succ
 * set to false reports "Failed", and only succ set to true reports onVideoStateUpdated.
 */
package cn.callalin.android.framework.video.lib.detail.presenter;

import cn.callalin.android.framework.video.lib.common.api.callback.ApiCallback;
import cn.callalin.android.framework.video.lib.common.model.entity.Video;
import cn.callalin.android.framework.video.lib.common.model.entity.VideoState;
import cn.callalin.android.framework.video.lib.detail.model.SuccRsp;

class VideoStateCallback extends ApiCallback<SuccRsp> {

    final DetailPresenter presenter;
    final Video video;
    final VideoState state;

    VideoStateCallback(DetailPresenter presenter, Video video, VideoState state) {
        this.presenter = presenter;
        this.video = video;
        this.state = state;
    }

    @Override
    public void onFailure(String msg) {
        presenter.getView().onVideoStateUpdateFailed(video, state, msg);
    }

    @Override
    public void onApiError(int code, String msg) {
        presenter.getView().onVideoStateUpdateFailed(video, state, msg);
    }

    @Override
    public void onApiSuccess(SuccRsp result) {
        // A null body is handled like an explicit failure, so the view always receives exactly one
        // of the two calls.
        if (result != null && result.succ) {
            presenter.getView().onVideoStateUpdated(video, state);
        } else {
            presenter.getView().onVideoStateUpdateFailed(video, state, "Failed");
        }
    }

}
