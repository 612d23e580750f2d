/*
 * Holds the basic fields of a course as parsed from JSON: ids, name, contact links, cover, buy
 * count, period and teachers, with plain getters and setters. MyCourseInfo extends it with a live
 * flag, so any field added here is inherited there too.
 */
package cn.selnotia.app.android.model.entity.study;

import java.io.Serializable;
import java.util.List;

/**
 * 基本课程信息
 */
public class SimpleCourseInfo implements Serializable {

    /**
     * Primitive ids default to 0 when the JSON lacks them, so 0 cannot be told apart from a
     * missing value.
     */
    public long courseId;
    public long goodsId;
    public String name;//课程名
    public String contactUrl;//课程联系人链接
    public String contactMiniProgramUrl;//课程联系人小程序链接
    public ImageData cover;
    public long buyCount;
    /**
     * An int here, as in LearnRecord, while CourseSubjectEntity uses a long for the same name.
     */
    public int period;//期数
    /**
     * The getter returns this same list reference, so callers that change it change this object.
     */
    public List<TeacherEntity> teachers;//老师列表

    public long getBuyCount() {
        return buyCount;
    }

    public String getContactMiniProgramUrl() {
        return contactMiniProgramUrl;
    }

    public String getContactUrl() {
        return contactUrl;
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

    public void setBuyCount(long buyCount) {
        this.buyCount = buyCount;
    }

    public void setContactMiniProgramUrl(String contactMiniProgramUrl) {
        this.contactMiniProgramUrl = contactMiniProgramUrl;
    }

    public void setContactUrl(String contactUrl) {
        this.contactUrl = contactUrl;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setTeachers(List<TeacherEntity> teachers) {
        this.teachers = teachers;
    }
}
