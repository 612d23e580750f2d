/*
 * Describes one quality variant of a video as parsed from JSON: a URL, a quality name, an MD5
 * string and a file size, with plain getters and setters.
 */
package cn.selnotia.app.android.model.entity.study;

import java.io.Serializable;

public class VideoSpecResponse implements Serializable {
    public String url;
    /**
     * Compared, if at all, by callers against VideoResponse.defaultQuality; no matching happens
     * here.
     */
    public String quality;
    public String md5;
    public long fileSize;

    public long getFileSize() {
        return fileSize;
    }

    public String getMd5() {
        return md5;
    }

    public String getQuality() {
        return quality;
    }

    public String getUrl() {
        return url;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
