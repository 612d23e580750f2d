/*
 * Holds one question bank release as a Serializable bean: version and size as longs, plus the
 * file's url and an md5 string, each read and set through a plain accessor pair.
 */
package cn.selnotia.app.android.main.model;

import java.io.Serializable;

/**
 * The newest full question bank of a label: its version, size and file.
 */
public class TikuReleaseInfo implements Serializable {
    public long version;
    public long size;
    public String url;
    /**
     * md5 is stored as given; nothing here computes it or checks it against the file.
     */
    public String md5;

    public long getVersion() {
        return version;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
