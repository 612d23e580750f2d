/*
 * Describes a video as parsed from JSON: title, width and height, a list of quality variants, a
 * default quality name, a duration, a cover and a source id, with plain getters and setters.
 * VideoSubjectEntity and VideoViewResponse both embed it.
 */
package cn.selnotia.app.android.model.entity.study;

import java.io.Serializable;
import java.util.List;

public class VideoResponse implements Serializable {
    public String title;
    public int width;
    public int height;
    public List<VideoSpecResponse> videos;
    /**
     * A quality name given as a string. This class does no lookup to pick the matching entry from
     * videos.
     */
    public String defaultQuality;
    public long duration;
    public ImageData cover;
    public String sourceId;

    public ImageData getCover() {
        return cover;
    }

    public String getDefaultQuality() {
        return defaultQuality;
    }

    public long getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, which is null when the JSON had no videos key.
     */
    public List<VideoSpecResponse> getVideos() {
        return videos;
    }

    public int getWidth() {
        return width;
    }

    public void setCover(ImageData cover) {
        this.cover = cover;
    }

    public void setDefaultQuality(String defaultQuality) {
        this.defaultQuality = defaultQuality;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideos(List<VideoSpecResponse> videos) {
        this.videos = videos;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
