/*
 * Mirrors download-engine events onto VideoDownloadFragment's rows. Each callback finds the
 * matching VideoDownload by download id through findVideoDownload and ignores ids it does not
 * know. It then updates the record, refreshes the adapter and persists the change through the
 * VideoDownloadManager singleton.
 */
package cn.callalin.android.qichetoutiao.lib.videolist;

import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.download.DownloadProgress;
import cn.callalin.android.download.DownloadStatusChange;
import cn.callalin.android.download.client.DownloadListenerAdapter;
import cn.callalin.android.qichetoutiao.lib.download.VideoDownloadManager;
import cn.callalin.android.qichetoutiao.lib.video.modle.VideoDownload;

import java.util.List;

class DownloadStatusListener extends DownloadListenerAdapter {
    final VideoDownloadFragment fragment;

    DownloadStatusListener(VideoDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadCompleted(long id) {
        VideoDownload download = this.fragment.findVideoDownload(id);
        if (download == null) {
            return;
        }
        LogUtils.i("Quill", "onDownloadCompleted the id is " + id);
        // The completion callback stores status code 32 before redrawing and persisting.
        download.setDownloadStatus(32);
        this.fragment.adapter.notifyDataSetChanged();
        VideoDownloadManager.getInstance().update(download);
    }

    @Override
    public void onDownloadProgressChange(List<DownloadProgress> list) {
        // every progress entry is handled
        for (DownloadProgress downloadProgress : list) {
            VideoDownload videoDownload = this.fragment.findVideoDownload(downloadProgress.id);
            // An unknown id skips just that entry.
            if (videoDownload == null) {
                continue;
            }
            LogUtils.i("Quill", "download id is " + downloadProgress.id + ", videoDownload id is " + videoDownload.getDownloadId());
            videoDownload.setCurrentLength(downloadProgress.currentLength);
            // A contentLength of zero or less keeps the earlier total. For example, an entry with
            // currentLength 500 and contentLength 0 updates only the current length.
            if (downloadProgress.contentLength > 0) {
                videoDownload.setTotalLength(downloadProgress.contentLength);
            }
            // Every progress entry sets status 8, whatever the previous status was.
            videoDownload.setDownloadStatus(8);
            // The redraw and the persist run once per entry, so a batch of N known entries redraws
            // the list N times.
            this.fragment.adapter.notifyDataSetChanged();
            VideoDownloadManager.getInstance().update(videoDownload);
        }
    }

    @Override
    public void onDownloadRemoved(long id) {
        VideoDownload videoDownload = this.fragment.findVideoDownload(id);
        if (videoDownload == null) {
            return;
        }
        // The stored record is deleted by the record's own getId rather than by the download id
        // used for the lookup.
        this.fragment.adapter.notifyDataSetChanged();
        VideoDownloadManager.getInstance().deleteById(videoDownload.getId());
    }

    @Override
    public void onDownloadStatusChange(DownloadStatusChange statusChange) {
        // Logged before the lookup, so status changes for unknown ids still appear in the log.
        LogUtils.d("Quill", "download status is " + statusChange.newStatus);
        VideoDownload videoDownload = this.fragment.findVideoDownload(statusChange.id);
        if (videoDownload == null) {
            return;
        }
        // The engine's newStatus value is copied unchanged.
        videoDownload.setDownloadStatus(statusChange.newStatus);
        this.fragment.adapter.notifyDataSetChanged();
        VideoDownloadManager.getInstance().update(videoDownload);
    }

}
