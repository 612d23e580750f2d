package download;

import cn.selnotia.app.android.utils.download.DownloadItemStatus;

/**
 * One download as the course screens show it: the stored item (what it is and which course it
 * belongs to) joined with the download service's state of its file.
 */
public class ItemCategoryHolder {
    /** The download service's id of the file. */
    private long id;
    /** The id of the downloaded thing: a video id, a chapter video id for a lecture note. */
    private long itemId;
    /** A DownloadItemType.type. */
    private String itemType;
    /** The course the item belongs to. */
    private String groupId;
    /** The video's source id, to tell a replaced video from the downloaded one. */
    private String sourceId;
    /** The parsed extra info, e.g. a VideoDownloadExtraInfo for a course video. */
    private Object extraInfo;
    private DownloadItemStatus status = DownloadItemStatus.NONE;
    private long totalLength;
    private long downloadedLength;
    private String filePath;
    private long timestamp;
    private boolean checked;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Object getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }

    public DownloadItemStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadItemStatus status) {
        this.status = status;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getDownloadedLength() {
        return downloadedLength;
    }

    public void setDownloadedLength(long downloadedLength) {
        this.downloadedLength = downloadedLength;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
