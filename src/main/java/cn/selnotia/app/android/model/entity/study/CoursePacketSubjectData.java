/*
 * Summarizes one course packet for a listing: its id and name, an introduction, a cover, a buyer
 * count, a minimum and maximum sale price, trial support, tags and teachers. Its fields match
 * CourseGroupSubjectEntity, except that coursePacketId takes the place of goodsGroupId, a cover is
 * added and there is no sectionId. All members are plain fields whose getters and setters store
 * values unchanged.
 */
package cn.selnotia.app.android.model.entity.study;

import java.io.Serializable;
import java.util.List;

public class CoursePacketSubjectData implements Serializable {

    /**
     * 购买人数
     */
    public long buyCount;
    /**
     * 课程礼包ID
     */
    public long coursePacketId;
    /**
     * 封面
     */
    public ImageData cover;
    /**
     * 课程详情
     */
    public String introduction;
    /**
     * 最大售价
     */
    public double maxPrice;
    /**
     * 最小售价
     */
    public double minPrice;
    /**
     * 课程名称
     */
    public String name;
    /**
     * 是否支持试听
     */
    public boolean supportTrial;
    /**
     * 课程标签
     */
    public List<String> tags;
    /**
     * 老师列表
     */
    public List<TeacherEntity> teachers;

    /**
     * Buyer count as a long; it is 0 when never set.
     */
    public long getBuyCount() {
        return buyCount;
    }

    public long getCoursePacketId() {
        return coursePacketId;
    }

    public ImageData getCover() {
        return cover;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Upper end of the price range as a double, read together with getMinPrice; neither setter
     * checks the other bound.
     */
    public double getMaxPrice() {
        return maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public String getName() {
        return name;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Returns the stored teacher list reference, which stays null until set.
     */
    public List<TeacherEntity> getTeachers() {
        return teachers;
    }

    public boolean isSupportTrial() {
        return supportTrial;
    }

    public void setBuyCount(long buyCount) {
        this.buyCount = buyCount;
    }

    public void setCoursePacketId(long coursePacketId) {
        this.coursePacketId = coursePacketId;
    }

    public void setCover(ImageData cover) {
        this.cover = cover;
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
