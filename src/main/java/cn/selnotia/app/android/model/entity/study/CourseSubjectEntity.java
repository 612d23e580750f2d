/*
 * Card data for a course shown inside a subject section, parsed by fastjson from a subject's JSON
 * string: course and goods ids, cover, text fields, tags, teachers, a price pair and a buy count,
 * each with a getter and setter. It also carries one local-only value, the section id, which
 * SubjectEntity.getDetailData fills in after parsing.
 */
package cn.selnotia.app.android.model.entity.study;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * SubjectEntity.getDetailData returns this type for both SUBJECT_COURSE and SUBJECT_COURSE_COMMON
 * cards, so both card kinds share these fields.
 */
public class CourseSubjectEntity implements Serializable {
    public long courseId;
    public ImageData cover;
    /**
     * Kept as a string, unlike period, which is a number.
     */
    public String duration;
    public String introduction;
    public String name;
    public long period;
    public boolean supportTrial;
    public List<String> tags;
    public long goodsId;
    /**
     * Both prices are stored as doubles straight from the JSON; nothing here keeps minPrice at or
     * below maxPrice.
     */
    public double minPrice;
    public double maxPrice;
    public long buyCount;
    /**
     * The list reference is stored and returned as is, so changes made through getTeachers show up
     * in this object.
     */
    public List<TeacherEntity> teachers;
    /**
     * fastjson neither reads nor writes sectionId, so after parsing it is 0 until
     * SubjectEntity.getDetailData copies in the wrapping subject's sectionId. It has no getter or
     * setter, so code reads and writes the field directly.
     */
    @JSONField(deserialize = false, serialize = false)
    public long sectionId;

    public long getBuyCount() {
        return buyCount;
    }

    public long getCourseId() {
        return courseId;
    }

    public ImageData getCover() {
        return cover;
    }

    public String getDuration() {
        return duration;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getIntroduction() {
        return introduction;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public String getName() {
        return name;
    }

    public long getPeriod() {
        return period;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<TeacherEntity> getTeachers() {
        return teachers;
    }

    public boolean isSupportTrial() {
        return supportTrial;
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

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public void setSupportTrial(boolean supportTrial) {
        this.supportTrial = supportTrial;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTeachers(List<TeacherEntity> teachers) {
        this.teachers = teachers;
    }
}
