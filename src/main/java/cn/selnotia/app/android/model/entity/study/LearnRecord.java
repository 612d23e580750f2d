/*
 * Describes one learning-history entry as parsed from JSON: course and goods ids, name, period,
 * cover, buy count, teachers, a live flag and the id and name of a video, with plain getters and
 * setters and no logic of its own.
 */
package cn.selnotia.app.android.model.entity.study;

import java.io.Serializable;
import java.util.List;

public class LearnRecord implements Serializable {
    public long courseId;
    public long goodsId;
    public String name;
    /**
     * An int here, while CourseSubjectEntity stores period as a long, so copying a value from
     * there to here needs a narrowing cast.
     */
    public int period;
    public ImageData cover;
    /**
     * Stored next to the course ids with no link enforced between them; an entry whose JSON lacks
     * these keys keeps 0 and null.
     */
    public long videoId;
    public long buyCount;
    public List<TeacherEntity> teachers;
    /**
     * A plain flag taken from the JSON; no behaviour in this class depends on it.
     */
    public boolean live;
    public String videoName;

    public long getBuyCount() {
        return buyCount;
    }

    public long getCourseId() {
        return courseId;
    }

    public ImageData getCover() {
        return cover;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public int getPeriod() {
        return period;
    }

    public List<TeacherEntity> getTeachers() {
        return teachers;
    }

    public long getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public boolean isLive() {
        return live;
    }

    public void setBuyCount(long buyCount) {
        this.buyCount = buyCount;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setCover(ImageData cover) {
        this.cover = cover;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setTeachers(List<TeacherEntity> teachers) {
        this.teachers = teachers;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
