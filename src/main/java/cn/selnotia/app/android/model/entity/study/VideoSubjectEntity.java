/*
 * SubjectEntity.getDetailData returns this type for SUBJECT_COURSE_VIDEO cards: a video id, name,
 * cover and play count, plus the full VideoResponse, with no sectionId copied in.
 */
package cn.selnotia.app.android.model.entity.study;

import java.io.Serializable;

public class VideoSubjectEntity implements Serializable {
    public long videoId;
    public String name;
    public ImageData cover;
    public long playCount;
    /**
     * The nested video holds the quality variants; this outer object keeps only the card-level
     * fields.
     */
    public VideoResponse video;

    public ImageData getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public long getPlayCount() {
        return playCount;
    }

    public VideoResponse getVideo() {
        return video;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setCover(ImageData cover) {
        this.cover = cover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public void setVideo(VideoResponse video) {
        this.video = video;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }
}
