package cn.selnotia.app.android.utils.download.video;

import cn.selnotia.app.android.model.entity.study.ChapterVideoEntity;

import java.io.Serializable;

/**
 * What a downloaded course video keeps beside its file: the course name and the chapter video, so
 * it can be shown and played without the course.
 */
public class VideoDownloadExtraInfo implements Serializable {
    public String courseName;
    public ChapterVideoEntity video;

    public VideoDownloadExtraInfo() {
    }

    public VideoDownloadExtraInfo(String courseName, ChapterVideoEntity video) {
        this.courseName = courseName;
        this.video = video;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public ChapterVideoEntity getVideo() {
        return video;
    }

    public void setVideo(ChapterVideoEntity video) {
        this.video = video;
    }
}
