package cn.selnotia.app.android.db.entity;

import cn.callalin.android.core.db.IdEntity;

/**
 * Marked content within an exam, attached to a parent item through dataId and dataType. dataId is
 * a String, while examId is a long.
 */
public class UnderlineEntity extends IdEntity {

    /**
     * 关联考试 ID
     */
    public long examId;

    /**
     * 父关联数据 ID
     */
    public String dataId;

    /**
     * 父关联内容类型
     */
    public int dataType;

    /**
     * 内容
     */
    public String content;

    public String getContent() {
        return content;
    }

    public String getDataId() {
        return dataId;
    }

    public int getDataType() {
        return dataType;
    }

    public long getExamId() {
        return examId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setExamId(long examId) {
        this.examId = examId;
    }
}
