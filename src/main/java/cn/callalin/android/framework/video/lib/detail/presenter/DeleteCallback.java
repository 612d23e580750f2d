/*
 * Translates the delete request result into view calls: only a non-null response whose succ flag
 * is true reports onDeleted, and every other outcome reports onDeleteFailed for the same video id.
 */
package cn.callalin.android.framework.video.lib.detail.presenter;

import cn.callalin.android.framework.video.lib.common.api.callback.ApiCallback;
import cn.callalin.android.framework.video.lib.detail.model.SuccRsp;

class DeleteCallback extends ApiCallback<SuccRsp> {

    final DetailPresenter presenter;
    final long videoId;

    DeleteCallback(DetailPresenter presenter, long videoId) {
        this.presenter = presenter;
        this.videoId = videoId;
    }

    @Override
    public void onFailure(String msg) {
        presenter.getView().onDeleteFailed(videoId);
    }

    @Override
    public void onApiError(int code, String msg) {
        presenter.getView().onDeleteFailed(videoId);
    }

    @Override
    public void onApiSuccess(SuccRsp result) {
        // A null body or succ set to false is treated like a network or API error.
        if (result != null && result.succ) {
            presenter.getView().onDeleted(videoId);
        } else {
            presenter.getView().onDeleteFailed(videoId);
        }
    }

}
