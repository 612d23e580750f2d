/*
 * Runnable that asks the VideoDownloadManager singleton to start downloading the held
 * VideoDownload's URL, passing its getWeMediaId, on whichever thread runs it.
 */
package cn.callalin.android.qichetoutiao.lib.videolist;

import cn.callalin.android.qichetoutiao.lib.download.VideoDownloadManager;
import cn.callalin.android.qichetoutiao.lib.video.modle.VideoDownload;

class DownloadTask implements Runnable {
    final VideoDownloadFragment fragment;
    final VideoDownload download;

    DownloadTask(VideoDownloadFragment fragment, VideoDownload download) {
        this.fragment = fragment;
        this.download = download;
    }

    @Override
    public void run() {
        VideoDownloadManager.getInstance().startDownload(this.download.getDownloadUrl(), this.download.getWeMediaId());
    }

}
