/*
 * Handles a download-list load result for VideoDownloadFragment, and both outcomes first dismiss
 * the fragment's loading dialog. On failure it shows a toast only when no network is connected. On
 * success, a non-empty list is appended to videoDownloads, the empty view is hidden, the adapter
 * receives the whole accumulated list, and afterDataLoaded runs.
 */
package cn.callalin.android.qichetoutiao.lib.videolist;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.NetworkUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.video.modle.VideoDownload;
import cn.callalin.android.qichetoutiao.lib.download.callback.LoadCallback;

import java.util.List;

class DismissingLoadCallback implements LoadCallback<VideoDownload> {
    final VideoDownloadFragment fragment;

    DismissingLoadCallback(VideoDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure() {
        this.fragment.loadingDialog.dismiss();
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToast("网络不给力！");
        }
    }

    @Override
    public void onSuccess(List<VideoDownload> list) {
        this.fragment.loadingDialog.dismiss();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        this.fragment.videoDownloads.addAll(list);
        this.fragment.hideEmptyView();
        this.fragment.adapter.setData(this.fragment.videoDownloads);
        this.fragment.afterDataLoaded();
    }

}
