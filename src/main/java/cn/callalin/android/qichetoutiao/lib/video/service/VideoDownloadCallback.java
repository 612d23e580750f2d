/*
 * Receives the finished DownloadEntity for one VideoDownload and queues a VideoExtractRunnable
 * carrying both, so the callback itself returns at once. The service reference lets the runnable
 * reach the service's isVideoFile check.
 */
package cn.callalin.android.qichetoutiao.lib.video.service;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.download.DownloadEntity;
import cn.callalin.android.download.client.ValueCallback;
import cn.callalin.android.qichetoutiao.lib.video.modle.VideoDownload;

/**
 * Holds one video. Extraction is handed to CallalinConfig.execute rather than run inside the
 * callback.
 */
class VideoDownloadCallback implements ValueCallback<DownloadEntity> {
    final DownloadMonitorService service;
    final VideoDownload video;

    VideoDownloadCallback(DownloadMonitorService service, VideoDownload video) {
        this.service = service;
        this.video = video;
    }

    @Override
    public void onReceivedValue(DownloadEntity downloadEntity) {
        CallalinConfig.execute(new VideoExtractRunnable(this, downloadEntity));
    }
}
