package cn.callalin.android.download;

/**
 * One download of the download service: the URL, the file it is stored in and how far it got.
 */
public class DownloadEntity {
    public long id;
    public String url;
    public String storePath;
    public long contentLength;
    public long currentLength;
    public int status;

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getStorePath() {
        return storePath;
    }

    public long getContentLength() {
        return contentLength;
    }

    public long getCurrentLength() {
        return currentLength;
    }

    public int getStatus() {
        return status;
    }
}
