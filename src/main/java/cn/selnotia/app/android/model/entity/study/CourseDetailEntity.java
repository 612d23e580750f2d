/*
 * Extends SimpleCourseInfo with the full detail of one course: a detail URL, an introduction,
 * flags for materials and questions, a promotional video, the chapters, a duration text, two video
 * ids, a cover and tags. It overrides the inherited getCover and setCover so that both read and
 * write the cover field declared here. courseChapters leads to CourseChapterEntity and from there
 * to ChapterVideoEntity, which forms a tree of course, chapters and videos.
 */
package cn.selnotia.app.android.model.entity.study;

import java.io.Serializable;
import java.util.List;

public class CourseDetailEntity extends SimpleCourseInfo implements Serializable  {

    public String detailUrl;
    public String introduction;
    public boolean existMaterials;
    public boolean existQuestions;
    public VideoResponse promotionalVideo;
    public List<CourseChapterEntity> courseChapters;
    public String duration;

    /**
     * A video id kept apart from liveVideoId; both stay 0 until they are set.
     */
    public long learnVideoId;

    public long liveVideoId;

    public ImageData cover;

    public List<String> tags;

    public List<CourseChapterEntity> getCourseChapters() {
        return courseChapters;
    }

    /**
     * Returns the cover field declared in this class instead of any state held in
     * SimpleCourseInfo.
     */
    @Override
    public ImageData getCover() {
        return cover;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getDuration() {
        return duration;
    }

    public String getIntroduction() {
        return introduction;
    }

    public long getLearnVideoId() {
        return learnVideoId;
    }

    public long getLiveVideoId() {
        return liveVideoId;
    }

    public VideoResponse getPromotionalVideo() {
        return promotionalVideo;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean isExistMaterials() {
        return existMaterials;
    }

    public boolean isExistQuestions() {
        return existQuestions;
    }

    public void setCourseChapters(List<CourseChapterEntity> courseChapters) {
        this.courseChapters = courseChapters;
    }

    /**
     * Writes only the local cover field; code that holds the parent type still sees the value,
     * because it goes through the overridden getter.
     */
    @Override
    public void setCover(ImageData cover) {
        this.cover = cover;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExistMaterials(boolean existMaterials) {
        this.existMaterials = existMaterials;
    }

    public void setExistQuestions(boolean existQuestions) {
        this.existQuestions = existQuestions;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLearnVideoId(long learnVideoId) {
        this.learnVideoId = learnVideoId;
    }

    public void setLiveVideoId(long liveVideoId) {
        this.liveVideoId = liveVideoId;
    }

    public void setPromotionalVideo(VideoResponse promotionalVideo) {
        this.promotionalVideo = promotionalVideo;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
