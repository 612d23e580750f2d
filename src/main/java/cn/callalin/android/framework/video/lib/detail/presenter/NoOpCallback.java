/*
 * Callback that ignores every outcome of a comment presenter request, for calls whose result needs
 * no view update.
 */
package cn.callalin.android.framework.video.lib.detail.presenter;

import cn.callalin.android.framework.video.lib.common.api.callback.ApiCallback;
import cn.callalin.android.framework.video.lib.common.model.entity.BooleanResultRsp;

class NoOpCallback extends ApiCallback<BooleanResultRsp> {

    final CommentPresenter presenter;

    NoOpCallback(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void onApiError(int code, String msg) {

    }

    @Override
    public void onApiSuccess(BooleanResultRsp result) {

    }

}
