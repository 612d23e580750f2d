/*
 * Summarizes a goods group for a listing: its id and name, an introduction, a buyer count, a
 * minimum and maximum price, trial support, tags and teachers. fastjson skips sectionId when
 * reading and writing, so the field stays 0 after parsing until client code sets it directly,
 * since it has no getter or setter.
 */
package cn.selnotia.app.android.model.entity.study;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CourseGroupSubjectEntity implements Serializable {

    public long buyCount;
    public long goodsGroupId;
    public String introduction;
    public double maxPrice;
    public double minPrice;
    public String name;
    public boolean supportTrial;
    /**
     * Excluded from JSON in both directions, so parsed data cannot fill it and fastjson output
     * leaves it out.
     */
    @JSONField(serialize = false, deserialize = false)
    public long sectionId;
    public List<String> tags;
    public List<TeacherEntity> teachers;

    public long getBuyCount() {
        return buyCount;
    }

    public long getGoodsGroupId() {
        return goodsGroupId;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Upper bound of the price range, read together with getMinPrice; each setter stores its bound
     * without looking at the other one.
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

    public List<TeacherEntity> getTeachers() {
        return teachers;
    }

    public boolean isSupportTrial() {
        return supportTrial;
    }

    public void setBuyCount(long buyCount) {
        this.buyCount = buyCount;
    }

    public void setGoodsGroupId(long goodsGroupId) {
        this.goodsGroupId = goodsGroupId;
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
