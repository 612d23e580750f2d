/*
 * Serializable description of an exam paper: ids, name, numeric type, question count, exam type
 * and name, label id, duration, difficulty, free-form extra data, a description and two feature
 * flags. Apart from examId's JSON handling, every member is a plain field with a getter and
 * setter.
 */
package cn.selnotia.app.android.model.entity.answer;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BasePaper implements Serializable {
    public long paperId;
    public String name;
    /**
     * type is an int while examType is a String; they are separate fields and nothing here ties
     * one to the other.
     */
    public int type;
    public int questionCount;
    public String examType;
    public String examName;

    /**
     * Excluded from fastjson in both directions, so examId is never read from or written to JSON
     * and reads 0 after a fastjson round trip unless setExamId is called. Java serialization still
     * carries it, because the field is not transient.
     */
    @JSONField(serialize = false, deserialize = false)
    public long examId;
    public long labelId;
    public long duration;
    public double difficulty;

    /**
     * Kept as a single string; this class does not parse it.
     */
    public String extraData;
    public String description;

    /**
     * Both flags stay false unless set.
     */
    public boolean supportSale;
    public boolean supportExplainVideo;

    public long getDuration() {
        return duration;
    }

    public double getDifficulty() {
        return difficulty;
    }

    public long getExamId() {
        return examId;
    }

    public String getExamType() {
        return examType;
    }

    public long getLabelId() {
        return labelId;
    }

    public long getPaperId() {
        return paperId;
    }

    public boolean isSupportExplainVideo() {
        return supportExplainVideo;
    }

    public boolean isSupportSale() {
        return supportSale;
    }

    public void setDifficulty(double difficulty) {
        this.difficulty = difficulty;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setExamId(long examId) {
        this.examId = examId;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public void setSupportExplainVideo(boolean supportExplainVideo) {
        this.supportExplainVideo = supportExplainVideo;
    }

    public void setSupportSale(boolean supportSale) {
        this.supportSale = supportSale;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}
