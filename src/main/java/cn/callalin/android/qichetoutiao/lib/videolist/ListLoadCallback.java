/*
 * Fills VideoDownloadFragment from a load result. An empty result calls showEmptyView(1) and
 * returns. Otherwise the items are appended to videoDownloads, the empty view is hidden and the
 * adapter receives the full list. Unlike DismissingLoadCallback, it does not touch the loading
 * dialog.
 */
package cn.callalin.android.qichetoutiao.lib.videolist;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.qichetoutiao.lib.video.modle.VideoDownload;
import cn.callalin.android.qichetoutiao.lib.download.callback.LoadCallback;

import java.util.List;

class ListLoadCallback implements LoadCallback<VideoDownload> {
    final VideoDownloadFragment fragment;

    ListLoadCallback(VideoDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<VideoDownload> list) {
        if (CollectionUtils.isEmpty(list)) {
            this.fragment.showEmptyView(1);
            return;
        }
        this.fragment.videoDownloads.addAll(list);
        this.fragment.hideEmptyView();
        this.fragment.adapter.setData(this.fragment.videoDownloads);
    }

    @Override
    public void onFailure() {
    }

}
