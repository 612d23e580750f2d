/*
 * Callback for the item-list request. Any failure or API error schedules a retry through the
 * presenter, and a non-empty result is passed to the view. Because each retry sends a new request
 * with a new callback, failures keep retrying every 1500 ms until the presenter is detached.
 */
package cn.callalin.android.framework.video.lib.detail.presenter;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.framework.video.lib.common.api.callback.ApiCallback;
import cn.callalin.android.framework.video.lib.common.model.entity.ItemListHolder;
import cn.callalin.android.framework.video.lib.common.model.entity.VideoState;

class ItemListCallback extends ApiCallback<ItemListHolder<VideoState>> {

    final DetailPresenter presenter;
    final String videoId;

    ItemListCallback(DetailPresenter presenter, String videoId) {
        this.presenter = presenter;
        this.videoId = videoId;
    }

    @Override
    public void onFailure(String msg) {
        presenter.scheduleRetry(videoId);
    }

    @Override
    public void onApiError(int code, String msg) {
        presenter.scheduleRetry(videoId);
    }

    @Override
    public void onApiSuccess(ItemListHolder<VideoState> result) {
        // A detached view gets nothing, and no retry is scheduled.
        if (presenter.getView() == null) {
            return;
        }

        // A null result or an empty list is ignored without a retry, so the view keeps whatever
        // states it had.
        if (result == null ||
                !CollectionUtils.isNotEmpty(result.getItemList())) {
            return;
        }

        presenter.getView().onVideoStatesLoaded(result.getItemList());
    }

}
