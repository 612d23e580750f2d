/*
 * Registers a download listener for the service's lifetime. On each completion it looks up the
 * video record and the download entity by id. When both exist and the video is not yet ready, it
 * hands the entity to a new VideoDownloadCallback. VideoFileFilter reaches isVideoFile through
 * that callback.
 */
package cn.callalin.android.qichetoutiao.lib.video.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.callalin.android.download.DownloadEntity;
import cn.callalin.android.download.client.DownloadListenerAdapter;
import cn.callalin.android.download.client.DownloadManager;
import cn.callalin.android.qichetoutiao.lib.download.VideoDownloadStore;
import cn.callalin.android.qichetoutiao.lib.video.modle.VideoDownload;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Watches the downloads of offline videos: a finished one is moved (or unpacked) into the video
 * folder and marked ready.
 */
public class DownloadMonitorService extends Service {
    private final DownloadListenerAdapter listener = new DownloadListenerAdapter() {
        @Override
        public void onDownloadCompleted(long id) {
            VideoDownload video = VideoDownloadStore.getInstance().findByDownloadId(id);
            DownloadEntity entity = DownloadManager.getInstance().get(id);
            // The ready check keeps a repeated completion event from processing the same video
            // twice.
            if (video != null && entity != null && video.getDownloadStatus() != VideoDownload.STATUS_READY) {
                new VideoDownloadCallback(DownloadMonitorService.this, video).onReceivedValue(entity);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        DownloadManager.getInstance().addListener(listener);
    }

    @Override
    public void onDestroy() {
        // Removing the same listener instance that onCreate added stops events from reaching a
        // destroyed service.
        DownloadManager.getInstance().removeListener(listener);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** An MP4 file: "ftyp" at byte 4. */
    boolean isVideoFile(File file) {
        byte[] head = new byte[8];
        try (InputStream in = new FileInputStream(file)) {
            // A file shorter than 8 bytes, or a short read, counts as not a video.
            return in.read(head) == 8 && head[4] == 'f' && head[5] == 't' && head[6] == 'y' && head[7] == 'p';
        } catch (IOException e) {
            return false;
        }
    }
}
