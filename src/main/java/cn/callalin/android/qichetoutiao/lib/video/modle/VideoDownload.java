/*
 * Plain serializable bean for one offline video, so lists of them can travel in Bundle arguments,
 * as VideoDownloadFragment reads them. The author fields let downloads be gathered per author, and
 * the status and lengths drive the row text.
 */
package cn.callalin.android.qichetoutiao.lib.video.modle;

import java.io.Serializable;

/**
 * A video offered for offline viewing and its download. downloadStatus: the download client's
 * statuses (2 waiting … 32 downloaded, 64 failed), then 1024 ready to watch, 2048 unpacking failed.
 */
public class VideoDownload implements Serializable {
    /**
     * DownloadMonitorService ignores completion events for a video already in this state, and
     * stateText shows it as downloaded.
     */
    public static final int STATUS_READY = 1024;
    /**
     * stateText shows it the same as a failed download.
     */
    public static final int STATUS_EXTRACT_FAILED = 2048;
    private long id;
    /**
     * Id in the download client; VideoDownloadFragment.findVideoDownload never matches an id of 0
     * or less.
     */
    private long downloadId;
    private String downloadUrl;
    private String title;
    private String coverUrl;
    private long weMediaId;
    private String weMediaName;
    private String saveDir;
    private String fileName;
    /**
     * 0 means not started: stateText offers the download, and onRowClick starts one only in that
     * state.
     */
    private int downloadStatus;
    private long currentLength;
    /**
     * When this is 0, stateText shows the formatted current size instead of a percentage.
     */
    private long totalLength;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getDownloadId() { return downloadId; }
    public void setDownloadId(long downloadId) { this.downloadId = downloadId; }
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCoverUrl() { return coverUrl; }
    public void setCoverUrl(String coverUrl) { this.coverUrl = coverUrl; }
    public long getWeMediaId() { return weMediaId; }
    public void setWeMediaId(long weMediaId) { this.weMediaId = weMediaId; }
    public String getWeMediaName() { return weMediaName; }
    public void setWeMediaName(String weMediaName) { this.weMediaName = weMediaName; }
    public String getSaveDir() { return saveDir; }
    public void setSaveDir(String saveDir) { this.saveDir = saveDir; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public int getDownloadStatus() { return downloadStatus; }
    public void setDownloadStatus(int downloadStatus) { this.downloadStatus = downloadStatus; }
    public long getCurrentLength() { return currentLength; }
    public void setCurrentLength(long currentLength) { this.currentLength = currentLength; }
    public long getTotalLength() { return totalLength; }
    public void setTotalLength(long totalLength) { this.totalLength = totalLength; }
}
