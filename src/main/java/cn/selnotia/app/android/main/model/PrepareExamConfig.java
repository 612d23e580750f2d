/*
 * Serializable holder of a user id, a label path, a label list, the selected label id, a list of
 * label ids, a city code, a count type and an exam start year. Apart from plain accessors, its
 * only logic is getLabelIdsText, which joins labelIds into one comma-separated string.
 */
package cn.selnotia.app.android.main.model;

import cn.selnotia.app.android.model.entity.common.LabelItem;

import com.alibaba.fastjson.annotation.JSONField;

import cn.callalin.android.core.utils.CollectionUtils;

import java.io.Serializable;
import java.util.List;

public class PrepareExamConfig implements Serializable {
    /**
     * 用户id
     */
    public String userId;
    /**
     * 标签路径
     */
    public String labelPath;
    /**
     * 标签列表
     */
    public List<LabelItem> labels;
    /**
     * 用户选中的标签ID
     */
    public long selectedLabelId;
    /**
     * 标签ID
     */
    public List<Long> labelIds;

    /**
     * 选中的城市code
     */
    public String cityCode;

    /**
     * Plain int with no range check, stored and returned unchanged.
     */
    public int countType;

    /**
     * 考试起始年份
     */
    public int examStartYear;

    public String getCityCode() {
        return cityCode;
    }

    public int getCountType() {
        return countType;
    }

    public List<Long> getLabelIds() {
        return labelIds;
    }

    /**
     * Excluded from fastjson in both directions, so this derived text is never written out as an
     * extra property or read back in.
     */
    @JSONField(serialize = false, deserialize = false)
    public String getLabelIdsText() {
        // Null entries are skipped and the trailing comma is dropped, so [3, null, 7] yields
        // "3,7". A null or empty list, or one holding only nulls, yields "".
        StringBuilder builder = new StringBuilder();
        if (CollectionUtils.isNotEmpty(labelIds)) {
            for (Long labelId : labelIds) {
                if (labelId != null) {
                    builder.append(labelId).append(",");
                }
            }
            // Guards the trim for the case where every entry was null and nothing was appended.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        return builder.toString();
    }

    public String getLabelPath() {
        return labelPath;
    }

    public List<LabelItem> getLabels() {
        return labels;
    }

    public long getSelectedLabelId() {
        return selectedLabelId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountType(int countType) {
        this.countType = countType;
    }

    public void setLabelIds(List<Long> labelIds) {
        this.labelIds = labelIds;
    }

    public void setLabelPath(String labelPath) {
        this.labelPath = labelPath;
    }

    public void setLabels(List<LabelItem> labels) {
        this.labels = labels;
    }

    public void setSelectedLabelId(long selectedLabelId) {
        this.selectedLabelId = selectedLabelId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getExamStartYear() {
        return examStartYear;
    }

    public void setExamStartYear(int examStartYear) {
        this.examStartYear = examStartYear;
    }
}
