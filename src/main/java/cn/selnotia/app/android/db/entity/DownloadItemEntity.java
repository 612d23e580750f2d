/*
 * Holds one download record as a mutable bean; every field is public and is also reachable through
 * a plain getter and setter pair. The class adds no logic beyond what it inherits from IdEntity.
 * contentLength and downloadedLength are stored separately, so progress such as 300 of 1200 bytes
 * is left for callers to work out from the two values.
 */
package cn.selnotia.app.android.db.entity;

import cn.callalin.android.core.db.IdEntity;

public class DownloadItemEntity extends IdEntity {

    /**
     * 下载ID
     */
    public long downloadId;
    /**
     * 下载地址
     */
    public String url;
    /**
     * 内容长度
     */
    public long contentLength;
    /**
     * 已下载长度
     */
    public long downloadedLength;
    /**
     * 下载内容md5
     */
    public String md5;
    /**
     * 下载项 ID
     */
    public long itemId;
    /**
     * 分组ID
     */
    public String groupId;
    /**
     * 下载内容类型
     */
    public String itemType;
    /**
     * 下载关联ID
     */
    public String relatedId;
    /**
     * 附加数据
     */
    public String extraInfo;

    public long getContentLength() {
        return contentLength;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public long getDownloadedLength() {
        return downloadedLength;
    }

    /**
     * extraInfo is kept as an opaque string; nothing here parses it or fixes its format.
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    public String getGroupId() {
        return groupId;
    }

    public long getItemId() {
        return itemId;
    }

    public String getItemType() {
        return itemType;
    }

    /**
     * The md5 value is stored as given; this class neither computes it nor compares it against
     * downloaded content.
     */
    public String getMd5() {
        return md5;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public String getUrl() {
        return url;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    /**
     * Accepts any long, including negative values or values above contentLength; callers must keep
     * the two lengths consistent.
     */
    public void setDownloadedLength(long downloadedLength) {
        this.downloadedLength = downloadedLength;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
