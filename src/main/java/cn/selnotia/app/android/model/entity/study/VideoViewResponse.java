/*
 * Pairs a VideoResponse with a viewDuration value as parsed from JSON, with plain getters and
 * setters.
 */
package cn.selnotia.app.android.model.entity.study;

import java.io.Serializable;

public class VideoViewResponse implements Serializable {
    public VideoResponse video;
    /**
     * A long that defaults to 0 when the JSON has no such key; its unit is not fixed by this
     * class.
     */
    public long viewDuration;

    public VideoResponse getVideo() {
        return video;
    }

    public long getViewDuration() {
        return viewDuration;
    }

    public void setVideo(VideoResponse video) {
        this.video = video;
    }

    public void setViewDuration(long viewDuration) {
        this.viewDuration = viewDuration;
    }
}
