package cn.callalin.android.download;

/**
 * A download moved from one status to another (DownloadManager.STATUS_*).
 */
public class DownloadStatusChange {
    public final long id;
    public final int oldStatus;
    public final int newStatus;

    public DownloadStatusChange(long id, int oldStatus, int newStatus) {
        this.id = id;
        this.oldStatus = oldStatus;
        this.newStatus = newStatus;
    }
}
