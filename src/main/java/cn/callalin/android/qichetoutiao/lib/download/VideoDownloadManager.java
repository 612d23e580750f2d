/*
 * Coordinates offline videos between the server, the VideoDownloadStore database and the download
 * client. loadVideos fetches an author's list on a background thread, remembers each offered entry
 * by url, swaps in stored copies, then posts the outcome to the main thread. startDownload finds
 * or creates the stored row for a url and enqueues it, saving the download id the client hands
 * back. The two read methods split the stored videos by whether their status is STATUS_READY.
 */
package cn.callalin.android.qichetoutiao.lib.download;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.MainThreadUtils;
import cn.callalin.android.download.client.DownloadManager;
import cn.callalin.android.qichetoutiao.lib.api.NewsBaseApi;
import cn.callalin.android.qichetoutiao.lib.download.callback.LoadCallback;
import cn.callalin.android.qichetoutiao.lib.video.modle.VideoDownload;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The offline videos: an author's videos offered by the server, the downloads started (through
 * the download client) and the videos ready to watch.
 */
public class VideoDownloadManager {
    private static final VideoDownloadManager INSTANCE = new VideoDownloadManager();
    /**
     * Filled by loadVideos on a background thread and read by startDownload, hence a concurrent
     * map; the keys are download urls.
     */
    private final Map<String, VideoDownload> offered = new ConcurrentHashMap<>();

    public static VideoDownloadManager getInstance() {
        return INSTANCE;
    }

    /** The author's downloadable videos, each with its local state when started before. */
    public void loadVideos(long weMediaId, LoadCallback<VideoDownload> callback) {
        CallalinConfig.execute(() -> {
            try {
                List<VideoDownload> list = new Api().getVideos(weMediaId);
                for (int i = 0; i < list.size(); i++) {
                    VideoDownload local = VideoDownloadStore.getInstance().findByUrl(list.get(i).getDownloadUrl());
                    // The server copy is remembered even when a stored copy replaces it in the
                    // list; a null url makes this put throw, which ends the whole load in
                    // onFailure.
                    offered.put(list.get(i).getDownloadUrl(), list.get(i));
                    if (local != null) {
                        list.set(i, local);
                    }
                }
                // Both outcomes reach the callback on the main thread.
                MainThreadUtils.post(() -> callback.onSuccess(list));
            } catch (Exception e) {
                LogUtils.e("VideoDownloadManager", e);
                MainThreadUtils.post(callback::onFailure);
            }
        });
    }

    /** Starts downloading an offered video; the monitor service unpacks it when done. */
    public void startDownload(String url, long weMediaId) {
        VideoDownload video = VideoDownloadStore.getInstance().findByUrl(url);
        if (video == null) {
            // Not stored yet: use the server entry from an earlier loadVideos, or else a bare one
            // with only the url and the author.
            video = offered.get(url);
            if (video == null) {
                video = new VideoDownload();
                video.setDownloadUrl(url);
                video.setWeMediaId(weMediaId);
            }
            VideoDownloadStore.getInstance().insert(video);
        }
        VideoDownload download = video;
        // The waiting status is saved only by the update in the enqueue callback, together with
        // the download id.
        download.setDownloadStatus(DownloadManager.STATUS_WAITING);
        DownloadManager.getInstance().enqueue(url, entity -> {
            download.setDownloadId(entity.getId());
            VideoDownloadStore.getInstance().update(download);
        });
    }

    public void update(VideoDownload video) {
        VideoDownloadStore.getInstance().update(video);
    }

    public void deleteById(long id) {
        VideoDownloadStore.getInstance().deleteById(id);
    }

    /** The videos ready to watch. */
    public List<VideoDownload> getVideoDownloads() {
        return filter(true);
    }

    /** The downloads not finished yet. */
    public List<VideoDownload> getDownloading() {
        return filter(false);
    }

    private List<VideoDownload> filter(boolean ready) {
        List<VideoDownload> list = new ArrayList<>();
        for (VideoDownload video : VideoDownloadStore.getInstance().getAll()) {
            // True collects only ready videos; false collects every other status, not just active
            // downloads.
            if ((video.getDownloadStatus() == VideoDownload.STATUS_READY) == ready) {
                list.add(video);
            }
        }
        return list;
    }

    static class Api extends NewsBaseApi {
        List<VideoDownload> getVideos(long weMediaId) throws Exception {
            return httpGet(path("video-download-list", "weMediaId", weMediaId)).getDataArray(VideoDownload.class);
        }
    }
}
