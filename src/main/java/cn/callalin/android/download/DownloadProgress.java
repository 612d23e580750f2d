package cn.callalin.android.download;

/**
 * How many bytes of one download are stored so far.
 */
public class DownloadProgress {
    public final long id;
    public final long currentLength;
    public final long contentLength;

    public DownloadProgress(long id, long currentLength, long contentLength) {
        this.id = id;
        this.currentLength = currentLength;
        this.contentLength = contentLength;
    }
}
