/*
 * Builds one author row from any single VideoDownload by copying the author id, name and cover;
 * the count is not derived here.
 */
package cn.callalin.android.qichetoutiao.lib.video.modle;

/**
 * The downloaded videos of one author, shown as one row.
 */
public class VideoGroupModel {
    private long weMediaId;
    private String weMediaName;
    private String coverUrl;
    /**
     * Display text set by the caller through setVideoCount; it stays null until then.
     */
    private String videoCount;

    public static VideoGroupModel fromVideoDownload(VideoDownload download) {
        VideoGroupModel model = new VideoGroupModel();
        model.weMediaId = download.getWeMediaId();
        model.weMediaName = download.getWeMediaName();
        model.coverUrl = download.getCoverUrl();
        return model;
    }

    public long getWeMediaId() { return weMediaId; }
    public String getWeMediaName() { return weMediaName; }
    public String getCoverUrl() { return coverUrl; }
    public String getVideoCount() { return videoCount; }
    public void setVideoCount(String videoCount) { this.videoCount = videoCount; }
}
