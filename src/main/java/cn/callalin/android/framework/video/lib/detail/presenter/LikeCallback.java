/*
 * Callback for a like request. A network failure and an API error go to separate view methods with
 * the message, and a successful reply still counts as failed unless its result flag is true.
 */
package cn.callalin.android.framework.video.lib.detail.presenter;

import cn.callalin.android.framework.video.lib.common.api.callback.ApiCallback;
import cn.callalin.android.framework.video.lib.common.model.entity.BooleanResultRsp;

class LikeCallback extends ApiCallback<BooleanResultRsp> {

    final LikePresenter presenter;
    final long videoId;

    LikeCallback(LikePresenter presenter, long videoId) {
        this.presenter = presenter;
        this.videoId = videoId;
    }

    @Override
    public void onFailure(String msg) {
        // Transport failures are reported as network errors, apart from API-level rejections.
        presenter.getView().onLikeNetworkError(videoId, msg);
    }

    @Override
    public void onApiError(int code, String msg) {
        presenter.getView().onLikeFailed(videoId, msg);
    }

    @Override
    public void onApiSuccess(BooleanResultRsp result) {
        if (result.isResult()) {
            presenter.getView().onLiked(videoId);
        } else {
            presenter.getView().onLikeFailed(videoId, "点赞失败");
        }
    }

}
