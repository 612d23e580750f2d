/*
 * Translates a privacy-change result into view calls and passes back the requested video id and
 * status. Only a non-null response with succ set to true reports onPrivacyChanged; every other
 * outcome reports onPrivacyChangeFailed.
 */
package cn.callalin.android.framework.video.lib.detail.presenter;

import cn.callalin.android.framework.video.lib.common.api.callback.ApiCallback;
import cn.callalin.android.framework.video.lib.detail.model.SuccRsp;

class PrivacyCallback extends ApiCallback<SuccRsp> {

    final DetailPresenter presenter;
    final long videoId;
    final int status;

    PrivacyCallback(DetailPresenter presenter, long videoId, int status) {
        this.presenter = presenter;
        this.videoId = videoId;
        this.status = status;
    }

    @Override
    public void onFailure(String msg) {
        presenter.getView().onPrivacyChangeFailed(videoId, status);
    }

    @Override
    public void onApiError(int code, String msg) {
        presenter.getView().onPrivacyChangeFailed(videoId, status);
    }

    @Override
    public void onApiSuccess(SuccRsp result) {
        // A null body or succ set to false is handled the same as a network failure.
        if (result != null && result.succ) {
            presenter.getView().onPrivacyChanged(videoId, status);
        } else {
            presenter.getView().onPrivacyChangeFailed(videoId, status);
        }
    }

}
