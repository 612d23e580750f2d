/*
 * Serializable description of one patch between two versions. It records where to fetch the patch
 * (url), its size and md5, and fromVersion and toVersion with an md5 stored for each. This class
 * runs no checks; every field is stored and returned as given.
 */
package cn.selnotia.app.android.main.model;

import java.io.Serializable;

public class TikuPatchInfo implements Serializable {
    public String url;
    /**
     * md5 is separate from fromMd5 and toMd5; which content each digest covers is decided by the
     * code that fills and reads this object.
     */
    public String md5;
    public long size;
    public long fromVersion;
    public long toVersion;
    public String fromMd5;
    public String toMd5;

    public String getFromMd5() {
        return fromMd5;
    }

    public long getFromVersion() {
        return fromVersion;
    }

    public String getMd5() {
        return md5;
    }

    public long getSize() {
        return size;
    }

    public String getToMd5() {
        return toMd5;
    }

    public long getToVersion() {
        return toVersion;
    }

    public String getUrl() {
        return url;
    }

    public void setFromMd5(String fromMd5) {
        this.fromMd5 = fromMd5;
    }

    public void setFromVersion(long fromVersion) {
        this.fromVersion = fromVersion;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setToMd5(String toMd5) {
        this.toMd5 = toMd5;
    }

    public void setToVersion(long toVersion) {
        this.toVersion = toVersion;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
